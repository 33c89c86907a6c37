/*
 * Groups a session's lazily created state, its label and controller, with the controller's
 * registry, index and handle map. ViewController.refresh runs its callback at most once per dirty
 * marking.
 */
package views

/** A view session; its state is made on first use. */
class ViewSession(@JvmField val holder: Lazy<ViewState>)

/** The session's label and the controller of its views. */
class ViewState(@JvmField val controller: ViewController) {
    @JvmField
    var label: String? = null
}

/** A view to register: its handle (null when it has none) and its id. */
interface ViewEntry {
    fun handle(): Any?
    fun id(): Any?
}

/** Registered view handles by id. */
class ViewIndex {
    @JvmField
    val handles = HashMap<Any?, Any?>()
}

class ViewRegistry(@JvmField val index: ViewIndex)

/** Redraws through onRefresh when a registration has made it dirty. */
class ViewController(@JvmField val registry: ViewRegistry, private val onRefresh: Runnable) {
    @JvmField
    var isDirty = false

    fun refresh() {
        if (isDirty) {
            // The flag is cleared before the callback runs, so a refresh triggered from inside
            // onRefresh does nothing unless something marks the controller dirty again.
            isDirty = false
            onRefresh.run()
        }
    }
}
