package com.dev.wolf.speedtest.meter.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtils {

    /**
     * Locale.US keeps the digits the same whatever the device locale, so keys stay comparable. The
     * date follows the device's time zone.
     */
    companion object {
        // Today's id: the key of its daily_consumption row, shown as the row's date
        fun getDayID(): String = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date())
    }

}
