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

    private var spHost: GetSpeedTestHostsHandler? = null
    private val selectedHost = MutableLiveData<Host>()
    val remoteHost: LiveData<Host> = selectedHost


    private var pHost: PingV2? = null
    private val pingHost = MutableStateFlow<Pair<Boolean, Ping?>>(Pair(false, null))
    val pingFinish = pingHost.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    val pingResState = MutableLiveData<Ping>()

    private var dHost: HttpDownloadTest? = null
    private val downloadHost = MutableStateFlow<Pair<Boolean, Download?>>(Pair(false, null))
    val downloadFinish = downloadHost.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    val downloadResState = MutableLiveData<Download>()

    private var uHost: HttpUploadTest? = null
    private val uploadHost = MutableStateFlow<Pair<Boolean, Upload?>>(Pair(false, null))
    val uploadFinish = uploadHost.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    val uploadResState = MutableLiveData<Upload>()

    fun getHost() {
        spHost = GetSpeedTestHostsHandler(object : EventsInterface {
            override fun onHostFound(host: Host): Host {
                selectedHost.postValue(host)
                return super.onHostFound(host)
            }

            override fun onError(err: String?) = run {
                LogUtils.LOGE("SpeedViewModel", "getHost onError : $err")
                super.onError(err)
            }
        })
        spHost?.start()
    }

    fun pingHost(hostIP: String, count: Int) {
        pHost = PingV2.Builder(host = hostIP, callBack = object : EventsInterface {
            override fun onPingFinish(result: Boolean, ping: Ping?): Boolean {
                pingHost.value = Pair(result, ping)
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
        pHost?.start()

    }

    fun downloadHost(url: String) {
        dHost = HttpDownloadTest(url, object : EventsInterface {
            override fun onDownloadFinish(result: Boolean, download: Download?): Boolean {
                downloadHost.value = Pair(result, download)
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
        dHost?.start()
    }

    fun uploadHost(url: String) {
        uHost = HttpUploadTest(url, object : EventsInterface {
            override fun onUploadFinish(result: Boolean, upload: Upload?): Boolean {
                uploadHost.value = Pair(result, upload)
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
        uHost?.start()
    }

    fun stop() {
        spHost?.let {
            if (it.isAlive) {
                it.interrupt()
            }
        }
        pHost?.let {
            if (it.isAlive) {
                it.interrupt()
            }
        }
        dHost?.let {
            if (it.isAlive) {
                it.interrupt()
            }
        }
        uHost?.let {
            if (uHost!!.isAlive) {
                uHost!!.interrupt()
            }
        }
    }

}
