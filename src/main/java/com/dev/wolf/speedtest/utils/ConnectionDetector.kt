/*
 * Reports whether any network the system lists is CONNECTED, and works this out again on each read
 * of the property.
 */
package com.dev.wolf.speedtest.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log

class ConnectionDetector(private val _context: Context) {

    /**
     * Checking for all possible internet providers
     * */
    val isConnectingToInternet: Boolean
        get() {
            val connectivity = _context.getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info: Array<NetworkInfo> = connectivity.allNetworkInfo
            for (anInfo in info) {
                // Stops at the first CONNECTED entry and logs only that network's type; an empty
                // array falls through to false.
                if (anInfo.state == NetworkInfo.State.CONNECTED) {
                    Log.d("Network", "NETWORKnAME: " + anInfo.typeName)

                    return true
                }
            }
            return false
        }
}
