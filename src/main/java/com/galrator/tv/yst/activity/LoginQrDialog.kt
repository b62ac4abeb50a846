/*
 * Full-screen QR-code login dialog: show() stores the LoginData, bitmap and result callback, then
 * adds the dialog through a fragment transaction, so it must run before the view is created.
 * onViewCreated fills the texts and icons, wires a LoginHandler to this dialog and starts the
 * QRView with a listener that forwards success here. Across the lifecycle, QR refreshing restarts
 * on later starts, pauses in onPause and stops in onDestroy. The result code starts as cancel,
 * becomes fail or success, and is passed to the callback on dismiss.
 */
package com.galrator.tv.yst.activity

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bl.LoginLayoutIds
import bl.LoginQrViewIds
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.account.IAccountBiz
import com.galrator.tv.yst.api.firing.LoginData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.ILoginQrDialog
import com.galrator.tv.yst.ui.account.LoginHandler
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.yst.widget.dialogfs.QRView
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import tv.danmaku.android.log.BLog

/**
 * 二维码登录dialog
 */
class LoginQrDialog : FullScreenDialog(), LoginHandler.Callback, ILoginQrDialog {
    /**
     * Both lateinit fields are assigned only in show(); reading them in onViewCreated before
     * show() throws.
     */
    private lateinit var loginData: LoginData
    private lateinit var bitmap: Bitmap
    private var loginHandler: LoginHandler? = null
    private var resultCallback: ((Int) -> Unit)? = null
    /**
     * lazy caches its first result, so a lookup made while view is null would stay null;
     * onViewCreated replaces it to bind to the new view.
     */
    private var qrViewLazy = lazy { view?.findViewById<QRView>(LoginQrViewIds.qrView) }
    /**
     * The first afterStart only clears this flag; later starts, such as returning to the dialog,
     * restart QR refreshing.
     */
    private var firstShow = true
    private var resultCode = IAccountBiz.LOGIN_CANCEL

    override fun afterStart() {
        super.afterStart()
        val loginExtend = AccountHelper.mLoginExtend
        val reportParams = HashMap<String, String>()
        // The exposure report is sent only when login extras exist; missing "extend" or "spm_id"
        // keys are sent as empty strings.
        if (loginExtend != null) {
            reportParams["login_session_id"] = AccountHelper.mSessionId.toString()
            reportParams["extend"] = loginExtend["extend"] ?: ""
            reportParams["spm_id"] = loginExtend["spm_id"] ?: ""
            reportParams["device_tourist_id"] = BiliConfig.touristId ?: ""
            NeuronReportHelper.reportExposure("ott-platform.ott-login.tab.all.show", reportParams)
        }
        if (!firstShow) {
            getQrView()?.startRefreshQrLogin()
        } else {
            firstShow = false
        }
    }

    override fun dismiss() {
        // The callback runs before the base dismissal; after onLoginSuccess it receives
        // LOGIN_SUCCESS (1), otherwise whatever resultCode holds.
        resultCallback?.invoke(resultCode)
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reports LOGIN_CANCEL whatever resultCode currently holds.
        resultCallback?.invoke(IAccountBiz.LOGIN_CANCEL)
    }

    override fun onGetCodeError(e: Exception?) {
    }

    override fun onGetCodeSuccess(qrcodeData: String?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        getQrView()?.stopRefreshQrLogin()
    }

    override fun onLoginError(exec: Exception?) {
        // Any error marks failure; the message is parsed only for AccountException while attached,
        // and the activity check keeps requireActivity from throwing.
        resultCode = IAccountBiz.LOGIN_FAIL
        if (exec is AccountException && activity != null) {
            loginHandler?.parseErrorMessage(requireActivity(), exec)
        }
    }

    override fun onLoginSuccess(loginByQRCode: Boolean) {
        // When the dialog is detached, it returns without setting the result or dismissing.
        if (context == null) {
            return
        }
        resultCode = IAccountBiz.LOGIN_SUCCESS
        MainFragmentHelper.needRefreshTab = true
        BLog.i("LoginDialog", "login success")
        AccountHelper.onLogin(
            requireContext(),
            true,
            false,
        )
        dismiss()
    }

    override fun onPause() {
        super.onPause()
        getQrView()?.pauseRefreshQrLogin()
    }

    override fun onPreLogin() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        qrViewLazy = lazy { this.view?.findViewById<QRView>(LoginQrViewIds.qrView) }
        loginData.icons?.takeIf { it.isNotEmpty() }?.let {
            // Tags are one-based: the icon at index 0 fills "tv_1" and "iv_1", and tagged views
            // that are not found are skipped.
            it.forEachIndexed { index, ext ->
                view.findViewWithTag<TextView?>("tv_${index.plus(1)}")?.text = ext.title
                view.findViewWithTag<BiliImageView?>("iv_${index.plus(1)}")?.let { iv ->
                    BiliImageLoader.with(iv.context).url(ext.url).into(iv)
                }
            }
        }
        view.findViewById<TextView>(LoginQrViewIds.title)?.text = loginData.title
        view.findViewById<TextView>(LoginQrViewIds.cancelText)?.text = loginData.cancelTxt
        view.findViewById<TextView>(LoginQrViewIds.policyText)?.text = loginData.policyTxt
        // The handler is recreated with each view and reports errors and success back through this
        // dialog's callback methods.
        loginHandler = LoginHandler(requireActivity())
        loginHandler?.callback = this
        val authUrl = QRAuthUrl().apply {
            authCode = loginData.qrcodeCode
            url = loginData.qrcodeUrl
        }
        getQrView()?.initOnlyQRView(
            authUrl,
            loginData.qrcodeDesc,
            loginData.policyTxt,
            bitmap,
            qrListener
        )
    }

    override fun show(
        activity: AppCompatActivity,
        data: LoginData,
        bitmap: Bitmap,
        callback: ((Int) -> Unit)?
    ): FullScreenDialog {
        loginData = data
        this.bitmap = bitmap
        resultCallback = callback
        resultCode = IAccountBiz.LOGIN_CANCEL
        // commitAllowingStateLoss lets show() run after state is saved, at the cost of the add
        // being lost if state is restored.
        activity.supportFragmentManager.beginTransaction().add(this, "DemandProductDialog")
            .commitAllowingStateLoss()
        return this
    }

    override fun getLayoutId(): Int = LoginLayoutIds.loginQrDialog
    override fun getTagOfDialog(): String = TAG

    private fun getQrView() = qrViewLazy.value

    /**
     * QR-scan success goes to the same onLoginSuccess as LoginHandler, and the time dialog opens
     * only while an activity is attached.
     */
    private val qrListener: QRView.QRListener = object : QRView.QRListener {
        override fun onLoginSuccess(isQR: Boolean) {
            this@LoginQrDialog.onLoginSuccess(isQR)
        }

        override fun showSetTimeDialog() {
            activity?.let { loginHandler?.showSetTimeDialog(it) }
        }
    }

    companion object {
        private const val TAG = "LoginQrDialog"
    }
}
