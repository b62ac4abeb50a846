/*
 * Shows a VIP try-and-see preview overlay in the player, with a start text, a remaining-time
 * countdown, a nine-patch background and an action button. bindPlayerContainer binds TipService
 * and VipLiveTryAndSeeService through their clients and registers the widget as a key listener.
 * onRelease reverses those steps through unbindServices. onWidgetShow reports exposure, takes
 * GuideData from a GuideConfiguration, builds the view on the main thread and focuses the button
 * after 500 ms. After that, onConfigurationChanged refreshes the countdown text, and the shared
 * mShowing flag decides whether onKey acts on keys.
 */
package com.galrator.tv.yst.video.ui.widgets.liveTryAndSee

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.core.FunctionWidget
import app.core.GuideConfiguration
import app.core.LongValueConfiguration
import app.core.TipService
import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.video.databinding.LiveVipTryAndSeeWidgetLayoutBinding
import com.galrator.tv.yst.video.service.vip.VipLiveTryAndSeeService
import com.galrator.tv.yst.video.util.PhotoNinePatchHelper
import java.util.concurrent.TimeUnit
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * VipLiveTryAndSeeWidget is a UI widget for live try and see VIP preview in the TV video player.
 * It displays preview information, a countdown timer and an action button, and handles
 * key events while it is showing.
 */
class VipLiveTryAndSeeWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget, PageListShowingListener {

    /**
     * Created in createContentView; until then every view update goes through safe calls and is
     * skipped.
     */
    private var binding: LiveVipTryAndSeeWidgetLayoutBinding? = null
    /**
     * Holds a service only after bindPlayerContainer binds it, so getService() callers use safe
     * calls and do nothing while it is unbound.
     */
    private val tipServiceClient = PlayerServiceManager.Client<TipService>()
    private var playerContainer: PlayerContainer? = null
    private var guideData: GuideData? = null
    /**
     * True from onWidgetShow until onWidgetDismiss or unbindServices; onKey ignores all keys while
     * it is false.
     */
    private var mShowing: Boolean = false
    /**
     * Supplies the remaining time, the exposure and click reports, schema handling and the
     * countdown-finished signal.
     */
    private val vipLiveTryAndSeeServiceClient = PlayerServiceManager.Client<VipLiveTryAndSeeService>()

    private var autoPlayCard: AutoPlayCard? = null


    /**
     * Built once per widget and returned unchanged by getFunctionWidgetConfig.
     */
    private val widgetConfig: FunctionWidgetConfig = FunctionWidgetConfig.Builder()
        .persistent(true)
        .launchType(1)
        .setPriority(1)
        .setChronosLevel(0)
        .build()
    override fun createContentView(context: Context): View {
        // Inflated without a parent; the root becomes the content view and later code reaches
        // child views through binding.
        binding = LiveVipTryAndSeeWidgetLayoutBinding.inflate(LayoutInflater.from(context), null, false)
        return binding!!.getRoot()
    }

