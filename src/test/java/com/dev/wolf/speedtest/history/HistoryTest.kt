package com.dev.wolf.speedtest.history

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dev.wolf.speedtest.AppTest
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.database.entity.HistoryData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

class HistoryTest : AppTest() {
    @Test
    fun storedTestsAppearOnTheHistoryPageNewestFirst() {
        val activity = startHome()
        val page = activity.showPage(R.id.action_history, 1)
        val list = page.requireView().requireViewById<RecyclerView>(R.id.cardList)
        assertEquals(0, list.adapter!!.itemCount)

        // Stored while the page is open: the page follows the table
        val older = HistoryData("1700000000000", "12.0", "45.30", "10.20", "")
        val newer = HistoryData("1700086400000", "8.0", "98.70", "20.40", "")
        val viewModel = GlobalContext.get().get<HistoryViewModel>()
        fun text(position: Int, id: Int) =
            list.findViewHolderForAdapterPosition(position)?.itemView?.requireViewById<TextView>(id)?.text.toString()
        // A result stored again under a date that has one replaces it
        viewModel.insert(newer.copy(download = "1.00"))
        waitFor(30) { list.adapter!!.itemCount == 1 }
        viewModel.insert(older)
        viewModel.insert(newer)
        waitFor(30) { list.adapter!!.itemCount == 2 && list.childCount == 2 && text(0, R.id.tv_download) == newer.download }

        val dateFormat = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())
        listOf(newer, older).forEachIndexed { position, test ->
            assertEquals(dateFormat.format(Date(test.date.toLong())), text(position, R.id.tv_date))
            assertEquals(test.ping, text(position, R.id.tv_ping))
            assertEquals(test.download, text(position, R.id.tv_download))
            assertEquals(test.upload, text(position, R.id.tv_upload))
        }
    }
}
