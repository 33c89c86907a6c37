/*
 * Turns a stream of raw MP3 bytes into PCM with an Android MediaCodec decoder, passing it only
 * whole frames. Callers start the codec with startCodec, then hand chunks to decode, which appends
 * them to pending, queues each complete frame whose header parses, and collects whatever PCM the
 * codec has ready. Header checks and frame lengths come from Mp3FrameParser.parseHeader, and
 * findSync finds the first frame by requiring two headers in a row. flush drains the rest at end
 * of stream, seekReset drops buffered state on a jump, and release frees the codec and clears all
 * counters.
 */
package audio

import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log
import v1.Mp3FrameParser
import java.io.ByteArrayOutputStream

class Mp3Decoder {
    /**
     * Null until startCodec. While it is null, decode throws and flush returns an empty array, and
     * release sets it back to null.
     */
    var codec: MediaCodec? = null
    /**
     * Bytes received but not yet queued: a trailing partial frame, or the last 3 bytes when no
     * header was found, so a header split across two decode calls can still be matched.
     */
    val pending = ByteArrayOutputStream()
    /**
     * Once true, feedFrames treats the start of pending as a frame header and skips the search;
     * startCodec, resetCodec, seekReset and release set it back to false.
     */
    var synced = false
    /**
     * Reused by every dequeueOutputBuffer call; it holds the offset and size of the output buffer
     * just dequeued.
     */
    val bufferInfo = MediaCodec.BufferInfo()
    /**
     * Byte counters used only in log lines; release zeroes them.
     */
    var totalIn = 0L
    var totalOut = 0L
    var decodeCalls = 0

    companion object {
        @JvmField
        val SAMPLE_RATES: Array<IntArray> = arrayOf(intArrayOf(11025, 12000, 8000), intArrayOf(0, 0, 0), intArrayOf(22050, 24000, 16000), intArrayOf(44100, 48000, 32000))

        @JvmField
        val VERSION_NAMES: Array<String> = arrayOf("MPEG2.5", "reserved", "MPEG2", "MPEG1")

        @JvmField
        val LAYER_NAMES: Array<String> = arrayOf("reserved", "III", "II", "I")

        @JvmField
        val BITRATES_MPEG1: IntArray = intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320)

        @JvmField
        val BITRATES_MPEG2: IntArray = intArrayOf(0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160)

