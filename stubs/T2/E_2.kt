// Stand-in for a shrunk class of the BLE library (outside code, not served): the GATT callback's connection source.
package T2

class E_2(@JvmField val c_2: Holder) {
    class Holder(@JvmField val c_2: Any?)
}
