/*
 * Reads and writes one usage row per day in total_usage, keyed by day_id. The LiveData queries
 * feed observers and emit again when the table changes. The plain query returns null when no row
 * matches. Insert replaces any existing row with the same day_id.
 */
package com.dev.wolf.speedtest.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dev.wolf.speedtest.database.entity.DailyConsumption

@Dao
abstract class ConsumptionDAO {
    @Query("SELECT * FROM total_usage ORDER BY timestamp ASC")
    abstract fun getAll(): LiveData<List<DailyConsumption>>

    @Query("SELECT * FROM total_usage WHERE day_id = :dayID")
    abstract fun getDayUsage(dayID: String): LiveData<DailyConsumption>

    @Query("SELECT * FROM total_usage WHERE day_id = :dayID")
    abstract fun getDayUsageInBackgroundThread(dayID: String): DailyConsumption?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(dailyConsumption: DailyConsumption)

    /**
     * Only the mobile column changes here, and total is left as it was. A day_id with no row makes
     * this a no-op.
     */
    @Query("UPDATE total_usage SET mobile=:mobile WHERE day_id=:dayID")
    abstract suspend fun updateMobileUsage(dayID: String, mobile: Long)

    @Query("UPDATE total_usage SET wifi=:wifi WHERE day_id=:dayID")
    abstract suspend fun updateWifiUsage(dayID: String, wifi: Long)
}
