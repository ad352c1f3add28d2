/*
 * Shows stored speed-test results in a RecyclerView. onCreateViewHolder inflates a row_history
 * view, and the ViewHolder looks up its four text views once; onBindViewHolder then fills them
 * from the list item at that position. updateData replaces the whole list, after which every row
 * is bound again.
 */
package com.dev.wolf.speedtest.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.database.entity.HistoryData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// A row per stored speed test: its date, ping, download and upload
class DataAdapter(
    private val context: Context,
    private var list: List<HistoryData>
) : RecyclerView.Adapter<DataAdapter.ViewHolder>() {
    /**
     * Made once per adapter and reused for every row; months appear as names in the device's
     * language.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDate: TextView = view.findViewById(R.id.tv_date)
        val tvPing: TextView = view.findViewById(R.id.tv_ping)
        val tvDownload: TextView = view.findViewById(R.id.tv_download)
        val tvUpload: TextView = view.findViewById(R.id.tv_upload)
    }

    fun updateData(list: List<HistoryData>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.row_history, parent, false)
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // The date column holds epoch milliseconds as text, so a value that isn't a whole number
        // makes toLong throw.
        holder.tvDate.text = dateFormat.format(Date(item.date.toLong()))
        holder.tvPing.text = item.ping
        holder.tvDownload.text = item.download
        holder.tvUpload.text = item.upload
    }
}
