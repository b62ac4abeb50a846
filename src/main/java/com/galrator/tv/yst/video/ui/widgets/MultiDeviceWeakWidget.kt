/*
 * Shows a multi-device guide tip over the player and lets the confirm key open the guide's target
 * page. bindPlayerContainer must run before createContentView and onWidgetShow, since every player
 * lookup goes through mPlayerContainer and returns null until it is set. On show, the widget
 * reports exposure, adds itself as a key listener through KeyEventService, sets its visibility
 * from the player's top position, and loads the guide data and tip texts from an AutoPlayCard
 * extra. Registration is paired: the key listener is added on show and removed on dismiss, and the
 * top-position observer is added in createContentView and removed in onRelease along with the
 * service binding.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import app.core.IdRes
import app.core.KeyEventService
import app.core.LayoutRes
import app.core.PrioritizedKeyHandler

import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.widget.TvTextView
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil.letGone
import com.vallevan.lib.util.ViewUtil.letVisible

import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Implements PageListShowingListener so that upEvent can push player top-position changes into
 * isInTopChange.
 */
class MultiDeviceWeakWidget(context: Context) : AbsFunctionWidget(context), PrioritizedKeyHandler,
    PageListShowingListener {

    // 监听屏幕显隐的事件对象
    private var upEvent: UpEvent? = null

    /**
     * Filled by bindService, and its service is read with ?. so key-listener calls are skipped
     * while it is unset.
     */
    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()

    /**
     * Assigned only in bindPlayerContainer.
     */
    private var mPlayerContainer: PlayerContainer? = null

    private var contentView: View? = null

    //控制UI显隐的父容器
    private var controlContainerType: ControlContainerType? = null

    override fun getTag(): String = "PayerMultiDevicesWeakWidget"

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig =
        FunctionWidgetConfig.Builder()
            .persistent(true).launchType(2)
            .setPriority(998) // 展示时长取近乎最大值
            .setShowTimeLength(Long.MAX_VALUE - 1)
            .setChronosLevel(2).build()

    /**
     * Delegates to PrioritizedKeyHandler's default implementation.
     */
    override fun compareTo(other: PrioritizedKeyHandler): Int {
        return super<PrioritizedKeyHandler>.compareTo(other)
    }

    override fun isConsumed(): Boolean = super<PrioritizedKeyHandler>.isConsumed()

    // 确认键抬起时，有引导按钮则跳转到设备管理页并上报点击
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-up of center or enter is handled. Key-down and other keys return false, so
        // other handlers still receive them.
        if (event.action == KeyEvent.ACTION_UP &&
            (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            // With no guide buttons, the key is still consumed but nothing is routed or reported.
            // This also happens before onWidgetShow has set multiDevice.
            if (multiDevice?.toast?.buttons.isNullOrEmpty()) {
                return true
            }
            // Missing params give empty ids. For example, an epId of 123 becomes "123", and a null
            // epId becomes "".
            val dataSource = currentTvPlayableParams()
            val seasonId = dataSource?.seasonId.orEmpty()
            val epId = dataSource?.epId?.toString().orEmpty()
            // Only the first button's schema is used. A null schema falls back to /manage_device.
            val schema = multiDevice?.toast?.buttons?.get(0)?.schema
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri(schema ?: "/manage_device"))
                    .extras {
                        // All extras, including the season and ep ids, are added only when
                        // halfScreen is present. Otherwise the route carries no extras.
                        multiDevice?.halfScreen?.let { halfScreen ->
                            put("title", halfScreen.title)
                            put("desc", halfScreen.desc)
                            put("qrcode", halfScreen.qrcode)
                            put("subtitle", halfScreen.subtitle)
                            put("season_id", seasonId)
                            put("ep_id", epId)
                            put("spmid", fetchReportData()?.spmid.orEmpty())
                            put("from_spmid", fetchReportData()?.fromSpmid.orEmpty())
                        }
                    }.build()
            )
            // The click report uses the key "epid", while the route extras use "ep_id".
            NeuronReportHelper.reportClick(
                "ott-platform.fullscreen-play.guide.0.click", mapOf(
                    "season_id" to seasonId,
                    "epid" to epId,
                    "spmid" to fetchReportData()?.spmid.orEmpty(),
                    "from_spmid" to fetchReportData()?.fromSpmid.orEmpty()
                )
            )
            return true
        }
        return false
    }

    /**
     * Binding here makes serviceClient.service available to the key-listener calls in onWidgetShow
     * and onWidgetDismiss.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mPlayerContainer = playerContainer
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                KeyEventService::class.java
            ), serviceClient
        )
    }

    private var leftTipView: TvTextView? = null
    private var rightTipView: TvTextView? = null

    override fun createContentView(context: Context): View {
        contentView = LayoutInflater.from(context).inflate(
            LayoutRes.play_device_weak_tip, null
        )
        //注册屏幕播放区域发生变化的观察者
        upEvent = currentTvPlayableParams()?.extraInfoParam?.playerInTopListener
        upEvent?.addObserver(this)
        rightTipView = contentView?.findViewById(IdRes.preview_play_tip_right)
        leftTipView = contentView?.findViewById(IdRes.preview_play_tip_left)
        // contentView was assigned just above, so !! returns the inflated view.
        return contentView!!
    }

    //播放区域在顶部的时候，设备弱介入组件不可见
    override fun isInTopChange(isInTop: Boolean) {
        super.isInTopChange(isInTop)
        // Both branches only toggle the view's visibility, and they do nothing before
        // createContentView.
        if (isInTop) {
            contentView?.let {
                it.letGone()
            }
        } else {
            contentView?.let {
                it.letVisible()
            }
        }
    }

    override fun onRelease() {
        // 释放的时候，移除观察者
        upEvent?.removeObserver(this)
        // Must use the same descriptor and client that were passed to bindService.
        mPlayerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                KeyEventService::class.java
            ), serviceClient
        )
    }

    // 隐藏时移除按键监听
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        serviceClient.service?.removeKeyListener(this)
    }

    // 展示时上报曝光，并增加按键监听
    override fun onWidgetShow() {
        super.onWidgetShow()
        val dataSource = currentTvPlayableParams()
        val seasonId = dataSource?.seasonId.orEmpty()
        val epId = dataSource?.epId?.toString().orEmpty()
        NeuronReportHelper.reportExposure(
            "ott-platform.fullscreen-play.guide.0.show", mapOf(
                "season_id" to seasonId,
                "epid" to epId,
                "spmid" to fetchReportData()?.spmid.orEmpty(),
                "from_spmid" to fetchReportData()?.fromSpmid.orEmpty()
            )
        )
        //重新获得UI控制父容器
        controlContainerType = mPlayerContainer?.controlContainerType

        // Added on every show and removed in onWidgetDismiss, so key handling is active only while
        // the widget is shown.
        serviceClient.service?.addKeyListener(this)
        //根据当前播放区域的顶部信息，设置可见逻辑。
        if (upEvent?.isPlayerNotInTop() == true) {
            contentView?.let {
                it.letGone()
            }
        } else {
            contentView?.let {
                it.letVisible()
            }
        }

        val extra = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra
        // Guide data and texts come only from an AutoPlayCard extra. Any other extra leaves
        // multiDevice and the texts from an earlier show unchanged.
        if (extra is AutoPlayCard) {
            multiDevice = extra.multiDevice
            extra.multiDevice?.toast?.run {
                leftTipView?.text = prefixText
                rightTipView?.text = suffixText
            }
        }
    }

    /**
     * Written only in onWidgetShow and read by onKey for the button schema and half-screen extras.
     */
    private var multiDevice: GuideData.MultiDevice? = null

    // 取当前播放参数，不是 TvPlayableParams 时为 null
    private fun currentTvPlayableParams(): TvPlayableParams? {
        val directorService = mPlayerContainer?.videoPlayDirectorService ?: return null
        // Checks that TvPlayableParams directly extends Video.PlayableParams. If not, it logs and
        // throws instead of returning null.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // as? yields null when the current params are another subtype, which leaves the ids empty.
        return directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
    }

    private fun fetchReportData(): CommonData.ReportData? {
        // Null when the data source is not a CommonPlayerDataSource, and callers then report empty
        // spmid values.
        val dataSource1 =
            mPlayerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource

        return dataSource1?.reportData
    }

}
