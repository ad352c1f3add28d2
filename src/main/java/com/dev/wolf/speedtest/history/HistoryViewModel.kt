/*
 * Holds the history screen's data by taking LiveData from HistoryRepository and sending inserts to
 * a background coroutine. The full list is fetched once when the model is built. The current day's
 * record is only fetched once loadDayUsage is called.
 */
package com.dev.wolf.speedtest.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dev.wolf.speedtest.base.BaseViewModel
import com.dev.wolf.speedtest.database.entity.HistoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryViewModel(private val repository: HistoryRepository) : BaseViewModel() {

    var listHistory: LiveData<List<HistoryData>> = MutableLiveData()
    var dayUsage: LiveData<HistoryData> = MutableLiveData()

    init {
        // Replaces the empty placeholder, so the list can be observed as soon as the model exists.
        listHistory = repository.allHistory()
    }

    // Replaces dayUsage with the repository's LiveData for the current day
    fun loadDayUsage() {
        // Observe dayUsage only after this call, because the property is swapped for a new object
        // rather than updated.
        dayUsage = repository.getDayUsage()
    }

    /**
     * Runs on Dispatchers.IO within viewModelScope, so the write is cancelled if the model is
     * cleared, and the returned Job can be joined.
     */
    fun insert(historyData: HistoryData) = viewModelScope.launch(Dispatchers.IO) {
        repository.insert(historyData)
    }

    fun getDayUsageInBackgroundThread(dayID: String) = repository.getDayUsageInBackgroundThread(dayID)
}
