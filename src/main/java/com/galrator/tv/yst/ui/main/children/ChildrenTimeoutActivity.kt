/*
 * Shows a full-screen lock page when viewing time runs out, offering a child-lock check or leaving
 * the app. Content comes from a network request in account mode 5, otherwise from
 * ChildModeManager.childLockData. In both cases renderBackground, bindLockMessage and bindButtons
 * fill the same binding views. The restType extra picks the daily or one-off message, and on a
 * successful check it picks which spent-time counters are cleared. The activity listens to
 * ChildrenModeManagerImpl from creation until onDestroy, finishing on a TimerState and showing
 * remaining time. The timer stops in onPause and restarts shortly after resume.
 */
package com.galrator.tv.yst.ui.main.children

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import app.core.ChildModeListener
import app.core.ColorRes2
import app.core.IdRes6
import app.core.LayoutIds
import app.core.StringResources3
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.SVGALogger
import com.galrator.tv.yst.api.category.ChildrenUnlockEvent
import com.galrator.tv.yst.api.category.LockButton
import com.galrator.tv.yst.api.category.LockPage
import com.galrator.tv.yst.api.childSetting.ChildSettingApiService
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TimeUtils
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.res2Color
import com.vallevan.tab.databinding.YsttabActivityChildrenTimeoutBinding
import java.net.URL
import tv.danmaku.android.log.BLog

class ChildrenTimeoutActivity : PageStateActivity(), IPvTracker, ChildModeListener, View.OnFocusChangeListener {
    /**
     * Nullable binding: every access below uses ?., so when it resolves to null the view updates
     * are skipped rather than failing. ContentViewResolver supplies the root view, using
     * contentLayout first.
     */
    private val binding: YsttabActivityChildrenTimeoutBinding? by ViewBindingBinder(
        YsttabActivityChildrenTimeoutBinding::class.java,
        ContentViewResolver({ contentLayout }, this)
    )

    /**
     * Read once on first access. Only "REST_TYPE_DAY" and "REST_TYPE_ONCE" are matched. A missing
     * or other value gets the one-off message and limit_type "0", but clears no counters after
     * unlock.
     */
    private val _restType: String? by lazy { intent?.extras?.getString("restType") }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // 5: kid account mode
        if (HomeModeStorage.getInstance().currentAccountMode == 5) {
            // Asynchronous request, so nothing is shown until a callback fires. If lockPageData or
            // lockPage is null on success, nothing is rendered at all.
            ServiceGenerator.createService(ChildSettingApiService::class.java)
                .childSettingPage(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    0
                )
                .enqueueSafe(object : BiliApiDataCallback<ChildSettingPages>() {
                    override fun onDataSuccess(data: ChildSettingPages?) {
                        data?.lockPageData?.lockPage?.let { lockPage ->
                            runOnUiThread {
                                renderBackground(lockPage)
                                bindLockMessage(lockPage)
                                bindButtons(lockPage)
                            }
                        }
                    }

                    // On failure, a local LockPage with fixed messages and two button labels keeps
                    // the page usable. No background is rendered. The fallback buttons carry no
                    // icon, so the icon views keep the visibility the layout gives them.
                    override fun onError(t: Throwable?) {
                        BLog.e("Failed to fetch child lock timeout page data", t)
                        val fallbackLockPage = LockPage().apply {
                            onceLockMsg = "宝贝休息一下，稍后继续"
                            dayLockMsg = "不知不觉看这么久啦，让眼睛休息下吧~"
                            lockButtons = listOf(
                                LockButton().apply {
                                    text = "解除童锁"
                                },
                                LockButton().apply {
                                    text = "退出应用"
                                }
                            )
                        }
                        bindLockMessage(fallbackLockPage)
                        bindButtons(fallbackLockPage)
                    }
                })
        } else {
            // Non-kid modes reuse lock data already held by ChildModeManager. If that data or its
            // lockPage is null, bindButtons, which also attaches the click and focus listeners, is
            // not called.
            ChildModeManager.childLockData?.lockPage?.let { lockPage ->
                renderBackground(lockPage)
                bindLockMessage(lockPage)
                bindButtons(lockPage)
            }
        }
        // Pairs with the removal in onDestroy, so onStateChanged and onRestTimeUpdate reach this
        // instance only while it lives.
        ChildrenModeManagerImpl.getInstance().addOnChildrenChangeListener(this)

