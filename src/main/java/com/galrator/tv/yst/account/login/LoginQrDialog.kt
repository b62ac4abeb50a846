/*
 * Shows a full-screen login dialog with a QR code built from LoginData and a bitmap, with an
 * optional ad overlay fetched by spm id. The caller must go through show(), which stores the data,
 * bitmap and callback, resets the dismissal state and rebuilds the lazy view lookups before adding
 * the fragment, because onViewCreated reads loginData and bitmap. QRView reports success through
 * qrListener, which forwards to onLoginSuccess, and LoginHandler reports through the Callback
 * methods. Dismiss, cancel and activity stop all funnel into notifyDismissed, which hands one
 * reason code to the callback per show and clears the login extras.
 */
package com.galrator.tv.yst.account.login

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.account.support.ad.ILoginActivity
import com.galrator.tv.yst.account.support.ad.LoginAdController
import com.galrator.tv.yst.account.support.ad.UpdatePlayerVisibilityEvent
import com.galrator.tv.yst.api.ad.LoginAdInfo
import com.galrator.tv.yst.api.ad.LoginAdRoot
import com.galrator.tv.yst.api.firing.LoginData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.report.ThumbFollowAdReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginHandler
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.galrator.tv.yst.widget.dialogfs.QRView
import com.vallevan.lib.databinding.LayoutLoginAdBinding
import org.greenrobot.eventbus.EventBus
import tv.danmaku.android.log.BLog

class LoginQrDialog : FullScreenDialog(), LoginHandler.Callback {
    private lateinit var loginData: LoginData
    private lateinit var bitmap: Bitmap
    private var loginAdView: View? = null
    private var loginHandler: LoginHandler? = null
    private var resultCallback: ((Int) -> Unit)? = null
    /**
     * Lets the callback fire at most once per show; show() resets it to false.
     */
    private var resultDelivered = false

    // 登录广告布局的 binding
    private var loginAdBinding: LayoutLoginAdBinding? = null

    /**
     * A lazy keeps its first result, including null if the view did not exist yet, so show()
     * replaces these to make a reused instance look up its new view.
     */
    private var qrViewLazy = lazy { view?.findViewById<QRView>(R.id.qr_view) }

    private var bgAdViewLazy = lazy { view?.findViewById<BiliImageView>(R.id.bg_ad) }

    private var dialogBgViewLazy = lazy { view?.findViewById<View>(R.id.view_dialog_bg) }

    /**
     * The QR code is initialised in onViewCreated, so the first afterStart skips refreshing it;
     * later starts, such as returning from the background, refresh it.
     */
    private var skipFirstRefresh = true // 第一次展示时跳过刷新

    private val qrView get() = qrViewLazy.value

    private val bgAdView get() = bgAdViewLazy.value

    private val dialogBgView get() = dialogBgViewLazy.value

    // 关闭原因：1 登录成功，2 登录失败，3 取消，5 Activity 停止
    private var dismissReason: Int = 3

    /**
     * The first call wins; if dismiss() runs after dismissForActivityStop has delivered 5, the
     * guard keeps 5 as the reported reason.
     */
    private fun notifyDismissed(reason: Int) {
        if (resultDelivered) {
            return
        }
        resultDelivered = true
        resultCallback?.invoke(reason)
        // Clearing the extras after delivery means a later show has no spm_id for its ad or its
        // exposure report unless the extras are filled again.
        AccountHelper.mLoginExtend?.clear()
    }

    private val qrListener = object : QRView.QRListener {
        override fun onLoginSuccess(isVip: Boolean) {
            this@LoginQrDialog.onLoginSuccess(isVip)
        }

        override fun showSetTimeDialog() {
            activity?.let {
                loginHandler?.showSetTimeDialog(it)
            }
        }
    }

    /**
     * Reads the dialog's activity on each access instead of capturing it, so the ad controller
     * gets null once the dialog is detached.
     */
    private class LoginActivityProvider(
        private val dialog: LoginQrDialog
    ) : ILoginActivity {
        override val activity: Activity?
            get() = dialog.activity
    }

    /**
     * Only an extras map with a non-empty spm_id triggers an ad request; when the ad arrives, the
     * player is hidden if GL surfaces are off and the background is darkened before the ad is
     * shown.
     */
    private fun loadLoginAd(view: View) {
        val spm = AccountHelper.mLoginExtend?.get("spm_id")
        if (!TextUtils.isEmpty(spm)) {
            LoginAdController.getLoginAd(spm!!) {
                if (!TvUtils.enableGLSurface()) {
                    EventBus.getDefault().post(UpdatePlayerVisibilityEvent(UpdatePlayerVisibilityEvent.HIDE_PLAYER))
                }
                dialogBgView?.setBackgroundColor(TvUtils.getColor(R.color.black_80))
                showLoginAd(it, view)
            }
        }
    }

    /**
     * Without adInfo nothing is shown; the loginAdView check inflates the stub only once, and the
     * listener is set before inflate() so binding happens during inflation.
     */
    private fun showLoginAd(data: LoginAdInfo, root: View?) {
        val spm = AccountHelper.mLoginExtend?.get("spm_id")
        val adInfo = data.adInfo ?: return
        if (loginAdView == null) {
            val stub = root?.findViewById<ViewStub>(R.id.vs_login_ad)
            stub?.setOnInflateListener { inflatedStub, inflated: View ->
                bindLoginAd(this@LoginQrDialog, adInfo, spm, data, inflatedStub, inflated)
            }
            loginAdView = stub?.inflate()
        }
    }

