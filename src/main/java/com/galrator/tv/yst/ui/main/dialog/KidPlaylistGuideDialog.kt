/*
 * Shows a full-screen kid-mode guide dialog from a KidPlaylistData, picks one of two layouts by
 * whether a background image URL is present, and wires up to two buttons. The companion show adds
 * the fragment, and afterStart fills the views, binds buttons and sends exposure reports. A button
 * with windowEvent 6 calls the create-playlist API, which may open a chained dialog of the same
 * class; the other buttons just close. Both paths end in notifyPlaylistCreated, which the
 * listenerNotified flag limits to one call per dialog instance. The key listener only shakes the
 * focused button at edges and never consumes the key.
 */
package com.galrator.tv.yst.ui.main.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.Dimens
import app.core.Ids
import app.core.Layouts
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.firing.KidPlaylistButton
import com.galrator.tv.yst.api.firing.KidPlaylistCreateResult
import com.galrator.tv.yst.api.firing.KidPlaylistData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.vallevan.lib.util.ViewUtil
import tv.danmaku.android.log.BLog

/**
 * 儿童模式创建播单引导弹窗，展示主推和备用样式 spm_id:ott-platform.kid-homepage.playlist-popup.0
 * [topMarginRes] 可选，non-zero 时覆盖描述文字的 topMargin
 * [paddingRes] 可选，non-zero 时为内部容器设置顶部 padding
 * [reportEnabled] 是否上报曝光/点击事件（默认 false）
 * [createType] 有值时弹窗打开即上报创建成功弹窗 show 事件
 * [pendingCreateType] 待上报的创建类型，链式弹出的新弹窗以其作为 createType
 */
