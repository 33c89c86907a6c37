// Stand-in for the mobile_scanner plugin's shrunk barcode callback (outside code, not served).
package p3

fun interface l_2 {
    fun invoke(barcodes: Any?)
}
