/*
 * Shows speed-test history as a vertical card list whose rows come from HistoryViewModel. In
 * onViewCreated the ad slot is hidden, an adapter is attached with no rows, and each value emitted
 * by listHistory replaces the adapter's data. A private helper can also build a fixed-length list
 * straight from the "historydata" preferences. It parses the JSON "History" array from its last
 * element backwards and fills any shortfall with default DataInfo entries.
 */
package com.dev.wolf.speedtest.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dev.wolf.speedtest.adapters.DataAdapter
import com.dev.wolf.speedtest.base.BaseFragment
import com.dev.wolf.speedtest.databinding.FragmentDailyDataBinding
import com.dev.wolf.speedtest.history.HistoryViewModel
import com.dev.wolf.speedtest.utils.models.DataInfo
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DailyDataFragment : BaseFragment<FragmentDailyDataBinding>() {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var dataAdapter: DataAdapter
    /**
     * Resolved lazily by Koin on first access, which happens in onViewCreated when listHistory is
     * observed.
     */
    private val historyViewModel : HistoryViewModel by viewModel()

    override fun onInflateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDailyDataBinding {
        return FragmentDailyDataBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vAdUnified.visibility = View.GONE
        binding.cardList.setHasFixedSize(true)

        // Starts with no rows, so the list is valid before the first history value arrives. Later
        // values go through updateData rather than a new adapter.
        dataAdapter = DataAdapter(requireActivity(), emptyList())
        binding.cardList.adapter = dataAdapter
        layoutManager = LinearLayoutManager(
            requireActivity().applicationContext
        )
        binding.cardList.layoutManager = layoutManager
        // Observe the shared dataList stored in the ViewModel & update the UI accordingly.
        historyViewModel.listHistory.observe(viewLifecycleOwner) { listData ->
            dataAdapter.updateData(listData)
        }
    }


    // Reads the stored history newest first, padding with empty entries when there are fewer than size
    private fun createList(size: Int): List<DataInfo> {
        val result: MutableList<DataInfo> = ArrayList()
        val prefs = requireActivity().getSharedPreferences(
            "historydata",
            Context.MODE_PRIVATE
        )
        // A missing key returns the default, so an empty store falls through to the final branch,
        // which returns size default entries.
        val data: String? = prefs.getString("DATA", "")
        if (data != "") {
            try {
                val jsonObj = JSONObject(data)
                val jsonArray = jsonObj.getJSONArray("History")
                if (jsonArray.length() > size) {
                    for (i in 0..size) {
                        val innerObj: JSONObject =
                            jsonArray.getJSONObject(jsonArray.length() - 1 - i)
                        val date = innerObj.getLong("date")
                        val download = innerObj.getDouble("download")
                        val upload = innerObj.getDouble("upload")
                        val ping = innerObj.getDouble("ping")
                        result.add(DataInfo(date, ping, download, upload))
                    }
                } else {
                    // Example: with 2 stored entries and size 4, elements 1 then 0 are read, and
                    // the block below appends 4 - 2 = 2 empty DataInfo objects, giving 4 rows.
                    var i = jsonArray.length() - 1
                    while (i >= 0) {
                        val innerObj: JSONObject = jsonArray.getJSONObject(i)
                        val date = innerObj.getLong("date")
                        val download = innerObj.getDouble("download")
                        val upload = innerObj.getDouble("upload")
                        val ping = innerObj.getDouble("ping")
                        result.add(DataInfo(date, ping, download, upload))
                        i--
                    }
                    if (jsonArray.length() != size) {
                        val iterate = size - jsonArray.length()
                        if (iterate > 0) {
                            for (i in 0 until iterate) {
                                result.add(DataInfo())
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                // Parsing stops at the first malformed object or missing field. Entries already
                // added are kept and returned.
                e.printStackTrace()
            }
        } else if (size > 0) {
            for (i in 0 until size) {
                result.add(DataInfo())
            }
        }
        return result
    }
}
