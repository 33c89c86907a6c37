package store

import app.routing.TransportTarget
import model.EventRecord

/** An event as loaded from the store, with its row id and context. */
class StoredEvent(@JvmField val id: Long, @JvmField val context: TransportTarget, @JvmField val event: EventRecord)
