/*
 * Shows a full-screen dialog fragment holding a pairing QR code, and switches between scan
 * instructions and the bound account's avatar and name depending on whether a bound session
 * exists. The QR view loads codes through the presenter's fetcher and TTL. When a code loads, the
 * dialog passes the session id to the binding flow, starts waiting for a ping and reports an
 * exposure. Listeners on the binding and account flows are added in afterStart and removed in
 * onStop. Each binding change and each load start re-runs refreshContent, which reads the
 * presenter data, its expiry and the binding state. A companion weak reference tracks the shown
 * instance so dismissCurrent can close it from elsewhere.
 */
package com.galrator.tv.yst.tvassistant

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.LayoutIds
import app.core.NeuronReporter
import app.core.StringResIds
import app.core.ViewIds
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.player.remote.RemoteControlRegistry
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * 投屏码弹窗容器（Fragment）。
 *
 * 展示二维码和扫描指引。二维码由 [TvAssistantQrView] 负责加载与展示；本类只负责
 * 文案切换、布局集成和 Dialog 容器生命周期。
 *
 * 在 [afterStart] 中注册绑定状态和账号操作监听。
 */
class TvAssistantDialog : FullScreenDialog() {

    /** 二维码视图，在 onViewCreated 中初始化 */
    private var qrView: TvAssistantQrView? = null

    /** 标题文本 */
    private var titleView: TextView? = null
    /** 副标题第 1 行 */
    private var subtitleLine1View: TextView? = null
    /** 副标题第 2 行 */
    private var subtitleLine2View: TextView? = null

    /** 已绑定提示文案 */
    private var boundTipView: TextView? = null
    /** 已绑定账号行容器，含头像和用户名 */
    private var boundAccountRow: LinearLayout? = null
    /** 已绑定账号头像 */
    private var boundAvatarView: CircleImageView? = null
    /** 已绑定账号用户名 */
    private var boundUsernameView: TextView? = null
    /** 已绑定账号用户名前缀文案 */
    private var boundAccountPrefixView: TextView? = null

    /**
     * Built on first access from the source argument, defaulting to 3 when arguments are missing.
     * Source 4 is passed to the presenter as 3, so newInstance(4) gives a presenter with source 3,
     * while onViewCreated still uses the raw 4 for pairing and reporting.
     */
    private val model by lazy {
        val src = arguments?.getInt(ARG_SOURCE, 3) ?: 3
        TvAssistantQrPresenter(source = if (src == 4) 3 else src)
    }

