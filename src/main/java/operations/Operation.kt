/*
 * The semaphore parameter is a VoicePlayer, and run may return any value, including null.
 */
package operations

import audio.VoicePlayer

/** One piece of work the connection's operation queue runs; it releases the semaphore when done. */
interface Operation {
    fun run(semaphore: VoicePlayer): Any?
}
