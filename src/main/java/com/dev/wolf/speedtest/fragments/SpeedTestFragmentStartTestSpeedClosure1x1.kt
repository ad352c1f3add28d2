package com.dev.wolf.speedtest.fragments

import android.location.Location
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.databinding.FragmentSpeedTestBinding
import com.dev.wolf.speedtest.speed.models.Host
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SpeedTestFragmentStartTestSpeedClosure1x1(
    private val hosts: Host,
    private val fragment: SpeedTestFragment,
    private val binding: FragmentSpeedTestBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            // Pick the server nearest to the client's position
            val result = FloatArray(1)
            var nearest: Int? = null
            var distance = Double.MAX_VALUE
            hosts.mapValue.forEach { (index, values) ->
                val lat = values[0].toDoubleOrNull() ?: return@forEach
                val lon = values[1].toDoubleOrNull() ?: return@forEach
                Location.distanceBetween(hosts.selfLat, hosts.selfLon, lat, lon, result)
                if (result[0] < distance) {
                    distance = result[0].toDouble()
                    nearest = index
                }
            }
            val index = nearest
            val uploadAddr = index?.let { hosts.mapKey[it] }
            if (index == null || uploadAddr == null) {
                binding.tvInformation.text = fragment.getString(R.string.no_connection)
                binding.tvStart.isEnabled = true
                fragment.animateTestButton(false)
                fragment.testing = false
                return@withContext
            }
            val info = hosts.mapValue.getValue(index)
            fragment.distance = distance
            fragment.info = info
            fragment.uploadAddr = uploadAddr

            binding.tvHostName.text = info[5]
            binding.tvHostCountry.text = info[3]
            binding.tvHostDistance.text = String.format(Locale.getDefault(), "%.2f km", distance / 1000)

            binding.tvInformation.text =
                fragment.getString(R.string.testing, "- " + fragment.getString(R.string.ping))
            fragment.speedViewModel.pingHost(URL(uploadAddr).host, 3)
        }
    }
}
