/*
 * Meters device traffic once a second and stores it per day. A Runnable on the main looper reruns
 * measure every TICK_MILLIS, turning the cumulative TrafficStats counters into this tick's mobile
 * and other bytes. A single-threaded IO coroutine then adds them to today's DailyConsumption row
 * and, when the setting allows, passes the totals to notify on the main thread. The first tick
 * only records the counters, and onDestroy stops the ticks, pending writes and the notification.
 */
package com.dev.wolf.speedtest.meter

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.TrafficStats
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.RemoteViews
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.base.AppSettings
import com.dev.wolf.speedtest.database.entity.DailyConsumption
import com.dev.wolf.speedtest.meter.util.DateUtils
import com.dev.wolf.speedtest.meter.util.ImageUtils
import com.dev.wolf.speedtest.meter.util.TrafficUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

// Measures the device's traffic on a steady tick and adds it to today's row; while the meter
// notification is on, keeps an ongoing notification with the current speed and today's use.
class TrafficStatusService : Service() {
    private val repository by inject<ConsumptionRepository>()
    private val settings by inject<AppSettings>()
    private val handler = Handler(Looper.getMainLooper())
    // one tick at a time: each reads today's row before it sets it
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    /**
     * False until the first tick, which only sets the baseline counters below.
     */
    private var measured = false
    private var lastTotal = 0L
    private var lastMobile = 0L

    private val tick = object : Runnable {
        override fun run() {
            measure()
            handler.postDelayed(this, TICK_MILLIS)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        handler.post(tick)
    }

    /**
     * START_STICKY asks the system to recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_STICKY

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        scope.cancel()
        getSystemService(NotificationManager::class.java).cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    private fun measure() {
        val total = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
        val mobile = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes()
        if (measured) {
            // Example: counters moving from total 10,000 and mobile 2,000 to 15,000 and 3,000 give
            // 1,000 mobile bytes and 15,000 − 10,000 − 1,000 = 4,000 other bytes, counted as
            // Wi-Fi. A counter that drops counts as zero.
            val mobileBytes = (mobile - lastMobile).coerceAtLeast(0)
            val wifiBytes = (total - lastTotal - mobileBytes).coerceAtLeast(0)
            // Taken on the tick, not in the coroutine, so each tick's bytes go to the day it
            // measured.
            val dayID = DateUtils.getDayID()
            scope.launch {
                // the updates set today's use: what the row holds plus this tick's; the day's first tick makes the row
                val row = repository.getDayUsageInBackgroundThread(dayID)
                    ?: DailyConsumption(dayID, System.currentTimeMillis(), 0, 0, 0).also { repository.insert(it) }
                val today = row.copy(mobile = row.mobile + mobileBytes, wifi = row.wifi + wifiBytes)
                // Only the columns that grew are written; a quiet tick still reads the row but
                // changes nothing.
                if (mobileBytes > 0) repository.updateMobileUsage(dayID, today.mobile)
                if (wifiBytes > 0) repository.updateWifiUsage(dayID, today.wifi)
                if (settings.meterNotification) {
                    // on the main thread, as onDestroy: a stopped service posts nothing
                    withContext(Dispatchers.Main) { notify(mobileBytes + wifiBytes, today) }
                }
            }
        }
        measured = true
        lastTotal = total
        lastMobile = mobile
    }

    private fun notify(bytesPerTick: Long, today: DailyConsumption) {
        // Scales bytes per tick to bytes per second; at a TICK_MILLIS of 1000 they match, so 4,000
        // bytes shows as 3.91 KB/s.
        val speed = TrafficUtils.getMetricData(bytesPerTick * 1000 / TICK_MILLIS)
        val views = RemoteViews(packageName, R.layout.custom_notification_view)
        views.setTextViewText(R.id.custom_notification_speed_tv, "$speed/s")
        views.setTextViewText(
            R.id.custom_notification_mobile_tv,
            getString(R.string.meter_mobile, TrafficUtils.getMetricData(today.mobile))
        )
        views.setTextViewText(
            R.id.custom_notification_wifi_tv,
            getString(R.string.meter_wifi, TrafficUtils.getMetricData(today.wifi))
        )
        // getMetricData always puts one space between number and unit, so this split gives exactly
        // two parts, which become the status-bar icon.
        val (value, unit) = speed.split(" ")
        val notification = Notification.Builder(this, getString(R.string.channel_id))
            .setSmallIcon(Icon.createWithBitmap(ImageUtils.createBitmapFromString(value, unit)))
            .setCustomContentView(views)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        getSystemService(NotificationManager::class.java).notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val TICK_MILLIS = 1000L
        private const val NOTIFICATION_ID = 1
    }
}
