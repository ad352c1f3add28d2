/*
 * Maps the active network to a user-facing label from string resources. It falls back to the
 * no-internet text when there is no active network, no capabilities or no matching transport.
 */
package com.dev.wolf.speedtest.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.dev.wolf.speedtest.R

object ConnectivityType {

    /**
     * Get Network connection provider
     * */

    fun getNetworkProvider(context: Context): String {

        val connManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connection = connManager.activeNetwork ?: return context.getString(
            R.string.no_internet_text)
        val networkCapabilities =
            connManager.getNetworkCapabilities(connection) ?: return context.getString(
                R.string.no_internet_text)

        // Branch order decides the label: a network that reports both VPN and Wi-Fi gets the Wi-Fi
        // text, because that branch is tested first.
        return when {

            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> context.getString(
                R.string.wifi_text)

            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> context.getString(
                R.string.mobile_data_text)

            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> context.getString(
                R.string.vpn_text)

            else -> context.getString(R.string.no_internet_text)
        }

    }
}
