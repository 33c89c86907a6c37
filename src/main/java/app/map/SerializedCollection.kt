/*
 * Serializes collections through a wrapper that disappears on reading.
 */
package app.map

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * The written form of a built collection: tag, size, then each element. Tag 1 reads back as a
 * built [SerializedKeySet].
 */
class SerializedCollection(private var collection: Collection<*>, private val tag: Int) : Externalizable {
    /**
     * Externalizable needs a public no-argument constructor to make the instance before
     * readExternal fills it.
     */
    constructor() : this(emptyList<Any?>(), 0)

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(tag)
        output.writeInt(collection.size)
        for (element in collection) output.writeObject(element)
    }

    override fun readExternal(input: ObjectInput) {
        val tag = input.readByte().toInt()
        val size = input.readInt()
        val elements = List(size) { input.readObject() }
        // With tag 1 the elements pass through addKey, so duplicates collapse to their first
        // occurrence; a negative size makes List throw.
        collection = if (tag == 1) {
            val keys = MessageCodecs<Any?, Any?>()
            elements.forEach { keys.addKey(it) }
            SerializedKeySet(keys.build())
        } else elements
    }

    /**
     * Deserialization returns the rebuilt collection in place of this wrapper.
     */
    private fun readResolve(): Any = collection
}
