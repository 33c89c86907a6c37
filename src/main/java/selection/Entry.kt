package selection

/** An entry of a selection, matched by equality. */
open class Entry

/** The entry a selection looks for. */
typealias EntryKey = Entry
