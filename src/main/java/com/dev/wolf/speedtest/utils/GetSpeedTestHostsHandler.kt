package com.dev.wolf.speedtest.utils

import com.dev.wolf.speedtest.speed.models.Host
import java.io.IOException

/** Asks the speed-test service for the client's position and its server list, and reports them as a Host. */
class GetSpeedTestHostsHandler(private val callback: EventsInterface) : Thread() {

    override fun run() {
        val host = Host()
        try {
            // With no client line, the position stays at 0.0, 0.0.
            UtilNet.clientLine()?.let {
                host.selfLat = UtilNet.attr(it, "lat")?.toDoubleOrNull() ?: 0.0
                host.selfLon = UtilNet.attr(it, "lon")?.toDoubleOrNull() ?: 0.0
            }
            // Servers without a url are skipped. Each key is the count so far, so the indices stay
            // dense from 0.
            UtilNet.fetch("/speedtest-servers-static.php").lineSequence()
                .filter { it.contains("<server ") }
                .forEach { line ->
                    val url = UtilNet.attr(line, "url") ?: return@forEach
                    val index = host.mapKey.size
                    host.mapKey[index] = url
                    // lat, lon, name, country, cc, sponsor (the name shown), host:port
                    host.mapValue[index] = SERVER_ATTRS.map { UtilNet.attr(line, it) ?: "" }.toMutableList()
                }
        } catch (e: IOException) {
            callback.onError(e.message)
            // On failure the callback still gets an empty Host, after the error.
            callback.onHostFound(Host())
            return
        }
        // An interrupted run reports nothing.
        if (!isInterrupted) callback.onHostFound(host)
    }

    private companion object {
        val SERVER_ATTRS = listOf("lat", "lon", "name", "country", "cc", "sponsor", "host")
    }
}
