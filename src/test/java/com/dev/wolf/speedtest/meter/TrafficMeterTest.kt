package com.dev.wolf.speedtest.meter

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dev.wolf.speedtest.AppTest
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.base.AppSettings
import com.dev.wolf.speedtest.database.entity.DailyConsumption
import com.dev.wolf.speedtest.meter.util.DateUtils
import com.github.mikephil.charting.charts.LineChart
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTrafficStats

class TrafficMeterTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val repository get() = GlobalContext.get().get<ConsumptionRepository>()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private var mobileRx = 1_000; private var mobileTx = 2_000
    private var wifiRx = 50_000; private var wifiTx = 70_000

    // Today's row, read off the main thread as Room requires
    private fun today(): DailyConsumption? =
        runBlocking(Dispatchers.IO) { repository.getDayUsageInBackgroundThread(DateUtils.getDayID()) }

    private fun setCounters() {
        ShadowTrafficStats.setMobileRxBytes(mobileRx)
        ShadowTrafficStats.setMobileTxBytes(mobileTx)
        ShadowTrafficStats.setTotalRxBytes(mobileRx + wifiRx)
        ShadowTrafficStats.setTotalTxBytes(mobileTx + wifiTx)
    }

    // A service whose first tick has read the counters
    private fun start(): ServiceController<TrafficStatusService> {
        setCounters()
        return Robolectric.buildService(TrafficStatusService::class.java).create()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    // The counters rise by the given (rx, tx) bytes before the next tick; returns once today's row has
    // changed in both mobile and Wi-Fi
    private fun traffic(mobile: Pair<Int, Int>, wifi: Pair<Int, Int>) {
        val before = today()
        mobileRx += mobile.first; mobileTx += mobile.second
        wifiRx += wifi.first; wifiTx += wifi.second
        setCounters()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor(30) {
            today().let { it != null && it.mobile != (before?.mobile ?: 0L) && it.wifi != (before?.wifi ?: 0L) }
        }
    }

    // A few more ticks, with real time for their IO work
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(100)
    }

    private fun usage() = today()!!.let { listOf(it.mobile, it.wifi, it.total) }

    @Test
    fun eachServiceRunAddsItsMobileAndWifiTrafficToTodaysRow() {
        val first = start()
        traffic(mobile = 3_000 to 1_000, wifi = 200_000 to 48)
        first.destroy()
        assertEquals(listOf(4_000L, 200_048L, 204_048L), usage())

        val second = start()
        traffic(mobile = 24 to 1_000, wifi = 0 to 5_000)
        second.destroy()
        assertEquals(listOf(5_024L, 205_048L, 210_072L), usage())
    }

    @Test
    fun ongoingNotificationShowsOnlyWhileTheSettingIsOn() {
        val on = start()
        traffic(mobile = 3_000 to 1_000, wifi = 200_000 to 48)
        waitFor(30) { notifications.isNotEmpty() }
        val notification = notifications.single()
        assertEquals(app.getString(R.string.channel_id), notification.channelId)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        @Suppress("DEPRECATION") val view = notification.contentView.apply(app, FrameLayout(app))
        fun text(id: Int) = view.requireViewById<TextView>(id).text.toString()
        assertEquals("Mobile: 3.91 KB", text(R.id.custom_notification_mobile_tv))
        assertEquals("Wi-Fi: 195.36 KB", text(R.id.custom_notification_wifi_tv))

        // A service stopped right after a tick: its notification goes with it
        on.destroy()
        val next = start()
        traffic(mobile = 1_000 to 0, wifi = 2_000 to 0)
        next.destroy()
        settle()
        assertTrue("notification left after the service stopped", notifications.isEmpty())

        // Turned off as SettingFragment does (saved, the service restarted): no notification
        GlobalContext.get().get<AppSettings>().meterNotification = false
        val off = start()
        traffic(mobile = 1_000 to 0, wifi = 2_000 to 0)
        settle()
        assertTrue("notification shown while the setting is off", notifications.isEmpty())
        off.destroy()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, with room for the list below the chart
    fun consumptionPageShowsEachDayAndTheTotals() {
        val now = System.currentTimeMillis()
        val yesterday = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now - 86_400_000)
        val today = DailyConsumption(DateUtils.getDayID(), now, 1_536, 3_145_728, 3_147_264)
        val before = DailyConsumption(yesterday, now - 86_400_000, 2_147_483_648, 512, 2_147_484_160)
        // a row stored again for a day replaces the first
        runBlocking { repository.insert(before); repository.insert(today.copy(mobile = 1)); repository.insert(today) }

        val activity = startHome()
        val view = activity.showPage(R.id.action_consumption, 2).requireView()
        val list = view.requireViewById<RecyclerView>(R.id.activity_main_recycler_view)
        waitFor(30) { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        fun text(root: View, id: Int) = root.requireViewById<TextView>(id).text.toString()

        // newest first: date, mobile, Wi-Fi, total
        listOf(
            listOf(today.dayID, "1.50 KB", "3.00 MB", "3.00 MB"),
            listOf(yesterday, "2.00 GB", "512 B", "2.00 GB")
        ).forEachIndexed { position, expected ->
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            assertEquals(expected, listOf(R.id.tv_date, R.id.tv_mobile, R.id.tv_wifi, R.id.tv_total).map { text(row, it) })
        }
        // today's and the 30 days' mobile and Wi-Fi
        assertEquals(listOf("1.50 KB", "3.00 MB", "2.00 GB", "3.00 MB"), listOf(
            R.id.custom_graph_day_used_mobile_tv, R.id.custom_graph_day_used_wifi_tv,
            R.id.custom_graph_monthly_used_mobile_tv, R.id.custom_graph_monthly_used_wifi_tv
        ).map { text(view, it) })

        // the spinner picks Wi-Fi: the chart shows each day's Wi-Fi use, oldest first
        val chart = view.requireViewById<LineChart>(R.id.custom_graph_line_chart)
        fun chartValues() = chart.data.getDataSetByIndex(0).let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }
        assertEquals(listOf(2_147_483_648f, 1_536f), chartValues())
        val spinner = view.requireViewById<Spinner>(R.id.custom_graph_usage_type_spinner)
        spinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(512f, 3_145_728f), chartValues())

        // its items gone, the spinner has nothing selected: the page stays
        val items = ArrayAdapter(activity, android.R.layout.simple_spinner_item, mutableListOf("Mobile"))
        spinner.adapter = items
        shadowOf(Looper.getMainLooper()).idle()
        items.clear()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(spinner.isShown)
    }
}
