/*
 * Runs a TV screen where a logged-in user redeems a coupon code with a captcha, showing their
 * avatar and name above the form. loadToken asks the service for a captcha token, applyCouponToken
 * stores its URL and token, loadCaptcha downloads the image off the main thread, and a successful
 * download schedules an eight-minute handler message that repeats the cycle. executeCoupon sends
 * the code, the typed captcha and the stored token, then either shows a result dialog or resets
 * the captcha. captchaUrl, couponToken and captchaRequesting are shared between these steps. A
 * logged-out user is sent to login and the screen finishes.
 */
package com.galrator.tv.yst.ui.redeem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import bolts.Continuation
import bolts.Task
import com.bilibili.api.BiliConfig
import com.bilibili.commons.io.IOUtils
import com.bilibili.droid.InputMethodManagerHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.VipInfoService
import com.galrator.tv.yst.api.coupon.CouponResult
import com.galrator.tv.yst.api.coupon.CouponToken
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.ActionModeNoOpCallback
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.openConnection
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.DrawEditText
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.IDrawView
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.BundleUtil
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.Callable
import tv.danmaku.android.log.BLog

/**
 * Listens to clicks and focus on its own views and reports a page view through the IPvTracker
 * overrides.
 */
class VipRedeemActivity : BaseActivity(), View.OnClickListener, View.OnFocusChangeListener, IPvTracker {
    var mLayoutAccout: View? = null
    private var avatar: CircleImageView? = null
    private var nameView: TextView? = null
    /**
     * Last view seen as focused; the global focus callback falls back to it when it is handed a
     * null old focus, so the highlight can still be removed.
     */
    private var focusedView: View? = null
    private var couponText: DrawEditText? = null
    private var captchaText: DrawEditText? = null
    private var couponButton: Button? = null
    private var captchaImage: ImageView? = null
    private var captchaRefresh: View? = null
    private var captchaLoading: ProgressBar? = null
    private var loadingView: LoadingImageView? = null

    /**
     * True while a captcha download runs; set in loadCaptcha and cleared in its continuation on
     * the UI thread.
     */
    private var captchaRequesting = false

    /**
     * Latest captcha URL from a token, compared after each download to detect that a newer token
     * arrived meanwhile.
     */
    private var captchaUrl: String = ""

    /**
     * Sent with every redemption; it stays empty until the first token request succeeds.
     */
    private var couponToken: String = ""

    /**
     * One lambda instance is kept so that removeTvVipInfoListener in onDestroy can match the one
     * added in continueCreate.
     */
    private var accountListener: (TvVipInfo?) -> Unit = {
        bindAccountInfo()
    }

