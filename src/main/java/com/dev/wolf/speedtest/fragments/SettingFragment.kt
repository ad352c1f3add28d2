/*
 * Runs the settings screen and writes each change to the injected AppSettings. onViewCreated fills
 * the notification switch, theme name and data-rate unit from settings and wires the rows to their
 * handlers. The theme and unit dialogs keep the pending choice in a local variable that radio
 * listeners update. They copy it to settings and the summary text, and for the theme to the app
 * night mode, only when OK is pressed. Toggling the notification switch stores the flag and then
 * restarts TrafficStatusService through an alarm.
 */
package com.dev.wolf.speedtest.fragments

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.base.AppSettings
import com.dev.wolf.speedtest.base.BaseFragment
import com.dev.wolf.speedtest.databinding.FragmentSettingBinding
import com.dev.wolf.speedtest.meter.TrafficStatusService
import com.dev.wolf.speedtest.utils.LogUtils
import com.dev.wolf.speedtest.utils.RateDialog
import org.koin.android.ext.android.inject

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    /**
     * Resolved lazily by Koin on first use. Every summary on this screen is read from it, and
     * every dialog writes back to it.
     */
    private val settings: AppSettings by inject()

    override fun onInflateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSettingBinding {
        return FragmentSettingBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vAdUnified.visibility = View.GONE

        setupNotifications()

        // show the current theme
        val themeName = when (settings.theme) {
            AppCompatDelegate.MODE_NIGHT_YES -> getString(R.string.dark)
            AppCompatDelegate.MODE_NIGHT_NO -> getString(R.string.light)
            // FOLLOW_SYSTEM and any unrecognised stored value both show as automatic, so the label
            // is never blank.
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> getString(R.string.automatic)
            else -> {
                getString(R.string.automatic)
            }
        }
        binding.tvThemeValue.text = themeName

        binding.clDataRateUnits.setOnClickListener {
            showDataRateUnitDialog()
        }
        // The stored unit string is shown as is, with no lookup into string resources.
        binding.tvDataRateValue.text = settings.unit

        binding.clTheme.setOnClickListener {
            showThemeDialog()
        }

        // Tapping this card shows the RateDialog prompt, built on the host activity.
        binding.cvAbout.setOnClickListener {
            val ratingDialog = RateDialog(requireActivity())
            ratingDialog.displayRatingDialogue()
        }
    }

    private fun setupNotifications() {
        // The switch is set before its listener is attached, so restoring the stored value does
        // not trigger a service restart.
        binding.swNotification.isChecked = settings.meterNotification
        binding.swNotification.setOnCheckedChangeListener { _, isChecked ->
            settings.meterNotification = isChecked
            // The flag is written first, so the new value is already stored when the restart is
            // scheduled.
            restartService()
        }
    }

    private fun restartService() {
        val i = Intent(context, TrafficStatusService::class.java)
        // Request code 1 with FLAG_ONE_SHOT lets this PendingIntent be sent once. FLAG_IMMUTABLE
        // stops the sender from filling in its Intent.
        val pi = PendingIntent.getService(
            context,
            1,
            i,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val am = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // An exact RTC alarm set to the current time fires almost at once. It starts the service
        // again after the stop below, and RTC does not wake a sleeping device.
        am.setExact(AlarmManager.RTC, System.currentTimeMillis(), pi)
        // The running instance is stopped now, and the alarm scheduled above brings up a new one.
        requireActivity().stopService(Intent(context, TrafficStatusService::class.java))
    }


    /**
     * Opens url in whichever app handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException when no app does.
     */
    private fun startIntent(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    private fun showThemeDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
        // Inflated with no parent, so the root layout params in dialog_theme are not applied. The
        // dialog sizes the view itself.
        val dialogView = layoutInflater.inflate(R.layout.dialog_theme, null)
        builder.setView(dialogView)
        val asSystemRadioButton = dialogView.findViewById<RadioButton>(R.id.rb_asSystem)
        val lightThemeRadioButton = dialogView.findViewById<RadioButton>(R.id.rb_light)
        val darkModeRadioButton = dialogView.findViewById<RadioButton>(R.id.rb_dark)

        // the choice is saved on OK only
        var theme = settings.theme
        // Pre-checks the button for the stored mode. An unexpected value only logs, leaving all
        // three unchecked, and theme keeps that value until a button is picked.
        when (theme) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                asSystemRadioButton.isChecked = true
                lightThemeRadioButton.isChecked = false
                darkModeRadioButton.isChecked = false
            }
            AppCompatDelegate.MODE_NIGHT_NO -> {
                asSystemRadioButton.isChecked = false
                lightThemeRadioButton.isChecked = true
                darkModeRadioButton.isChecked = false
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                asSystemRadioButton.isChecked = false
                lightThemeRadioButton.isChecked = false
                darkModeRadioButton.isChecked = true
            }
            else -> LogUtils.LOGE("TAG", "ERROR")
        }

        // Each listener unchecks the other two by hand, so only one button stays checked. Those
        // unchecks re-enter the other listeners with isChecked false, and they do nothing.
        asSystemRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                theme = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                lightThemeRadioButton.isChecked = false
                darkModeRadioButton.isChecked = false
            }
        }

        lightThemeRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                theme = AppCompatDelegate.MODE_NIGHT_NO
                asSystemRadioButton.isChecked = false
                darkModeRadioButton.isChecked = false
            }
        }

        darkModeRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                theme = AppCompatDelegate.MODE_NIGHT_YES
                asSystemRadioButton.isChecked = false
                lightThemeRadioButton.isChecked = false
            }
        }

        // Saves the pending mode and refreshes the summary with the same mapping as onViewCreated.
        // It then applies the mode app-wide with setDefaultNightMode, which can recreate running
        // activities.
        builder.setPositiveButton("OK") { _, _ ->
            settings.theme = theme
            val themeName = when (settings.theme) {
                AppCompatDelegate.MODE_NIGHT_YES -> getString(R.string.dark)
                AppCompatDelegate.MODE_NIGHT_NO -> getString(R.string.light)
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> getString(R.string.automatic)
                else -> {
                    getString(R.string.automatic)
                }
            }
            binding.tvThemeValue.text = themeName
            AppCompatDelegate.setDefaultNightMode(settings.theme)
        }
        // Cancel has no action, so the local theme is discarded and settings stay unchanged.
        builder.setNegativeButton("Cancel") { _, _ -> }

        val alertDialog = builder.create()
        // Button colours are set after show, because AlertDialog creates its buttons only then.
        // getButton called before show returns null.
        alertDialog.show()
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_primary))
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.red_accent))
    }

    private fun showDataRateUnitDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
        val dialogView = layoutInflater.inflate(R.layout.dialog_datarate_units, null)
        builder.setView(dialogView)
        val mBpsRadioButton = dialogView.findViewById<RadioButton>(R.id.rb_MBps)
        val kBpsRadioButton = dialogView.findViewById<RadioButton>(R.id.rb_kBps)
        val mbpsRadioButton = dialogView.findViewById<RadioButton>(R.id.rb_Mbps)
        val kbpsRadioButton = dialogView.findViewById<RadioButton>(R.id.rb_kbps)

        // the choice is saved on OK only
        var unit = settings.unit
        // The four unit strings differ only in letter case, so this match is case-sensitive. For
        // example, "MBPS" hits the else branch, logs, and leaves every button unchecked until one
        // is picked.
        when (unit) {
            "MBps" -> {
                mBpsRadioButton.isChecked = true
                kBpsRadioButton.isChecked = false
                mbpsRadioButton.isChecked = false
                kbpsRadioButton.isChecked = false
            }
            "kBps" -> {
                mBpsRadioButton.isChecked = false
                kBpsRadioButton.isChecked = true
                mbpsRadioButton.isChecked = false
                kbpsRadioButton.isChecked = false
            }
            "Mbps" -> {
                mBpsRadioButton.isChecked = false
                kBpsRadioButton.isChecked = false
                mbpsRadioButton.isChecked = true
                kbpsRadioButton.isChecked = false
            }
            "kbps" -> {
                mBpsRadioButton.isChecked = false
                kBpsRadioButton.isChecked = false
                mbpsRadioButton.isChecked = false
                kbpsRadioButton.isChecked = true
            }
            else -> LogUtils.LOGE("TAG", "ERROR")
        }

        // Same scheme as the theme dialog: a newly checked button records its exact unit string
        // and clears the other three, whose own listeners then ignore the uncheck.
        mBpsRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                unit = "MBps"
                kBpsRadioButton.isChecked = false
                mbpsRadioButton.isChecked = false
                kbpsRadioButton.isChecked = false
            }
        }

        kBpsRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                unit = "kBps"
                mBpsRadioButton.isChecked = false
                mbpsRadioButton.isChecked = false
                kbpsRadioButton.isChecked = false
            }
        }

        mbpsRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                unit = "Mbps"
                kBpsRadioButton.isChecked = false
                mBpsRadioButton.isChecked = false
                kbpsRadioButton.isChecked = false
            }
        }

        kbpsRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                unit = "kbps"
                kBpsRadioButton.isChecked = false
                mbpsRadioButton.isChecked = false
                mBpsRadioButton.isChecked = false
            }
        }

        // Stores the chosen string and shows it directly as the summary. Cancel or dismissing the
        // dialog any other way keeps the previous unit.
        builder.setPositiveButton("OK") { _, _ ->
            settings.unit = unit
            binding.tvDataRateValue.text = settings.unit
        }
        builder.setNegativeButton("Cancel") { _, _ -> }

        val alertDialog = builder.create()
        alertDialog.show()
        // Same post-show colouring as the theme dialog: the negative button in color_primary, the
        // positive in red_accent.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_primary))
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.red_accent))
    }
}
