/*
 * Hosts the main screen, where a ViewPager2 and a bottom navigation bar are kept in step and each
 * change updates the toolbar subtitle. In onCreate it registers a connection receiver for a custom
 * action and broadcasts that action once. It then wires the pager and navigation, creates a
 * notification channel when the meter notification setting is on, and starts the traffic status
 * service. The receiver from onCreate is unregistered in onDestroy.
 */
package com.dev.wolf.speedtest

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.dev.wolf.speedtest.adapters.MainPagerAdapter
import com.dev.wolf.speedtest.base.AppSettings
import com.dev.wolf.speedtest.base.BaseActivity
import com.dev.wolf.speedtest.databinding.ActivityHomeBinding
import com.dev.wolf.speedtest.meter.TrafficStatusService
import com.dev.wolf.speedtest.utils.ConnectionDetectorv2

class HomeActivity : BaseActivity<ActivityHomeBinding>() {
    /**
     * Built on first use, which happens in createNotificationChannel.
     */
    private val settings by lazy { AppSettings(this) }
    /**
     * The same lazily built instance is passed to both registerReceiver and unregisterReceiver, so
     * they act on one receiver.
     */
    private val connectionDetector by lazy { ConnectionDetectorv2(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ActivityHomeBinding.inflate(layoutInflater))

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The filter matches
        // only this one action string.
        registerReceiver(connectionDetector, IntentFilter("com.dev.wolf.speedtest"), RECEIVER_NOT_EXPORTED)
        // Fired right after registering, so the receiver above gets one delivery at startup.
        sendBroadcast(Intent().also { it.action = "com.dev.wolf.speedtest" })

        val binding = getBinding()

        binding.viewpager.adapter = MainPagerAdapter(this)
        binding.viewpager.currentItem = 0
        binding.toolbar.toolbarSubtitle.text = getString(R.string.speed)
        binding.bottomNavigation.selectedItemId = R.id.action_speed
        // Maps each menu id to a pager index from 0 to 3 and its subtitle. Returning true for
        // every id marks the tapped item as selected.
        binding.bottomNavigation.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.action_speed -> {
                    binding.viewpager.currentItem = 0
                    binding.toolbar.toolbarSubtitle.text = getString(R.string.speed)
                }
                R.id.action_history -> {
                    binding.viewpager.currentItem = 1
                    binding.toolbar.toolbarSubtitle.text = getString(R.string.history)
                }
                R.id.action_consumption -> {
                    binding.viewpager.currentItem = 2
                    binding.toolbar.toolbarSubtitle.text = getString(R.string.consumption)
                }
                R.id.action_setting -> {
                    binding.viewpager.currentItem = 3
                    binding.toolbar.toolbarSubtitle.text = getString(R.string.settings)
                }
            }
            true

        }
        // Handles the reverse direction: a swipe checks the matching menu item directly instead of
        // going through the item-selected listener. A tap also lands here through currentItem and
        // sets the same subtitle again.
        binding.viewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        binding.bottomNavigation.menu.findItem(R.id.action_speed).isChecked = true
                        binding.toolbar.toolbarSubtitle.text = getString(R.string.speed)
                    }
                    1 -> {
                        binding.bottomNavigation.menu.findItem(R.id.action_history).isChecked = true
                        binding.toolbar.toolbarSubtitle.text = getString(R.string.history)
                    }
                    2 -> {
                        binding.bottomNavigation.menu.findItem(R.id.action_consumption).isChecked =
                            true
                        binding.toolbar.toolbarSubtitle.text = getString(R.string.consumption)
                    }
                    3 -> {
                        binding.bottomNavigation.menu.findItem(R.id.action_setting).isChecked = true
                        binding.toolbar.toolbarSubtitle.text = getString(R.string.settings)
                    }
                }
            }
        })

        createNotificationChannel()

        // An explicit class intent. setPackage keeps it bound to this app's package.
        startService(Intent(this, TrafficStatusService::class.java).also {
            it.setPackage(packageName)
        })
    }

    override fun onDestroy() {
        // Undoes the registration from onCreate before the activity is torn down.
        unregisterReceiver(connectionDetector)
        super.onDestroy()
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26. Creating one again with the same id does not duplicate
        // it, so repeated onCreate calls are harmless.
        if (settings.meterNotification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val descriptionText = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(getString(R.string.channel_id), name, importance)
            channel.description = descriptionText
            // Null sound makes this channel's notifications silent.
            channel.setSound(null, null)

            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
