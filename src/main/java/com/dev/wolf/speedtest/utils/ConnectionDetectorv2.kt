/*
 * Answers whether the active network uses a wanted transport, either on demand or when a broadcast
 * arrives. onReceive swaps in the context it is handed before it calls isConnectingToInternet2, so
 * later checks also use that context. The two check methods differ in which transports count as
 * connected.
 */
package com.dev.wolf.speedtest.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

class ConnectionDetectorv2(private var _context: Context) : BroadcastReceiver() {

    /**
     * Check for all possible internet providers
     * **/
    fun isConnectingToInternet2(): Boolean {

        val cm = _context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)
        // Without capabilities the result is false; with them, Wi-Fi, cellular or VPN yield true
        // and any other transport yields false.
        if (capabilities != null) {
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    return true
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                    return true
                }
            }

            return false
        }
        return false
    }

    /**
     * Log the connection status when a broadcast arrives
     * **/
    override fun onReceive(context: Context, intent: Intent) {
        _context = context
        Log.d("check", "is ${isConnectingToInternet2()}")
    }

    fun isNetworkConnected(): Boolean {
        val connManager =
            _context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Unlike isConnectingToInternet2, Ethernet counts here and VPN alone does not; a missing
        // active network or missing capabilities returns false early.
        val connection = connManager.activeNetwork ?: return false
        val networkCapabilities = connManager.getNetworkCapabilities(connection) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
