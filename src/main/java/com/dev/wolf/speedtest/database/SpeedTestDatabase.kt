/*
 * Room database with two tables, history_data and total_usage, at schema version 1. Room generates
 * the implementation of the two abstract DAO properties, and callers use them to reach the tables.
 */
package com.dev.wolf.speedtest.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dev.wolf.speedtest.database.dao.ConsumptionDAO
import com.dev.wolf.speedtest.database.dao.HistoryDAO
import com.dev.wolf.speedtest.database.entity.DailyConsumption
import com.dev.wolf.speedtest.database.entity.HistoryData

@Database(entities = [HistoryData::class, DailyConsumption::class], version = 1)
abstract class SpeedTestDatabase : RoomDatabase() {
    abstract val consumptionDAO: ConsumptionDAO
    abstract val historyDAO: HistoryDAO
}