    private fun bindLoginAd(
        dialog: LoginQrDialog,
        adInfo: LoginAdRoot,
        spm: String?,
        data: LoginAdInfo,
        stub: ViewStub,
        view: View
    ) {
        val binding = LayoutLoginAdBinding.bind(view)
        dialog.loginAdBinding = binding

        val scene = "ott-platform.ott-login.0.0.pv"
        LoginAdController.initAndPrepare(
            adInfo,
            scene,
            spm,
            binding,
            bgAdView,
            dialog.lifecycle,
            LoginActivityProvider(dialog)
        )

        // Playback starts only after initAndPrepare has wired the binding, background view and
        // lifecycle.
        LoginAdController.startPlay(adInfo, data.requestId)
    }

    override fun afterStart() {
        super.afterStart()
        val mLoginExtend = AccountHelper.mLoginExtend
        val params = HashMap<String, String>()
        if (mLoginExtend != null) {
            // The exposure report is sent only when login extras exist; missing entries are sent
            // as empty strings.
            params["login_session_id"] = AccountHelper.mSessionId.toString()
            params["extend"] = mLoginExtend["extend"].orEmpty()
            params["spm_id"] = mLoginExtend["spm_id"].orEmpty()
            params["device_tourist_id"] = BiliConfig.touristId.orEmpty()
            ThumbFollowAdReportHelper.appendLoginPageParams(params)
            NeuronReportHelper.reportExposure("ott-platform.ott-login.tab.all.show", params)
        }
        // Paired with pauseRefreshQrLogin in onPause and stopRefreshQrLogin in onDestroy.
        if (!skipFirstRefresh) {
            qrView?.startRefreshQrLogin()
        } else {
            skipFirstRefresh = false
        }
    }

    override fun dismiss() {
        // Notifies before super.dismiss(), while the fragment is still attached.
        notifyDismissed(dismissReason)
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel always reports 3, whatever dismissReason holds.
        notifyDismissed(3)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_login_qr
    }

    override fun getTagOfDialog(): String {
        return "LoginQrDialog"
    }

    override fun onDestroy() {
        super.onDestroy()
        qrView?.stopRefreshQrLogin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Icons are matched by 1-based position to views tagged tv_N and iv_N; three icons fill
        // tv_1 to tv_3, and any tag missing from the layout is skipped.
        val spList = loginData.icons

        if (!spList.isNullOrEmpty()) {
            var i = 0
            for (item in loginData.icons!!) {
                i++
                view.findViewWithTag<TextView>("tv_$i")?.text = item.title
                view.findViewWithTag<BiliImageView>("iv_$i")?.let { iv_icon ->
                    BiliImageLoader.with(iv_icon.context)
                        .url(item.url)
                        .into(iv_icon)
                }
            }
        }

        view.findViewById<TextView>(R.id.tv_title)?.text = loginData.title
        view.findViewById<TextView>(R.id.tv_back_prompt)?.text = loginData.cancelTxt
        view.findViewById<TextView>(R.id.tv_user_agreement)?.text = loginData.policyTxt

        // requireActivity() throws if the dialog is not attached at this point.
        loginHandler = LoginHandler(requireActivity()).apply {
            callback = this@LoginQrDialog
        }

        val oauth = QRAuthUrl().apply {
            authCode = loginData.qrcodeCode
            url = loginData.qrcodeUrl
        }

        qrView?.initOnlyQRView(
            oauth,
            loginData.qrcodeDesc,
            loginData.policyTxt,
            bitmap,
            qrListener
        )

        loadLoginAd(view)
    }

    override fun onLoginSuccess(isVip: Boolean) {
        // When the dialog is detached, it returns without logging in or dismissing.
        if (context == null) return
        dismissReason = 1
        MainFragmentHelper.needRefreshTab = true
        BLog.i("LoginDialog", "login success")
        AccountHelper.onLogin(requireContext(), true, false)
        dismiss()
    }

    override fun onLoginError(cause: Exception?) {
        // Records 2 but leaves the dialog open; a message is shown only for an AccountException
        // while an activity is attached.
        dismissReason = 2
        if (cause is AccountException && activity != null) {
            loginHandler?.parseErrorMessage(requireActivity(), cause)
        }
    }

    override fun onPause() {
        super.onPause()
        qrView?.pauseRefreshQrLogin()
    }

    override fun onStart() {
        super.onStart()
        // Voice commands stay blocked between onStart and onStop; they are unblocked before
        // super.onStop().
        SelsarixVoiceControlManager.blockVoiceCommand(this)
    }

    override fun onStop() {
        SelsarixVoiceControlManager.unblockVoiceCommand(this)
        super.onStop()
    }

    /**
     * The state-loss variant allows the dialog to be dismissed even after the activity has saved
     * its state.
     */
    fun dismissForActivityStop() {
        notifyDismissed(5)
        super.dismissAllowingStateLoss()
    }

    fun show(
        activity: AppCompatActivity,
        data: LoginData,
        bitmap: Bitmap,
        callback: ((Int) -> Unit)? = null
    ): FullScreenDialog {
        this.loginData = data
        this.bitmap = bitmap
        this.resultCallback = callback
        this.dismissReason = 3
        this.resultDelivered = false
        this.qrViewLazy = lazy { view?.findViewById<QRView>(R.id.qr_view) }
        this.bgAdViewLazy = lazy { view?.findViewById<BiliImageView>(R.id.bg_ad) }
        this.dialogBgViewLazy = lazy { view?.findViewById<View>(R.id.view_dialog_bg) }
        // Returns the dialog itself so the caller can keep a reference to it.
        activity.supportFragmentManager.beginTransaction()
            .add(this, "DemandProductDialog")
            .commitAllowingStateLoss()
        return this
    }

    /**
     * These LoginHandler callbacks need no handling here.
     */
    override fun onGetCodeError(cause: Exception?) {

    }

    override fun onGetCodeSuccess(code: String?) {

    }

    override fun onPreLogin() {

    }
}
