/*
 * One test result: its time, ping, download and upload, all zero by default.
 */
package com.dev.wolf.speedtest.utils.models

data class DataInfo(
    var date: Long = 0,
    var ping: Double = 0.0,
    var download: Double = 0.0,
    var upload: Double = 0.0
)
