/*
 * Keeps the two-way mapping between platform objects and the numeric identifiers used for them
 * over the pigeon channel. Every entry goes into all four maps. addInstance uses an identifier the
 * caller chose, while identifierOf reuses a known one or mints the next.
 */
package app.pigeon

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The pigeon instance manager: each platform object Dart knows has an identifier, a weak reference
 * and, while Dart holds it, a strong one.
 */
class InstanceRegistry {
    /**
     * WeakHashMap compares keys with equals, so two equal objects share one identifier.
     */
    val identifiers = WeakHashMap<Any, Long>()
    val weakInstances = HashMap<Long, WeakReference<Any>>()
    val strongInstances = HashMap<Long, Any>()
    /**
     * WeakReference keeps identity equality, so a lookup needs the very reference object stored in
     * weakInstances.
     */
    val weakReferences = HashMap<WeakReference<Any>, Long>()
    /**
     * Minted identifiers start here and grow by one, so the first unknown instance gets 65536 and
     * the next 65537.
     */
    private var nextIdentifier = 65536L

    /** Nothing to check here: this registry has no finalization listener that could stop. */
    fun checkState() {}

    /**
     * Returns null when the identifier is unknown or its weak reference has been cleared.
     */
    fun getInstance(identifier: Long): Any? = weakInstances[identifier]?.get()

    /** Adds an instance Dart created, under Dart's identifier, held strongly until Dart releases it. */
    fun addInstance(identifier: Long, instance: Any) {
        val reference = WeakReference(instance)
        identifiers[instance] = identifier
        weakInstances[identifier] = reference
        weakReferences[reference] = identifier
        strongInstances[identifier] = instance
    }

    /** The identifier of instance, which is added as a new strong instance when unknown. */
    fun identifierOf(instance: Any): Long = identifiers[instance] ?: (nextIdentifier++).also {
        val reference = WeakReference(instance)
        identifiers[instance] = it
        weakInstances[it] = reference
        weakReferences[reference] = it
        strongInstances[it] = instance
    }
}
