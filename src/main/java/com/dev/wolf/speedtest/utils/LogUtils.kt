/*
 * Builds log tags from MainApp.LOG_PREFIX plus the class's simple name, shortened to fit the
 * length MainApp allows, and logs errors only while MainApp.LOGGING_ENABLED is set.
 */
package com.dev.wolf.speedtest.utils

import android.util.Log
import com.dev.wolf.speedtest.MainApp

object LogUtils {
    fun makeLogTag(cls: Class<*>): String {
        val name = cls.simpleName
        val room = MainApp.MAX_LOG_TAG_LENGTH - MainApp.LOG_PREFIX_LENGTH
        return MainApp.LOG_PREFIX + if (name.length > room) name.substring(0, room - 1) else name
    }

    fun LOGE(tag: String, message: String) {
        if (MainApp.LOGGING_ENABLED) Log.e(tag, message)
    }
}
