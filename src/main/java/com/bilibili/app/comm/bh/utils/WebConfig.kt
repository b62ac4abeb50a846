/*
 * Holds process-wide web settings: ab and config return the caller's default until init swaps in
 * the delegate's lookups and starts Foundation.
 */
package com.bilibili.app.comm.bh.utils

import android.app.Application
import android.content.Context
import androidx.annotation.IntRange
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.Foundation
import java.io.File

object WebConfig {

    var ab: (String, Boolean) -> Boolean = { _, default -> default }
        private set

    var config: (String, String) -> String = { _, default -> default }
        private set

    var configDelegate: ConfigDelegate2 = object : ConfigDelegate2{}

    /**
     * Stores the delegate's lookups, then sets up Foundation with preferences in foundation.sp
     * under the app files directory and the delegate's sample rate.
     */
    fun init(app: Application, configDelegate: ConfigDelegate2) {
        ab = configDelegate.booleanConfig()
        config = configDelegate.config()
        this.configDelegate = configDelegate
        Foundation.init(
            app,
            BLKV.getBLSharedPreferences(app, File(app.filesDir, "foundation.sp"), true),
            Foundation.Configuration2(configDelegate.getSampleRate())
        )
    }

    /**
     * Always returns 2 and ignores the context.
     */
    fun getCurrentCoreMode(context: Context): Int {
        return 2
    }

    fun forceSwitchToWebCore(context: Context, @IntRange(from = 0, to = 2) coreMode: Int) {
    }
}
