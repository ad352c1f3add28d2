/*
 * Formats byte counts for display and sums consumption rows per network; an empty list sums to 0.
 */
package com.dev.wolf.speedtest.meter.util

import com.dev.wolf.speedtest.database.entity.DailyConsumption
import java.util.Locale

class TrafficUtils {

    companion object {
        private val UNITS = arrayOf("B", "KB", "MB", "GB")

        // Bytes as text in the largest unit that keeps the value at 1 or more
        fun getMetricData(bytes: Long): String {
            var value = bytes.toDouble()
            var unit = 0
            // Divides by 1024 until the value is below 1024 or the unit is GB: 1,536 bytes becomes
            // "1.50 KB", 1,023 stays "1023 B", and terabytes remain in GB.
            while (value >= 1024 && unit < UNITS.size - 1) {
                value /= 1024
                unit++
            }
            return if (unit == 0) "$bytes B" else String.format(Locale.US, "%.2f %s", value, UNITS[unit])
        }

        fun getMonthlyMobileUsage(list: List<DailyConsumption>): Long = list.sumOf { it.mobile }

        fun getMonthlyWifiUsage(list: List<DailyConsumption>): Long = list.sumOf { it.wifi }
    }

}
