package com.dev.wolf.speedtest.fragments

import android.os.Build
import android.view.View
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.databinding.FragmentSpeedTestBinding
import com.dev.wolf.speedtest.utils.ConnectivityType
import com.dev.wolf.speedtest.utils.UtilNet
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SpeedTestFragmentInitAfterNetworkChangeClosure1x1(
    private val binding: FragmentSpeedTestBinding,
    private val fragment: SpeedTestFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main){

            binding.apply {
                // Show visible all items
                layCell.visibility = View.VISIBLE
                layHostName.visibility = View.VISIBLE
                layInternalIp.visibility = View.VISIBLE
                layExternalIp.visibility = View.VISIBLE
                layHostName.visibility = View.VISIBLE
                layHostCountry.visibility = View.VISIBLE
                layDistance.visibility = View.VISIBLE
                tvStart.isEnabled = true
                tvDownloadUnit.text = fragment.settings.unit
                tvUploadUnit.text = fragment.settings.unit
                tickProgressBar.max = 10000
                fragment.animateTestButton(false)
                ivUserNetwork.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        UtilNet.getNetworkProviderIcon(fragment.requireContext())
                    )
                )
            }
            //Find type network connection
            val networkProvider = ConnectivityType.getNetworkProvider(fragment.requireContext())

            if (networkProvider == fragment.getString(R.string.wifi_text)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && fragment.activity != null) {
                    fragment.permissionRequest.launch(SpeedTestFragment.LOCATION_PERMISSIONS)
                }

                fragment.conType = networkProvider
                val wifiInfo = UtilNet.getCurrentWiFiInfo(fragment.requireActivity())

                binding.tvUserCellType.text = String.format(
                    "%s : ", networkProvider
                )
                binding.tvUserCellName.text = String.format(
                    "%s - %s",
                    wifiInfo?.ssid ?: "",
                    UtilNet.getWiFiRssiMsg(wifiInfo?.rssi ?: -200))
            } else if (networkProvider == fragment.getString(R.string.mobile_data_text)) {
                fragment.conType = networkProvider
                binding.tvUserCellType.text = String.format(
                    "%s ",
                    networkProvider
                )
                binding.tvUserCellName.text = ""
            } else {
                fragment.conType = networkProvider
                binding.tvUserCellType.text = networkProvider
                binding.tvUserCellName.text = "N/D"
            }
            //Init fragment display ip and set values default
            fragment.internalIP = UtilNet.ip(fragment.requireContext())
            binding.tvUserInternalIp.text = fragment.internalIP

            fragment.externalIP = UtilNet.getExternalIpAddress()
            binding.tvUserExternalIp.text = fragment.externalIP

            fragment.tempBlackList = HashSet()

            fragment.defaultValues()
            binding.tvStart.setOnClickListener { view: View ->
                if (fragment.testing) {

                    fragment.speedViewModel.stop()
                    fragment.animateTestButton(false)
                    fragment.testing = false
                    binding.tvInformation.text = fragment.getString(R.string.stop)
                    binding.tvInformation.clearAnimation()

                } else {
                    fragment.animateTestButton(true)
                    fragment.testing = true

                    if (fragment.hosts.mapKey.isEmpty()) {
                        binding.tvInformation.text = fragment.getString(R.string.find_best_server)
                        fragment.speedViewModel.getHost()
                    } else {
                        fragment.startTestSpeed(fragment.hosts)
                    }
                }
            }
        }
    }
}