    override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        // Other configuration types are ignored; a null value becomes 0, which updateCountdown
        // shows as one second (0 + 1000 ms gives "01" plus the seconds suffix).
        if (configuration is LongValueConfiguration) {
            val duration = configuration.value
            updateCountdown(duration ?: 0L)
        }
    }

    override fun onRelease() {
        // Clears mShowing, removes the key listener and unbinds both services.
        unbindServices()
        BLog.i(tag, "VipLiveTryAndSeeWidget is release")
    }

    override fun isInTopChange(isInTop: Boolean) {
        // Explicitly uses the PageListShowingListener default implementation.
        super<PageListShowingListener>.isInTopChange(isInTop)
    }

    override fun onWidgetShow(configuration: AbsFunctionWidget.Configuration?) {
        super.onWidgetShow(configuration)

        // Set first so key handling is active even if the view is not rebuilt below.
        mShowing = true
        BLog.d(tag, "VipLiveTryAndSeeWidget is showing")
        // Exposure is reported on every show, including shows with a null configuration.
        notifyPreviewShown()
        if (configuration != null) {
            // A configuration that is not a GuideConfiguration sets guideData to null, and
            // initView then returns without touching the views.
            val guide = configuration as? GuideConfiguration
            guideData = guide?.guideData
            initView()
        } else {
            // guideData keeps the previous show's value here, and the views keep their previous
            // content.
            BLog.d(tag, "VipLiveTryAndSeeWidget configuration is null, using default view")
        }

        // 尝试开始拉齐按钮焦点，
        deferredRequestDefaultFocus()
    }

    private fun initView() {
        // Posted to the main thread because it changes views.
        MainThread.runOnMainThread {
            // Without guideData or a previewPop nothing is shown and the countdown-finished signal
            // is not sent.
            val guideData = guideData?.takeIf { it.previewPop != null } ?: return@runOnMainThread

            val previewTime = guideData.previewPop?.previewTime?.toLongOrNull() ?: 0L
            // getDuration returns -1 when the service is unbound, so both an unbound service and a
            // zero remaining time go to the else branch.
            if (getDuration() > 0) {
                binding?.apply {
                    dividerLeftText.text = guideData.previewPop?.popDetail?.startText
                    BLog.d(tag, "initView called with duration: $previewTime")
                    dividerRightTimeCountdown.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                    // For example, 125000 ms formats as "02:05"; unlike updateCountdown, no second
                    // is added here.
                    dividerRightTimeCountdown.text = "剩余时间${formatDuration(getDuration())}"

                    // 设置背景
                    PhotoNinePatchHelper.setNinePatchBackground(
                        mContext,
                        guideData.previewPop?.popDetail?.backgroundUrl
                            ?: "",
                        viewBg
                    )

                    // 绑定右侧按钮
                    bindPreviewButton()

                }
            } else {
                BLog.d(
                    tag,
                    "initView called with no countdown, start next step, duration is: $previewTime"
                )
                // With no remaining time the overlay content is skipped and the service is told
                // the countdown has ended.
                vipLiveTryAndSeeServiceClient.getService()?.onCountDownFinished()
            }
        }
    }

    override fun onWidgetDismiss() {
        // Cleared before super so keys stop being handled as soon as dismissal starts.
        mShowing = false
        BLog.i(tag, "VipLiveTryAndSeeWidget is dismiss")
        super.onWidgetDismiss()
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return widgetConfig
    }

    override fun getTag(): String {
        return VipLiveTryAndSeeWidget::class.java.simpleName
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // Kept for unbinding services later and for the focused-view lookup.
        this.playerContainer = playerContainer

        // 绑定服务
        playerContainer.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            tipServiceClient
        )

        playerContainer.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(VipLiveTryAndSeeService::class.java),
            vipLiveTryAndSeeServiceClient
        )

        // Only registers if the TipService bind above produced a service; onKey still filters on
        // mShowing.
        tipServiceClient.getService()?.addKeyListener(this)
        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        // Null when there is no current video or its extra is not an AutoPlayCard.
        autoPlayCard = videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (!mShowing) {
            return false
        }

        // Only ACTION_UP is handled; key-down events fall through to the final return false.
        when (event.action) {
            KeyEvent.ACTION_UP -> {
                // When reduceSpeed(400) returns true the key-up is consumed with no further
                // action.
                if (KeyReduceHelper.reduceSpeed(400)) {
                    return true
                }

                when (keyCode) {
                    // Left and right are logged and returned unhandled so other listeners can
                    // process them.
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        BLog.d(tag, "left press.")
                        return false
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        BLog.d(tag, "right press.")
                        return false
                    }

                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER-> {
                        val focusedView = getFocusedView()
                        // Only acts when the focused view has the button's id; otherwise control
                        // falls out to the final return false.
                        if (focusedView?.id == binding?.tvRightButton?.id) {
                            BLog.d(tag, "center, enter press.")
                            // Runs the listener set in bindPreviewButton, which opens the button
                            // schema and reports the click.
                            binding?.tvRightButton?.performClick()
                            return true
                        }
                    }

                    else -> {
                        BLog.d(tag, "VipLiveTryAndSeeWidget not showing, keyCode: " + keyCode)
                        return false
                    }
                }
            }
        }
        // Reached for non-up actions and for center or enter when the button is not focused.
        BLog.d(tag, "VipLiveTryAndSeeWidget not showing, keyCode: " + keyCode)
        return false
    }


    private fun deferredRequestDefaultFocus() {
        // Posts the shared runnable to run 500 ms later on the handler from
        // HandlerThreads.getHandler(0).
        HandlerThreads.getHandler(0).postDelayed(mDefaultFocusRequester, 500L)
    }

    private val mDefaultFocusRequester = Runnable {
        requestDefaultFocus()
    }

    private fun requestDefaultFocus() {
        BLog.d(tag, "requestDefaultFocusView")
        // Does nothing before createContentView has set binding.
        binding?.tvRightButton?.requestFocus()
    }

    /**
     * 解绑所有已绑定的服务和事件监听器
     */
    private fun unbindServices() {
        // The key listener is removed before TipService is unbound, because removal needs the
        // client to still return the service.
        mShowing = false
        tipServiceClient.getService()?.removeKeyListener(this)
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            tipServiceClient
        )
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(VipLiveTryAndSeeService::class.java),
            vipLiveTryAndSeeServiceClient
        )
    }

    /**
     * 绑定预览按钮的点击事件和文案
     */
    private fun bindPreviewButton() {
        // Without a previewPop the button keeps its previous text and listener.
        val previewPop = guideData?.previewPop ?: return
        binding?.apply {
            tvRightButton.text = previewPop.popDetail?.buttonText
            // The listener captures this previewPop, so each initView replaces it with the current
            // guide's schema.
            tvRightButton.setOnClickListener {
                // The schema is handed to the service first, then the purchase click is reported.
                openButtonSchema(previewPop.popDetail?.buttonSchema)
                finishPreview()
            }
        }
    }

    /**
     * 获取当前窗口焦点视图
     * @return 当前焦点视图，若无则返回 null
     */
    private fun getFocusedView(): View? {
        // Null when the container's context is not an Activity or nothing has focus.
        return (playerContainer?.context as? Activity)?.currentFocus
    }

    /**
     * 格式化剩余时间为分钟和秒的字符串（格式：mm:ss 或 ss秒）
     * @param milliseconds 剩余时间（毫秒）
     * @return 格式化后的时间字符串
     */
    private fun formatDuration(milliseconds: Long): String {
        // 转换为分钟和秒
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        // The remainder after whole minutes, truncated: 125999 ms gives 2 minutes and 125 − 120 =
        // 5 seconds.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(minutes)

        // 格式化输出
        return when {
            // Under a minute only seconds are shown, e.g. 9000 ms gives "09" plus the suffix.
            // Hours are not split out, so 3725000 ms gives "62:05".
            minutes > 0 -> {
                // 补零（例如：05:09）
                minutes.toString().padStart(2, '0') + ":" + seconds.toString().padStart(2, '0')
            }
            else -> {
                // 补零（例如：05秒）
                seconds.toString().padStart(2, '0') + "秒"
            }
        }
    }

    /**
     * 打开按钮指定的 Schema 链接
     * @param schema 链接地址
     */
    private fun openButtonSchema(schema:String?) {
        // A null schema is passed to the service as it is.
        vipLiveTryAndSeeServiceClient.getService()?.parseSchemaToAction(schema)
    }

    /**
     * 处理预览按钮的点击事件
     */
    private fun finishPreview() {
        vipLiveTryAndSeeServiceClient.getService()?.reportPurchaseClick()
    }

    /**
     * 通知预览已展示
     */
    private fun notifyPreviewShown() {
        vipLiveTryAndSeeServiceClient.getService()?.reportPurchaseExposure()
    }

    /**
     * 获取剩余预览时间
     * @return 剩余时间（毫秒），服务不可用时为 -1
     */
    private fun getDuration(): Long {
        // -1 when the service is not bound.
        return vipLiveTryAndSeeServiceClient.getService()?.getRemindTime() ?: -1L
    }

    /**
     * 更新剩余时间显示
     * @param duration 剩余时间（毫秒）
     */
    fun updateCountdown(duration: Long) {
        // Adds one second before formatting, e.g. 4200 ms becomes 5200 ms and shows "05" plus the
        // seconds suffix.
        val finalDuration = duration + 1000
        MainThread.runOnMainThread {
            binding?.apply {
                dividerRightTimeCountdown.text = "剩余时间${formatDuration(finalDuration)}"
            }
        }
    }

    /**
     * This and the next two overrides explicitly choose the FunctionWidget default
     * implementations.
     */
    override fun isConsumed(): Boolean {
        return super<FunctionWidget>.isConsumed()
    }

    override fun getPriority(): Int {
        return super<FunctionWidget>.getPriority()
    }

    override fun compareTo(other: FunctionWidget): Int {
        return super<FunctionWidget>.compareTo(other)
    }
}
