package com.dev.wolf.speedtest.fragments

import android.view.View
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.databinding.FragmentSpeedTestBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SpeedTestFragmentInitAfterNetworkChangeClosure1x2(
    private val binding: FragmentSpeedTestBinding,
    private val fragment: SpeedTestFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main){
            binding.tvInformation.text = fragment.getString(R.string.no_connection)

            binding.apply {
                layCell.visibility = View.GONE
                layHostName.visibility = View.GONE
                layInternalIp.visibility = View.GONE
                layExternalIp.visibility = View.GONE
                layHostName.visibility = View.GONE
                layHostCountry.visibility = View.GONE
                layDistance.visibility = View.GONE
                tvStart.isEnabled = false
            }

            fragment.animateTestButton(false)
            fragment.testing = false
        }
    }

}