    /**
     * The text fields start as TYPE_NULL so D-pad focus does not open a keyboard; only a click
     * switches a field to plain text and asks for the soft input, and the focus listener turns it
     * back to TYPE_NULL when focus moves.
     */
    private val clickListener = View.OnClickListener { view ->
        if (view is EditText) {
            view.inputType = InputType.TYPE_CLASS_TEXT
            val text = view.text
            view.setSelection(text.length)
            // append and remove a space so the cursor lands at the end before the keyboard opens
            text.append(" ")
            text.delete(text.length - 1, text.length)
            // A failing input method call is only printed, so the click never crashes the screen.
            try {
                InputMethodManagerHelper.showSoftInput(applicationContext, view, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun beforeSetContentView() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Keeps the screen out of screenshots and recordings
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Finds the views, wires listeners, fills the coupon field from the launch extras, then binds
     * the account and starts the first token request.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        mLayoutAccout = findViewById(R.id.layout_account)
        avatar = findViewById(R.id.avatar)
        nameView = findViewById(R.id.name)
        couponText = findViewById(R.id.coupon_text)
        couponButton = findViewById(R.id.coupon_button)
        captchaText = findViewById(R.id.captcha_text)
        val captchaAction = findViewById<DrawRelativeLayout>(R.id.captcha_action)
        captchaImage = findViewById(R.id.captcha_image)
        captchaRefresh = findViewById(R.id.captcha_refresh)
        captchaLoading = findViewById(R.id.captcha_loading)
        couponButton?.setOnClickListener(this@VipRedeemActivity)
        captchaAction.setOnClickListener(this@VipRedeemActivity)
        loadingView = findViewById(R.id.loading_view)
        couponText?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        captchaText?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        captchaAction.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        val args = intent.extras
        // A missing "code" extra gives an empty string, so the field simply starts blank.
        val code = BundleUtil.getString(args, "code", "")
        couponText?.setText(code)
        val content = window.findViewById<View>(android.R.id.content)
        // Moves the highlight drawable from the old focused IDrawView to the new one and puts both
        // text fields back to TYPE_NULL, so the keyboard opens only through clickListener.
        content.viewTreeObserver
            .addOnGlobalFocusChangeListener { oldFocus, newFocus ->
                val oldV = oldFocus ?: focusedView
                if (oldV is IDrawView) {
                    oldV.setUpEnabled(false)
                }
                if (newFocus is IDrawView) {
                    newFocus.setUpEnabled(true)
                }
                if (newFocus is EditText) {
                    disableSoftKeyboard(newFocus as AppCompatEditText)
                }
                if (oldV is EditText) {
                    disableSoftKeyboard(oldV as AppCompatEditText)
                }
                focusedView = newFocus
            }
        captchaAction.onFocusChangeListener = this
        couponText?.inputType = InputType.TYPE_NULL
        captchaText?.inputType = InputType.TYPE_NULL
        captchaText?.inputType = InputType.TYPE_NULL
        couponText?.setOnClickListener(clickListener)
        captchaText?.setOnClickListener(clickListener)
        captchaText?.setOnClickListener(clickListener)
        couponText?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        captchaText?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        captchaText?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        // loadToken comes last; when logged out it starts login and finishes, so the setup above
        // still runs first.
        bindAccountInfo()
        AccountHelper.addTvVipInfoListener(accountListener)
        loadToken()

        InfoEyesReportHelper.reportVisit("tv_exchange_view","")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Focus is set after creation finishes, and focusedView is recorded so the first focus
        // change can clear this highlight.
        couponText?.requestFocus()
        couponText?.setUpEnabled(true)
        focusedView = couponText
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_vip_redeem
    }

    override fun getPvEventId(): String {
        return "ott-vip.redeem.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-vip.redeem.0.0")
    }

    /**
     * Any request code counts; a RESULT_OK result fetches a new token and captcha.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            loadToken()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.coupon_button -> {
                executeCoupon()
                InfoEyesReportHelper.reportGeneral("tv_exchange_click","1")
            }
            // A click asks for a whole new token and URL, not just a new download of the current
            // image.
            R.id.captcha_action -> loadToken()
        }
    }

    override fun onDestroy() {
        // Drops any pending auto-refresh so loadToken cannot run after the screen is gone.
        AccountHelper.removeTvVipInfoListener(accountListener)
        handler?.removeMessages(MSG_CAPTCHA_AUTO_REFRESH)
        super.onDestroy()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.captcha_action) {
            // The refresh icon shows only while the captcha area holds focus.
            captchaRefresh?.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Returning true marks the auto-refresh message as handled; any other message returns false.
     */
    private var messageCallback: Handler.Callback? = Handler.Callback { msg ->
        if (msg.what == MSG_CAPTCHA_AUTO_REFRESH) {
            loadToken()
            return@Callback true
        }
        false
    }

    /**
     * Bound to the main looper, so the delayed loadToken runs on the UI thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper(), messageCallback)

    private fun loadCaptcha() {
        val url = captchaUrl
        if (url.isBlank()) {
            TvToastHelper.showToastShort(this, "url 为空！！！！")
            return
        }
        // Only one download runs at a time; a call made while it runs is not queued, but a newer
        // URL is loaded when the running download ends.
        // A blank URL shows a toast and leaves the old image.
        if (captchaRequesting) {
            return
        }
        captchaRequesting = true
        // The spinner replaces the image until the continuation below swaps them back.
        captchaLoading?.visibility = View.VISIBLE
        captchaImage?.visibility = View.GONE
        // The background call fetches the local url; if a token arrives in between, its newer
        // URL is loaded once this download ends.
        Task.callInBackground(object : Callable<Bitmap?> {
            override fun call(): Bitmap? {
                return fetchBitmap(url)
            }
        }).continueWith(
            Continuation<Bitmap?, Void?> { task: Task<Bitmap?> ->
                try {
                    captchaRequesting = false
                    if (!task.isCompleted) {
                        return@Continuation null
                    }
                    // fetchBitmap yields null on every failure; the error image is shown and no
                    // auto-refresh is scheduled, so a new captcha then needs a click on the
                    // captcha area.
                    if (task.result == null) {
                        captchaImage?.setImageResource(R.drawable.default_captcha_error_image)
                    } else {
                        captchaImage?.setImageBitmap(task.result)
                        // The eight-minute timer restarts only after an image has actually been
                        // shown.
                        scheduleCaptchaRefresh()
                    }
                    return@Continuation null
                } finally {
                    // Runs even on the early return, so the spinner never stays visible.
                    captchaImage?.visibility = View.VISIBLE
                    captchaLoading?.visibility = View.GONE
                    if (url != captchaUrl) {
                        loadCaptcha()
                    }
                }
            },
            UiThreadImmediateExecutorService.getInstance()
        )
    }

    /**
     * URL and token are replaced together, so the token submitted next belongs to the newest
     * captcha.
     */
    private fun applyCouponToken(token: CouponToken) {
        captchaUrl = token.url
        couponToken = token.token
        loadCaptcha()
    }

    private fun loadToken() {
        // A reply counts as good only with code 0 and non-null data; any other reply or a network
        // error just logs and toasts, keeping the previous captcha and token.
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            val loadedAccount = BiliAccount.get(FoundationAlias.getFapp())
            val couponService = ServiceGenerator.createService(
                VipInfoService::class.java
            )
            couponService.getCouponCaptchaToken(loadedAccount.accessKey).enqueue(object : BiliApiCallback<GeneralResponse<CouponToken>?>() {
                override fun onSuccess(response: GeneralResponse<CouponToken>?) {
                    if (response != null && response.code == 0 && response.data != null) {
                        applyCouponToken(response.data)
                    } else {
                        BLog.e("loadToken", "onSuccess code" + response?.code + " data" + response?.data)
                        ToastHelper.showToastShort(
                            this@VipRedeemActivity,
                            TvUtils.getString(R.string.loading_error)
                        )
                    }
                }

                override fun onError(t: Throwable?) {
                    BLog.e("loadToken", "onError $t")
                    ToastHelper.showToastShort(
                        this@VipRedeemActivity,
                        TvUtils.getString(R.string.loading_error)
                    )
                }
            })
        } else {
            // Starts login with request code 201 and closes this screen right away.
            AccountHelper.login(this@VipRedeemActivity, 201, "5")
            finish()
        }
    }

    /**
     * Everything here runs only when the avatar view exists; a logged-in name is pink for a TV vip
     * and white_40 otherwise, and a logged-out user gets the default avatar and a login tip.
     */
    private fun bindAccountInfo() {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        avatar?.let { avatarView ->
            avatarView.setBorder(TvUtils.getColor(R.color.white), TvUtils.getDimensionPixelSize(R.dimen.px_1))
            if (account.isLogin) {
                // Both values come from the cached account info, so with no cache a null avatar
                // and name are passed on.
                TvImageLoader.get().displayImage(account.getAccountInfoFromCache()?.avatar, avatarView)
                nameView?.text = account.getAccountInfoFromCache()?.userName
                if (TvUtils.isTvVip()) {
                    nameView?.setTextColor(TvUtils.getColor(R.color.pink))
                } else {
                    nameView?.setTextColor(TvUtils.getColor(R.color.white_40))
                }
            } else {
                TvImageLoader.get().displayImage(R.drawable.ic_user_center_default_avatar, avatarView)
                nameView?.text = OnlineParamsHelper.getLoginTipText()
                nameView?.setTextColor(TvUtils.getColor(R.color.white_40))
            }
        }
    }

    // reload the captcha token before the current captcha expires
    private fun scheduleCaptchaRefresh() {
        // Removing first keeps at most one pending refresh, so each new captcha restarts the full
        // interval.
        handler?.removeMessages(MSG_CAPTCHA_AUTO_REFRESH)
        handler?.sendEmptyMessageDelayed(MSG_CAPTCHA_AUTO_REFRESH, CAPTCHA_AUTO_REFRESH_INTERVAL.toLong())
    }

    private fun completeCaptchaRefresh() {
        loadingView?.setRefreshComplete()
    }

    private fun showCaptchaLoading() {
        loadingView?.setRefreshing()
    }

    /**
     * Used after a successful redemption: a fresh captcha is requested and both fields are
     * cleared, with focus back on the coupon code.
     */
    private fun resetCouponInputs() {
        loadToken()
        couponText?.setText("")
        captchaText?.setText("")
        couponText?.requestFocus()
        focusedView = couponText
    }

    /**
     * Used after a failed attempt: the coupon code stays, and only the captcha is fetched again
     * and cleared, with the highlight set directly on the captcha field.
     */
    private fun resetCaptchaInput() {
        loadToken()
        captchaText?.setText("")
        captchaText?.requestFocus()
        captchaText?.setUpEnabled(true)
        focusedView = captchaText
    }

    /**
     * Checks run in order: blank coupon, blank captcha (whitespace alone counts as blank), then
     * login; the fields are sent as typed, not trimmed.
     */
    private fun executeCoupon() {
        val coupon = couponText?.text.toString()
        val captcha = captchaText?.text.toString()
        if (coupon.isBlank()) {
            TvToastHelper.showToastShort(this@VipRedeemActivity, "请输入正确的兑换码")
            return
        } else if (captcha.isBlank()) {
            TvToastHelper.showToastShort(this@VipRedeemActivity, "请输入验证码")
            return
        } else if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            // The loading overlay is cleared in both callbacks below.
            showCaptchaLoading()
            val loadedAccount = BiliAccount.get(FoundationAlias.getFapp())
            val couponService = ServiceGenerator.createService(
                VipInfoService::class.java
            )
            couponService.exeCoupon(loadedAccount.accessKey, couponText?.text.toString(), captchaText?.text.toString(), couponToken).enqueue(object : BiliApiCallback<GeneralResponse<CouponResult>?>() {
                override fun onSuccess(response: GeneralResponse<CouponResult>?) {
                    completeCaptchaRefresh()
                    if (response != null && response.code == 0 && response.data != null) {
                        // Any reply with code 0 and data opens the dialog, and result.success
                        // there decides which reset runs.
                        showResultDialog(response.data)
                    } else {
                        BLog.e("executeCoupon", "onSuccess code" + response?.code + " data" + response?.data)
                        handleExecuteFailure(response)
                    }
                }

                // A network error only toasts; the captcha and fields are left as they were.
                override fun onError(t: Throwable?) {
                    BLog.e("executeCoupon", "onError $t")
                    completeCaptchaRefresh()
                    ToastHelper.showToastShort(
                        this@VipRedeemActivity,
                        TvUtils.getString(R.string.loading_error)
                    )
                }
            })
        } else {
            AccountHelper.login(this@VipRedeemActivity, 201, "5")
            finish()
        }
    }

