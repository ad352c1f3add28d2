package com.dev.wolf.speedtest.utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.dev.wolf.speedtest.databinding.LoutRateBinding

// Asks the user to rate the app; the button opens the app's store page
class RateDialog(private val activity: Activity) {

    fun displayRatingDialogue() {
        val dialog = Dialog(activity)
        val binding = LoutRateBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        binding.buttonRateUs.setOnClickListener {
            try {
                // Only app-store apps handle market: links, hence the catch.
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                )
            } catch (e: ActivityNotFoundException) {
                // no app-store app on the device to open the link
                LogUtils.LOGE("RateDialog", "no app opens the store page: ${e.message}")
            }
            // Dismissed whether or not the store opened.
            dialog.dismiss()
        }
        dialog.show()
    }
}
