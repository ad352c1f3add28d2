/*
 * Shows stored daily usage as a list, four usage figures and a line chart that switches between
 * mobile and Wi-Fi. Data comes from the view model's LiveData. Each non-empty emission replaces
 * allUsage, refreshes the adapter, fills the text fields and asks for a chart redraw. The chart is
 * redrawn only while isChartUpdated is false, and the spinner listener clears that flag, so a new
 * emission alone leaves a drawn chart untouched. setupRecyclerView runs before the observer is
 * registered because the observer writes to adapter.
 */
package com.dev.wolf.speedtest.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.base.BaseFragment
import com.dev.wolf.speedtest.database.entity.DailyConsumption
import com.dev.wolf.speedtest.databinding.FragmentDailyConsumptionBinding
import com.dev.wolf.speedtest.meter.ConsumptionViewModel
import com.dev.wolf.speedtest.meter.RowDailyUsageAdapter
import com.dev.wolf.speedtest.meter.util.ChartUtils
import com.dev.wolf.speedtest.meter.util.LargeValueFormatterBytes
import com.dev.wolf.speedtest.meter.util.TrafficUtils
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import org.koin.androidx.viewmodel.ext.android.viewModel

class DailyConsumptionFragment : BaseFragment<FragmentDailyConsumptionBinding>() {
    private val TAG = "DailyConsumptionFragment"
    private val viewModel: ConsumptionViewModel by viewModel()
    private lateinit var adapter: RowDailyUsageAdapter
    private var allUsage : List<DailyConsumption> = emptyList()
    /**
     * Set once a chart is drawn. Only the spinner listener clears it again.
     */
    var isChartUpdated = false
    /**
     * False selects the mobile series and true selects Wi-Fi, taken from the spinner position.
     */
    var isWifiSelected = false
    lateinit var spinner: Spinner

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDailyConsumptionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupSpinner()
        // Null or empty emissions are ignored, so the last data stays on screen and
        // setupUsageStats never indexes an empty list.
        viewModel.listConsumptions.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                allUsage = it
                adapter.allUsage = allUsage
                adapter.notifyDataSetChanged()
                setupUsageStats(allUsage)
                // Only the first non-empty emission draws the chart. Later ones refresh the list
                // and stats but keep the chart until the spinner clears the flag.
                updateLineChart()
            }
        }
    }

    // Draws the picked use (mobile or Wi-Fi) of the loaded days, unless the chart shows it already
    private fun updateLineChart() {
        if (isChartUpdated || allUsage.isEmpty()) return
        val consumptions = if (!isWifiSelected) {
            ChartUtils.getDailyMobileConsumptionEntries(allUsage)
        } else {
            ChartUtils.getDailyWifiConsumptionEntries(allUsage)
        }
        setupLineChart(consumptions)
        isChartUpdated = true
    }

    private fun setupRecyclerView() {
        binding.activityMainRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts with the empty list, and the observer later replaces its rows.
        adapter = RowDailyUsageAdapter(allUsage)
        binding.activityMainRecyclerView.adapter = adapter

    }

    private fun setupLineChart(entries: List<Entry>) {
        binding.layGraph.customGraphLineChart.invalidate()
        // Any exception while building or styling is only printed. The data assignment at the end
        // is then skipped, so the chart keeps its earlier data.
        try {
            val lineDataSet = LineDataSet(entries, "Usage")
            lineDataSet.apply {
                fillColor = ContextCompat.getColor(requireContext(), R.color.color_primary)
                setDrawFilled(true)
                highLightColor = ContextCompat.getColor(requireContext(), R.color.red_accent)
                circleColor = ContextCompat.getColor(requireContext(), R.color.color_primary)
                valueTextColor = ContextCompat.getColor(requireContext(), R.color.color_primary)
            }

            val linData = LineData(
                lineDataSet
            )
            // Value labels on the points go through LargeValueFormatterBytes instead of showing
            // raw numbers.
            linData.setValueFormatter(LargeValueFormatterBytes())

            binding.layGraph.customGraphLineChart.description.isEnabled = false

            // The x-axis and left-axis labels, axis lines and grids are hidden and the right axis
            // is disabled, leaving the filled line, its value labels and the legend.
            binding.layGraph.customGraphLineChart.xAxis.run {
                setDrawAxisLine(false)
                setDrawLabels(false)
                setDrawGridLines(false)
                textSize = 10f
                textColor = ContextCompat.getColor(requireContext(), R.color.red_accent)
            }

            binding.layGraph.customGraphLineChart.axisRight.isEnabled = false
            binding.layGraph.customGraphLineChart.axisLeft.run {
                setDrawLabels(false)
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawZeroLine(false)
            }
            binding.layGraph.customGraphLineChart.legend.run {
                form = Legend.LegendForm.CIRCLE
                textColor = ContextCompat.getColor(requireContext(), R.color.color_primary)

            }

            binding.layGraph.customGraphLineChart.setNoDataTextColor(
                ContextCompat.getColor(requireContext(), R.color.red_accent)
            )

            binding.layGraph.customGraphLineChart.animateX(1000)
            // The data is set after the animation call, so the new line is what gets animated and
            // drawn.
            binding.layGraph.customGraphLineChart.data = linData

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupUsageStats(listDailyConsumption: List<DailyConsumption>) {
        // Index 0 supplies the day figures. The only caller checks that the list is non-empty.
        val mobileUsage = listDailyConsumption[0].mobile
        val wifiUsage = listDailyConsumption[0].wifi
        // Both monthly totals are computed by TrafficUtils over the whole list. All four values
        // are turned into display text by getMetricData.
        val monthlyMobileUsage = TrafficUtils.getMonthlyMobileUsage(listDailyConsumption)
        val monthlyWifiUsage = TrafficUtils.getMonthlyWifiUsage(listDailyConsumption)
        binding.layGraph.customGraphDayUsedMobileTv.text = TrafficUtils.getMetricData(mobileUsage)
        binding.layGraph.customGraphDayUsedWifiTv.text = TrafficUtils.getMetricData(wifiUsage)
        binding.layGraph.customGraphMonthlyUsedMobileTv.text = TrafficUtils.getMetricData(monthlyMobileUsage)
        binding.layGraph.customGraphMonthlyUsedWifiTv.text = TrafficUtils.getMetricData(monthlyWifiUsage)
    }

    private fun setupSpinner() {
        // Kept as a field so the onNothingSelected log can read the current selection.
        spinner = binding.layGraph.customGraphUsageTypeSpinner
        binding.layGraph.customGraphUsageTypeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 means mobile and any other position means Wi-Fi. Clearing the
                    // flag lets updateLineChart draw the new series, and before data has loaded it
                    // returns early, so the first emission draws instead.
                    isWifiSelected = (position != 0)
                    isChartUpdated = false
                    updateLineChart()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    // Only logs. The flags and chart keep their current state.
                    Log.v("NothingSelected Item", "" + spinner.selectedItem)
                }
            }
    }
}
