package com.dev.wolf.speedtest

import android.app.NotificationManager
import com.dev.wolf.speedtest.fragments.DailyConsumptionFragment
import com.dev.wolf.speedtest.fragments.DailyDataFragment
import com.dev.wolf.speedtest.fragments.SettingFragment
import com.dev.wolf.speedtest.fragments.SpeedTestFragment
import com.dev.wolf.speedtest.meter.TrafficStatusService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeActivityTest : AppTest() {
    @Test
    fun bottomNavigationAndPagerStayInStep() {
        val activity = startHome()
        val binding = activity.getBinding()
        val pages = listOf(
            Triple(R.id.action_speed, R.string.speed, SpeedTestFragment::class.java),
            Triple(R.id.action_history, R.string.history, DailyDataFragment::class.java),
            Triple(R.id.action_consumption, R.string.consumption, DailyConsumptionFragment::class.java),
            Triple(R.id.action_setting, R.string.settings, SettingFragment::class.java)
        )
        pages.forEachIndexed { index, (item, subtitle, page) ->
            assertTrue(page.isInstance(activity.showPage(item, index)))
            assertEquals(index, binding.viewpager.currentItem)
            assertEquals(activity.getString(subtitle), binding.toolbar.toolbarSubtitle.text)
        }
        assertEquals(
            TrafficStatusService::class.java.name,
            shadowOf(activity).nextStartedService.component!!.className
        )
        assertNotNull(
            activity.getSystemService(NotificationManager::class.java)
                .getNotificationChannel(activity.getString(R.string.channel_id))
        )
        pages.asReversed().forEachIndexed { reversed, (item, subtitle, _) ->
            binding.viewpager.currentItem = pages.size - 1 - reversed
            waitFor { binding.bottomNavigation.menu.findItem(item).isChecked }
            assertEquals(activity.getString(subtitle), binding.toolbar.toolbarSubtitle.text)
        }
    }
}