    /**
     * Code 93047 gets its own toast text and every other failure the generic loading error; in
     * both cases a new captcha is requested and the captcha field cleared.
     */
    private fun handleExecuteFailure(response: GeneralResponse<CouponResult>?) {
        if (response != null && response.code == 93047) {
            TvToastHelper.showToastShort(this@VipRedeemActivity, "验证码输入错误")
        } else {
            TvToastHelper.showToastShort(this@VipRedeemActivity, TvUtils.getString(R.string.loading_error))
        }
        resetCaptchaInput()
    }

    /**
     * The confirm button dismisses and then resets the inputs; every dismissal, whatever the
     * result, refreshes the vip account info in the background and marks the result RESULT_OK for
     * the launcher.
     */
    private fun showResultDialog(result: CouponResult?) {
        if (result == null) return
        val builder = TvDialog.Builder(this)
        builder.setType(1)
            .setTitle(result.title)
            .setMessage(result.content)
            .setMessageGravity(Gravity.CENTER)
            .setPositiveButton(getString(R.string.confirm)) { dialog: TvDialog, _: View ->
                dialog.dismiss()
                if (result.success) {
                    resetCouponInputs()
                } else {
                    resetCaptchaInput()
                }
            }
        val dialog = builder.create()
        dialog.setOnDismissListener {
            Task.callInBackground {
                AccountHelper.requestForAccountInfoByTvVip(
                    BiliAccount.get(FoundationAlias.getFapp()),
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey
                )
            }
            setResult(RESULT_OK)
        }
        // Skipped when the activity is finishing or destroyed, so no dialog is attached to a dead
        // window.
        if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
            dialog.show()
        }
    }

    /**
     * Clearing the transformation method also removes any text masking the field had.
     */
    private fun disableSoftKeyboard(editText: AppCompatEditText) {
        editText.inputType = InputType.TYPE_NULL
        editText.transformationMethod = null
    }

    companion object {
        private val MSG_CAPTCHA_AUTO_REFRESH = 10001
        /**
         * 8 * 60 * 1000 = 480000 ms, the delay before the captcha token is reloaded.
         */
        private val CAPTCHA_AUTO_REFRESH_INTERVAL = 8 * 60 * 1000

        /**
         * Called off the main thread; follows redirects, reads the whole body of a 200 response
         * into memory and decodes it, returning null for any other status, an IOException or a
         * decode exception.
         */
        fun fetchBitmap(url: String): Bitmap? {
            var connection: HttpURLConnection? = null
            try {
                connection = url.openConnection(BiliConfig.getAppDefaultUA(), 6000, 12000)
                connection.setInstanceFollowRedirects(true)
                connection.connect()
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream = connection.inputStream
                    val output = ByteArrayOutputStream()
                    try {
                        // Copies through a 12 * 1024 = 12288-byte buffer until the stream ends.
                        IOUtils.copyLarge(inputStream, output, ByteArray(1024 * 12))
                    } catch (ex: EOFException) {
                        // stream ended early; decode what was read
                    } finally {
                        IOUtils.closeQuietly(inputStream)
                    }
                    val data = output.toByteArray()
                    val options = BitmapFactory.Options()
                    // RGB_565 uses two bytes per pixel and drops alpha.
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    try {
                        // BitmapFactory returns null for data it cannot decode, such as an empty
                        // body, which the caller treats like any other failure.
                        return BitmapFactory.decodeByteArray(data, 0, data.size, options)
                    } catch (e: Exception) {
                        BLog.w("VipRedeemActivity", "decoding Bitmap of CAPTCHA failed.", e)
                    }
                }
            } catch (e: IOException) {
                BLog.w("VipRedeemActivity", "Loading CAPTCHA image failed.", e)
            } finally {
                connection?.disconnect()
            }
            return null
        }

        /**
         * Started for result with request code 1000; the result dialog's dismissal sets RESULT_OK.
         */
        fun launch(context: Activity?) {
            val intent = Intent(context, VipRedeemActivity::class.java)
            context?.startActivityForResult(intent, 1000)
        }
    }

    fun getNameView(): TextView? = nameView
}
