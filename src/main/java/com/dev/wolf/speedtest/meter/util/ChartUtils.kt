/*
 * Converts daily consumption records into chart Entry points, using either the mobile or the wifi
 * value, with x counting up by one from 0 in reversed record order.
 */
package com.dev.wolf.speedtest.meter.util

import com.dev.wolf.speedtest.database.entity.DailyConsumption
import com.github.mikephil.charting.data.Entry

class ChartUtils {

    companion object {
        fun getDailyMobileConsumptionEntries(listConsumption: List<DailyConsumption>): MutableList<Entry> {
            val listEntries: MutableList<Entry> = ArrayList()
            // For records [A, B, C] the entries are (0, C), (1, B), (2, A), and an empty list
            // yields an empty result.
            val reversedList = listConsumption.asReversed()
            var i = 0f
            for (item in reversedList) {
                val entry = Entry(i, item.mobile.toFloat())
                listEntries.add(entry)
                i++
            }
            return listEntries
        }

        fun getDailyWifiConsumptionEntries(listConsumption: List<DailyConsumption>): MutableList<Entry> {
            val listEntries: MutableList<Entry> = ArrayList()
            // The ordering matches the mobile method, so the two series line up point for point.
            val reversedList = listConsumption.asReversed()
            var i = 0f
            for (item in reversedList) {
                val entry = Entry(i, item.wifi.toFloat())
                listEntries.add(entry)
                i++
            }
            return listEntries
        }

    }

}