        // A candidate header is accepted when the frame right after it also parses,
        // or when there is not enough data left to check the following frame.
        @JvmStatic
        fun findSync(data: ByteArray, start: Int): Int {
            Log.d("Mp3Decoder", "  findSync(): 搜索范围 [" + start + ", " + data.size + "), 共 " + (data.size - start) + " B")
            var offset = start
            var candidates = 0
            // The loop stops 3 bytes short of the end because a header needs 4 bytes, so an array
            // shorter than 4 bytes returns -1 at once.
            while (offset < data.size - 3) {
                val frameSize = Mp3FrameParser.parseHeader(data, offset, false)
                if (frameSize > 0) {
                    candidates++
                    val nextOffset = offset + frameSize
                    // With frameSize 418 at offset 10 in 430 bytes, nextOffset 428 is at or past
                    // 427, so the header is accepted without a second check.
                    if (nextOffset >= data.size - 3) {
                        Log.d("Mp3Decoder", "  findSync(): 候选 @ " + offset + " (frameSize=" + frameSize + ") 数据不够二次验证, 信任单帧头")
                        Mp3FrameParser.parseHeader(data, offset, true)
                        return offset
                    }
                    val nextFrameSize = Mp3FrameParser.parseHeader(data, nextOffset, false)
                    if (nextFrameSize > 0) {
                        Log.i("Mp3Decoder", "  findSync(): ★ 双帧验证通过 @ offset=" + offset + ", frame1=" + frameSize + " B, frame2=" + nextFrameSize + " B (扫描了 " + (offset - start) + " 字节)")
                        Mp3FrameParser.parseHeader(data, offset, true)
                        return offset
                    }
                    // Only the first five failed candidates are logged, so a long scan does not
                    // flood the log.
                    if (candidates <= 5) {
                        Log.d("Mp3Decoder", "  findSync(): 候选 @ " + offset + " (frameSize=" + frameSize + ") 但下一帧 @" + nextOffset + " 验证失败")
                    }
                }
                // A failed candidate advances by one byte, not one frame, since the bytes that
                // looked like a header may sit inside audio data.
                offset++
            }
            Log.w("Mp3Decoder", "  findSync(): 未找到同步字, 扫描了 " + (offset - start) + " B, 共 " + candidates + " 个候选帧头全部验证失败")
            // -1 means no accepted header at or after start.
            return -1
        }
    }

    /**
     * Collects all PCM the codec has ready without queuing any input; timeoutUs is how long each
     * dequeue may wait, and 0 never blocks. The loop ends at the first negative index other than a
     * format change, normally INFO_TRY_AGAIN_LATER.
     */
    fun drainOutput(mediaCodec: MediaCodec, timeoutUs: Long): ByteArray {
        val output = ByteArrayOutputStream()
        var bufferCount = 0
        var outIndex: Int
        while (true) {
            outIndex = mediaCodec.dequeueOutputBuffer(this.bufferInfo, timeoutUs)
            if (outIndex >= 0) {
                // Buffers of size 0 carry no PCM but are still released so the codec can reuse
                // them.
                if (this.bufferInfo.size > 0) {
                    val outputBuffer = mediaCodec.getOutputBuffer(outIndex)
                    if (outputBuffer != null) {
                        val bytes = ByteArray(this.bufferInfo.size)
                        // Starting at bufferInfo.offset copies exactly the valid region of the
                        // buffer.
                        outputBuffer.position(this.bufferInfo.offset)
                        outputBuffer.get(bytes, 0, this.bufferInfo.size)
                        output.write(bytes, 0, bytes.size)
                        bufferCount++
                    }
                }
                mediaCodec.releaseOutputBuffer(outIndex, false)
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // A format change carries no data; it is only logged and the loop goes on
                // dequeuing.
                val outputFormat = mediaCodec.outputFormat
                Log.i("Mp3Decoder", "  drainOutput(): ★ 输出格式变更: " + outputFormat)
                Log.i("Mp3Decoder", "  drainOutput():   sampleRate=" + outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) + ", channels=" + outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
            } else {
                break
            }
        }
        // INFO_TRY_AGAIN_LATER is the normal way out, so only other exit codes are logged.
        if (outIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            Log.d("Mp3Decoder", "  drainOutput(): outputIndex=" + outIndex)
        }
        val byteArray = output.toByteArray()
        if (byteArray.size != 0 || bufferCount > 0) {
            Log.d("Mp3Decoder", "  drainOutput(" + timeoutUs + "us): 输出 " + bufferCount + " 个缓冲区, 共 " + byteArray.size + " B PCM")
        }
        return byteArray
    }

    /**
     * Queues each complete frame at the front of pending into its own codec input buffer and
     * returns how many were queued; whatever is left is written back into pending. Fewer than 4
     * bytes cannot hold a header, so nothing happens then.
     */
    fun feedFrames(mediaCodec: MediaCodec): Int {
        var framesFed = 0
        val byteArray = this.pending.toByteArray()
        if (byteArray.size < 4) {
            return framesFed
        }
        if (!this.synced) {
            val hexLength = Math.min(byteArray.size, 64)
            Log.d("Mp3Decoder", "  feedFrames() buf hex[0.." + hexLength + "]: " + Mp3FrameParser.toHex(byteArray, 0, hexLength))
        }
        var offset: Int
        if (this.synced) {
            offset = 0
        } else {
            Log.d("Mp3Decoder", "  feedFrames(): 开始搜索同步字...")
            offset = findSync(byteArray, 0)
            if (offset < 0) {
                Log.w("Mp3Decoder", "  feedFrames(): 在 " + byteArray.size + "B 中未找到同步字! 保留尾部" + Math.min(byteArray.size, 3) + "B")
                // From 100 bytes with no header, bytes 97 to 99 are kept, since a 4-byte header
                // split across calls has at most 3 bytes here.
                this.pending.reset()
                if (byteArray.size > 3) {
                    this.pending.write(byteArray, byteArray.size - 3, 3)
                } else {
                    this.pending.write(byteArray)
                }
                return framesFed
            }
            this.synced = true
            Log.i("Mp3Decoder", "  feedFrames(): ★ 同步成功! offset=" + offset + ", 跳过 " + offset + " 字节")
            Mp3FrameParser.parseHeader(byteArray, offset, true)
        }
        // With 1000 bytes of 418-byte frames starting at 0, two frames are queued; the third needs
        // 418 bytes but only 164 remain, so those 164 stay in pending.
        while (offset < byteArray.size) {
            val frameSize = Mp3FrameParser.parseHeader(byteArray, offset, false)
            if (frameSize <= 0) {
                Log.w("Mp3Decoder", "  feedFrames(): offset=" + offset + " 非有效帧头, 搜索下一个同步字...")
                Log.w("Mp3Decoder", "  feedFrames(): 无效数据 hex: " + Mp3FrameParser.toHex(byteArray, offset, Math.min(byteArray.size - offset, 8)))
                // The search restarts one byte past the bad header; if nothing is found, the loop
                // stops and everything from offset on stays in pending.
                val nextSync = findSync(byteArray, offset + 1)
                if (nextSync < 0) {
                    Log.w("Mp3Decoder", "  feedFrames(): 无法找到下一个同步字, 停止")
                    break
                }
                Log.d("Mp3Decoder", "  feedFrames(): 重新同步在 offset=" + nextSync + " (跳过 " + (nextSync - offset) + " 字节)")
                offset = nextSync
            } else {
                val frameEnd = offset + frameSize
                if (frameEnd > byteArray.size) {
                    Log.d("Mp3Decoder", "  feedFrames(): 不完整帧 @ offset=" + offset + ", 需要 " + frameSize + " B 但只有 " + (byteArray.size - offset) + " B, 留到下次")
                    break
                }
                // Waits up to 10 ms for an input buffer; if none is free, the rest stays pending
                // for the next call.
                val inIndex = mediaCodec.dequeueInputBuffer(10000L)
                if (inIndex < 0) {
                    if (framesFed == 0) {
                        Log.d("Mp3Decoder", "  feedFrames(): 无可用输入缓冲区, 已提交 " + framesFed + " 帧")
                    }
                    break
                }
                val inputBuffer = mediaCodec.getInputBuffer(inIndex)
                if (inputBuffer == null) {
                    Log.e("Mp3Decoder", "  feedFrames(): getInputBuffer(" + inIndex + ") 返回 null!")
                    break
                }
                inputBuffer.put(byteArray, offset, frameSize)
                // Each frame is queued with presentation time 0 and no flags.
                mediaCodec.queueInputBuffer(inIndex, 0, frameSize, 0L, 0)
                framesFed++
                offset = frameEnd
            }
        }
        // Keeps the bytes from offset on; earlier bytes were either queued or skipped while
        // resyncing.
        val remaining = byteArray.size - offset
        this.pending.reset()
        if (offset < byteArray.size) {
            this.pending.write(byteArray, offset, remaining)
        }
        return framesFed
    }

    /**
     * Appends data to pending, then alternates a non-blocking drain with feedFrames up to five
     * times, stopping early once a round queues no frame, and ends with a drain that waits up to
     * 10 ms. Returns the PCM gathered in this call, which can be empty even when data was not.
     */
    fun decode(data: ByteArray): ByteArray {
        val codec = this.codec
        if (codec == null) {
            throw IllegalStateException("Mp3Decoder 未初始化")
        }
        val calls = this.decodeCalls + 1
        this.decodeCalls = calls
        this.totalIn += data.size.toLong()
        // An empty chunk still runs the loop on whatever is already pending.
        val hasData = !(data.size == 0)
        if (hasData) {
            this.pending.write(data, 0, data.size)
        }
        val output = ByteArrayOutputStream()
        try {
            var fed = 0
            var rounds = 0
            while (this.pending.size() > 0 && rounds < 5) {
                rounds++
                val out = drainOutput(codec, 0)
                if (!(out.size == 0)) {
                    output.write(out, 0, out.size)
                }
                val frames = feedFrames(codec)
                fed += frames
                if (frames == 0) {
                    break
                }
            }
            val lastOut = drainOutput(codec, 10000)
            if (!(lastOut.size == 0)) {
                output.write(lastOut, 0, lastOut.size)
            }
            val byteArray = output.toByteArray()
            this.totalOut += byteArray.size.toLong()
            // Logs only the first three calls and every hundredth.
            if (calls <= 3 || calls % 100 == 0) {
                Log.d("Mp3Decoder", "decode() #" + calls + ": in=" + data.size + "B fed=" + fed + " rounds=" + rounds + " pcm=" + byteArray.size + "B pending=" + this.pending.size() + "B totalIn=" + this.totalIn + " totalOut=" + this.totalOut)
            }
            return byteArray
        } catch (e: IllegalStateException) {
            // On an IllegalStateException the codec is reset and the PCM already gathered is
            // returned; pending is left as it was, and synced is false again, so the next call
            // searches for a header.
            Log.w("Mp3Decoder", "!! MediaCodec error in decode() #" + this.decodeCalls + ", resetting: " + e.javaClass.simpleName + ": " + e.message)
            resetCodec(codec)
            return output.toByteArray()
        }
    }

    /**
     * For end of stream, phase 1 feeds pending and drains with 10 ms waits for up to 500 rounds;
     * when a round leaves pending no smaller, it waits 50 ms more and stops if that yields
     * nothing. Phase 2 drains with 30 ms waits until 10 empty drains in a row, capped at 101
     * rounds.
     */
    fun flush(): ByteArray {
        val codec = this.codec
        if (codec == null) {
            return ByteArray(0)
        }
        val output = ByteArrayOutputStream()
        Log.i("Mp3Decoder", "flush(): 开始, pending=" + this.pending.size() + " B")
        var rounds = 0
        try {
            while (this.pending.size() > 0 && rounds < 500) {
                rounds++
                val size = this.pending.size()
                feedFrames(codec)
                val out = drainOutput(codec, 10000)
                if (!(out.size == 0)) {
                    output.write(out, 0, out.size)
                }
                if (this.pending.size() >= size) {
                    val outputFinal = drainOutput(codec, 50000)
                    if (outputFinal.size == 0) {
                        break
                    }
                    output.write(outputFinal, 0, outputFinal.size)
                }
            }
            Log.d("Mp3Decoder", "flush(): Phase1 完成, " + rounds + " rounds, pending=" + this.pending.size() + " B")
            var emptyDrains = 0
            var drainRounds = 0
            while (emptyDrains < 10) {
                drainRounds++
                val outputFinal = drainOutput(codec, 30000)
                if (outputFinal.size == 0) {
                    emptyDrains++
                } else {
                    output.write(outputFinal, 0, outputFinal.size)
                    emptyDrains = 0
                }
                if (drainRounds > 100) {
                    break
                }
            }
            Log.d("Mp3Decoder", "flush(): Phase2 完成, " + drainRounds + " drain rounds")
        } catch (e: Exception) {
            Log.w("Mp3Decoder", "flush() error: " + e.javaClass.simpleName + ": " + e.message)
        }
        val byteArray = output.toByteArray()
        this.totalOut += byteArray.size.toLong()
        Log.i("Mp3Decoder", "flush(): 完成, 输出 " + byteArray.size + " B PCM, totalOut=" + this.totalOut + " B")
        return byteArray
    }

    /**
     * Drains once with a 30 ms wait and counts those bytes in totalOut for the log without
     * returning them, then stops and releases the codec while ignoring errors. All state is
     * cleared, so startCodec can be called again.
     */
    fun release() {
        val codec = this.codec
        if (codec != null) {
            try {
                val remaining = drainOutput(codec, 30000)
                if (!(remaining.size == 0)) {
                    this.totalOut += remaining.size.toLong()
                    Log.d("Mp3Decoder", "release(): 排空最后 " + remaining.size + " B PCM")
                }
            } catch (exception: Exception) {
            }
        }
        Log.i("Mp3Decoder", "release(): totalIn=" + this.totalIn + " B, totalOut=" + this.totalOut + " B, calls=" + this.decodeCalls)
        try {
            this.codec?.stop()
        } catch (exception: Exception) {
        }
        try {
            this.codec?.release()
        } catch (exception: Exception) {
        }
        this.codec = null
        this.pending.reset()
        this.synced = false
        this.totalIn = 0L
        this.totalOut = 0L
        this.decodeCalls = 0
    }

    /**
     * Brings the codec back to running with the same 16 kHz mono format and 16384-byte input limit
     * as startCodec; reset leaves the codec unconfigured, so configure and then start must follow.
     * If any step throws, the codec is released and startCodec builds a new one, which also clears
     * pending.
     */
    fun resetCodec(mediaCodec: MediaCodec) {
        try {
            mediaCodec.reset()
            val mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 16000, 1)
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384)
            mediaCodec.configure(mediaFormat, null, null, 0)
            mediaCodec.start()
            this.synced = false
            Log.d("Mp3Decoder", "resetCodec(): MediaCodec reset and restarted")
        } catch (e: Exception) {
            Log.e("Mp3Decoder", "resetCodec(): reset failed (" + e.javaClass.simpleName + ": " + e.message + "), recreating")
            try {
                mediaCodec.release()
            } catch (releaseError: Exception) {
            }
            startCodec()
        }
    }

    /**
     * For a jump in the stream, codec.flush discards queued input and unread output, and pending
     * and synced are cleared so the next decode searches for a header from scratch. If flush
     * throws, resetCodec is used instead.
     */
    fun seekReset() {
        val codec = this.codec
        if (codec == null) {
            return
        }
        try {
            codec.flush()
            this.pending.reset()
            this.synced = false
            Log.d("Mp3Decoder", "seekReset(): MediaCodec flushed, pending cleared, synced=false")
        } catch (exception: Exception) {
            Log.w("Mp3Decoder", "seekReset() flush failed, falling back to resetCodec: " + exception.message)
            resetCodec(codec)
            this.pending.reset()
        }
    }

    /**
     * Must run before decode. The decoder reports its actual output format through
     * INFO_OUTPUT_FORMAT_CHANGED, which drainOutput logs.
     */
    fun startCodec() {
        val mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 16000, 1)
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384)
        val codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_MPEG)
        codec.configure(mediaFormat, null, null, 0)
        codec.start()
        this.codec = codec
        this.pending.reset()
        this.synced = false
        Log.d("Mp3Decoder", "startCodec(): MediaCodec MP3 decoder started (configured 16kHz mono)")
    }
}
