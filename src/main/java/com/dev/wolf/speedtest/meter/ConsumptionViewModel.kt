/*
 * Gives the daily usage screens access to DailyConsumption records held by ConsumptionRepository.
 * Reads come back as LiveData. Inserts and per-day Wi-Fi or mobile updates run as IO coroutines
 * tied to the model's scope. The list of all consumptions is fetched once in init.
 */
package com.dev.wolf.speedtest.meter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dev.wolf.speedtest.base.BaseViewModel
import com.dev.wolf.speedtest.database.entity.DailyConsumption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConsumptionViewModel(private val repository: ConsumptionRepository) : BaseViewModel() {
    var listConsumptions: LiveData<List<DailyConsumption>> = MutableLiveData()
    var getDayUsage: LiveData<List<DailyConsumption>> = MutableLiveData()

    init {
        listConsumptions = repository.allConsumptions()
    }

    /**
     * Each call builds a new repository query, so keep the returned LiveData rather than calling
     * this again for every observer.
     */
    fun getDayUsage(): LiveData<DailyConsumption> = repository.getDayUsage()

    fun insert(dailyConsumption: DailyConsumption) = viewModelScope.launch(Dispatchers.IO) {
        repository.insert(dailyConsumption)
    }

    /**
     * Changes only the row whose key matches dayID. The Wi-Fi count is passed as a Long so large
     * byte totals fit.
     */
    fun updateWifiUsage(dayID: String, wifi: Long) = viewModelScope.launch(Dispatchers.IO) {
        repository.updateWifiUsage(dayID, wifi)
    }

    /**
     * Same as updateWifiUsage, but for the mobile count of the given day.
     */
    fun updateMobileUsage(dayID: String, mobile: Long) = viewModelScope.launch(Dispatchers.IO) {
        repository.updateMobileUsage(dayID, mobile)
    }

    fun getDayUsageInBackgroundThread(dayID: String) = repository.getDayUsageInBackgroundThread(dayID)

}
