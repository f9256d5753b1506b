/*
 * Holds a byte array, returns that same array from a(), and reports its size as contentLength.
 */
package body

import J6.n_2

class BytesBody(bytes: ByteArray) : n_2() {

    val data: ByteArray = bytes
    override val contentLength: Long = bytes.size.toLong()
    override fun a(): ByteArray {
        return data
    }
}
