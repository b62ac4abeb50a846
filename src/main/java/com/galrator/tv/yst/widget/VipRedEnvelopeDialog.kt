/*
 * Shows a full-screen VIP red-envelope popup built from a VipWindow. The background image loads
 * first, and only its success or failure callback fills in the texts and the optional button.
 * Confirm, back and escape keys report a click. If the remote animation switch is on and the app
 * is not in top-speed mode, they then run the button's window event; otherwise they just close the
 * dialog. Event 2 shrinks the card while flying it to the center of targetView and closes the
 * dialog when the set ends. currentAnimation and centerLocation are shared by the animation
 * methods, and each dismissal this class makes goes through dismissDialog so the listener hears
 * about it first.
 */
package com.galrator.tv.yst.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

import app.core.LayoutIds2
import app.core.ViewIds2

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.RedEnvelopeDialogDismissListener
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.vallevan.lib.route.RouteHelper

import org.greenrobot.eventbus.EventBus

import tv.danmaku.android.log.BLog

/**
 * Holds the popup data, the view the card flies to, and the click report parameters; a null
 * windowData makes onViewCreated close the dialog at once.
 */
class VipRedEnvelopeDialog(
    val windowData: VipWindow?,
    var dialogDismissListener: RedEnvelopeDialogDismissListener? = null,
    private var targetView: View?,
    private val reportData: Map<String, String>? = null,
) : FullScreenDialog() {

    /**
     * The one animator set this dialog owns; stopAllAnimation cancels and clears it before a new
     * set is built, and setScaleAndMoveAnimation checks it to ignore repeats.
     */
    private var currentAnimation: Animator? = null
    /**
     * Container center as [x, y], computed from its left/right and top/bottom, so it is in the
     * parent's coordinates; the move step subtracts it from the target center, which is in window
     * coordinates.
     */
    private var centerLocation: FloatArray? = null

    /**
     * Each view is found on first access and lazy caches the result, null included, so a lookup
     * made before mRootView exists stays null for the life of the dialog.
     */
    private val background by lazy { mRootView?.findViewById<ViewGroup>(ViewIds2.background) }
    private val container by lazy { mRootView?.findViewById<ViewGroup>(ViewIds2.container) }
    private val ivRedEnvelop by lazy { mRootView?.findViewById<BiliImageView>(ViewIds2.iv_red_envelop) }
    private val tvTitle by lazy { mRootView?.findViewById<TextView>(ViewIds2.tv_title) }
    private val tvContent by lazy { mRootView?.findViewById<TextView>(ViewIds2.tv_content) }
    private val tvUnit by lazy { mRootView?.findViewById<TextView>(ViewIds2.tv_unit) }
    private val tvSubtitle by lazy { mRootView?.findViewById<TextView>(ViewIds2.tv_subtitle) }
    private val tvButton by lazy { mRootView?.findViewById<TextView>(ViewIds2.tv_button) }
    private val ivButton by lazy { mRootView?.findViewById<BiliImageView>(ViewIds2.iv_button) }

    /**
     * Read once per instance. A missing or null config value gives "false", and toBoolean is true
     * only for "true" in any letter case, so any other value turns the animated path off.
     */
    private val isNeedAnimation =
        (ConfigManager.config()
            .get("performance.red_envelop_animation", "false") ?: "false").toBoolean()

    override fun getLayoutId(): Int = LayoutIds2.vip_dialog_red_envelop

    override fun getTagOfDialog(): String = "RedEnvelopeDialog"

    companion object {
        // 打开弹窗
        fun show(
            activity: AppCompatActivity,
            window: VipWindow? = null,
            listener: RedEnvelopeDialogDismissListener? = null,
            view: View?,
            map: Map<String, String>? = null,
        ): VipRedEnvelopeDialog {
            val redEnvelopeDialog = VipRedEnvelopeDialog(window, listener, view, map)
            redEnvelopeDialog.dialogDismissListener = listener
            // The dialog is added as a fragment with commitAllowingStateLoss, so it still commits
            // after the activity has saved its state; its views are created later, not before this
            // method returns.
            activity.supportFragmentManager.beginTransaction()
                .add(redEnvelopeDialog, "RedEnvelopeDialog")
                .commitAllowingStateLoss()
            return redEnvelopeDialog
        }

        private const val TAG = "RedEnvelopeDialog"
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no data nothing can be drawn, so the dialog closes right away and the listener
        // receives a null panel id.
        if (windowData == null) {
            BLog.d(TAG, "window data is null")
            dismissDialog()
            return
        }
        val url = windowData.backgroundImg
        // Texts and the button are filled only inside the load callbacks, on success and failure
        // alike, so they stay empty until the image request settles; a null leftButton leaves
        // ivButton as the layout defines it.
        ivRedEnvelop?.let { imageView ->
            BiliImageLoader.with(imageView.context)
                .url(url)
                .imageLoadingListener(object : ImageLoadingListener {
                    override fun onImageLoadFailed(e: Throwable?) {
                        tvTitle?.text = windowData.title
                        tvContent?.text = windowData.content
                        tvUnit?.text = windowData.unit
                        tvSubtitle?.text = windowData.subtitle
                        windowData.leftButton?.let { button ->
                            tvButton?.text = button.title
                            ivButton?.visibility = View.VISIBLE
                            // requestFocus is Boolean?, so only an explicit true moves focus to
                            // the button image.
                            if (button.requestFocus == true) {
                                ivButton?.requestFocus()
                            }
                        }
                    }

                    override fun onImageSet(imageInfo: ImageInfo?) {
                        tvTitle?.text = windowData.title
                        tvContent?.text = windowData.content
                        tvUnit?.text = windowData.unit
                        tvSubtitle?.text = windowData.subtitle
                        windowData.leftButton?.let { button ->
                            tvButton?.text = button.title
                            ivButton?.visibility = View.VISIBLE
                            if (button.requestFocus == true) {
                                ivButton?.requestFocus()
                            }
                        }
                    }
                })
                .into(imageView)
        }
        BLog.d(
            TAG,
            "red envelop data title = ${windowData.title} content = ${windowData.content} unit = ${windowData.unit} subtitle = ${windowData.subtitle} background url = ${windowData.barCover} button title = ${windowData.leftButton?.title} button url = ${windowData.leftButton?.url} button event = ${windowData.leftButton?.windowEvent}"
        )
        setOnKeyListener(object : FullScreenDialog.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only key-down is handled, so the matching key-up falls through to false.
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_ENTER,
                        KeyEvent.KEYCODE_DPAD_CENTER,
                        KeyEvent.KEYCODE_BACK,
                        KeyEvent.KEYCODE_ESCAPE -> {
                            // The click is reported for all four keys, back and escape included,
                            // before the code decides what to do.
                            reportRedEnvelopClick()
                            // Example: with config "true", no top speed and a leftButton with
                            // event 2, the card flies away. If leftButton is null, nothing runs,
                            // yet the key is still consumed and the dialog stays open. With the
                            // switch off or in top speed, any of these keys just closes the
                            // dialog.
                            if (!TopSpeedHelper.isTopSpeed() && isNeedAnimation) {
                                windowData.leftButton?.let { button ->
                                    btnClick(
                                        button.windowEvent,
                                        button.url,
                                        button.requestFocus
                                    )
                                }
                                return true
                            } else {
                                dismissDialog()
                                return true
                            }
                        }
                    }
                }
                return false
            }
        })

        // Posting to the title view's queue sends the show event after the current main-thread
        // work, this setup included; if tvTitle is null no event is sent.
        tvTitle?.post {
            EventBus.getDefault().post(
                RedEnvelopeDialogShowEvent()
            )
        }
    }

    /**
     * Maps the window event: 1 closes the dialog and finishes the host activity, 2 animates toward
     * targetView, 3 routes the url or finishes the activity when the url is blank or null, 4 only
     * closes the dialog, and anything else, null included, finishes the activity. Case 3 and the
     * else branch do not call dismissDialog themselves.
     */
    private fun btnClick(windowEvent: Int?, url: String?, requestFocus: Boolean?) {
        when (windowEvent) {
            1 -> {
                dismissDialog()
                activity?.finish()
            }

            2 -> {
                // With a null container nothing happens and the dialog stays open.
                container?.let { setScaleAndMoveAnimation(it) }
            }

            3 -> {
                if (url?.isNotBlank() == true) {
                    val routeHelper = activity?.let { RouteHelper(it) }
                    routeHelper?.handStrUrl(url)
                } else {
                    activity?.finish()
                }
            }

            4 -> {
                dismissDialog()
            }

            else -> {
                activity?.finish()
            }
        }
    }

    private fun dismissDialog() {
        // The listener runs before dismiss, so it gets the panel id while the dialog is still
        // showing; a null windowData passes null.
        dialogDismissListener?.onDialogDismissed(windowData?.focusPanelId)
        dismiss()
        BLog.d(TAG, "dialog dismiss")

    }

    /**
     * Returns the window coordinates of the view's top-left corner; a null view yields {0, 0},
     * which setScaleAndMoveAnimation treats as unusable.
     */
    private fun getPositionOfView(view: View?): IntArray {
        val location = IntArray(2)
        if (view == null) {
            BLog.d(TAG, "get view position, view is null")
            return location
        }
        view.getLocationInWindow(location)
        BLog.d(TAG, "get view location")
        BLog.d(TAG, "location x = ${location[0]}, y = ${location[1]}")
        return location
    }

    private fun reportRedEnvelopClick() {
        if (reportData != null) {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-vip.cashier-pop.0.click",
                reportData
            )
        }
    }

    /**
     * Moves the container from its recorded center to targetView's center in one second, then
     * closes the dialog; it does nothing if centerLocation was never recorded. Example: a target
     * at (800, 100) sized 200 by 80 has center (900, 140); with a recorded center of (960, 540),
     * the translation runs to (-60, -400).
     */
    private fun setMoveAnimation(container: View) {
        centerLocation?.let {
            val targetLocation = getPositionOfView(targetView)
            val x = (targetLocation[0] + (targetView?.width?.div((2.0f)) ?: 0f)).toFloat()
            val y = (targetLocation[1] + (targetView?.height?.div((2.0f)) ?: 0f)).toFloat()
            val currentX = it[0]
            val currentY = it[1]
            stopAllAnimation()
            currentAnimation = AnimatorSet().apply {
                val moveAnimation1 = ObjectAnimator.ofFloat(
                    container,
                    "translationX",
                    0f,
                    x - currentX
                )
                val moveAnimation2 = ObjectAnimator.ofFloat(
                    container,
                    "translationY",
                    0f,
                    y - currentY
                )
                playTogether(moveAnimation1, moveAnimation2)
                duration = 1000L
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator?) {
                        BLog.d(TAG, "move animation end")
                        dismissDialog()
                    }
                })
            }
            BLog.d(
                TAG,
                "move animation start  targetX = $x targetY = $y currentX = $currentX currentY = $currentY"
            )
            (currentAnimation as AnimatorSet).start()
        }

    }

    private fun setScaleAndMoveAnimation(container: View) {
        // A repeated confirm press during the flight is ignored; the running set dismisses the
        // dialog once when it ends.
        if (currentAnimation?.isRunning == true) {
            return
        }
        // Past the guard, any stored set is no longer running, so this only clears it.
        stopAllAnimation()
        if (targetView == null) {
            // 未获取到targetView，直接退出，不执行动画
            BLog.d("xinyu", "targetView == null, dismiss")
            dismissDialog()
            return
        } else {
            // A detached view has no usable window position to fly to.
            if (!ViewCompat.isAttachedToWindow(targetView!!)) {
                // targetView未attach到窗口，不执行动画
                BLog.d("xinyu", "targetView == null, dismiss")
                dismissDialog()
                return
            }
        }
        // start() runs inside apply, before the set is stored; currentAnimation is assigned only
        // when apply returns.
        currentAnimation = AnimatorSet().apply {
            val scaleAnimationX = ObjectAnimator.ofFloat(container, "scaleX", 1.0f, 0.1f)
            val scaleAnimationY = ObjectAnimator.ofFloat(container, "scaleY", 1.0f, 0.1f)
            // 记录中心位置，辅助运算位移
            centerLocation = FloatArray(2)
            // If the container field is null, centerLocation stays {0, 0}.
            this@VipRedEnvelopeDialog.container?.let {
                centerLocation!![0] = (it.left + it.right) / 2f
                centerLocation!![1] = (it.top + it.bottom) / 2f
            }
            centerLocation?.let {
                // 获取目标View在窗口中的位置
                val targetLocation = getPositionOfView(targetView)
                // 如果可以拿到targetView，但是targetView的location有坐标为0，执行动画无法飞到正确位置，还是直接退出
                if (targetLocation[0] == 0 || targetLocation[1] == 0) {
                    BLog.d("xinyu", "dismiss by targetLocation = 0")
                    dismissDialog()
                    // This return leaves the whole method from inside apply, so the set is never
                    // stored and currentAnimation stays null.
                    return
                }
                // 容器飞向点：目标View中心点
                val x = (targetLocation[0] + (targetView?.width?.div((2.0f)) ?: 0f)).toFloat()
                val y = (targetLocation[1] + (targetView?.height?.div((2.0f)) ?: 0f)).toFloat()
                BLog.d("xinyu", "targetX = $x targetY = $y")
                // 当前容器中心点
                val currentX = it[0]
                val currentY = it[1]

                // 当前view的中心到目标view的中心的距离
                val moveAnimation1 = ObjectAnimator.ofFloat(container, "translationX", 0f, x - currentX)
                val moveAnimation2 = ObjectAnimator.ofFloat(container, "translationY", 0f, y - currentY)
                // Translation and shrinking from 1.0 to 0.1 run together, so the card reaches the
                // target center at one tenth of its size.
                playTogether(moveAnimation1, moveAnimation2, scaleAnimationX, scaleAnimationY)
                duration = 1000L // 设置动画时长
                addListener(object : AnimatorListenerAdapter() {
                    // Android also calls this on cancel, so stopping this set closes the dialog as
                    // well.
                    override fun onAnimationEnd(animation: Animator?) {
                        BLog.d(TAG, "animation end")
                        dismissDialog()
                    }
                })
                BLog.d(
                    TAG,
                    "move animation start  targetX = $x targetY = $y currentX = $currentX currentY = $currentY"
                )
                start()
            }

        }
    }

    /**
     * Two-stage variant: it shrinks the card in place for one second and records the center when
     * it starts. When it ends, it hands off to setMoveAnimation, or closes the dialog when
     * targetView is null.
     */
    private fun setScaleAnimation(container: View) {
        stopAllAnimation()
        currentAnimation = AnimatorSet().apply {
            val scaleAnimationX = ObjectAnimator.ofFloat(container, "scaleX", 1.0f, 0.1f)
            val scaleAnimationY = ObjectAnimator.ofFloat(container, "scaleY", 1.0f, 0.1f)
            playTogether(scaleAnimationX, scaleAnimationY)
            duration = 1000L // 设置动画时长
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    BLog.d(TAG, "scale animation end")
                    if (targetView != null) {
                        setMoveAnimation(this@VipRedEnvelopeDialog.container as View)
                    } else {
                        BLog.d(TAG, "targetView is null")
                        dismissDialog()
                    }
                }

                override fun onAnimationStart(animator: Animator?) {
                    super.onAnimationStart(animator)
                    BLog.d(TAG, "scale start")
                    centerLocation = FloatArray(2)
                    this@VipRedEnvelopeDialog.container?.let {
                        centerLocation!![0] = (it.left + it.right) / 2f
                        centerLocation!![1] = (it.top + it.bottom) / 2f
                    }
                }
            })
            start()
        }
    }

    /**
     * Cancelling makes Android call the set's end listener, and each end listener here either
     * closes the dialog or starts the move. Clearing the field lets the next set be stored.
     */
    private fun stopAllAnimation() {
        if (currentAnimation != null) {
            BLog.d(TAG, "animation cancel and clean")
            currentAnimation?.cancel()
            currentAnimation = null
        }
    }
}
