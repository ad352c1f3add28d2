package com.dev.wolf.speedtest.utils.test

import com.dev.wolf.speedtest.speed.models.Download
import com.dev.wolf.speedtest.utils.EventsInterface
import com.dev.wolf.speedtest.utils.UtilNet
import java.io.IOException

/** Downloads the service's random<N>x<N>.jpg files from the folder [fileURL] (ending in "/"), measuring the rate. */
class HttpDownloadTest(private val fileURL: String, private val callback: EventsInterface) : Thread() {

    override fun run() {
        val meter = TransferMeter()
        val buffer = ByteArray(64 * 1024)
        try {
            // Ever larger files until the 15 s limit or an interrupt. A file that ends early moves
            // on to the next size.
            for (n in SIZES) {
                if (meter.done) break
                val conn = UtilNet.connect("${fileURL}random${n}x$n.jpg")
                try {
                    conn.inputStream.use { input ->
                        while (!meter.done) {
                            val read = input.read(buffer)
                            // A negative count means the end of the file.
                            if (read < 0) break
                            // A rate arrives at most every 100 ms.
                            meter.add(read)?.let {
                                callback.onDownloadChange(Download(fileURL, meter.startTime, instantDownloadRate = it))
                            }
                        }
                    }
                } finally {
                    conn.disconnect()
                }
            }
        } catch (e: IOException) {
            callback.onError(e.message)
            callback.onDownloadFinish(false, null)
            return
        }
        // An interrupted run reports no finish at all.
        if (isInterrupted) return
        val end = System.currentTimeMillis()
        callback.onDownloadFinish(
            true,
            Download(fileURL, meter.startTime, end, meter.seconds(end), meter.bytes.toInt(), meter.mbps(end))
        )
    }

    private companion object {
        /**
         * Each N names the file random<N>x<N>.jpg.
         */
        val SIZES = listOf(350, 500, 750, 1000, 1500, 2000, 2500, 3000, 3500, 4000)
    }
}

/** Counts the bytes of a transfer and gives its rate in Mbps, at most every [REPORT_MS] while it runs. */
internal class TransferMeter {
    val startTime = System.currentTimeMillis()
    var bytes = 0L
        private set
    private var lastReport = startTime

    /** Interrupted, or past the time limit. */
    val done: Boolean
        get() = Thread.currentThread().isInterrupted || System.currentTimeMillis() - startTime > LIMIT_MS

    fun seconds(now: Long = System.currentTimeMillis()) = (now - startTime) / 1000.0

    /**
     * Bits over seconds, in millions: 12,500,000 bytes in 10 s is 10.0 Mbps. Gives 0 before any
     * time has passed.
     */
    fun mbps(now: Long = System.currentTimeMillis()) = seconds(now).let { if (it > 0) bytes * 8 / it / 1e6 else 0.0 }

    /** Counts [count] more bytes; returns the rate so far when a report is due, else null. */
    fun add(count: Int): Double? {
        bytes += count
        val now = System.currentTimeMillis()
        // The first report comes 100 ms after the start.
        if (now - lastReport < REPORT_MS) return null
        lastReport = now
        return mbps(now)
    }

    private companion object {
        const val REPORT_MS = 100L
        const val LIMIT_MS = 15_000L
    }
}
