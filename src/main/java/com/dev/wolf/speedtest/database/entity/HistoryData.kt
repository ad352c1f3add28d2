/*
 * Room row for one speed-test result, keyed by its date, with every measured value stored as text.
 */
package com.dev.wolf.speedtest.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_data")
data class HistoryData(
    @PrimaryKey var date: String,
    var ping: String,
    var download: String,
    var upload: String,
    var info: String,
)
