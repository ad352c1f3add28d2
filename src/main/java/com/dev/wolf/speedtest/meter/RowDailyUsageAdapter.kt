/*
 * Lists one row per DailyConsumption in a RecyclerView. For each day it shows mobile, Wi-Fi and
 * total usage, each formatted by TrafficUtils.getMetricData, plus the day ID as plain text. Rows
 * are built from RowDailyUsageBinding in onCreateViewHolder. They are filled by position from
 * allUsage in onBindViewHolder, so the row count always equals the list size.
 */
package com.dev.wolf.speedtest.meter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dev.wolf.speedtest.database.entity.DailyConsumption
import com.dev.wolf.speedtest.databinding.RowDailyUsageBinding
import com.dev.wolf.speedtest.meter.util.TrafficUtils

/**
 * Nothing here tells the adapter when allUsage is reassigned, so the caller must notify it of
 * changes.
 */
class RowDailyUsageAdapter(
    var allUsage: List<DailyConsumption>
) : RecyclerView.Adapter<RowDailyUsageAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: RowDailyUsageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(dailyConsumption: DailyConsumption) {
            with(binding) {
                // The raw counts go through TrafficUtils for display. Only the formatted text
                // reaches the view.
                tvMobile.text = TrafficUtils.getMetricData(dailyConsumption.mobile)
                tvWifi.text = TrafficUtils.getMetricData(dailyConsumption.wifi)
                tvTotal.text = TrafficUtils.getMetricData(dailyConsumption.total)
                tvDate.text = dailyConsumption.dayID
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding =
            RowDailyUsageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = allUsage.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position ranges from 0 to getItemCount() - 1, so the index stays inside allUsage.
        holder.bind(allUsage[position])
    }
}
