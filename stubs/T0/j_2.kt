// Stand-in for the media library's shrunk ListenerSet.ListenerHolder (outside code, not served): called members only.
package T0

/** a: the listener, b: the flags gathered for it, c: whether an iteration-finished event is due, d: released. */
class j_2(@JvmField val a: Any) {
    @JvmField val b = Flags()
    @JvmField var c = false
    @JvmField var d = false

    class Flags {
        /**
         * Nothing in this stub adds flags, so b always gives an empty list, unlike media3's
         * builder, which keeps the flags added.
         */
        private val flags = ArrayList<Int>()

        /** build: the flags gathered so far. */
        fun b(): List<Int> = ArrayList(flags)
    }
}
