package com.dev.wolf.speedtest.meter.util

import com.github.mikephil.charting.formatter.ValueFormatter

// Shows the chart's values as bytes, as TrafficUtils.getMetricData does
class LargeValueFormatterBytes : ValueFormatter() {
    /**
     * toLong drops any fraction of a byte.
     */
    override fun getFormattedValue(value: Float): String = TrafficUtils.getMetricData(value.toLong())
}
