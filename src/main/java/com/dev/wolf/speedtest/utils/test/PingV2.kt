/*
 * Runs the system ping binary on a background thread and turns its text output into Ping updates
 * for an EventsInterface callback. The nested Builder collects options and a host, and build()
 * passes them to the private constructor; the caller then starts the returned thread. run()
 * launches the command from buildProcess and reads its output line by line. It reports each
 * reading with an average of 0.0 until the summary line supplies one, then waits for the process
 * and reports finish with the last values.
 */
package com.dev.wolf.speedtest.utils.test

import com.dev.wolf.speedtest.speed.models.Ping
import com.dev.wolf.speedtest.utils.EventsInterface
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Only the Builder can create instances, and every callback is made on this thread rather than the
 * caller's.
 */
class PingV2 private constructor(
    private val broadcastEnable: Boolean = false,
    private val count: Int = 3,
    private val soDebugEnable: Boolean = false,
    private val floodNetworkEnable: Boolean = false,
    private val interval: Int = 1,
    private val ttl: Int = 50,
    private val deadline: Int = 1000,
    private val timeout: Int = 1000,
    private val hostname: String,
    private val callback: EventsInterface
) : Thread() {

    override fun run() {
        val processControl = buildProcess(hostname)
        val reader = BufferedReader(InputStreamReader(processControl.inputStream))
        var ping = 0.0
        var avg = 0.0
        for (line in reader.lineSequence()) {
            // Reply lines carry the round trip as "time=<ms>" before the trailing unit
            if (line.contains("icmp_seq") && line.contains("time=")) {
                // For example, "64 bytes from h: icmp_seq=1 ttl=57 time=12.3 ms" splits into 8
                // tokens, and index 6 holds "time=12.3".
                val pingIndex = line.split(" ".toRegex()).size - 2
                ping = line.split(" ".toRegex())[pingIndex].replace("time=", "").toDouble()
            }
            // Summary line "rtt min/avg/max/mdev = a/b/c/d ms": index 4 is the average
            if (line.startsWith("rtt ")) {
                // For example, "rtt min/avg/max/mdev = 1.0/2.5/4.0/0.3 ms" splits into 7 parts,
                // and part 4 is "2.5".
                avg = line.split("/".toRegex())[4].toDouble()
                callback.onPingChange(Ping(ping, avg))
                break
            } else {
                // Every line that is not the summary line triggers a callback, header lines
                // included, so ping reads 0.0 until the first reply arrives.
                callback.onPingChange(Ping(ping, 0.0))
            }
            // interrupted() clears the flag, and it is checked only after a line arrives, so a
            // silent process delays the stop until its next output.
            if (Thread.interrupted()) {
                processControl.destroy()
                break
            }
        }
        // ping exits with 0 only when each packet had its answer; destroy() then closes the process's streams
        val exitCode = processControl.waitFor()
        processControl.destroy()
        // avg stays 0.0 when no summary line was read, for example after an interrupt.
        callback.onPingFinish(exitCode == 0, Ping(ping, avg))
    }

    /**
     * Options are added in a fixed order with the hostname last; if start() throws, the exception
     * escapes run().
     */
    private fun buildProcess(hostname: String): Process {
        val command = mutableListOf<String>()
        command.add("/system/bin/ping")
        if (broadcastEnable) {
            command.add("-b")
        }
        command.add("-c ${count}")
        if (soDebugEnable) {
            command.add("-d")
        }
        if (floodNetworkEnable) {
            command.add("-f")
        }
        command.add("-i $interval")
        command.add("-t $ttl")
        command.add("-w $deadline")
        command.add("-W $timeout")
        command.add(hostname)
        val processBuilder = ProcessBuilder(command)
        return processBuilder.start()
    }

    /**
     * callBack has no default and no setter, so it must be given when the Builder is constructed.
     */
    data class Builder(
        private var broadcastEnable: Boolean = false,
        private var count: Int = 3,
        private var soDebugEnable: Boolean = false,
        private var floodNetworkEnable: Boolean = false,
        private var interval: Int = 1,
        private var ttl: Int = 50,
        private var deadline: Int = 1000,
        private var timeout: Int = 1000,
        private var host: String = "",
        private var callBack: EventsInterface
    ) {

        fun enableBroadcast(): Builder {
            broadcastEnable = true
            return this
        }

        fun setCount(count: Int): Builder {
            this.count = count
            return this
        }

        fun enableSoDebug(): Builder {
            this.soDebugEnable = true
            return this
        }

        fun enableFlood(): Builder {
            this.floodNetworkEnable = true
            return this
        }

        fun setInterval(interval: Int): Builder {
            this.interval = interval
            return this
        }

        fun setTtl(ttl: Int): Builder {
            this.ttl = ttl
            return this
        }

        fun setDeadline(deadline: Int): Builder {
            this.deadline = deadline
            return this
        }

        fun setTimeout(timeout: Int): Builder {
            this.timeout = timeout
            return this
        }

        fun setHost(host: String): Builder {
            this.host = host
            return this
        }

        /**
         * Each call creates a new PingV2 from the current values, so one Builder can produce
         * several threads, each of which can be started only once.
         */
        fun build(): PingV2 {
            return PingV2(
                broadcastEnable = broadcastEnable,
                count = count,
                soDebugEnable = soDebugEnable,
                floodNetworkEnable = floodNetworkEnable,
                interval = interval,
                ttl = ttl,
                deadline = deadline,
                timeout = timeout,
                hostname = host,
                callback = callBack
            )
        }
    }
}
