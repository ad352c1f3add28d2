/*
 * Room row for one day's usage in total_usage, keyed by day_id, holding the mobile, wifi and total
 * counts.
 */
package com.dev.wolf.speedtest.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "total_usage")
data class DailyConsumption(
    @PrimaryKey @ColumnInfo(name = "day_id")
    var dayID: String,
    var timestamp: Long,
    var mobile: Long,
    var wifi: Long,
    var total: Long
)
