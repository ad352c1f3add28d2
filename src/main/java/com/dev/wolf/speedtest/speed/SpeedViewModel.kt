/*
 * Runs host lookup, ping, download and upload tests and exposes their results to the UI as
 * LiveData. Each start method builds a test object with an EventsInterface callback and starts it.
 * Progress callbacks post to MutableLiveData, while each final result goes into a MutableStateFlow
 * that is turned into LiveData. stop() interrupts whichever of the latest test objects are still
 * alive.
 */
package com.dev.wolf.speedtest.speed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.dev.wolf.speedtest.base.BaseViewModel
import com.dev.wolf.speedtest.speed.models.Download
import com.dev.wolf.speedtest.speed.models.Host
import com.dev.wolf.speedtest.speed.models.Ping
import com.dev.wolf.speedtest.speed.models.Upload
import com.dev.wolf.speedtest.utils.EventsInterface
import com.dev.wolf.speedtest.utils.GetSpeedTestHostsHandler
import com.dev.wolf.speedtest.utils.LogUtils
import com.dev.wolf.speedtest.utils.test.HttpDownloadTest
import com.dev.wolf.speedtest.utils.test.HttpUploadTest
import com.dev.wolf.speedtest.utils.test.PingV2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class SpeedViewModel : BaseViewModel() {

    /**
     * Holds the most recent lookup so that stop() can interrupt it; calling getHost again replaces
     * it, and the earlier lookup can then no longer be reached by stop().
     */
    private var hostsHandler: GetSpeedTestHostsHandler? = null
    private val selectedHost = MutableLiveData<Host>()
    val remoteHost: LiveData<Host> = selectedHost


    private var pingTest: PingV2? = null
    /**
     * Starts as Pair(false, null), so observers of pingFinish receive that value before any ping
     * has finished; because this is a StateFlow, assigning a Pair equal to the current one emits
     * nothing.
     */
    private val pingResult = MutableStateFlow<Pair<Boolean, Ping?>>(Pair(false, null))
    /**
     * The LiveData is tied to viewModelScope's context, whose job is cancelled when the ViewModel
     * is cleared.
     */
    val pingFinish = pingResult.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    /**
     * Receives intermediate ping results through postValue, which may be called from the test's
     * own thread.
     */
    val pingResState = MutableLiveData<Ping>()

    private var downloadTest: HttpDownloadTest? = null
    private val downloadResult = MutableStateFlow<Pair<Boolean, Download?>>(Pair(false, null))
    val downloadFinish = downloadResult.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    val downloadResState = MutableLiveData<Download>()

    private var uploadTest: HttpUploadTest? = null
    private val uploadResult = MutableStateFlow<Pair<Boolean, Upload?>>(Pair(false, null))
    val uploadFinish = uploadResult.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    val uploadResState = MutableLiveData<Upload>()

    fun getHost() {
        hostsHandler = GetSpeedTestHostsHandler(object : EventsInterface {
            override fun onHostFound(host: Host): Host {
                // postValue is used because the callback may arrive off the main thread; several
                // quick posts may reach observers as only the last value.
                selectedHost.postValue(host)
                return super.onHostFound(host)
            }

            override fun onError(err: String?) = run {
                LogUtils.LOGE("SpeedViewModel", "getHost onError : $err")
                super.onError(err)
            }
        })
        hostsHandler?.start()
    }

    fun pingHost(hostIP: String, count: Int) {
        pingTest = PingV2.Builder(host = hostIP, callBack = object : EventsInterface {
            override fun onPingFinish(result: Boolean, ping: Ping?): Boolean {
                // A StateFlow value may be set from any thread, so no posting is needed here.
                pingResult.value = Pair(result, ping)
                return super.onPingFinish(result, ping)
            }

            override fun onError(err: String?) = run {
                LogUtils.LOGE("SpeedViewModel", "pingHost onError : $err")
                super.onError(err)
            }

            override fun onPingChange(ping: Ping) = run {
                pingResState.postValue(ping)
                super.onPingChange(ping)
            }
        }).setCount(count).setHost(hostIP).build()
        pingTest?.start()

    }

    fun downloadHost(url: String) {
        downloadTest = HttpDownloadTest(url, object : EventsInterface {
            override fun onDownloadFinish(result: Boolean, download: Download?): Boolean {
                downloadResult.value = Pair(result, download)
                return super.onDownloadFinish(result, download)
            }

            override fun onError(err: String?) = run {
                LogUtils.LOGE("SpeedViewModel", "downloadHost onError : $err")
                super.onError(err)
            }

            override fun onDownloadChange(download: Download) = run {
                downloadResState.postValue(download)
                super.onDownloadChange(download)
            }
        })
        downloadTest?.start()
    }

    fun uploadHost(url: String) {
        uploadTest = HttpUploadTest(url, object : EventsInterface {
            override fun onUploadFinish(result: Boolean, upload: Upload?): Boolean {
                // This follows the same pattern as ping and download: the final result replaces
                // the state flow value, while progress goes through uploadResState.
                uploadResult.value = Pair(result, upload)
                return super.onUploadFinish(result, upload)
            }

            override fun onError(err: String?) = run {
                LogUtils.LOGE("SpeedViewModel", "downloadHost onError : $err")
                super.onError(err)
            }

            override fun onUploadChange(upload: Upload) = run {
                uploadResState.postValue(upload)
                super.onUploadChange(upload)
            }
        })
        uploadTest?.start()
    }

    /**
     * Only the most recently created instance of each test is checked, and an instance that has
     * already finished is not interrupted.
     */
    fun stop() {
        hostsHandler?.let {
            if (it.isAlive) {
                it.interrupt()
            }
        }
        pingTest?.let {
            if (it.isAlive) {
                it.interrupt()
            }
        }
        downloadTest?.let {
            if (it.isAlive) {
                it.interrupt()
            }
        }
        uploadTest?.let {
            if (it.isAlive) {
                it.interrupt()
            }
        }
    }

}
