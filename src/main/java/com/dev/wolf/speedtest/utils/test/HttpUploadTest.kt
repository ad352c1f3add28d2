/*
 * Measures upload speed on its own thread with up to 16 POSTs of one 1 MiB random block, written
 * in 64 KiB pieces while a TransferMeter counts bytes and reports the running rate. The loop stops
 * once the meter is done, meaning interrupted or past its time limit. An IOException ends with
 * onError and onUploadFinish(false, null), and an interrupted thread reports nothing else.
 */
package com.dev.wolf.speedtest.utils.test

import com.dev.wolf.speedtest.speed.models.Upload
import com.dev.wolf.speedtest.utils.EventsInterface
import com.dev.wolf.speedtest.utils.UtilNet
import java.io.IOException
import kotlin.random.Random

/** POSTs random data to [fileURL] (the server's upload address), measuring the rate. */
class HttpUploadTest(private val fileURL: String, private val callback: EventsInterface) : Thread() {

    override fun run() {
        val data = Random.nextBytes(REQUEST_BYTES)
        val meter = TransferMeter()
        try {
            for (request in 1..REQUESTS) {
                if (meter.done) break
                val conn = UtilNet.connect(fileURL)
                try {
                    conn.requestMethod = "POST"
                    conn.doOutput = true
                    // A fixed-length stream sends each write as it goes instead of buffering the
                    // whole body.
                    conn.setFixedLengthStreamingMode(data.size)
                    conn.outputStream.use { out ->
                        for (offset in data.indices step CHUNK_BYTES) {
                            val length = minOf(CHUNK_BYTES, data.size - offset)
                            out.write(data, offset, length)
                            meter.add(length)?.let {
                                callback.onUploadChange(Upload(fileURL, meter.startTime, instantUploadRate = it))
                            }
                        }
                    }
                    // Reading the response finishes the request before the next one starts.
                    conn.inputStream.use { it.readBytes() }
                } finally {
                    conn.disconnect()
                }
            }
        } catch (e: IOException) {
            callback.onError(e.message)
            callback.onUploadFinish(false, null)
            return
        }
        if (isInterrupted) return
        val end = System.currentTimeMillis()
        // The rate is bits over seconds: 16,777,216 bytes in 8 s gives 16.78 Mbps.
        val seconds = meter.seconds(end)
        callback.onUploadFinish(
            true,
            Upload(fileURL, meter.startTime, seconds, elapsedTime = seconds, finalUploadRate = meter.mbps(end))
        )
    }

    private companion object {
        const val REQUEST_BYTES = 1024 * 1024
        const val REQUESTS = 16
        const val CHUNK_BYTES = 64 * 1024
    }
}
