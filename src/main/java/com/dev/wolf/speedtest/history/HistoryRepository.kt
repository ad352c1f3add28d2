/*
 * Exposes history records stored in SpeedTestDatabase by passing each call straight to its
 * historyDAO. The view models use it either as observable LiveData queries or as a suspending
 * insert.
 */
package com.dev.wolf.speedtest.history

import androidx.lifecycle.LiveData
import com.dev.wolf.speedtest.database.SpeedTestDatabase
import com.dev.wolf.speedtest.database.entity.HistoryData
import com.dev.wolf.speedtest.meter.util.DateUtils

class HistoryRepository(private val db: SpeedTestDatabase) {
    fun allHistory(): LiveData<List<HistoryData>> = db.historyDAO.getAll()
    /**
     * The day is fixed when this is called, from DateUtils.getDayID(), so the returned LiveData
     * keeps tracking that day.
     */
    fun getDayUsage(): LiveData<HistoryData> = db.historyDAO.getDayUsage(DateUtils.getDayID())

    suspend fun insert(data: HistoryData) {
        db.historyDAO.insert(data)
    }
    /**
     * Unlike getDayUsage, the caller picks the day through dayID.
     */
    fun getDayUsageInBackgroundThread(dayID: String) = db.historyDAO.getDayUsageInBackgroundThread(dayID)
}
