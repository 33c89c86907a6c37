/*
 * Tests SerializedKeySet as a live key view over a MessageCodecs backing map. Adds and removes go
 * straight to the backing, duplicates and missing keys return false, and the set equals a plain
 * Set with the same members. Serializing is refused with NotSerializableException while the
 * backing is being built. After build the set round-trips as a SerializedKeySet holding every key,
 * and it rejects further adds.
 */
package app.map

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.NotSerializableException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class SerializedKeySetTest {
    /**
     * The use block closes the ObjectOutputStream before toByteArray runs, so everything it
     * buffered is flushed into the byte array.
     */
    private fun write(value: Any): ByteArray =
        ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(value) } }.toByteArray()

    @Test
    fun reflectsBackingAndSerializesOnlyOnceBuilt() {
        val backing = MessageCodecs<String, Int>()
        val keys = SerializedKeySet(backing)
        assertTrue(keys.add("a"))
        assertTrue(keys.add("b"))
        assertFalse(keys.add("a"))
        assertTrue(backing.containsKey("b"))
        assertTrue(keys.remove("b"))
        assertFalse(keys.remove("b"))
        assertEquals(setOf("a"), keys)
        try {
            write(keys)
            fail()
        } catch (e: NotSerializableException) {
            assertEquals("The set cannot be serialized while it is being built.", e.message)
        }

        // Key c goes in through the backing, not the set, yet the read-back copy contains it.
        backing.addKey("c")
        backing.build()
        val read = ObjectInputStream(ByteArrayInputStream(write(keys))).readObject()
        assertEquals(setOf("a", "c"), read)
        assertTrue(read is SerializedKeySet<*>)
        try {
            keys.add("d")
            fail()
        } catch (e: UnsupportedOperationException) {
        }
    }
}
