/*
 * Hands the app's consumption queries and writes to the database's ConsumptionDAO, adding no logic
 * of its own.
 */
package com.dev.wolf.speedtest.meter

import androidx.lifecycle.LiveData
import com.dev.wolf.speedtest.database.SpeedTestDatabase
import com.dev.wolf.speedtest.database.entity.DailyConsumption
import com.dev.wolf.speedtest.meter.util.DateUtils

class ConsumptionRepository(private val db: SpeedTestDatabase) {
    fun allConsumptions(): LiveData<List<DailyConsumption>> = db.consumptionDAO.getAll()
    /**
     * The day id is fixed when this is called, so the returned LiveData keeps following that day
     * after midnight.
     */
    fun getDayUsage(): LiveData<DailyConsumption> = db.consumptionDAO.getDayUsage(DateUtils.getDayID())

    suspend fun insert(dailyConsumption: DailyConsumption) {
        db.consumptionDAO.insert(dailyConsumption)
    }

    suspend fun updateMobileUsage(dayID: String, mobile: Long) {
        db.consumptionDAO.updateMobileUsage(dayID, mobile)
    }

    suspend fun updateWifiUsage(dayID: String, wifi: Long) {
        db.consumptionDAO.updateWifiUsage(dayID, wifi)
    }

    /**
     * Not suspending; TrafficStatusService calls it from its IO coroutine.
     */
    fun getDayUsageInBackgroundThread(dayID: String) = db.consumptionDAO.getDayUsageInBackgroundThread(dayID)
}
