/*
 * Each property reads the private "settings" preferences afresh and falls back to its default;
 * each write goes through apply(), which commits in the background.
 */
package com.dev.wolf.speedtest.base

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

// The user's saved choices: the night mode, the data-rate unit and the traffic-meter notification.
class AppSettings(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Holds an AppCompatDelegate night-mode constant and follows the system until set.
     */
    var theme: Int
        get() = prefs.getInt("theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        set(value) = prefs.edit().putInt("theme", value).apply()

    var unit: String
        get() = prefs.getString("unit", "Mbps")!!
        set(value) = prefs.edit().putString("unit", value).apply()

    /**
     * TrafficStatusService checks this on every tick.
     */
    var meterNotification: Boolean
        get() = prefs.getBoolean("meter_notification", true)
        set(value) = prefs.edit().putBoolean("meter_notification", value).apply()
}
