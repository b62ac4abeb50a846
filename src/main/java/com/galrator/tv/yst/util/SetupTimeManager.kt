/*
 * Holds process-wide startup timing in plain mutable singleton fields, works out the application
 * cost time, and reports first-draw times of detail pages. Callers stamp times in order:
 * appStartTime first, then appCreateEndTime, then, during a cold launch, a later appStartTime that
 * is kept as the warm start. calculateAppCostTime then turns these into applicationCostTime.
 * Listeners registered before setSetUpComplete get one callback, after which the list is dropped.
 * Remote config values are read through lazy properties, so each stays fixed for the process after
 * its first read.
 */
package com.galrator.tv.yst.util

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.ChannelHelper
import tv.danmaku.android.log.BLog

object SetupTimeManager {
    var applicationStartTime = 0L
    var appCreateEndTime = 0L
    private var warmStartTime = 0L
    var applicationEndTime = 0L
    var applicationCostTime = 0L
    var splashStartTime = 0L
    var mainPageStartTime = 0L
    var mainPageEndTime = 0L
    var policyPopStartTime = 0L
    var isColdLaunch = true
    var setupOver = false
    var listeners: ArrayList<SetUpListener>? = null
    var fixWeBox = 0

    /**
     * Only the first stamp since a reset becomes applicationStartTime. While isColdLaunch is true,
     * each later stamp overwrites warmStartTime. Once isColdLaunch is false, stamps after the
     * first are ignored.
     */
    var appStartTime: Long
        get() = applicationStartTime
        set(startTime) {
        if (applicationStartTime == 0L) {
            applicationStartTime = startTime
        } else if (isColdLaunch) {
            warmStartTime = startTime
        }
    }

    /**
     * Clears the stamps and marks the launch as not cold, so calculateAppCostTime takes the plain
     * end-minus-start path and appStartTime no longer records a warm start.
     */
    fun resetApplicationSetupTime() {
        applicationStartTime = 0L
        applicationEndTime = 0L
        appCreateEndTime = 0L
        warmStartTime = 0L
        isColdLaunch = false
    }

    /**
     * Keeps only the first stamp; nothing in this object sets it back to 0.
     */
    fun setPolicyPopStart(startTime: Long) {
        if (policyPopStartTime == 0L) {
            policyPopStartTime = startTime
        }
    }

    /**
     * Calls each registered listener once and then nulls the list. setupOver stays true, and
     * listeners added afterwards are called only if this runs again.
     */
    fun setSetUpComplete() {
        setupOver = true
        listeners?.forEach {
            it.onSetUpComplete()
        }
        listeners = null
    }

    /**
     * Creates the list lazily; a listener already present by equals is not added twice.
     */
    fun addSetUpListener(listener: SetUpListener) {
        if (listeners == null) {
            listeners = arrayListOf()
        }
        listeners?.let {
            if (!it.contains(listener)) {
                it.add(listener)
            }
        }
    }

    /**
     * True if any pending listener reports IDV_TOKEN; false when none are registered or
     * setSetUpComplete has already cleared them.
     */
    fun hasIdvListener(): Boolean {
        return listeners?.let {
            for (listener in it) {
                if (listener.getToken() == SetUpListener.IDV_TOKEN) {
                    return true
                }
            }
            return false
        } ?: false
    }

