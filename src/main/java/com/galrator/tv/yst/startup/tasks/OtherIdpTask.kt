/*
 * Runs assorted process setup in the main and :projection_screen processes: device-level
 * detection, StartupTaskHelper.fixSystemLeak, ContextInitHelper, the API warning dialog step,
 * strict mode, and turning off FragmentManager debug logging. It overrides no dependency list.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentManager
import app.core.ContextInitHelper
import com.galrator.tv.yst.startup.StartupTaskHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main", ":projection_screen"])
class OtherIdpTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        TvUtils.initDeviceLevel()
        StartupTaskHelper.fixSystemLeak()
        ContextInitHelper.init(context)
        // VERSION_CODES.P is API 28, so on older releases closeAndroidAPIWarningDialog is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StartupTaskHelper.closeAndroidAPIWarningDialog()
        }
        StartupTaskHelper.initStrictMode()
        FragmentManager.enableDebugLogging(false)
        return this.javaClass.simpleName
    }

    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

}
