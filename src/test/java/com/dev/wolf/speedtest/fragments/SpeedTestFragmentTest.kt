package com.dev.wolf.speedtest.fragments

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.dev.wolf.speedtest.AppTest
import com.dev.wolf.speedtest.HomeActivity
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.base.AppSettings
import com.dev.wolf.speedtest.database.SpeedTestDatabase
import com.dev.wolf.speedtest.speed.models.Host
import com.dev.wolf.speedtest.speed.models.Ping
import com.dev.wolf.speedtest.utils.EventsInterface
import com.dev.wolf.speedtest.utils.round
import com.dev.wolf.speedtest.utils.test.PingV2
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.text.DecimalFormat
import java.util.concurrent.Executors
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import speedtest.SpeedTestServer

class SpeedTestFragmentTest : AppTest() {
    private var server: SpeedTestServer? = null

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty("speedtest.server")
    }

    private fun speedPage(activity: HomeActivity) = activity.showPage(R.id.action_speed, 0) as SpeedTestFragment

    private fun closedPortUrl() = "http://localhost:" + ServerSocket(0).use { it.localPort }

    @Test
    fun speedTestAgainstTheStubServerShowsAndStoresTheResult() {
        server = SpeedTestServer.start(0).also { System.setProperty("speedtest.server", it.baseUrl()) }
        AppSettings(RuntimeEnvironment.getApplication()).unit = "kBps"
        val activity = startHome()
        val fragment = speedPage(activity)
        val page = fragment.binding
        waitFor { page.tvUserExternalIp.text.toString() == "127.0.0.1" }

        page.tvStart.performClick()
        waitFor(90) { page.tvInformation.text == activity.getString(R.string.test_finished) }

        assertEquals("Local Stub", page.tvHostName.text.toString())
        assertEquals("Germany", page.tvHostCountry.text.toString())
        listOf(page.tvPingValue, page.tvDownloadValue, page.tvUploadValue).forEach {
            assertTrue("value ${it.text}", it.text.toString().toDouble() > 0)
        }
        assertTrue(page.tvStart.isEnabled)
        // shown in the chosen unit: kBps is Mbps * 125
        val download = fragment.speedViewModel.downloadFinish.value!!.second!!.finalDownloadRate
        assertEquals(DecimalFormat("#.##").format(download.round(2) * 125), page.tvDownloadValue.text.toString())
        assertEquals("kBps", page.tvDownloadUnit.text.toString())
        val db = GlobalContext.get().get<SpeedTestDatabase>().openHelper.readableDatabase
        val infos = mutableListOf<String>()
        waitFor {
            infos.clear()
            db.query("SELECT info FROM history_data").use { while (it.moveToNext()) infos += it.getString(0) }
            infos.isNotEmpty()
        }
        assertEquals(1, infos.size)
        assertEquals("Local Stub", JSONObject(infos[0]).getString("host_name"))
    }

    @Test
    fun unreachableServerSaysNoConnectionAndTheButtonRetries() {
        System.setProperty("speedtest.server", closedPortUrl())
        val activity = startHome()
        val page = speedPage(activity).binding
        val noConnection = activity.getString(R.string.no_connection)

        page.tvStart.performClick()
        waitFor(30) { page.tvInformation.text == noConnection }
        assertTrue(page.tvStart.isEnabled)

        // The button works again: a new tap searches again and ends the same way
        page.tvStart.performClick()
        assertEquals(activity.getString(R.string.find_best_server), page.tvInformation.text.toString())
        waitFor(30) { page.tvInformation.text == noConnection }
        assertTrue(page.tvStart.isEnabled)
    }

    @Test
    fun theServerNearestToTheClientIsPicked() {
        val activity = startHome()
        val fragment = speedPage(activity)
        val page = fragment.binding
        val hosts = Host(selfLat = 52.52, selfLon = 13.40)
        listOf(Triple("48.86", "2.35", "Paris"), Triple("52.50", "13.45", "Berlin"), Triple("40.71", "-74.01", "New York"))
            .forEachIndexed { index, (lat, lon, name) ->
                hosts.mapKey[index] = "http://localhost:1/$name/upload.php"
                hosts.mapValue[index] = mutableListOf(lat, lon, name, "Country $name", "CC", name, "localhost:1")
            }

        fragment.startTestSpeed(hosts)
        waitFor { page.tvHostName.text == "Berlin" }
        assertEquals("Country Berlin", page.tvHostCountry.text.toString())
        assertEquals("http://localhost:1/Berlin/upload.php", fragment.uploadAddr)
        assertTrue(fragment.distance in 3000.0..5000.0)
    }

    @Test
    fun networkViewsFollowTheConnection() {
        System.setProperty("speedtest.server", closedPortUrl())
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)

        val activity = startHome()
        val page = speedPage(activity).binding
        val connectionViews = listOf(page.layCell, page.layInternalIp, page.layExternalIp, page.layHostName)
        waitFor { page.tvUserCellType.text.isNotEmpty() }
        connectionViews.forEach { assertEquals(View.VISIBLE, it.visibility) }
        assertTrue(page.tvUserCellType.text.contains(activity.getString(R.string.wifi_text)))
        assertTrue(page.tvStart.isEnabled)

        // The network goes away: the app's network callback, called on a thread of the system's, redoes the page
        val lost = cm.activeNetwork!!
        shadowOf(cm).setActiveNetworkInfo(null)
        val chartData = page.linechartPing.data
        Executors.newSingleThreadExecutor().submit { shadowOf(cm).networkCallbacks.forEach { it.onLost(lost) } }.get()
        assertSame("views changed off the main thread", chartData, page.linechartPing.data)
        waitFor { page.tvInformation.text == activity.getString(R.string.no_connection) }
        connectionViews.forEach { assertEquals(View.GONE, it.visibility) }
        assertFalse(page.tvStart.isEnabled)
    }

    @Test
    fun aPageWhoseViewIsGoneKeepsNoNetworkCallbackNorPendingWork() {
        System.setProperty("speedtest.server", closedPortUrl())
        val activity = startHome()
        val fragment = speedPage(activity)
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        assertEquals(1, shadowOf(cm).networkCallbacks.size)
        // what would crash the app on a device
        val crashes = mutableListOf<Throwable>()
        val mainThread = Thread.currentThread()
        val handler = mainThread.uncaughtExceptionHandler
        mainThread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // A network change arrives, then the pager drops the page before the change is shown
            shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            mainThread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertTrue(shadowOf(cm).networkCallbacks.isEmpty())
    }

    @Test
    fun aDownloadOfNothingStillGoesOnToTheUploadAndEnds() {
        // A server whose files are empty (the download measures 0 Mbps) and that takes uploads
        val empty = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { it.requestBody.readBytes(); it.sendResponseHeaders(200, -1); it.close() }
            start()
        }
        System.setProperty("speedtest.server", closedPortUrl())
        try {
            val activity = startHome()
            val fragment = speedPage(activity)
            val page = fragment.binding
            waitFor { page.tvInformation.text == activity.getString(R.string.tap_button_to_run_test) }
            fragment.hosts = Host(selfLat = 52.52, selfLon = 13.40).apply {
                mapKey[0] = "http://localhost:${empty.address.port}/speedtest/upload.php"
                mapValue[0] = mutableListOf("52.50", "13.45", "Berlin", "Germany", "DE", "Empty", "localhost")
            }

            page.tvStart.performClick()
            waitFor(90) { page.tvInformation.text == activity.getString(R.string.test_finished) }
            assertEquals(0.0, fragment.speedViewModel.downloadFinish.value!!.second!!.finalDownloadRate, 0.0)
            assertTrue(page.tvUploadValue.text.toString().toDouble() > 0)
            assertTrue(page.tvStart.isEnabled)
        } finally {
            empty.stop(0)
        }
    }

    @Test
    fun pingSaysWhetherItsHostAnswered() {
        fun ping(host: String): Boolean? {
            var result: Boolean? = null
            PingV2.Builder(callBack = object : EventsInterface {
                override fun onPingFinish(res: Boolean, ping: Ping?) = true.also { result = res }
            }).setHost(host).build().run()
            return result
        }
        assertEquals(true, ping("localhost"))
        // no such host: ping fails at once
        assertEquals(false, ping(""))
    }
}
