/*
 * Shows a full-screen lock page, built from the lock page data in ChildModeManager.childLockData,
 * when viewing time runs out. The background is chosen by URL suffix, and the message is chosen by
 * the "restType" extra. The first button opens ChildrenLockActivity and the second asks before
 * exiting the app. The activity listens through TopicState for lock-state changes and rest ticks,
 * and it pauses and resumes the children-mode timer with its own lifecycle. A RESULT_OK for
 * request code 0x3ff clears the child lock, posts ChildrenUnlockEvent and closes the page.
 */
package com.galrator.tv.yst.ui.children

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.SVGALogger
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.ChildrenUnlockEvent
import com.galrator.tv.yst.api.category.LockPage
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.databinding.YstuiActivityChildrenTimeoutBinding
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
import java.net.URL

class ChildrenTimeoutActivity : PageStateActivity(), IPvTracker, ChildrenLockListener,
    View.OnFocusChangeListener {

    /**
     * The binding is nullable, so every access uses safe calls; ContentViewFinder supplies its
     * root view.
     */
    private val binding: YstuiActivityChildrenTimeoutBinding? by ViewBindingBinder(
        YstuiActivityChildrenTimeoutBinding::class.java,
        ContentViewFinder(this::getContentLayout, this)
    )

    /**
     * Read once from the intent; only "REST_TYPE_DAY" is singled out, so any other value, null
     * included, is reported as limit_type "0" and picks onceLockMsg.
     */
    private val restType by lazy {
        intent?.extras?.getString("restType")
    }

    private fun loadLottieBackground(url: String?) {
        binding?.lottieBg?.apply {
            setAnimationFromUrl(url)
            playAnimation()
        }
    }

    /**
     * The default completion shows the parsed item in svgaBg and starts it, while a parse error is
     * only traced; a null URL returns early, and a malformed one throws inside the try and is
     * traced rather than crashing.
     */
    private fun loadSvgaBackground(
        url: String?, completion: SVGAParser.ParseCompletion? = object :
            SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding?.svgaBg?.apply {
                    setVideoItem(videoItem)
                    startAnimation()
                }
            }

            override fun onError() {
                traceReport("ChildrenTimeoutActivity The method onError() happens an error when loading svga.")
            }
        }
    ) {
        if (url == null) {
            return
        }

        try {
            SVGALogger.setLogEnabled(true)
            val parse = SVGAParser.shareParser()
            parse.decodeFromURL(URL(url), completion)
        } catch (e: Exception) {
            traceReport(
                "in children timeout page happens an error when loading svga.",
                e
            )
        }
    }

    /**
     * The view is made visible before the text is set, so the first tick reveals a label the
     * layout may hide.
     */
    private fun setTimeText(view: BoldTextView, text: String) {
        ViewUtil.letVisible(view)
        view.text = text
    }

    private fun requestUnlockFocus(view: ConstraintLayout) {
        view.requestFocus()
    }

    /**
     * Picks exactly one of three background views by suffix: a URL ending in "svga" uses the SVGA
     * parser, one ending in "json" uses Lottie, and anything else goes to the static image loader;
     * the check is case-sensitive, so "bg.SVGA" falls to the static loader, and a null lockImages
     * leaves all three views as the layout set them.
     */
    private fun renderBackground(page: LockPage?) {
        page?.let {
            try {
                it.lockImages?.let { imageUrl ->
                    /**
                     *   背景图规则：SVGA	json	静态背景(比如 png、gif、webp、jpg、jpeg 等等.)
                     */
                    if (imageUrl.endsWith("svga")) {
                        binding?.staticBg?.let { iv -> ViewUtil.letGone(iv) }
                        binding?.lottieBg?.let { iv -> ViewUtil.letGone(iv) }
                        binding?.svgaBg?.let { iv -> ViewUtil.letVisible(iv) }
                        // 加载SVGA图
                        loadSvgaBackground(imageUrl)
                    } else if (imageUrl.endsWith("json")) {
                        binding?.staticBg?.let { iv -> ViewUtil.letGone(iv) }
                        binding?.lottieBg?.let { iv -> ViewUtil.letVisible(iv) }
                        binding?.svgaBg?.let { iv -> ViewUtil.letGone(iv) }
                        loadLottieBackground(imageUrl)
                    } else {
                        binding?.staticBg?.let { iv -> ViewUtil.letVisible(iv) }
                        binding?.lottieBg?.let { iv -> ViewUtil.letGone(iv) }
                        binding?.svgaBg?.let { iv -> ViewUtil.letGone(iv) }
                        binding?.staticBg?.let {
                            BiliImageLoader.with(this)
                                .url(imageUrl)
                                .into(it)
                        }
                    }
                }
            } catch (e: Exception) {
                // Only the message is reported and the lock page stays up without a background.
                traceReport("ChildrenTimeoutActivity renderBackground fail:" + e.message)
            }
        }
    }

    /**
     * The first entry of lockButtons labels the unlock button and the second labels exit; a
     * missing entry leaves the layout text, an icon is shown only when non-empty, and the click
     * handlers are set either way.
     */
    private fun bindButtons(page: LockPage?) {
        val firstButton = page?.lockButtons?.firstOrNull()
        firstButton?.also {
            binding?.tvUnlock?.text = it.text ?: ""
            binding?.ivUnlockIcon?.let { iv ->
                if (!it.icon.isNullOrEmpty()) {
                    ViewUtil.letVisible(iv)
                    BiliImageLoader.with(this)
                        .url(it.icon)
                        .into(iv)
                }
            }
        }

        // getOrNull keeps a one-button list from throwing.
        val secondButton = page?.lockButtons?.getOrNull(1)
        secondButton?.also {
            binding?.tvExit?.text = it.text ?: ""
            binding?.ivExit?.let { iv ->
                if (!it.icon.isNullOrEmpty()) {
                    ViewUtil.letVisible(iv)
                    BiliImageLoader.with(this@ChildrenTimeoutActivity)
                        .url(it.icon)
                        .into(iv)
                }
            }
        }

        // Both clicks report the same event id and tell the buttons apart only by location, "0"
        // for unlock and "1" for exit.
        binding?.unlock?.setOnClickListener {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-duration-time.0.0.click",
                mapOf(
                    "limit_type" to if (restType == "REST_TYPE_DAY") "1" else "0",
                    "location" to "0"
                )
            )

            ChildrenLockActivity.start(this@ChildrenTimeoutActivity);
        }

        binding?.exit?.setOnClickListener {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-duration-time.0.0.click",
                mapOf(
                    "limit_type" to if (restType == "REST_TYPE_DAY") "1" else "0",
                    "location" to "1"
                )
            )

            showExitDialog();
        }

        // The initial tint comes from current focus because the listener fires only on later
        // changes; an unfocused icon starts at alpha 0.5 with the grey_white filter.
        val hasUnlockFocus: Boolean = binding?.unlock?.hasFocus() == true
        updateIconTint(hasUnlockFocus, binding?.ivUnlockIcon)

        val hasExitFocus: Boolean = binding?.exit?.hasFocus() == true
        updateIconTint(hasExitFocus, binding?.ivExit)

        binding?.exit?.onFocusChangeListener = this
        binding?.unlock?.onFocusChangeListener = this
    }

    /**
     * A day rest shows dayLockMsg, and any other type shows onceLockMsg; a null message gives
     * empty text.
     */
    private fun renderInfo(page: LockPage?) {
        binding?.tvInfo?.let {
            it.text =
                (if (restType == "REST_TYPE_DAY") page?.dayLockMsg else page?.onceLockMsg) ?: ""
        }
    }

    /**
     * A focused icon gets alpha 1.0 and black_grey_100, and an unfocused one gets 0.5 and
     * grey_white; res2Color turns the resource id into a color int before setColorFilter.
     */
    private fun updateIconTint(hasFocus: Boolean, imageView: BiliImageView?) {
        imageView?.alpha = if (hasFocus) 1.0f else 0.5f
        val colorRes =
            if (hasFocus) res2Color(R.color.black_grey_100) else res2Color(R.color.grey_white)
        imageView?.setColorFilter(colorRes)
    }

    private fun showExitDialog() {
        val builder = TvDialog.Builder(this).apply {
            setType(7)
            setTitle(
                this@ChildrenTimeoutActivity.getString(
                    com.galrator.tv.yst.R.string.lib_exit_app
                )
            )
            setPositiveButton(
                getString(
                    R.string.confirm
                ), ExitConfirmAction
            )
            setNegativeButton(getString(R.string.logout_cancel), ExitCancelAction)
        }

        // Showing a dialog on a finishing or destroyed activity fails, so the builder is dropped
        // in that case.
        if (!isFinishing && !isDestroyed) {
            builder.create().show()
        }
    }

    override val contentLayoutId: Int
        get() = R.layout.ystui_activity_children_timeout

    /**
     * With no lock data, nothing is rendered and no buttons are bound, but the listener is still
     * registered and the exposure is still reported.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        val lockData = ChildModeManager.childLockData
        val page = lockData?.lockPage
        page?.let {
            renderBackground(it)
            renderInfo(it)
            bindButtons(it)
        }

        // onDestroy pairs this with unregister.
        TopicState.getInstance().register(this)

        NeuronReportHelper.reportExposure(
            "ott-platform.ott-duration-time.0.0.show",
            mapOf(
                "limit_type" to if (restType == "REST_TYPE_DAY") "1" else "0"
            )
        )
    }

    override fun getPvExtra(): Bundle = Bundle()

    override fun getPvEventId(): String = ""

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0x3ff with RESULT_OK unlocks; any other result leaves the lock page
        // showing.
        if (requestCode == 0x3ff) {
            if (resultCode == Activity.RESULT_OK) {
                TvToastHelper.showToastShort(this, "答案正确，童锁已解除~")
                finish()
                ChildModeManager.setChildLock(false)
                EventBusUtil.sendNormalEvent(ChildrenUnlockEvent())
            }
        }
    }

    /**
     * super is not called, so Back only shows a toast and never closes the page.
     */
    override fun onBackPressed() {
        TvToastHelper.showToastShort(this, "已达观看时长限制，解锁继续观看~")
    }

    override fun onDestroy() {
        TopicState.getInstance().unregister(this)
        super.onDestroy()
    }

    /**
     * Maps each button id to its icon; focus changes from any other view are ignored.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.unlock -> {
                updateIconTint(hasFocus, binding?.ivUnlockIcon)
            }

            R.id.exit -> {
                updateIconTint(hasFocus, binding?.ivExit)
            }
        }
    }

    /**
     * The timer runs only while this page is in the foreground; if BLRouter finds no
     * IChildrenModeManager, nothing happens.
     */
    override fun onPause() {
        (BLRouter[IChildrenModeManager::class.java])?.stopTimer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (BLRouter[IChildrenModeManager::class.java])?.startTimer()
        // When nothing in the content has focus, unlock becomes the default focus and requests
        // focus after 500 ms, so the unlock button ends up focused.
        binding?.unlock?.let { unlock ->
            val currentFocus = getContentLayout()?.hasFocus()
            if (currentFocus != true) {
                ViewCompat.setFocusedByDefault(unlock, true)
                unlock.postDelayed({ requestUnlockFocus(unlock) }, 500)
            }
        }
    }

    /**
     * Only LockExpiredEvent has an effect, closing the page; every other state, null included, is
     * ignored.
     */
    override fun onLockStateChanged(previous: LockStateEvent?, current: LockStateEvent?) {
        when (current) {
            is LockExpiredEvent -> {
                finish()
            }
        }
    }

    /**
     * The parameter shadows the restType property; only "REST_TYPE_ONCE" ticks update the
     * countdown.
     */
    override fun onRestTick(restType: String, seconds: Long?) {
        if (restType == "REST_TYPE_ONCE") {
            binding?.tvTime?.let {
                // The view is touched on the UI thread whichever thread delivers the tick; seconds
                // become milliseconds for formatMillis, so 90 becomes 90000, and null clears the
                // text.
                runOnUiThread {
                    setTimeText(
                        it,
                        if (seconds == null) "" else TimeUtils.formatMillis(seconds * 1000)
                    )
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        val activity = this@ChildrenTimeoutActivity;
        // The base context is passed through Hooks.hookAttachContext before the platform attaches
        // it.
        super.attachBaseContext(Hooks.hookAttachContext(activity, newBase))
    }
}
