/*
 * Full-screen dialog that shows a login QR code, with titles, prompts and icons taken from
 * LoginData. onViewCreated fills the texts, creates a LoginHandler with this dialog as its
 * callback, and passes the auth code, URL and prebuilt bitmap to QRView along with a listener. In
 * the lifecycle, afterStart reports exposure and resumes the QR view on every start except the
 * first, onPause pauses it and onDestroy destroys it. Success from either the QRView listener or
 * the LoginHandler callback ends in onLoginSuccess, which flags a tab refresh, notifies
 * AccountHelper and dismisses. The companion show adds the dialog through the fragment manager.
 */
package com.galrator.tv.yst.ui.main.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.firing.LoginData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginHandler
import com.galrator.tv.yst.ui.account.QRView
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import tv.danmaku.android.log.BLog

/**
 * 登录二维码 Dialog
 */
class LoginQrDialog(
    data: LoginData,
    bitmap: Bitmap
) : FullScreenDialog(), LoginHandler.Callback {

    private val loginData: LoginData = data

    private val qrBitmap: Bitmap = bitmap

    /**
     * 登录请求处理
     */
    private var loginHandler: LoginHandler? = null

    /**
     * 二维码控件
     */
    private val qrViewLazy = lazy { view?.findViewById<QRView>(R.id.qr_view) }
    /**
     * The lookup runs on first access and is then cached. If it were first read before the view
     * exists, null would stay cached for good.
     */
    private val qrView: QRView?
        get() = qrViewLazy.value

    /**
     * 是否跳过恢复二维码（即：第一次 afterStart 时跳过恢复流程）
     */
    private var skipResume = true

    //region FullScreenDialog override
    /**
     * 返回当前组件布局
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_login_qr
    }

    /**
     * 视图已经创建
     * @param view 当前 fragment 的根视图
     * @param savedInstanceState 信息
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginData.icons?.let {
            // Icons are matched by position to views tagged from 1 upward, so the third icon fills
            // tv_3 and iv_3. Icons without a matching tagged view are skipped, because the lookup
            // returns null.
            var index = 0
            for (iconData in it) {
                index++
                view.findViewWithTag<TextView>("tv_$index")?.let { textView ->
                    textView.text = iconData.title
                }

                view.findViewWithTag<BiliImageView>("iv_$index")?.let { imageView ->
                    BiliImageLoader.with(imageView.context).url(iconData.url).into(imageView)
                }
            }
        }

        view.findViewById<TextView>(R.id.tv_title)?.let { textView -> textView.text = loginData.title }
        view.findViewById<TextView>(R.id.tv_prompt)
            ?.let { textView -> textView.text = loginData.qrcodeDesc }
        view.findViewById<TextView>(R.id.tv_back_prompt)
            ?.let { textView -> textView.text = loginData.cancelTxt }
        view.findViewById<TextView>(R.id.tv_user_agreement)
            ?.let { textView -> textView.text = loginData.policyTxt }

        // The handler needs the hosting activity, which is available once the view has been
        // created.
        loginHandler = LoginHandler(requireActivity())
        loginHandler?.callback = this

        // 设置二维码
        val qrAuthUrl = QRAuthUrl().apply {
            authCode = loginData.qrcodeCode
            url = loginData.qrcodeUrl
        }
        qrView?.setup(
            qrAuthUrl, loginData.qrcodeDesc, loginData.policyTxt, qrBitmap, qrViewListener
        )
    }

    override fun afterStart() {
        super.afterStart()
        val loginExtend = AccountHelper.mLoginExtend
        // 曝光上报
        val params: HashMap<String, String> = HashMap()
        // Exposure is reported only when AccountHelper.mLoginExtend is set; missing keys or a
        // missing tourist id are sent as empty strings.
        if (loginExtend != null) {
            params["login_session_id"] = AccountHelper.mSessionId.toString()
            params["extend"] = loginExtend["extend"] ?: ""
            params["spm_id"] = loginExtend["spm_id"] ?: ""
            params["device_tourist_id"] = BiliConfig.touristId ?: ""

            NeuronReportHelper.reportExposure("ott-platform.ott-login.tab.all.show", params)
        }

        // The first afterStart follows the setup in onViewCreated, so it skips resuming. Later
        // starts after a pause call resume.
        if (!skipResume) {
            qrView?.resume()
        } else {
            skipResume = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        qrView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        qrView?.pause()
    }
    //endregion

    //region QRView.QRViewListener
    private val qrViewListener: QRView.QRViewListener = object : QRView.QRViewListener {
        override fun showSetTimeDialog() {
            val activity = activity ?: return
            loginHandler?.showSetTimeDialog(activity)
        }

        override fun onLoginSuccess(isQrcode: Boolean) {
            this@LoginQrDialog.onLoginSuccess(isQrcode)
        }
    }
    //endregion

    //region LoginHandler.Callback
    override fun onPreLogin() {
        // ignore
    }

    override fun onGetCodeSuccess(code: String?) {
        // ignore
    }

    override fun onGetCodeError(error: Exception?) {
        // ignore
    }

    override fun onLoginError(error: Exception?) {
        // Only AccountException errors are handled, and only while the dialog is attached to an
        // activity; anything else is ignored.
        if (error !is AccountException || activity == null) {
            return
        }

        loginHandler?.parseErrorMessage(requireActivity(), error)
    }

    override fun onLoginSuccess(isQrcode: Boolean) {
        // Returns when the dialog is detached, because requireContext below would throw without a
        // context.
        if (context == null) return

        MainFragmentHelper.setNeedRefreshTab(true)

        BLog.i("LoginDialog", "login success")
        AccountHelper.onLogin(requireContext(), true, false)

        dismiss()
    }
    //endregion

    override fun getTagOfDialog(): String {
        return "LoginQrDialog"
    }

    companion object {

        /**
         * 二维码尺寸（单位：像素）
         */
        val qrViewSize = TvUtils.getDimensionPixelSize(R.dimen.px_390)

        /**
         * 显示登录对话框
         *
         * @param activity 界面
         */
        fun show(
            activity: AppCompatActivity, data: LoginData, bitmap: Bitmap
        ): LoginQrDialog {
            val dialog = LoginQrDialog(data, bitmap)
            // commitAllowingStateLoss lets the dialog be shown even after the activity has saved
            // its state. The dialog is returned so that callers can keep a reference.
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, "DemandProductDialog").commitAllowingStateLoss()
            return dialog
        }
    }
}
