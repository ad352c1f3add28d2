package com.dev.wolf.speedtest.utils

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.dev.wolf.speedtest.R
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

object UtilNet {

    /** Base address of the speed-test service; the JVM property "speedtest.server" overrides it. */
    val serverUrl: String
        get() = System.getProperty("speedtest.server", "https://www.speedtest.net").trimEnd('/')

    /**
     * Applies to the connect and to each read separately, so a whole transfer can take longer.
     */
    internal const val TIMEOUT_MS = 5000

    internal fun connect(url: String): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = TIMEOUT_MS
            readTimeout = TIMEOUT_MS
        }

    /** GETs [path] of the speed-test service as text. */
    internal fun fetch(path: String): String {
        val conn = connect(serverUrl + path)
        try {
            return conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Disconnects even when reading throws; the exception still reaches the caller.
            conn.disconnect()
        }
    }

    /** The service's <client .../> line: the address and the position it sees for this device; null if absent. */
    internal fun clientLine(): String? =
        fetch("/speedtest-config.php").lineSequence().firstOrNull { it.contains("<client ") }

    /** The value of the attribute [name] in an XML element written on [line], or null. */
    internal fun attr(line: String, name: String): String? =
        Regex("\\s$name=\"([^\"]*)\"").find(line)?.groupValues?.get(1)

    fun getNetworkProviderIcon(context: Context): Int =
        when (ConnectivityType.getNetworkProvider(context)) {
            context.getString(R.string.wifi_text) -> R.drawable.ic_wifi
            context.getString(R.string.mobile_data_text) -> R.drawable.ic_mobile_data
            context.getString(R.string.vpn_text) -> R.drawable.ic_vpn
            else -> R.drawable.ic_no_network
        }

    @Suppress("DEPRECATION")
    fun getCurrentWiFiInfo(activity: Activity): WifiInfo? =
        (activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.connectionInfo

    /**
     * RSSI in dBm: -55 is Good; below -100 is No signal.
     */
    fun getWiFiRssiMsg(rssi: Int): String = when {
        rssi >= -50 -> "Excellent"
        rssi >= -60 -> "Good"
        rssi >= -70 -> "Fair"
        rssi >= -100 -> "Weak"
        else -> "No signal"
    }

    @Suppress("UNUSED_PARAMETER")
    fun ip(context: Context): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress
    } catch (e: SocketException) {
        null
    } ?: "127.0.0.1"

    /** The address the speed-test service sees; asked on another thread, as callers are on the main one. */
    fun getExternalIpAddress(): String {
        val task = FutureTask<String?> {
            clientLine()?.let { attr(it, "ip") }
        }
        // A daemon thread, so a hung request cannot keep the process alive.
        Thread(task).apply { isDaemon = true }.start()
        return try {
            // A timeout, failure or interrupt all give "N/D". cancel(true) interrupts the worker.
            task.get(TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            task.cancel(true)
            null
        } ?: "N/D"
    }
}
