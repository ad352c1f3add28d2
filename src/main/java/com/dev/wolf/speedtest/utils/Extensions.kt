/*
 * Small helpers: a connectivity check, dp-to-pixel conversion through display metrics, and decimal
 * rounding.
 */
package com.dev.wolf.speedtest.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.pow

fun Context.isAppConnected(): Boolean = ConnectionDetectorv2(this).isConnectingToInternet2()

fun Resources.resolveDp(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)

fun Double.round(decimals: Int): Double {
    val factor = 10.0.pow(decimals)
    // Example: 3.14159.round(2) scales to 314.159, rounds to 314 and divides back to 3.14.
    return kotlin.math.round(this * factor) / factor
}
