/*
 * Callbacks for host lookup, start, ping, download and upload progress and results, and errors.
 * Every method has a default body that ignores its arguments and returns a new Host, false, an
 * empty string or null, so implementers override only the events they need.
 */
package com.dev.wolf.speedtest.utils

import com.dev.wolf.speedtest.speed.models.Download
import com.dev.wolf.speedtest.speed.models.Host
import com.dev.wolf.speedtest.speed.models.Ping
import com.dev.wolf.speedtest.speed.models.Upload

interface EventsInterface {
    fun onHostFound(host: Host): Host = Host()
    fun onDownloadFinish(res: Boolean, download: Download?): Boolean = false
    fun onUploadFinish(res: Boolean, upload: Upload?): Boolean = false
    fun onPingFinish(res: Boolean, ping: Ping?): Boolean = false
    fun onStart(): Boolean = false
    fun onError(e: String?): String = ""
    fun onDownloadChange(download: Download): Nothing? = null
    fun onUploadChange(upload: Upload): Nothing? = null
    fun onPingChange(ping: Ping): Nothing? = null
}
