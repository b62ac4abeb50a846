/*
 * Shows an information screen of app and device details. continueCreate starts a channel-power
 * request, and its callback builds the text through updateMachineInfo whether the request succeeds
 * or fails. On success it first stores the response's is_white flag in the shared companion field
 * showChannel, which decides whether the channel line appears. Every key event goes through
 * hookDispatchKeyEvent, which hands it to KeyEventTransmitter and then to originDispatchKeyEvent.
 * There, key-up events feed a sequence matcher that can reveal the installed tribe bundle
 * versions.
 */
package com.galrator.tv.yst.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.core.DeviceModelProvider
import app.core.KeySequenceMatcher
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.alibaba.fastjson.JSONObject
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.lib.tribe.runtime.TribeApi
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.memory.utils.MemoryUtil
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.util.NeuronAttributeUtil
import java.lang.ref.WeakReference
import tv.danmaku.app.AppBuildConfig
import tv.danmaku.videoplayer.core.api.utils.CpuInfo

class AppInfoActivity : BaseActivity(), IPvTracker {
    private var machineInfoView: TextView? = null
    private var tribeVersionView: TextView? = null
    /**
     * The "ABABAB" sequence is registered in continueCreate, and originDispatchKeyEvent feeds this
     * matcher only key-up events.
     */
    private val keySequence = KeySequenceMatcher()
    /**
     * The callback holds the activity only weakly, so a slow response does not keep a closed
     * screen alive. The info text stays empty until this request succeeds or fails.
     */
    private fun requestChannelPower() {
        val api = ServiceGenerator.createService(BiliApiApiService::class.java)
        api.getChannelPower(BangumiHelper.getAccessKey(this))
            .enqueue(ChannelPowerCallback(WeakReference(this)))
    }

    private fun showTribeVersion() {
        // tribeVersionView is looked up only on the first reveal, so it is null and this check
        // fails until the sequence has matched once. After that, a repeated match does nothing.
        if (tribeVersionView?.visibility == View.VISIBLE) {
            return
        }
        val sb = StringBuilder()
        for (mutableEntry in TribeApi.bundles.getAllBundles()) {
            val (key, value) = mutableEntry
            // Each bundle adds an indented line such as "\n    name: 12-1.2.0", with the version
            // code before the version name.
            sb.append("\n    ")
            sb.append(key).append(": ").append(value.versionCode).append("-").append(value.versionName)
        }
        tribeVersionView = findViewById(R.id.ui_tv_tribe_version)
        tribeVersionView?.text = sb
        tribeVersionView?.visibility = View.VISIBLE
    }

