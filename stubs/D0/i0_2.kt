// Stand-in for a shrunk class of the BLE library (outside code, not served): a service.
package D0

/** id a, characteristics b (k_2), UUID c. */
class i0_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?)