    private fun showAuthToast(r: TvAssistantAccountFlow.AccountOperationResult) {
        // Only successful results produce a toast; failed operations are dropped here.
        if (!r.success) return
        // The when covers both operations with no else branch, so any new operation needs its own
        // string resource here.
        val resId = when (r.operation) {
            TvAssistantAccountFlow.AccountOperation.LOGIN -> StringResIds.tv_assistant_login_success
            TvAssistantAccountFlow.AccountOperation.SWITCH_ACCOUNT -> StringResIds.tv_assistant_switch_account_success
        }
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), resId)
    }

    /**
     * 绑定状态变化监听器。连接成功时刷新内容，对端解绑后若已无绑定则刷新，失败时记录日志。
     */
    private val bindingStateHandler: (TvAssistantState) -> Unit = { state ->
        when (state) {
            is TvAssistantState.Connected -> {
                refreshContent()
            }
            is TvAssistantState.Unbound -> {
                // An unbind from the peer may still leave another bound session; the content is
                // refreshed only when none remains, so the account view stays otherwise.
                val hasSession = TvAssistantBindingFlow.hasBoundSession()
                BLog.i(TAG, "binding unbound by peer, stillBound=$hasSession")
                if (!hasSession) {
                    refreshContent()
                }
            }
            is TvAssistantState.Failed -> {
                // Failures are only logged; the displayed content is left unchanged.
                BLog.w(TAG, "binding failed reason=${state.reason}", state.cause)
            }
            else -> {}
        }
    }

    /** 账号操作结果监听器，操作成功时弹出提示 */
    private val eventHandler: (TvAssistantAccountFlow.AccountOperationResult) -> Unit = { result ->
        showAuthToast(result)
    }

    /**
     * 刷新弹窗所有区域：二维码、标题、副标题和已绑定区域。
     * 已绑定时显示账号头像和用户名，未绑定时显示扫描指引文案。
     */
    private fun refreshContent() {
        val data = model.qrCodeData
        val expired = model.isExpired
        // Expiry switches the panel into error mode. Before onViewCreated, qrView is null and this
        // call does nothing.
        qrView?.bindPanel(data?.qrPanel, errorMode = expired)

        val desc = data?.scanDesc
        val bound = TvAssistantBindingFlow.hasBoundSession()
        // The bound state picks which text set to use. A null scanDesc gives null content, and
        // every text below then falls back to an empty string.
        val content = if (bound) desc?.bound else desc?.unbound

        // When expired, fixed string resources replace the server text, both here and for every
        // other text set below.
        titleView?.text = if (expired) getString(StringResIds.tv_assistant_dialog_title) else (content?.title ?: "")

        val lines = (content?.subtitle ?: "").split('\n', limit = 2)
        if (bound) {
            boundTipView?.text = if (expired) getString(StringResIds.tv_assistant_dialog_bound_tip) else (content?.subtitle ?: "")
            boundAccountPrefixView?.text = if (expired) getString(StringResIds.tv_assistant_dialog_bound_account_prefix) else (desc?.bound?.accountLabel ?: "")
            // Name and avatar come from the cached account info. With no cache, the name is shown
            // empty and no avatar is loaded.
            updateBoundState(true,
                username = BiliAccount.get(FoundationAlias.getFapp()).getAccountInfoFromCache()?.userName,
                avatarUrl = BiliAccount.get(FoundationAlias.getFapp()).getAccountInfoFromCache()?.avatar
            )
        } else {
            subtitleLine1View?.text = if (expired) getString(StringResIds.tv_assistant_dialog_subtitle_line1) else (lines.getOrNull(0) ?: "")
            subtitleLine2View?.text = if (expired) getString(StringResIds.tv_assistant_dialog_subtitle_line2) else (lines.getOrNull(1) ?: "")
            updateBoundState(false)
        }
    }

    /**
     * 以指定来源入口弹出投屏码弹窗，将来源写入 Bundle 后 add 到指定 Activity 的 FragmentManager。
     */
    fun show(activity: AppCompatActivity, source: Int) {
        // Arguments are written only when absent, so a dialog created by newInstance keeps its
        // original source and ignores the source passed here.
        if (arguments == null) {
            arguments = Bundle().apply { putInt(ARG_SOURCE, source) }
        }
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        activity.supportFragmentManager
            .beginTransaction()
            .add(this@TvAssistantDialog, getTagOfDialog())
            .commitAllowingStateLoss()
    }

    /**
     * 弹窗显示后注册绑定状态和账号操作监听，刷新二维码视图，设置遥控 OK 键处理。
     */
    override fun afterStart() {
        super.afterStart()
        // Records this instance for dismissCurrent. The reference is weak, so it does not hold the
        // fragment after it goes away.
        currentRef = WeakReference(this)
        // Paired with the removals in onStop, so each restart after a stop registers the listeners
        // again.
        TvAssistantBindingFlow.addListener(bindingStateHandler)
        TvAssistantAccountFlow.addListener(eventHandler)
        // Starting a load fires the callback's onStart, which re-runs refreshContent.
        qrView?.refresh()
        setOnKeyListener(object : FullScreenDialog.OnKeyListener {
            override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the key-up of the D-pad center key is examined. The event is consumed only
                // when the QR view reports that it retried; returning false leaves other keys to
                // default handling.
                if (event?.action == KeyEvent.ACTION_UP &&
                    keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                ) {
                    if (qrView?.retryIfShown() == true) return true
                }
                return false
            }
        })
    }

    /**
     * 弹窗消失时恢复远程服务暂停状态，并清除当前弹窗引用。
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        RemoteControlRegistry.current()?.resumeIfPausedByAssistant()
        // The identity check keeps an older dialog that is being dismissed from clearing a newer
        // instance's reference.
        if (currentRef?.get() === this@TvAssistantDialog) {
            currentRef = null
        }
    }

    /**
     * Fragment 进入 stop 生命周期时摘除绑定和账号监听。
     */
    override fun onStop() {
        // Removal happens before super.onStop, so no state callback reaches this fragment once it
        // is stopped.
        TvAssistantBindingFlow.removeListener(bindingStateHandler)
        TvAssistantAccountFlow.removeListener(eventHandler)
        super.onStop()
    }

    /**
     * 绑定视图，初始化二维码视图并注册其加载回调。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(ViewIds.tv_assistant_dialog_title)
        subtitleLine1View = view.findViewById(ViewIds.tv_assistant_dialog_subtitle_line1)
        subtitleLine2View = view.findViewById(ViewIds.tv_assistant_dialog_subtitle_line2)
        boundTipView = view.findViewById(ViewIds.tv_assistant_dialog_bound_tip)
        boundAccountRow = view.findViewById(ViewIds.tv_assistant_dialog_bound_account_row)
        boundAvatarView = view.findViewById(ViewIds.tv_assistant_dialog_bound_avatar)
        boundUsernameView = view.findViewById(ViewIds.tv_assistant_dialog_bound_username)
        boundAccountPrefixView = view.findViewById(ViewIds.tv_assistant_dialog_bound_account_prefix)

        // 来源参数用于二维码加载完成后的配对设置和曝光上报
        val src = arguments?.getInt(ARG_SOURCE, 3) ?: 3
        // The TTL is passed as a lambda, so the QR view reads the presenter's current value each
        // time it asks.
        qrView = view.findViewById<TvAssistantQrView>(ViewIds.tv_assistant_dialog_qr_view).apply {
            bind(
                urlSupplier = model.fetcher,
                ttlSecondsProvider = { model.ttl },
                listener = object : TvAssistantQrView.LoadCallback {
                    override fun onStart() {
                        refreshContent()
                    }
                    override fun onLoaded(sessionId: String?) {
                        BLog.i(TAG, "qr refreshed, sessionId=$sessionId")
                        // The source and session id are stored before startWaitingPing, so they
                        // are in place when waiting begins. The source here is the raw argument,
                        // which may be 4.
                        TvAssistantBindingFlow.setPongResult(
                            code = src,
                            sessionId = sessionId
                        )
                        TvAssistantBindingFlow.startWaitingPing()
                        NeuronReporter.reportQrcodeExposure(src, sessionId)
                    }
                    override fun onFailed(error: Throwable?) {
                        BLog.w(TAG, "qr load failed", error)
                    }
                }
            )
        }
    }

    /**
     * 切换已绑定/未绑定两种状态下的 UI 显示。
     *
     * @param bound 是否已绑定
     * @param username 绑定账号用户名，null 时清空
     * @param avatarUrl 绑定账号头像 URL，null 或空时跳过加载
     */
    fun updateBoundState(bound: Boolean, username: String? = null, avatarUrl: String? = null) {
        // The two modes are mirror images: bound hides both subtitle lines and shows the tip and
        // the account row, and unbound does the reverse.
        if (bound) {
            subtitleLine1View?.visibility = View.GONE
            subtitleLine2View?.visibility = View.GONE
            boundTipView?.visibility = View.VISIBLE
            boundAccountRow?.visibility = View.VISIBLE
            boundUsernameView?.text = username ?: ""
            // An empty or null URL skips loading, so whatever image the avatar view already holds
            // stays in place.
            if (!avatarUrl.isNullOrEmpty()) {
                TvImageLoader.get().displayImage(avatarUrl, boundAvatarView)
            }
        } else {
            subtitleLine1View?.visibility = View.VISIBLE
            subtitleLine2View?.visibility = View.VISIBLE
            boundTipView?.visibility = View.GONE
            boundAccountRow?.visibility = View.GONE
        }
    }

    /**
     * The same tag names the fragment transaction and the log entries.
     */
    override fun getTagOfDialog(): String = TAG

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutId(): Int {
        return LayoutIds.dialog_tv_assistant
    }

    companion object {

        /** 当前正在显示的 TvAssistantDialog 弱引用 */
        private var currentRef: WeakReference<TvAssistantDialog>? = null

        /**
         * 关闭当前正在显示的弹窗。
         */
        @JvmStatic
        fun dismissCurrent() {
            val prev = currentRef?.get()
            // Acts only when the referenced dialog still exists and is added. Any exception from
            // dismissing is caught and logged, not thrown.
            if (prev != null && prev.isAdded) {
                runCatching { prev.dismissAllowingStateLoss() }
                    .onFailure { BLog.w(TAG, "dismissCurrent failed", it) }
            }
        }

        /** 来源参数 key */
        const val ARG_SOURCE = "arg_source"

        /** 标签常量，用于 FragmentManager 查找和日志 */
        private const val TAG = "TvAssistantDialog"

        /** 工厂方法：创建新实例并写入 [ARG_SOURCE] 参数 */
        @JvmStatic
        fun newInstance(source: Int): TvAssistantDialog {
            // Arguments set here make a later show call keep this source instead of its own.
            return TvAssistantDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SOURCE, source)
                }
            }
        }
    }
}
