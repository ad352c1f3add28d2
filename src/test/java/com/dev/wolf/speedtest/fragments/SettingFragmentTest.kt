package com.dev.wolf.speedtest.fragments

import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import com.dev.wolf.speedtest.AppTest
import com.dev.wolf.speedtest.HomeActivity
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.base.AppSettings
import com.dev.wolf.speedtest.meter.TrafficStatusService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@Suppress("DEPRECATION") // ScheduledAlarm's public fields: the operation has no getter
class SettingFragmentTest : AppTest() {
    private inline fun <reified T : View> HomeActivity.view(id: Int): T = findViewById<T>(id)!!

    private fun startSettings() = startHome().apply { showPage(R.id.action_setting, 3) }

    // Picks a radio button of the dialog the row opens, then presses OK (or the given button)
    private fun HomeActivity.choose(row: Int, radio: Int, button: Int = AlertDialog.BUTTON_POSITIVE) {
        view<View>(row).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<RadioButton>(radio)!!.performClick()
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dataRateUnitIsSavedAndShownOnSpeedPage() {
        val activity = startSettings()
        // Cancel keeps the saved unit
        activity.choose(R.id.cl_data_rate_units, R.id.rb_MBps, AlertDialog.BUTTON_NEGATIVE)
        assertEquals("Mbps", AppSettings(activity).unit)
        assertEquals("Mbps", activity.view<TextView>(R.id.tv_data_rate_value).text.toString())
        activity.choose(R.id.cl_data_rate_units, R.id.rb_kBps)
        assertEquals("kBps", AppSettings(activity).unit)
        assertEquals("kBps", activity.view<TextView>(R.id.tv_data_rate_value).text.toString())
        activity.showPage(R.id.action_speed, 0)
        assertEquals("kBps", activity.view<TextView>(R.id.tv_download_unit).text.toString())
        assertEquals("kBps", activity.view<TextView>(R.id.tv_upload_unit).text.toString())
    }

    @Test
    fun darkThemeIsSavedShownAndApplied() {
        val activity = startSettings()
        val value = activity.view<TextView>(R.id.tv_theme_value)
        // Cancel keeps the saved theme
        activity.choose(R.id.cl_theme, R.id.rb_light, AlertDialog.BUTTON_NEGATIVE)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppSettings(activity).theme)
        assertEquals(activity.getString(R.string.automatic), value.text.toString())
        activity.choose(R.id.cl_theme, R.id.rb_dark)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppSettings(activity).theme)
        assertEquals(activity.getString(R.string.dark), value.text.toString())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun notificationOffIsSavedAndRestartsService() {
        val activity = startSettings()
        val service = TrafficStatusService::class.java.name
        while (shadowOf(activity).nextStoppedService != null) Unit
        activity.view<SwitchCompat>(R.id.sw_notification).isChecked = false
        assertFalse(AppSettings(activity).meterNotification)
        assertEquals(service, shadowOf(activity).nextStoppedService.component!!.className)
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmManager.RTC, alarm.type)
        assertEquals(service, shadowOf(alarm.operation).savedIntent.component!!.className)
    }

    @Test
    fun aboutShowsRatingDialogWhoseButtonOpensStorePage() {
        val activity = startSettings()
        activity.view<View>(R.id.cv_about).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val button = dialog.findViewById<View>(R.id.button_rate_us)!!
        assertTrue(dialog.findViewById<View>(R.id.layout_root)!!.width > 0)
        assertTrue(button.isShown && button.width > 0)
        button.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("market://details?id=com.dev.wolf.speedtest"), intent.data)
        assertFalse(dialog.isShowing)

        // A device with no app-store app: the tap closes the dialog, and the app goes on
        shadowOf(activity.application).checkActivities(true)
        activity.view<View>(R.id.cv_about).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val noStore = ShadowDialog.getLatestDialog()
        noStore.findViewById<View>(R.id.button_rate_us)!!.performClick()
        assertFalse(noStore.isShowing)
    }
}
