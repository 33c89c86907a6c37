// Stand-in for a shrunk interface of the media library (outside code, not served): a scored choice.
package s0

interface t_2<T> {
    fun getScore(input: T): Int
}