class KidPlaylistGuideDialog(
    val data: KidPlaylistData,
    private val topMarginRes: Int = 0,
    private val paddingRes: Int = 0,
    private val reportEnabled: Boolean = false,
    private val createType: String = "",
    private val pendingCreateType: String = ""
) : FullScreenDialog() {

    /**
     * Kotlin lazy caches its first result, so if view is still null on first access, this and the
     * other lookups below stay null for the life of the dialog.
     */
    private val playlistImageView by lazy {
        view?.findViewById<BiliImageView>(Ids.iv_kid_playlist)
    }
    private val titleView by lazy { view?.findViewById<TextView>(Ids.tv_kid_playlist_title) }
    private val descTextView by lazy { view?.findViewById<TextView>(Ids.tv_kid_playlist_desc) }

    // 主推样式（有背景图）
    private val leftBtnView by lazy { view?.findViewById<TextView>(Ids.tv_kid_playlist_btn_left) }
    private val rightBtnView by lazy { view?.findViewById<TextView>(Ids.tv_kid_playlist_btn_right) }

    // 备用样式（无背景图，内部布局）
    private val leftInnerBtnView by lazy { view?.findViewById<TextView>(Ids.tv_kid_playlist_btn_left_inner) }
    private val rightInnerBtnView by lazy { view?.findViewById<TextView>(Ids.tv_kid_playlist_btn_right_inner) }

    /**
     * Set through setOnPlaylistCreatedListener, usually right after show, and invoked at most once
     * by notifyPlaylistCreated.
     */
    private var playlistCreatedListener: (() -> Unit)? = null
    private var listenerNotified = false
    /**
     * Written by bindButtons and read by the DPAD_LEFT/RIGHT handlers to decide whether a sideways
     * press hits an edge.
     */
    private var hasBothButtons = false
    /**
     * Holds the elapsedRealtime of the last create request that was sent; 0 lets the first click
     * through.
     */
    private var lastCreateTime = 0L

    companion object {
        private const val TAG = "KidPlaylistGuideDialog"

        /**
         * @param activity 触发 activity
         * @param data API 返回的播单弹窗数据
         * @param topMarginRes 可选，描述文字 topMargin 资源（non-zero 时覆盖）
         * @param paddingRes 可选，内部容器顶部 padding 资源（non-zero 时设置）
         * @param reportEnabled 是否上报曝光/点击事件
         * @param createType 非空时上报创建成功弹窗 show 事件，空串=不上报
         * @param pendingCreateType 待上报的创建类型
         */
        fun show(
            activity: AppCompatActivity,
            data: KidPlaylistData,
            topMarginRes: Int = 0,
            paddingRes: Int = 0,
            reportEnabled: Boolean = false,
            createType: String = "",
            pendingCreateType: String = ""
        ): KidPlaylistGuideDialog {
            // The instance is returned so callers can chain setOnPlaylistCreatedListener;
            // commitAllowingStateLoss still adds the dialog when the activity state is already
            // saved.
            return KidPlaylistGuideDialog(data, topMarginRes, paddingRes, reportEnabled, createType, pendingCreateType).also {
                activity.supportFragmentManager.beginTransaction()
                    .add(it, TAG)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun getLayoutId() = Layouts.dialog_kid_playlist_guide

    override fun getTagOfDialog(): String = TAG

    /**
     * The order matters: the layout margins are set first, the style is chosen, then the buttons
     * are bound, which also takes focus, and the reports are sent last.
     */
    override fun afterStart() {
        super.afterStart()
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply { dimAmount = .5f }
        }

        // Returns before any resources or views are used when the fragment has no activity.
        if (activity == null) {
            dismiss()
            return
        }

        getTvTitle()?.text = data.title
        getDescView()?.let { ViewUtil.setHtmlAndText(it, data.subTitle) }

        // 儿童模式(kid_playlist)：调整描述文字 topMargin
        if (data.windowType == "kid_playlist") {
            // Sets a 16px margin for the kid_playlist window type; the topMarginRes block below
            // runs later, so a non-zero topMarginRes wins over it.
            val descParams = getDescView()?.layoutParams as? ConstraintLayout.LayoutParams
            descParams?.topMargin = resources.getDimensionPixelSize(Dimens.px_16)
            getDescView()?.layoutParams = descParams
        }

        // 外部传入的 topMargin 覆盖
        if (topMarginRes != 0) {
            val descParams = getDescView()?.layoutParams as? ConstraintLayout.LayoutParams
            descParams?.topMargin = resources.getDimensionPixelSize(topMarginRes)
            getDescView()?.layoutParams = descParams
        }
        // 外部传入的 padding 设置
        if (paddingRes != 0) {
            // Only the top padding is set; left, right and bottom become 0.
            view?.findViewById<View>(Ids.cl_kid_playlist_bg)
                ?.setPadding(0, resources.getDimensionPixelSize(paddingRes), 0, 0)
        }

        // Both null and "" count as having no image, so the inner-button layout is used.
        val hasBgImage = !data.backgroundImg.isNullOrEmpty()

        // 无背景图：调整内部容器 topMargin
        if (!hasBgImage) {
            view?.findViewById<View>(Ids.ll_kid_playlist_container)?.let {
                val containerParams = it.layoutParams as? ViewGroup.MarginLayoutParams
                containerParams?.topMargin = resources.getDimensionPixelSize(Dimens.px_15)
                it.layoutParams = containerParams
            }
        }

        // If the URL is present but the image view is missing, the image is hidden, yet the branch
        // at the next check still binds the main-style buttons, because it tests only hasBgImage.
        if (hasBgImage && getImageView() != null) {
            // 主推样式
            val radius = resources.getDimension(Dimens.px_20)
            // Only the last two corner arguments get the 20px radius; the first two stay square.
            val rounding = RoundingParams().setCornersRadii(0f, 0f, radius, radius)
            getImageView()!!.visibility = View.VISIBLE
            BiliImageLoader.with(this).url(data.backgroundImg!!)
                .roundingParams(rounding)
                .into(getImageView()!!)
        } else {
            getImageView()?.visibility = View.GONE
        }

        if (hasBgImage) {
            // 隐藏备用样式内部按钮容器，绑定主推样式按钮（分别隐藏未使用的按钮）
            view?.findViewById<View>(Ids.ll_kid_playlist_btn_inner)?.visibility = View.GONE
            bindButtons(getLeftView(), getRightView())
        } else {
            // 备用样式（无背景图）：显示内部按钮容器，绑定内部按钮
            view?.findViewById<View>(Ids.ll_kid_playlist_btn_inner)?.visibility = View.VISIBLE
            // Hides the main-style buttons so only the inner pair can show or take focus.
            view?.findViewById<View>(Ids.tv_kid_playlist_btn_left)?.visibility = View.GONE
            view?.findViewById<View>(Ids.tv_kid_playlist_btn_right)?.visibility = View.GONE
            bindButtons(getLeftInnerView(), getRightInnerView())
        }

        // 上报曝光事件
        if (reportEnabled) {
            NeuronReportHelper.reportExposure("ott-platform.kid-homepage.playlist-popup.0.show")
        }

        // 创建成功弹窗上报：优先使用 createType；
        // 否则在不上报弹窗事件且没有创建按钮时使用 pendingCreateType
        val reportCreateType = when {
            createType.isNotEmpty() -> createType
            pendingCreateType.isNotEmpty() && !reportEnabled && !hasWindowEventButton() -> pendingCreateType
            else -> ""
        }
        if (reportCreateType.isNotEmpty()) {
            NeuronReportHelper.reportExposure(
                "ott-platform.kids-playlist.create-success-popup.all.show",
                mapOf("type" to reportCreateType)
            )
        }
    }

    /** 将按钮数据绑定到指定的主推/备用按钮视图 */
    private fun bindButtons(leftBtn: TextView?, rightBtn: TextView?) {
        val left = data.leftButton
        val right = data.rightButton
        // Both must be non-null; with one button the key handlers treat both sides as edges.
        hasBothButtons = left != null && right != null
        if (left != null && right != null) {
            bindButton(leftBtn, left, true)
            bindButton(rightBtn, right, false)
            // 绑定完成后，默认主推按钮（isDefault=true）获焦，兜底左按钮
            (if (right.isDefault) rightBtn else leftBtn)?.requestFocus()
        } else if (left != null) {
            rightBtn?.visibility = View.GONE
            bindButton(leftBtn, left, true)
            leftBtn?.requestFocus()
        } else if (right != null) {
            leftBtn?.visibility = View.GONE
            bindButton(rightBtn, right, false)
            rightBtn?.requestFocus()
        } else {
            leftBtn?.visibility = View.GONE
            rightBtn?.visibility = View.GONE
        }
    }

    /**
     * Forces the view visible, even if a previous bind hid it, and captures isLeft for the click
     * report.
     */
    private fun bindButton(btn: TextView?, buttonData: KidPlaylistButton, isLeft: Boolean) {
        btn?.apply {
            visibility = View.VISIBLE
            text = buttonData.title
            setOnClickListener { onButtonClick(isLeft, buttonData, it) }
        }
    }

    /**
     * click_type is "0" for the left slot and "1" for the right, whichever layout is shown.
     */
    private fun onButtonClick(isLeft: Boolean, buttonData: KidPlaylistButton, view: View) {
        // 上报点击事件
        if (reportEnabled) {
            NeuronReportHelper.reportClick(
                "ott-platform.kid-homepage.playlist-popup.0.click",
                mapOf("click_type" to if (isLeft) "0" else "1")
            )
        }
        // windowEvent 6：创建播单
        if (buttonData.windowEvent == 6) {
            createPlaylist()
        } else {
            // When some button can create a playlist, closing by another button does not count as
            // created; with no create button at all, any click notifies.
            if (!hasWindowEventButton()) {
                notifyPlaylistCreated()
            }
            dismiss()
        }
    }

    /** 是否任一按钮承载创建播单事件 */
    private fun hasWindowEventButton(): Boolean {
        // windowEvent 6 marks the create-playlist action; a missing button compares as null, which
        // gives false.
        return data.leftButton?.windowEvent == 6 ||
                data.rightButton?.windowEvent == 6
    }

    /**
     * Example: clicks at 5000 ms and 5600 ms differ by 600, so the second is skipped; a click at
     * 6100 ms is sent and resets the timestamp.
     */
    private fun createPlaylist() {
        // 防抖：1 秒内忽略重复点击
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastCreateTime < 1000) {
            BLog.w(TAG, "createPlaylist: skip anti-shake")
            return
        }
        lastCreateTime = now

        // Reads the access key from the current account and passes it to the request.
        val accessKey = com.bilibili.lib.account.BiliAccount.get(activity).accessKey
        com.bilibili.okretro.ServiceGenerator.createService(com.galrator.tv.yst.api.BiliApiApiService::class.java)
            .createKidPlaylist(accessKey)
            .enqueue(
                object : BiliApiDataCallback<KidPlaylistCreateResult>() {
                    // The dialog closes on any success response; a null result ends there without
                    // notifying the listener.
                    override fun onDataSuccess(result: KidPlaylistCreateResult?) {
                        dismiss()
                        if (result == null) return
                        // toast 提示
                        if (!result.toast.isNullOrEmpty()) {
                            ToastHelper.showToastShort(FoundationAlias.getFapp(), result.toast.orEmpty())
                        }
                        // 链式展示新播单弹窗
                        val p = result.popup
                        if (p != null) {
                            // After dismiss the fragment may have no activity; then the chain
                            // stops and the listener is not notified.
                            val act = activity as? AppCompatActivity ?: return
                            // The chained dialog gets pendingCreateType as its createType, so its
                            // afterStart sends the create-success show event. Its listener
                            // forwards to this dialog's notify, so the outer listener still fires
                            // only once.
                            Companion.show(act, p, createType = pendingCreateType).setOnPlaylistCreatedListener {
                                notifyPlaylistCreated()
                            }
                        } else if (result.toast.isNullOrEmpty()) {
                            notifyPlaylistCreated()
                        } else {
                            notifyPlaylistCreated()
                        }
                    }

                    // On failure the dialog only closes; the listener is not notified, and
                    // lastCreateTime stays set.
                    override fun onError(e: Throwable?) {
                        BLog.e(TAG, "createKidPlaylist error: ${e?.message}")
                        dismiss()
                    }
                }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnKeyListener(object : FullScreenDialog.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                val action = event?.action
                if (action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        // Back is reported with click_type "1", the same value the right button
                        // sends, and is not consumed, so the dialog still closes normally.
                        KeyEvent.KEYCODE_BACK -> {
                            if (reportEnabled) {
                                NeuronReportHelper.reportClick(
                                    "ott-platform.kid-homepage.playlist-popup.0.click",
                                    mapOf("click_type" to "1")
                                )
                            }
                        }

                        // Any vertical press shakes the focused button, because the layout has no
                        // vertical focus targets.
                        KeyEvent.KEYCODE_DPAD_UP,
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            getFocusedButton()?.let {
                                ViewShakable.get().shake(it, true)
                            }
                        }

                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            getFocusedButton()?.let {
                                // A left press shakes only on the left button, or on any button
                                // when just one is shown.
                                if (!hasBothButtons || it == getLeftView() || it == getLeftInnerView())
                                    ViewShakable.get().shake(it, false)
                            }
                        }

                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            getFocusedButton()?.let {
                                if (!hasBothButtons || it == getRightView() || it == getRightInnerView())
                                    ViewShakable.get().shake(it, false)
                            }
                        }
                    }
                }
                // Returning false lets focus movement and back handling go ahead after the shake
                // or report.
                return false
            }
        })
    }

    /**
     * Checks the main-style buttons before the inner ones; returns null if no button holds focus,
     * so nothing shakes.
     */
    private fun getFocusedButton(): TextView? {
        return when {
            getLeftView()?.hasFocus() == true -> getLeftView()
            getRightView()?.hasFocus() == true -> getRightView()
            getLeftInnerView()?.hasFocus() == true -> getLeftInnerView()
            getRightInnerView()?.hasFocus() == true -> getRightInnerView()
            else -> null
        }
    }

    private fun getTvTitle(): TextView? = titleView
    private fun getImageView(): BiliImageView? = playlistImageView
    private fun getLeftView(): TextView? = leftBtnView
    private fun getLeftInnerView(): TextView? = leftInnerBtnView
    private fun getRightView(): TextView? = rightBtnView
    private fun getRightInnerView(): TextView? = rightInnerBtnView
    private fun getDescView(): TextView? = descTextView

    /**
     * Returns this so it can be chained onto show; call it before a notify happens, since a missed
     * notify is not replayed.
     */
    fun setOnPlaylistCreatedListener(listener: () -> Unit): KidPlaylistGuideDialog {
        this.playlistCreatedListener = listener
        return this
    }

    /** 通知播单已创建，仅触发一次 */
    private fun notifyPlaylistCreated() {
        // This guard makes repeated clicks and chained dialogs invoke the listener at most once
        // per instance.
        if (listenerNotified) return
        listenerNotified = true
        playlistCreatedListener?.invoke()
    }
}