    /**
     * Only the call that finds fixWeBox at 1 does the check: it moves fixWeBox to 2 and looks for
     * the exact Build.MODEL in the config's JSON string array. Every other call, and any parse
     * failure, returns false.
     */
    fun isFixList(): Boolean {
        try {
            if (fixWeBox == 1) {
                fixWeBox = 2
                val fixList = ConfigManager.config().get("yst.setup_fix_list", "[\"we30c\"]")
                val parseArray: MutableList<String> =
                    JSON.parseArray(fixList, String::class.java) as MutableList<String>
                return Build.MODEL in parseArray
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * True when the remote channel setting contains this app's channel, ignoring case; a missing
     * key or any thrown error gives false.
     */
    private val correctAppToMainEnabled: Boolean by lazy {
        try {
            ConfigManager.config().get("performance.correct_app_to_main_channels")
                ?.contains(ChannelHelper.getChannel(FoundationAlias.getFapp()), true) ?: false
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Cold launches with correction enabled compare appTime, from start to the end of application
     * creation, with app2MainTime, from that end to the warm stamp. Every other launch stores
     * plain end minus start.
     */
    fun calculateAppCostTime(endTime: Long) {
        if (isColdLaunch && shouldCorrectAppToMain()) {
            val appTime = appCreateEndTime - applicationStartTime
            val app2MainTime = warmStartTime - appCreateEndTime
            if (app2MainTime > appTime) {
                // app2Main耗时大于application耗时时，用已记录的app2Main时间校正
                var correctApp2Main = TvPreferenceHelper.getApp2MainTime()
                // Example: start 1000, create end 1300 and warm stamp 2000 give appTime 300 and
                // app2Main 700. With a stored app2Main of 200 and endTime 2500, this gives 300 +
                // 200 + 500 = 1000 instead of 1500.
                applicationCostTime = appTime + correctApp2Main + (endTime - warmStartTime)
                BLog.i("calculateAppCostTime app2MainTime " + app2MainTime + " appTime " + appTime +
                        " correctApp2Main " + correctApp2Main + " applicationCostTime " +
                        applicationCostTime)
            } else {
                // 记录本次app2Main时间，供之后校正使用
                TvPreferenceHelper.setApp2MainTime(app2MainTime)
                applicationCostTime = endTime - applicationStartTime
                BLog.i("calculateAppCostTime app2MainTime " + app2MainTime +
                        " applicationCostTime " + applicationCostTime)
            }
        } else {
            applicationCostTime = endTime - applicationStartTime
        }
    }

    fun trace(string: String?) {
    }

    /**
     * Overwrites unconditionally, unlike the appStartTime setter, and leaves warmStartTime and
     * isColdLaunch untouched.
     */
    fun resetAppStartTime(time: Long) {
        applicationStartTime = time
    }

    var TAG = "SetupTimeManager"
    var mLastTraceTime = 0L

    /**
     * Only setupOver is cleared; listeners and timing stamps stay as they are.
     */
    fun resetStatus() {
        setupOver = false
    }

    fun beginSection(tag: String) {
    }

    fun endSection() {
    }

    /**
     * Off unless the "yst.startup_accelerate_one" switch is on; read once per process.
     */
    private val accelerateOne: Boolean by lazy {
        try {
            ConfigManager.ab().get("yst.startup_accelerate_one", false) == true
        } catch (e: Throwable) {
            false
        }
    }

    fun enableAccelerateOne(): Boolean = accelerateOne

    /**
     * The main page's first item is shown: the registered ApplicationCostReportsBus times its draw.
     */
    fun recordMainPageCost(view: View?) {
        ApplicationCostReportsBus.get()?.recordMainPageCost(view)
    }

    private var pgcStartTime = 0L
    private var ugcStartTime = 0L

    fun setPgcStartTime(startTime: Long) {
        pgcStartTime = startTime
    }

    fun setUgcStartTime(startTime: Long) {
        ugcStartTime = startTime
    }

    /**
     * Reports the time from setPgcStartTime to the first draw of the detail header; once per start.
     */
    fun recordPGCCost(holder: RecyclerView.ViewHolder) {
        // Reads and clears the start, so a later bind reports nothing until setPgcStartTime runs
        // again.
        val start = pgcStartTime
        pgcStartTime = 0L
        watchDetailDraw(holder.itemView, start, "yst.pgc.cost")
    }

    /**
     * Same as recordPGCCost, but for the UGC start time and event id.
     */
    fun recordUGCCost(holder: RecyclerView.ViewHolder) {
        val start = ugcStartTime
        ugcStartTime = 0L
        watchDetailDraw(holder.itemView, start, "yst.ugc.cost")
    }

    /**
     * Does nothing when no start was set; otherwise it waits for the view's next pre-draw.
     */
    private fun watchDetailDraw(view: View, start: Long, eventId: String) {
        if (start == 0L) return
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed first so that only one frame is measured; returning true lets that draw
                // proceed.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                val cost = System.currentTimeMillis() - start
                // Same bounds as the startup reports: 1 ms to just under two minutes.
                if (cost in 1..119999) {
                    Neurons.trackCustom(eventId, 0, cost.toInt()) { true }
                }
                BLog.i(TAG, "$eventId: $cost")
                return true
            }
        })
    }

    private fun shouldCorrectAppToMain(): Boolean {
        return correctAppToMainEnabled
    }
}