    private fun updateMachineInfo() {
        // The method is called only from ChannelPowerCallback, and it returns silently if
        // continueCreate did not find the view.
        val machineInfoView = machineInfoView ?: return
        val version = "应用版本：${AppBuildConfig.VERSION_NAME}"
        val deviceId = "设备ID：${TvUtils.getBuvid()}"
        val model = DeviceModelProvider.model
        val machineModel = "${getString(R.string.setting_machine_model)} $model"
        val sysInfo = "${getString(R.string.setting_machine_sys)} Android ${Build.VERSION.RELEASE} API ${Build.VERSION.SDK_INT}"
        // The lookup tries "Hardware" and then "hardware". If the CPU info cannot be parsed or
        // neither key exists, the value is null and the CPU line shows N/A.
        val cpuHardware = CpuInfo.parseCpuInfo()?.let {
            if (it.mRawInfoMap.containsKey("Hardware")) {
                it.mRawInfoMap["Hardware"]
            } else if (it.mRawInfoMap.containsKey("hardware")) {
                it.mRawInfoMap["hardware"]
            } else null
        }
        val cpuInfo = "CPU: ${if (cpuHardware.isNullOrEmpty()) "N/A" else cpuHardware}"
        val channelInfo = "渠道信息: ${ChannelHelper.getChannel(this)}"

        val totalMem = MemoryUtil.getTotalSystemMemMb()
        val availableMem = MemoryUtil.getAvailableSystemMemMb()
        val processorNum = Runtime.getRuntime().availableProcessors()
        val sb = StringBuilder().apply {
            append(version).append("\n")
            append(machineModel).append("\n")
            append(deviceId).append("\n")
            append(sysInfo).append("\n")
            append(cpuInfo).append("\n")
            // showChannel is companion state, so it keeps the last success's value across
            // instances and stays false until a success arrives.
            if (showChannel) {
                append(channelInfo).append("\n")
            }

            // The memory and core-count lines appear only when the AB config flag read at class
            // load is true.
            if (DEBUG_PLAYER_INFO) {
                append("总内存: $totalMem").append("\n")
                append("可用内存: $availableMem").append("\n")
                append("CPU核数: $processorNum").append("\n")
            }

            if (TopSpeedHelper.isTopSpeed()) {
                append("极速版").append("\n")
            }
        }
        machineInfoView.text = sb
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && KeyEvent.ACTION_UP == event.action) {
            // Once the versions are shown, the matcher is no longer fed and the event goes
            // straight to normal dispatch.
            if (tribeVersionView?.visibility == View.VISIBLE) {
                return super.dispatchKeyEvent(event)
            }
            // Entering the registered key sequence reveals the tribe bundle versions
            if (keySequence.match(event) == "ABABAB") {
                showTribeVersion()
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_machine_info
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val viewById: TextView? = findViewById(R.id.machine_info)
        machineInfoView = viewById
        keySequence.addKey("ABABAB")
        requestChannelPower()
    }

    override fun getPageSpmid(): String {
        return PvTrackerUtils.getPageName(this)
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-info.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.ott-info.0.0")
    }

    override fun onResume() {
        super.onResume()
        InfoEyesReportHelper.reportVisit("tv_info_view")
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.isScreenOffAdEnabled(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Before super stores the base context, it is replaced by whatever Hooks.hookAttachContext
        // returns for this activity.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Events are routed through the companion hook so that KeyEventTransmitter sees each one
     * before this activity handles it.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    private class ChannelPowerCallback(private val activityRef: WeakReference<Activity>) : BiliApiCallback<GeneralResponse<JSONObject?>>() {
        /**
         * The request counts as cancelled once the activity is gone, finishing or destroyed, which
         * are the same conditions onSuccess and onError check before touching it.
         */
        override fun isCancel(): Boolean {
            return activityRef.get().let { it == null || it.isFinishing || TvUtils.isActivityDestroy(it) }
        }

        override fun onSuccess(t: GeneralResponse<JSONObject?>?) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity) && activity is AppInfoActivity) {
                // A missing response, data object or field counts as false, which hides the
                // channel line.
                val isWhite = t?.data?.getBoolean("is_white") ?: false
                // Must run before updateMachineInfo so the rebuilt text already reflects the new
                // visibility. The machine info text is built here, or in onError when the request
                // fails.
                applyChannelVisible(isWhite)
                activity.updateMachineInfo()
            }
        }

        override fun onError(t: Throwable?) {
            val activity = activityRef.get()
            // Unlike onSuccess, this path leaves showChannel unchanged, so the text uses the value
            // from an earlier success, or false if none has arrived.
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                (activity as? AppInfoActivity)?.updateMachineInfo()
            }
        }
    }

    companion object {
        /**
         * The flag is read once when the companion is initialised. Only a Boolean true enables the
         * debug lines, and any other value or null disables them.
         */
        private val DEBUG_PLAYER_INFO: Boolean = ConfigManager.ab().get("debug.enable_player_info") == true
        private var showChannel = false

        fun applyChannelVisible(visible: Boolean) {
            showChannel = visible
        }

        fun launch(context: Context?) {
            val intent = Intent(context, AppInfoActivity::class.java)
            context?.startActivity(intent)
        }

        @JvmStatic
        @Insertion(owner = ["com.galrator.tv.yst.**Activity"], isStatic = false, name = "dispatchKeyEvent")
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            // The event goes to KeyEventTransmitter first. The cast assumes the instance is this
            // activity, as the shown caller passes this.
            KeyEventTransmitter.transmitDispatchOnPre(instance as? Activity, event)
            return (instance as AppInfoActivity).originDispatchKeyEvent(event)
        }
    }
}
