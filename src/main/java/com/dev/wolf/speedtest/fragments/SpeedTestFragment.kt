/*
 * Runs a network speed test screen: it picks the server nearest to the client from the list the
 * speed view model delivers, then runs ping, download and upload in that order and plots every
 * sample on that phase's line chart. Each phase's finish observer starts the next phase, and the
 * upload finish saves the displayed values as one history record through the history view model.
 * Connectivity callbacks, the permission result and startup all go through initAfterNetworkChange,
 * which stops any run, rebuilds the charts and refills the connection rows. View work runs in
 * uiScope coroutines on the main dispatcher, and onDestroyView unregisters the network callback
 * and cancels pending coroutines.
 */
package com.dev.wolf.speedtest.fragments

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.location.Location
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.dev.wolf.speedtest.R
import com.dev.wolf.speedtest.base.AppSettings
import com.dev.wolf.speedtest.base.BaseFragment
import com.dev.wolf.speedtest.database.entity.HistoryData
import com.dev.wolf.speedtest.databinding.FragmentSpeedTestBinding
import com.dev.wolf.speedtest.history.HistoryViewModel
import com.dev.wolf.speedtest.speed.SpeedViewModel
import com.dev.wolf.speedtest.speed.models.Host
import com.dev.wolf.speedtest.utils.ConnectivityType
import com.dev.wolf.speedtest.utils.LogUtils
import com.dev.wolf.speedtest.utils.UtilNet
import com.dev.wolf.speedtest.utils.isAppConnected
import com.dev.wolf.speedtest.utils.resolveDp
import com.dev.wolf.speedtest.utils.round
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.net.URL
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpeedTestFragment : BaseFragment<FragmentSpeedTestBinding>() {
    internal val settings by inject<AppSettings>()
    private val historyViewModel by viewModel<HistoryViewModel>()
    /**
     * SYNCHRONIZED makes the lazy lookup take a lock, so concurrent first accesses share one
     * instance.
     */
    internal val speedViewModel by viewModel<SpeedViewModel>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Shows at most two decimals and drops trailing zeros, so 12.5 shows as "12.5" and 3.0 shows
     * as "3".
     */
    private val dec = DecimalFormat("#.##")
    /**
     * Set from a start tap until the upload finishes, the user stops, or no server is found; the
     * finish observers start the next phase only while it is true.
     */
    var testing: Boolean = false
    /**
     * Provider name written by initAfterNetworkChange and stored in each history record.
     */
    var conType = "wifi"
     var internalIP = "127.0.0.1"
    var externalIP = "127.0.0.1"
    /**
     * The chosen server's entry from hosts.mapValue: values 0 and 1 are parsed as latitude and
     * longitude, 3 is shown as the country and 5 as the host name.
     */
    var info: List<String>? = null
    /**
     * Distance to the chosen server in meters, as returned by Location.distanceBetween; it is
     * divided by 1000 for display and storage.
     */
    var distance: Double = 0.0
    private var isInternetPresent: Boolean = false
    private lateinit var connectivityManager: ConnectivityManager
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /*line chart*/
    private lateinit var lineDataSetPing: LineDataSet
    private lateinit var lineDataSetDownload: LineDataSet
    private lateinit var lineDataSetUpload: LineDataSet
    private lateinit var lineDataPing: LineData
    private lateinit var lineDataDownload: LineData
    private lateinit var lineDataUpload: LineData
    /**
     * X coordinate of the next point on each chart; a value of 0 makes the matching observer reset
     * its chart, and each sample adds 1.
     */
    var pingX = 0f
    var downloadX = 0f
    var uploadX = 0f


    /**
     * Gauge position from getPositionByRate for the latest download or upload sample; lastPosition
     * keeps the previous download value.
     */
    private var position = 0
    private var lastPosition = 0
    /**
     * These flags keep a phase from starting twice, for example when a finish LiveData delivers
     * its latest value again; startTestSpeed clears all three.
     */
    var pingTestStarted = false
    private var downloadTestStarted = false
    private var uploadTestStarted = false
    /**
     * Cached server list; an empty mapKey means none is known yet, so a start tap calls getHost
     * instead of testing.
     */
    var hosts = Host()

    /*coroutine*/
    private var viewModelJob = Job()
    /**
     * Main dispatcher, so coroutines launched from the system's network callback thread can touch
     * views.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /*lists*/
    private var pingRateList: MutableList<Double> = ArrayList()
    private var downloadRateList: MutableList<Double> = ArrayList()
    private var uploadRateList: MutableList<Double> = ArrayList()
    var tempBlackList: HashSet<String>? = null
    /**
     * Upload address of the chosen server; the ping finish observer builds the download base from
     * it, so startTestSpeed must set it before ping results arrive.
     */
    var uploadAddr: String? = null

    override fun onInflateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentSpeedTestBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An activity result launcher has to be registered before the fragment starts, so this
        // runs here; initAfterNetworkChange only launches it later.
        registerPermissionRequest()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty key map means no server is available, so the button and status go back to idle;
        // otherwise the list is cached and the test starts at once.
        speedViewModel.remoteHost.observe(viewLifecycleOwner) {
            if (it.mapKey.isEmpty()) {
                binding.tvInformation.text = getString(R.string.no_connection)
                binding.tvStart.isEnabled = true
                animateTestButton(false)
                testing = false
            } else {
                hosts = it
                startTestSpeed(hosts)
            }
        }
        // Observers are registered only after init has built the chart data sets that the sample
        // observers clear and fill.
        init()
    }

    private fun init() {
        connectivityManager = requireContext().getSystemService(ConnectivityManager::class.java)
        // Matches any cellular, Wi-Fi or VPN network with internet; every arrival or loss of such
        // a network resets the screen.
        val networkRequest: NetworkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(
            networkRequest,
            object : ConnectivityManager.NetworkCallback() {
                // called on a thread of the system's: the views change on the main one
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    uiScope.launch { initAfterNetworkChange() }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    uiScope.launch { initAfterNetworkChange() }
                }
            }.also { networkCallback = it }
        )

        // When the view is recreated while a run is still flagged, the run restarts: it first asks
        // for a server list if none is cached, otherwise it reuses hosts.
        if (testing) {
            binding.tvInformation.text = getString(R.string.find_best_server)
            if (hosts.mapKey.isEmpty()) speedViewModel.getHost() else {
                startTestSpeed(hosts)
            }
        }

        // initLineCharts runs synchronously at the start of this call, so the lineDataSet fields
        // exist before initObservers adds the observers that use them.
        initAfterNetworkChange()
        initObservers()
    }

    private fun initObservers() {
        speedViewModel.pingFinish.observe(viewLifecycleOwner) {
            // a finished ping, answered or not (the first value holds no ping)
            if (it.second != null) {
                // A zero average is only logged and the last instant ping stays on screen; the
                // download still starts.
                if (it.second?.avgRtt == 0.0) {
                    LogUtils.LOGE("TAG", "it.second?.avgRtt == 0.0")
                } else {
                    binding.tickProgressBar.setUnit("ms")
                    binding.tvPingValue.text = dec.format(it.second?.avgRtt)
                }
                if (!downloadTestStarted && testing) {
                    binding.tvInformation.text =
                        getString(
                            R.string.testing,
                            "- " + getString(R.string.download)
                        )
                    // The download base is the upload address with its last "/" segment removed:
                    // an address ending in /dir/upload.php keeps everything up to /dir/.
                    speedViewModel.downloadHost(
                        uploadAddr!!.replace(
                            uploadAddr!!.split("/".toRegex())[uploadAddr!!.split(
                                "/".toRegex()
                            ).size - 1], ""
                        )
                    )
                    // Marked right after the call, so a repeated finish value cannot launch a
                    // second download.
                    downloadTestStarted = true
                }
            }
        }

        speedViewModel.pingResState.observe(viewLifecycleOwner) {
            // Progress is rtt times 100 against a max of 10000, so 25 ms gives 2500, a quarter of
            // the bar; the chart plots 10 times rtt, so 25 ms is drawn at y 250.
            pingRateList.add(it.instantRtt)
            binding.tickProgressBar.setUnit("ms")
            binding.tvPingValue.text = dec.format(it.instantRtt)
            binding.tickProgressBar.progress = (it.instantRtt * 100).toInt()
            // The first sample replaces the single startup point at (0,0) with an empty data set
            // in the primary color.
            if (pingX == 0f) {
                binding.linechartPing.clear()
                lineDataSetPing.clear()
                lineDataSetPing.color =
                    ContextCompat.getColor(requireContext(), R.color.color_primary)
                lineDataPing = LineData(lineDataSetPing)
                binding.linechartPing.data = lineDataPing
                binding.linechartPing.invalidate()
            }
            // While pingX is at most 10 the window stays 0..10; past that it widens to 0..pingX,
            // so at pingX 15 it spans 0..15 and every point stays in view.
            if (pingX > 10f) {
                binding.linechartPing.data.addEntry(
                    Entry(pingX, (10 * it.instantRtt).toFloat()),
                    0
                )
                binding.linechartPing.notifyDataSetChanged()
                binding.linechartPing.setVisibleXRange(0f, pingX)

                binding.linechartPing.invalidate()
            } else {
                binding.linechartPing.setVisibleXRange(0f, 10f)
                binding.linechartPing.data.addEntry(
                    Entry(pingX, (10 * it.instantRtt).toFloat()),
                    0
                )
                binding.linechartPing.notifyDataSetChanged()

                binding.linechartPing.invalidate()
            }
            pingX += 1
        }

        speedViewModel.downloadFinish.observe(viewLifecycleOwner) {
            if (it.first) {
                // A zero final rate is only logged, so the last instant value stays shown; an
                // unknown unit also keeps the current text.
                if (it.second?.finalDownloadRate == 0.0) {
                    LogUtils.LOGE("TAG", "it.second?.finalDownloadRate == 0.0")
                } else {
                    binding.tickProgressBar.setUnit(settings.unit)
                    // Rates arrive in Mbps and are rounded to two places first: 40 Mbps shows as 5
                    // MBps (times 0.125), 5000 kBps (times 125) or 40000 kbps (times 1000).
                    binding.tvDownloadValue.text = when (settings.unit) {
                        "Mbps" -> {
                            dec.format(it.second?.finalDownloadRate!!.round(2))
                        }
                        "MBps" -> {
                            dec.format(it.second?.finalDownloadRate!!.round(2) * 0.125)
                        }
                        "kBps" -> {
                            dec.format(it.second?.finalDownloadRate!!.round(2) * 125)
                        }
                        "kbps" -> {
                            dec.format(it.second?.finalDownloadRate!!.round(2) * 1000)
                        }
                        else -> binding.tvDownloadValue.text
                    }
                }
                if (!uploadTestStarted && testing) {
                    binding.tvInformation.text = getString(
                        R.string.testing,
                        "- " + getString(R.string.upload)
                    )

                    // Upload uses the server's full address, while the download used the base with
                    // its last segment removed.
                    speedViewModel.uploadHost(uploadAddr!!)

                    uploadTestStarted = true
                }
            }

        }

        // Conversion matches downloadFinish; progress is the converted value times 100, so 40 Mbps
        // gives 4000 in Mbps but 500 in MBps.
        speedViewModel.downloadResState.observe(viewLifecycleOwner) {


            downloadRateList.add(it.instantDownloadRate)
            // getPositionByRate receives the raw Mbps rate, whatever unit is shown.
            position = getPositionByRate(it.instantDownloadRate)

            binding.tickProgressBar.setUnit(settings.unit)

            when (settings.unit) {
                "Mbps" -> {
                    binding.tvDownloadValue.text = dec.format(it.instantDownloadRate)
                    binding.tickProgressBar.progress = (it.instantDownloadRate * 100).toInt()
                }
                "MBps" -> {
                    binding.tvDownloadValue.text =
                        dec.format(it.instantDownloadRate * (0.125))
                    binding.tickProgressBar.progress = (it.instantDownloadRate * (0.125) * 100).toInt()
                }
                "kBps" -> {
                    binding.tvDownloadValue.text =
                        dec.format(it.instantDownloadRate * (125.0))
                    binding.tickProgressBar.progress = (it.instantDownloadRate * (125.0) * 100).toInt()
                }
                "kbps" -> {
                    binding.tvDownloadValue.text =
                        dec.format(it.instantDownloadRate * (1000))
                    binding.tickProgressBar.progress = (it.instantDownloadRate * (1000.0) * 100).toInt()
                }
            }

            // Download and upload reset their charts on the first sample, as the ping chart does.
            if (downloadX == 0f) {
                binding.linechartDownload.clear()
                lineDataSetDownload.clear()
                lineDataSetDownload.color =
                    ContextCompat.getColor(requireContext(), R.color.color_primary)
                lineDataDownload = LineData(lineDataSetDownload)
                binding.linechartDownload.data = lineDataDownload
                binding.linechartDownload.invalidate()
            }
            // The download window starts at 0..100 and widens past 100 samples; y is 1000 times
            // the Mbps rate, so 40 Mbps is drawn at y 40000.
            if (downloadX > 100f) {
                binding.linechartDownload.data.addEntry(
                    Entry(downloadX ,(1000 * it.instantDownloadRate).toFloat()),
                    0
                )
                binding.linechartDownload.notifyDataSetChanged()
                binding.linechartDownload.setVisibleXRange(0f, downloadX)
                binding.linechartDownload.invalidate()
            } else {
                binding.linechartDownload.setVisibleXRange(0f, 100f)
                binding.linechartDownload.data.addEntry(
                    Entry(downloadX, (1000 * it.instantDownloadRate).toFloat()),
                    0
                )
                binding.linechartDownload.notifyDataSetChanged()

                binding.linechartDownload.invalidate()
            }
            downloadX += 1
            lastPosition = position
        }
        // The upload finish ends the run: the button comes back, the pulsing label stops and a
        // history record is saved.
        speedViewModel.uploadFinish.observe(viewLifecycleOwner) {
            if (it.first) {
                if (it.second?.finalUploadRate == 0.0) {
                    LogUtils.LOGE("TAG", "it.second?.finalUploadRate == 0.0")
                } else {

                    binding.tickProgressBar.setUnit(settings.unit)

                    binding.tvUploadValue.text = when (settings.unit) {
                        "Mbps" -> {
                            dec.format(it.second?.finalUploadRate!!.round(2))
                        }
                        "MBps" -> {
                            dec.format(it.second?.finalUploadRate!!.round(2) * 0.125)
                        }
                        "kBps" -> {
                            dec.format(it.second?.finalUploadRate!!.round(2) * 125)
                        }
                        "kbps" -> {
                            dec.format(it.second?.finalUploadRate!!.round(2) * 1000)
                        }
                        else -> binding.tvUploadValue.text
                    }
                }
                binding.tvStart.isEnabled = true
                binding.tvInformation.clearAnimation()
                binding.tvInformation.text = getString(R.string.test_finished)

                animateTestButton(false)

                // update the database
                val time = System.currentTimeMillis().toString()
                val ping = binding.tvPingValue.text.toString()
                val download = binding.tvDownloadValue.text.toString()
                val upload = binding.tvUploadValue.text.toString()
                // Host name and country come from the chosen server's entry at 5 and 3; the
                // distance is stored in km with at most two decimals, so 12340 m is stored as
                // "12.34".
                val info = makeInfoJson(
                    conType,
                    internalIP,
                    externalIP,
                    info!![5],
                    info!![3],
                    dec.format(distance / 1000)
                )
                historyViewModel.insert(HistoryData(time, ping, download, upload, info))

                testing = false
            }
        }

        // Upload samples follow the same conversion and chart rules as download samples; an
        // unknown unit is only logged, and the text and progress keep their values.
        speedViewModel.uploadResState.observe(viewLifecycleOwner) {

            uploadRateList.add(it.instantUploadRate)
            position = getPositionByRate(it.instantUploadRate)

            binding.tickProgressBar.setUnit(settings.unit)

            when (settings.unit) {
                "Mbps" -> {
                    binding.tvUploadValue.text = dec.format(it.instantUploadRate)
                    binding.tickProgressBar.progress = (it.instantUploadRate * 100).toInt()
                }
                "MBps" -> {
                    binding.tvUploadValue.text =
                        dec.format(it.instantUploadRate * (0.125))
                    binding.tickProgressBar.progress =
                        (it.instantUploadRate * (0.125) *100).toInt()

                }
                "kBps" -> {
                    binding.tvUploadValue.text =
                        dec.format(it.instantUploadRate * (125.0))
                    binding.tickProgressBar.progress = (it.instantUploadRate * (125.0) * 100).toInt()

                }
                "kbps" -> {
                    binding.tvUploadValue.text =
                        dec.format(it.instantUploadRate * (1000.0))
                    binding.tickProgressBar.progress = (it.instantUploadRate * (1000.0) * 100).toInt()

                }
                else -> {
                    LogUtils.LOGE("TAG", "ERROR")
                }
            }

            // Reset on the first upload sample, so the chart shows only this run's points.
            if (uploadX == 0f) {
                binding.linechartUpload.clear()
                lineDataSetUpload.clear()
                lineDataSetUpload.color =
                    ContextCompat.getColor(requireContext(), R.color.color_primary)
                lineDataUpload = LineData(lineDataSetUpload)
                binding.linechartUpload.data = lineDataUpload
                binding.linechartUpload.invalidate()
            }

            // The window stays at 0..100 for the first 101 samples and then widens to 0..uploadX.
            if (uploadX > 100f) {
                binding.linechartUpload.data.addEntry(
                    Entry(uploadX , (1000 * it.instantUploadRate).toFloat()),
                    0
                )
                binding.linechartUpload.notifyDataSetChanged()

                binding.linechartUpload.setVisibleXRange(0f, uploadX)
                binding.linechartUpload.invalidate()
            } else {
                binding.linechartUpload.setVisibleXRange(0f, 100f)
                binding.linechartUpload.data.addEntry(
                    Entry(uploadX, (1000 * it.instantUploadRate).toFloat()),
                    0
                )
                binding.linechartUpload.notifyDataSetChanged()

                binding.linechartUpload.invalidate()
            }
            uploadX += 1
        }
    }

    /**
     * Called at startup, from the network callback and after location permission is granted; it
     * stops any running phase, rebuilds the charts, and then either fills the connection rows and
     * wires the start button or shows the no-connection state.
     */
    internal fun initAfterNetworkChange() {
        speedViewModel.stop()
        initLineCharts()
        isInternetPresent = requireContext().isAppConnected()

        with(binding) {
            if (isInternetPresent) {
                // The updates run in a uiScope coroutine on the main dispatcher, after the
                // synchronous stop and chart reset above.
                uiScope.launch {
                    showConnectionViews(true)
                    binding.apply {
                        tvDownloadUnit.text = settings.unit
                        tvUploadUnit.text = settings.unit
                        // With a max of 10000 and every observer scaling by 100, a full bar stands
                        // for 100 in the displayed unit.
                        tickProgressBar.max = 10000
                        animateTestButton(false)
                        ivUserNetwork.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                UtilNet.getNetworkProviderIcon(requireContext())
                            )
                        )
                    }
                    //Find type network connection
                    val networkProvider = ConnectivityType.getNetworkProvider(requireContext())

                    // The provider string is compared with localized resources, so Wi-Fi, mobile
                    // data and any other provider each fill the cell rows differently.
                    if (networkProvider == getString(R.string.wifi_text)) {
                        // On Android 10 and later, location permission is requested before the
                        // Wi-Fi info is read; once both are granted, the result callback runs this
                        // method again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity != null) {
                            permissionRequest.launch(LOCATION_PERMISSIONS)
                        }

                        conType = networkProvider
                        val wifiInfo = UtilNet.getCurrentWiFiInfo(requireActivity())

                        binding.tvUserCellType.text = String.format(
                            "%s : ", networkProvider
                        )
                        binding.tvUserCellName.text = String.format(
                            "%s - %s",
                            wifiInfo?.ssid ?: "",
                            UtilNet.getWiFiRssiMsg(wifiInfo?.rssi ?: -200))
                    } else if (networkProvider == getString(R.string.mobile_data_text)) {
                        conType = networkProvider
                        binding.tvUserCellType.text = String.format(
                            "%s ",
                            networkProvider
                        )
                        binding.tvUserCellName.text = ""
                    } else {
                        conType = networkProvider
                        binding.tvUserCellType.text = networkProvider
                        binding.tvUserCellName.text = "N/D"
                    }
                    //Init fragment display ip and set values default
                    internalIP = UtilNet.ip(requireContext())
                    binding.tvUserInternalIp.text = internalIP

                    externalIP = UtilNet.getExternalIpAddress()
                    binding.tvUserExternalIp.text = externalIP

                    tempBlackList = HashSet()

                    defaultValues()
                    // Each pass sets a new listener in place of the old one; a tap while testing
                    // stops the view model and resets the button, otherwise it starts a run and
                    // first fetches the server list when none is cached.
                    binding.tvStart.setOnClickListener { view: View ->
                        if (testing) {

                            speedViewModel.stop()
                            animateTestButton(false)
                            testing = false
                            binding.tvInformation.text = getString(R.string.stop)
                            binding.tvInformation.clearAnimation()

                        } else {
                            animateTestButton(true)
                            testing = true

                            if (hosts.mapKey.isEmpty()) {
                                binding.tvInformation.text = getString(R.string.find_best_server)
                                speedViewModel.getHost()
                            } else {
                                startTestSpeed(hosts)
                            }
                        }
                    }
                }
            } else {
                uiScope.launch {
                    binding.tvInformation.text = getString(R.string.no_connection)

                    showConnectionViews(false)

                    animateTestButton(false)
                    testing = false
                }
            }
        }
    }

    // the connection's rows are shown, and the start button enabled, only with a connection
    private fun showConnectionViews(connected: Boolean) = with(binding) {
        val visibility = if (connected) View.VISIBLE else View.GONE
        layCell.visibility = visibility
        layHostName.visibility = visibility
        layInternalIp.visibility = visibility
        layExternalIp.visibility = visibility
        layHostCountry.visibility = visibility
        layDistance.visibility = visibility
        tvStart.isEnabled = connected
    }

    /**
     * Each chart restarts from a single point at (0,0); the sample observers clear it when their
     * first sample arrives.
     */
    internal fun initLineCharts() {
        val entryList: MutableList<Entry> = ArrayList()
        entryList.add(Entry(0f, 0f))

        initLineChartPing(entryList)
        initLineChartDownload(entryList)
        initLineChartUpload(entryList)
    }

    /**
     * Starts a run: resets the lists and phase flags, picks the nearest server from hosts in a
     * coroutine, stores its address, entry and distance in the fields the finish observers read,
     * then starts the ping.
     */
    internal fun startTestSpeed(hosts: Host) {
        with(binding) {
            animateTestButton(true)


            // Pulses the status text from transparent to opaque in 650 ms, reversing forever until
            // a finish or stop clears the animation.
            tvInformation.startAnimation(AlphaAnimation(0f, 1f).apply {
                duration = 650
                startOffset = 20
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
            tvInformation.text = getString(R.string.find_best_server)

            pingRateList = ArrayList()
            downloadRateList = ArrayList()
            uploadRateList = ArrayList()

            pingTestStarted = false
            downloadTestStarted = false
            uploadTestStarted = false

            uiScope.launch {
                // Pick the server nearest to the client's position
                val result = FloatArray(1)
                var nearest: Int? = null
                var distance = Double.MAX_VALUE
                // Entries whose first two values are not numbers are skipped; distanceBetween
                // writes the distance in meters to result[0], and only a strictly smaller distance
                // replaces the best, so the first entry wins a tie.
                hosts.mapValue.forEach { (index, values) ->
                    val lat = values[0].toDoubleOrNull() ?: return@forEach
                    val lon = values[1].toDoubleOrNull() ?: return@forEach
                    Location.distanceBetween(hosts.selfLat, hosts.selfLon, lat, lon, result)
                    if (result[0] < distance) {
                        distance = result[0].toDouble()
                        nearest = index
                    }
                }
                val index = nearest
                val uploadAddr = index?.let { hosts.mapKey[it] }
                // No entry had usable coordinates, or the nearest index has no address, so the run
                // ends just as it does for an empty server list.
                if (index == null || uploadAddr == null) {
                    binding.tvInformation.text = getString(R.string.no_connection)
                    binding.tvStart.isEnabled = true
                    animateTestButton(false)
                    testing = false
                    return@launch
                }
                val info = hosts.mapValue.getValue(index)
                // The fields are set only now, so a failed pick leaves the previous run's values
                // unchanged.
                this@SpeedTestFragment.distance = distance
                this@SpeedTestFragment.info = info
                this@SpeedTestFragment.uploadAddr = uploadAddr

                binding.tvHostName.text = info[5]
                binding.tvHostCountry.text = info[3]
                // Meters become km with two decimals in the default locale, so 12340 m shows as
                // "12.34 km".
                binding.tvHostDistance.text = String.format(Locale.getDefault(), "%.2f km", distance / 1000)

                binding.tvInformation.text =
                    getString(R.string.testing, "- " + getString(R.string.ping))
                // Only the host part of the address is pinged, without scheme, port or path; an
                // address that cannot be parsed makes URL throw MalformedURLException.
                speedViewModel.pingHost(URL(uploadAddr).host, 3)
            }
        }
    }


    /**
     * Builds one flat JSON object with six string fields, which HistoryData stores as its info
     * text.
     */
    private fun makeInfoJson(
        network: String,
        internalIp: String,
        externalIp: String,
        host: String,
        country: String,
        distance: String
    ): String =
        JSONObject().also {
            it.put("network", network)
            it.put("internal_ip", internalIp)
            it.put("external_ip", externalIp)
            it.put("host_name", host)
            it.put("country_name", country)
            it.put("host_distance", distance)
        }.toString()

    /**
     * Zeroes the gauge and the three readings and shows the tap prompt; called on every connected
     * pass of initAfterNetworkChange.
     */
    internal fun defaultValues() {
        with(binding) {
            tickProgressBar.progress = 0
            tvPingValue.text = 0.toString()
            tvDownloadValue.text = 0.toString()
            tvUploadValue.text = 0.toString()
            tvInformation.text = getString(R.string.tap_button_to_run_test)
        }
    }


    /**
     * Draws a bare filled line with no values, circles, highlights, axes, grid, legend or
     * description, 10 px viewport padding and a one-second x animation; the download and upload
     * charts use the same setup.
     */
    private fun initLineChartPing(entryList: MutableList<Entry>) = with(binding) {
        lineDataSetPing = LineDataSet(entryList, "").also {
            it.mode = LineDataSet.Mode.LINEAR
            it.setDrawValues(false)
            it.setDrawCircleHole(false)
            it.color = ContextCompat.getColor(requireContext(), R.color.color_primary)
            it.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_primary))
            it.lineWidth = 2f
            it.setDrawFilled(true)
            it.fillAlpha = 255
            it.fillColor = ContextCompat.getColor(requireContext(), R.color.color_primary)
            it.isHighlightEnabled = false
            it.setDrawCircles(false)
        }
        lineDataPing = LineData(lineDataSetPing)

        linechartPing.data = lineDataPing
        linechartPing.axisRight.setDrawGridLines(false)
        linechartPing.axisRight.setDrawLabels(false)
        linechartPing.axisLeft.setDrawGridLines(false)
        linechartPing.axisLeft.setDrawLabels(false)
        linechartPing.fitScreen()
        // Starts at an x window of 0..10; the observers widen it as samples arrive.
        linechartPing.setVisibleXRange(0F, 10F)
        linechartPing.setNoDataText(getString(R.string.tap_scan))
        linechartPing.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.red_accent))

        /*set false for x axis to disable vertical line*/
        linechartPing.xAxis.setDrawGridLines(false)
        linechartPing.xAxis.setDrawLabels(false)


        linechartPing.legend.isEnabled = false
        linechartPing.description.isEnabled = false
        linechartPing.setScaleEnabled(true)
        linechartPing.setDrawBorders(false)

        /*disable left and right axis lines*/
        linechartPing.axisLeft.isEnabled = false
        linechartPing.axisRight.isEnabled = false
        linechartPing.xAxis.isEnabled = false
        linechartPing.setViewPortOffsets(10f, 10f, 10f, 10f)

        linechartPing.animateX(1000)

    }

    /**
     * Same setup as the ping chart; the download observer later sets its window to 0..100.
     */
    private fun initLineChartDownload(entryList: MutableList<Entry>) = with(binding) {
        lineDataSetDownload = LineDataSet(entryList, "").also {
            it.mode = LineDataSet.Mode.LINEAR
            it.setDrawValues(false)
            it.setDrawCircleHole(false)
            it.color = ContextCompat.getColor(requireContext(), R.color.color_primary)
            it.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_primary))
            it.lineWidth = 2f
            it.setDrawFilled(true)
            it.fillAlpha = 255
            it.fillColor = ContextCompat.getColor(requireContext(), R.color.color_primary)
            it.isHighlightEnabled = false
            it.setDrawCircles(false)
        }
        lineDataDownload = LineData(lineDataSetDownload)

        linechartDownload.data = lineDataDownload
        linechartDownload.axisRight.setDrawGridLines(false)
        linechartDownload.axisRight.setDrawLabels(false)
        linechartDownload.axisLeft.setDrawGridLines(false)
        linechartDownload.axisLeft.setDrawLabels(false)
        linechartDownload.fitScreen()
        linechartDownload.setVisibleXRange(0F, 10F)
        linechartDownload.setNoDataText(getString(R.string.tap_scan))
        linechartDownload.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.red_accent))

        /*set false for x axis to disable vertical line*/
        linechartDownload.xAxis.setDrawGridLines(false)
        linechartDownload.xAxis.setDrawLabels(false)

        linechartDownload.legend.isEnabled = false
        linechartDownload.description.isEnabled = false
        linechartDownload.setScaleEnabled(true)
        linechartDownload.setDrawBorders(false)

        /*disable left and right axis lines*/
        linechartDownload.axisLeft.isEnabled = false
        linechartDownload.axisRight.isEnabled = false
        linechartDownload.xAxis.isEnabled = false
        linechartDownload.setViewPortOffsets(10f, 10f, 10f, 10f)

        linechartDownload.animateX(1000)

    }

    /**
     * Same setup as the ping chart; the upload observer later sets its window to 0..100.
     */
    private fun initLineChartUpload(entryList: MutableList<Entry>) = with(binding) {
        lineDataSetUpload = LineDataSet(entryList, "").also {
            it.mode = LineDataSet.Mode.LINEAR
            it.setDrawValues(false)
            it.setDrawCircleHole(false)
            it.color = ContextCompat.getColor(requireContext(), R.color.color_primary)
            it.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_primary))
            it.lineWidth = 2f
            it.setDrawFilled(true)
            it.fillAlpha = 255
            it.fillColor = ContextCompat.getColor(requireContext(), R.color.color_primary)
            it.isHighlightEnabled = false
            it.setDrawCircles(false)
        }
        lineDataUpload = LineData(lineDataSetUpload)

        linechartUpload.data = lineDataUpload
        linechartUpload.axisRight.setDrawGridLines(false)
        linechartUpload.axisRight.setDrawLabels(false)
        linechartUpload.axisLeft.setDrawGridLines(false)
        linechartUpload.axisLeft.setDrawLabels(false)
        linechartUpload.fitScreen()
        linechartUpload.setVisibleXRange(0F, 10F)
        linechartUpload.setNoDataText(getString(R.string.tap_scan))
        linechartUpload.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.red_accent))

        /*set false for x axis to disable vertical line*/
        linechartUpload.xAxis.setDrawGridLines(false)
        linechartUpload.xAxis.setDrawLabels(false)

        linechartUpload.legend.isEnabled = false
        linechartUpload.description.isEnabled = false
        linechartUpload.setScaleEnabled(true)
        linechartUpload.setDrawBorders(false)

        /*disable left and right axis lines*/
        linechartUpload.axisLeft.isEnabled = false
        linechartUpload.axisRight.isEnabled = false
        linechartUpload.xAxis.isEnabled = false
        linechartUpload.setViewPortOffsets(10f, 10f, 10f, 10f)

        linechartUpload.animateX(1000)

    }


    /**
     * True shows a spinning white progress ring with a 2 dp stroke on the start button; false
     * shows the play icon again.
     */
    internal fun animateTestButton(enable: Boolean) {
        if (enable) {
            binding.tvStart.setImageDrawable(CircularProgressDrawable(requireContext()).apply {
                setColorSchemeColors(Color.WHITE)
                strokeWidth = resources.resolveDp(2f)
                start()
            })
        } else {
            binding.tvStart.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_play
                )
            )
        }
    }

    /**
     * Recolors a bitmap with a vertical gradient from top to bottom, keeping the original's shape:
     * the source is copied into a new ARGB_8888 bitmap, then a full-size rectangle is painted with
     * the gradient over it.
     */
    fun addGradient(originalBitmap: Bitmap): Bitmap {
        val width = originalBitmap.width
        val height = originalBitmap.height
        val updatedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(updatedBitmap)
        canvas.drawBitmap(originalBitmap, 0f, 0f, null)


        val paint = Paint()
        val shader: Shader = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            0xFF30E3CA.toInt(),
            0xFFA5DEE5.toInt(),
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        // SRC_IN keeps the gradient only where the copied bitmap has alpha, so transparent pixels
        // stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return updatedBitmap
    }

    // the view's callback and pending work go with it; the next view registers and launches again
    override fun onDestroyView() {
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
        // cancelChildren instead of cancel keeps viewModelJob active, so uiScope.launch still runs
        // once the next view is created.
        viewModelJob.cancelChildren()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The unit may have changed in settings while the screen was away, so the unit labels are
        // refreshed on every resume.
        binding.tvDownloadUnit.text = settings.unit
        binding.tvUploadUnit.text = settings.unit
    }


    lateinit var permissionRequest: ActivityResultLauncher<Array<String>>

    /**
     * The result map holds one entry per requested permission; the screen reloads only when every
     * one of the location permissions is granted.
     */
    private fun registerPermissionRequest() {
        var permissionGranted = 0
        permissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                it.forEach { (_, isGranted) -> if (isGranted) permissionGranted++ }
                // Rerunning initAfterNetworkChange rereads the Wi-Fi info now that location access
                // is allowed.
                if (permissionGranted == LOCATION_PERMISSIONS.size) uiScope.launch { initAfterNetworkChange() }
            }
    }

    /**
     * Maps an Mbps rate to a gauge position in bands: 0.5 gives 15, 1.5 gives 34, 7 gives 162, 30
     * gives 206 and 75 gives 195.
     */
    private fun getPositionByRate(rate: Double): Int {
        return if (rate <= 1) {
            (rate * 30).toInt()
        } else if (rate <= 2) {
            (30 + rate * 3).toInt()
        } else if (rate <= 3) {
            (60 + rate * 3).toInt()
        } else if (rate <= 4) {
            (90 + rate * 3).toInt()
        } else if (rate <= 5) {
            (120 + rate * 3).toInt()
        } else if (rate <= 10) {
            (150 + (rate - 5) * 6).toInt()
        } else if (rate <= 50) {
            (180 + (rate - 10) * 1.33).toInt()
        } else if (rate <= 100) {
            (180 + (rate - 50) * 0.6).toInt()
        } else {
            // Rates above 100, and NaN, fall through every band to 0.
            0
        }
    }
    

    companion object {
        private val TAG = LogUtils.makeLogTag(SpeedTestFragment::class.java)

        /**
         * Both fine and coarse location are requested together, and registerPermissionRequest
         * reloads only when both are granted.
         */
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