        // limit_type is "1" only for the daily rest type. The mode mapping here is repeated in
        // both click reports below; child_lock_type is sent only with this exposure event.
        val params = mapOf(
            "limit_type" to if (_restType == "REST_TYPE_DAY") "1" else "0",
            "mode" to when (HomeModeStorage.getInstance().currentAccountMode) {
                1 -> "default"
                3, 4 -> "family"
                5 -> "kid"
                else -> ""
            },
            "spmid" to "ott-platform.ott-duration-time.0.0",
            "child_lock_type" to if (ChildModeManager.isChildLock()) "1" else "0",
        )
        NeuronReportHelper.reportExposure("ott-platform.ott-duration-time.0.0.show", params)
    }

    /**
     * Picks the background by the exact ending of lockImages: "svga" goes to svgaBg, "json" to
     * lottieBg, anything else is loaded as an image into staticBg, and the other two views are
     * hidden. The match is case-sensitive, so "bg.SVGA" is treated as a static image. A null
     * lockImages leaves all three views as they were, and any exception is only reported through
     * traceReport.
     */
    private fun renderBackground(lockPage: LockPage) {
        try {
            val lockImages = lockPage.lockImages
            if (lockImages != null) {
                if (lockImages.endsWith("svga")) {
                    binding?.staticBg?.let { ViewUtil.letGone(it) }
                    binding?.lottieBg?.let { ViewUtil.letGone(it) }
                    binding?.svgaBg?.let { ViewUtil.letVisible(it) }
                    loadSvgaBackground(lockImages)
                } else if (lockImages.endsWith("json")) {
                    binding?.staticBg?.let { ViewUtil.letGone(it) }
                    binding?.lottieBg?.let { ViewUtil.letVisible(it) }
                    binding?.svgaBg?.let { ViewUtil.letGone(it) }
                    playLottieBackground(lockImages)
                } else {
                    binding?.staticBg?.let { ViewUtil.letVisible(it) }
                    binding?.lottieBg?.let { ViewUtil.letGone(it) }
                    binding?.svgaBg?.let { ViewUtil.letGone(it) }
                    binding?.staticBg?.let {
                        BiliImageLoader.with(this)
                            .url(lockImages)
                            .sizeFallback(1)
                            .into(it)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            traceReport("ChildrenTimeoutActivity renderBackground fail:" + e.message)
        }
    }

    /**
     * Button 0 of lockButtons feeds the unlock row and button 1 the exit row. A shorter list
     * leaves the missing row's text as the layout has it. An icon view is made visible only for a
     * non-empty icon URL; otherwise its visibility is untouched.
     */
    private fun bindButtons(lockPage: LockPage?) {
        lockPage?.lockButtons?.firstOrNull()?.let { button ->
            binding?.tvUnlock?.text = button.text ?: ""
            button.icon?.let {
                if (it.isNotEmpty()) {
                    binding?.ivUnlockIcon?.let { iconView ->
                        ViewUtil.letVisible(iconView)
                        BiliImageLoader.with(this)
                            .url(button.icon)
                            .into(iconView)
                    }
                }
            }
        }
        lockPage?.lockButtons?.getOrNull(1)?.let { button ->
            binding?.tvExit?.text = button.text ?: ""
            button.icon?.let {
                if (it.isNotEmpty()) {
                    binding?.ivExit?.let { iconView ->
                        ViewUtil.letVisible(iconView)
                        BiliImageLoader.with(this)
                            .url(button.icon)
                            .into(iconView)
                    }
                }
            }
        }

        // Each click first reports with location "0" for unlock or "1" for exit, then acts.
        binding?.unlock?.let {
            it.setOnClickListener { _ ->

                val params = mapOf(
                    "limit_type" to if (_restType == "REST_TYPE_DAY") "1" else "0",
                    "location" to "0",
                    "mode" to when (HomeModeStorage.getInstance().currentAccountMode) {
                        1 -> "default"
                        3, 4 -> "family"
                        5 -> "kid"
                        else -> ""
                    },
                    "spmid" to "ott-platform.ott-duration-time.0.0"
                )
                NeuronReportHelper.reportClick("ott-platform.ott-duration-time.0.0.click", params)

                // 1023: request code checked in onActivityResult
                BLRouter.routeTo(
                    ChildModeManager.verifyChildLockByLevel(
                        1023,
                        mapOf("teenager_action" to "4", "triggerType" to "lock_timeout")
                    ),
                    this@ChildrenTimeoutActivity
                )
            }
        }

        binding?.exit?.let {
            it.setOnClickListener { _ ->

                val params = mapOf(
                    "limit_type" to if (_restType == "REST_TYPE_DAY") "1" else "0",
                    "location" to "1",
                    "mode" to when (HomeModeStorage.getInstance().currentAccountMode) {
                        1 -> "default"
                        3, 4 -> "family"
                        5 -> "kid"
                        else -> ""
                    },
                    "spmid" to "ott-platform.ott-duration-time.0.0"
                )
                NeuronReportHelper.reportClick("ott-platform.ott-duration-time.0.0.click", params)

                showExitDialog()
            }
        }

        // Syncs icon tint with the current focus before the listeners are attached. A button that
        // already holds focus would get no focus-change callback to do this.
        setIconFocused(binding?.unlock?.hasFocus() ?: false, binding?.ivUnlockIcon)
        setIconFocused(binding?.exit?.hasFocus() ?: false, binding?.ivExit)

        binding?.exit?.onFocusChangeListener = this
        binding?.unlock?.onFocusChangeListener = this

    }

    /**
     * Decoding is asynchronous and the animation starts only in onComplete. A malformed URL throws
     * from the URL constructor and is caught and reported below, leaving svgaBg visible but empty.
     */
    private fun loadSvgaBackground(enter: String) {
        try {
            SVGALogger.setLogEnabled(true)
            val parser = SVGAParser.shareParser()
            val url = URL(enter)
            parser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding?.svgaBg?.let {
                        it.setVideoItem(videoItem)
                        it.startAnimation()
                    }
                }

                override fun onError() {
                    traceReport(
                        "ChildrenTimeoutActivity The method onError() happens an error when loading svga."
                    )
                }
            })
        } catch (e: Exception) {
            traceReport("in children timeout page happens an error when loading svga.", e)
        }
    }

    private fun playLottieBackground(enter: String) {
        binding?.lottieBg?.let {
            it.setAnimationFromUrl(enter)
            it.playAnimation()
        }
    }

    /**
     * A null lockPage, or a null message for the chosen rest type, yields empty text. For example,
     * REST_TYPE_DAY with a null dayLockMsg shows "" even when onceLockMsg is set.
     */
    private fun bindLockMessage(lockPage: LockPage?) {
        binding?.tvInfo?.let {
            it.text = if (_restType == "REST_TYPE_DAY") lockPage?.dayLockMsg ?: "" else lockPage?.onceLockMsg ?: ""
        }
    }

    /**
     * Focused icons are fully opaque with the black_grey_100 tint; unfocused ones drop to half
     * opacity with grey_white.
     */
    private fun setIconFocused(z: Boolean, biliImageView: BiliImageView?) {
        biliImageView?.alpha = if (z) 1.0f else 0.5F
        biliImageView?.setColorFilter(
            if (z) res2Color(ColorRes2.black_grey_100) else res2Color(
                ColorRes2.grey_white
            )
        )
    }

    /**
     * Confirm runs ExitAppAction and cancel runs CancelAction, and each dismisses the dialog
     * itself.
     */
    private fun showExitDialog() {
        val builder = TvDialog.Builder(this)
        builder.setType(7)
            .setTitle(getString(StringResources3.lib_exit_app))
            .setPositiveButton(
                getString(StringResources3.confirm),
                ExitAppAction
            )
            .setNegativeButton(
                getString(StringResources3.logout_cancel),
                CancelAction
            )

        // Skips showing once the activity is finishing or destroyed, since a dialog cannot attach
        // to a window that is going away.
        if (!this.isFinishing && !this.isDestroyed) {
            builder.create().show()
        }
    }

    /**
     * Only a successful check started with 1023 unlocks. The page finishes, clearOnceCost runs for
     * both rest types, and clearDayCost2 also runs for REST_TYPE_DAY. ChildrenUnlockEvent is then
     * posted. A cancelled check leaves the page open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1023 && resultCode == RESULT_OK) {
            finish()
            when (_restType) {
                "REST_TYPE_ONCE" -> ChildrenModeManagerImpl.getInstance().clearOnceCost()
                "REST_TYPE_DAY" -> {
                    ChildrenModeManagerImpl.getInstance().clearOnceCost()
                    ChildrenModeManagerImpl.getInstance().clearDayCost2()
                }
            }
            EventBusUtil.sendNormalEvent(ChildrenUnlockEvent())
        }
    }


    /**
     * Without this removal the manager would keep calling back into a destroyed activity.
     */
    override fun onDestroy() {
        ChildrenModeManagerImpl.getInstance().removeOnChildrenChangeListener(this)
        super.onDestroy()
    }

    /**
     * Shared by both buttons; the view id decides which icon follows the focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v?.id == IdRes6.unlock) {
            setIconFocused(hasFocus, binding?.ivUnlockIcon)
        } else if (v?.id == IdRes6.exit) {
            setIconFocused(hasFocus, binding?.ivExit)
        }
    }

    /**
     * Stops the timer fetched through BLRouter on every pause; a null manager is simply skipped.
     */
    override fun onPause() {
        val manager = BLRouter.get(IChildrenModeManager::class.java)
        manager?.stopTimer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Restarts the timer 500 ms later, and only if the activity is still RESUMED then. A pause
        // within that window therefore does not leave it started.
        HandlerThreads.postDelayed(0, {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                val manager = BLRouter.get(IChildrenModeManager::class.java)
                manager?.startTimer()
            }
        }, 500)

        // children mode focus in unlock with default
        binding?.unlock?.let {
            // Unlock becomes the default focus, focused after 500 ms, only when nothing in the
            // content already holds focus, so existing focus is kept.
            if (contentLayout?.hasFocus() != true) {
                ViewCompat.setFocusedByDefault(it, true)
                it.postDelayed({ it.requestFocus() }, 500)
            }
        }
    }

    /**
     * Any change into TimerState closes the page; all other states are ignored.
     */
    override fun onStateChanged(oldState: ChildLockState?, newState: ChildLockState?) {
        if (newState is TimerState) {
            finish()
        }
    }

    /**
     * Only the one-off rest type updates tvTime, and tvTime is made visible on first update. time
     * is scaled by 1000 before formatting, e.g. 90 becomes 90000, and a null time shows an empty
     * string.
     */
    override fun onRestTimeUpdate(restType: String, time: Long?) {
        if (restType == "REST_TYPE_ONCE") {
            binding?.tvTime?.let {
                val timeStr = if (time == null) "" else TimeUtils.formatMillis(time * 1000)
                runOnUiThread {
                    showTimeText(it, timeStr)
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getPvEventId(): String = ""

    override fun getPvExtra(): Bundle = Bundle()

    override fun getContentLayoutId(): Int = LayoutIds.ysttab_activity_children_timeout

    /**
     * Back never leaves the page; it only shows a short toast, so the user must unlock or exit.
     */
    override fun onBackPressed() {
        TvToastHelper.showToastShort(this, "已达观看时长限制，解锁继续观看~")
    }

    private fun showTimeText(time: BoldTextView, text: String) {
        ViewUtil.letVisible(time)
        time.text = text
    }

    companion object
}
