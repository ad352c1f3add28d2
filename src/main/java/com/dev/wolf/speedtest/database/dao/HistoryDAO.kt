/*
 * Reads and stores speed-test results in history_data, keyed by their date string. Insert
 * overwrites any earlier result that has the same date.
 */
package com.dev.wolf.speedtest.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dev.wolf.speedtest.database.entity.HistoryData

@Dao
abstract class HistoryDAO {
    /**
     * The date is a String, so this sorts by text, not by real time.
     */
    @Query("SELECT * FROM history_data ORDER BY date DESC")
    abstract fun getAll(): LiveData<List<HistoryData>>

    @Query("SELECT * FROM HISTORY_DATA WHERE date = :dateID")
    abstract fun getDayUsage(dateID: String): LiveData<HistoryData>

    @Query("SELECT * FROM history_data WHERE date = :dateID")
    abstract fun getDayUsageInBackgroundThread(dateID: String): HistoryData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(history: HistoryData)

}
