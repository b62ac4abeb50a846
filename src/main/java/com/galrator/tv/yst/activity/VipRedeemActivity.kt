/*
 * Runs a TV screen where a logged-in user types a redeem code and the text of a captcha image,
 * then submits both to redeem VIP access. continueCreate wires the views and calls requestToken,
 * which fetches a captcha token and image address; load downloads that image off the main thread
 * with downloadBitmap and shows it on the UI thread. After each image that loads, mHandler
 * schedules another requestToken eight minutes later. executeCoupon sends the code, the captcha
 * text and currentToken; the result dialog's button then clears the input or asks for a new
 * captcha. Whenever the user is logged out, a token or redeem attempt starts login and finishes
 * this activity instead.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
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

import app.core.ColorResources
import app.core.DimenIds
import app.core.DrawableIds
import app.core.DrawableIds2
import app.core.LayoutIds
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.StringIds
import app.core.ViewIds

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
import com.galrator.tv.yst.api.VipInfoService
import com.galrator.tv.yst.api.coupon.CouponResult
import com.galrator.tv.yst.api.coupon.CouponToken
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.ActionModeNoOpCallback
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.openConnection
import com.galrator.tv.yst.ui.account.AccountHelper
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

import tv.danmaku.android.log.BLog

/**
 * Serves as its own click listener for the captcha area and the redeem button, and as its own
 * focus listener for the captcha area; the page-view overrides come from IPvTracker.
 */
class VipRedeemActivity :
    BaseActivity(),
    View.OnClickListener,
    View.OnFocusChangeListener,
    IPvTracker {
    var mLayoutAccout: View? = null
    private var avatar: CircleImageView? = null
    private var name: TextView? = null
    /**
     * This screen's own record of which view is highlighted. requestFocus falls back to it when
     * the focus change reports no old view, and clearInput, requestCaptcha and onPostCreate set it
     * directly.
     */
    private var currentFocus: View? = null
    private var etCoupon: DrawEditText? = null
    private var etCaptcha: DrawEditText? = null
    private var actCoupon: Button? = null
    private var ivCaptcha: ImageView? = null
    private var captchaRefresh: View? = null
    private var ivCaptchaLoading: ProgressBar? = null
    private var loadingView: LoadingImageView? = null
    /**
     * True while a captcha download is running; load returns early while it is set and clears it
     * in the UI-thread continuation.
     */
    private var mRequesting = false

    /**
     * Captcha image address from the latest token response; stays empty until the first response,
     * and load refuses a blank value.
     */
    private var url = ""
    /**
     * Token from the same response as url, sent to exeCoupon with the typed captcha; a failed
     * token request leaves the previous value in place.
     */
    private var currentToken = ""

    /**
     * Registered in continueCreate and removed in onDestroy; it ignores the passed VIP info and
     * just redraws the account header.
     */
    private val callback = { _: TvVipInfo? ->
        updateInformation()
    }
    /**
     * Shared by both edit texts, so a click on either one enables typing in that field.
     */
    private val clickListener = View.OnClickListener { v -> onEditTextClicked(v) }

    // Reloads the captcha token when it is about to expire
    private val handlerCallback =
        Handler.Callback { msg ->
            if (msg.what == MSG_REQUEST_TOKEN) {
                requestToken()
                return@Callback true
            }
            false
        }
    /**
     * Bound to the main looper, so the delayed requestToken runs on the UI thread like the rest of
     * the screen's view work.
     */
    private val mHandler = Handler(Looper.getMainLooper(), handlerCallback)

    /**
     * Fields start as TYPE_NULL so that D-pad focus alone does not open the keyboard; a click
     * switches the clicked field to plain text, puts the cursor at the end and shows the soft
     * keyboard. Non-EditText views are ignored.
     */
    private fun onEditTextClicked(v: View?) {
        if (v is EditText) {
            val editText: EditText = v
            editText.inputType = InputType.TYPE_CLASS_TEXT
            val editable: Editable = editText.text
            editText.setSelection(editable.length)
            // Appending then deleting one space leaves the text as it was, for example "AB"
            // becomes "AB " and then "AB" again, but it still makes an edit on the field after its
            // input type changed.
            editable.append(" ").delete(editable.length - 1, editable.length)
            // Any failure while showing the keyboard is only printed, so the click handler never
            // throws.
            try {
                InputMethodManagerHelper.showSoftInput(applicationContext, v, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing when the avatar view is missing. A logged-in user gets the cached avatar and
     * name, pink when TvUtils reports TV VIP and 40% white otherwise; a logged-out user gets the
     * default avatar and the online login tip.
     */
    private fun updateInformation() {
        val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
        avatar?.let { avatar ->
            avatar.setBorder(TvUtils.getColor(ColorResources.white), TvUtils.getDimensionPixelSize(DimenIds.px_1))
            if (biliAccount.isLogin()) {
                TvImageLoader.get().displayImage(
                    biliAccount.getAccountInfoFromCache()?.avatar,
                    avatar,
                )
                name?.apply {
                    this.text = biliAccount.getAccountInfoFromCache()?.userName
                    if (TvUtils.isTvVip()) {
                        setTextColor(TvUtils.getColor(ColorResources.pink))
                    } else {
                        setTextColor(TvUtils.getColor(ColorResources.white_40))
                    }
                }
            } else {
                TvImageLoader.get().displayImage(
                    DrawableIds2.ic_user_center_default_avatar,
                    avatar,
                )
                name?.apply {
                    this.text = OnlineParamsHelper.getLoginTipText()
                    setTextColor(TvUtils.getColor(ColorResources.white_40))
                }
            }
        }
    }

    /**
     * Removing first keeps at most one refresh pending; the delay is 1000 * 60 * 8 = 480000 ms, or
     * eight minutes after the last captcha that loaded.
     */
    private fun updateRequestTime() {
        mHandler.removeMessages(MSG_REQUEST_TOKEN)
        mHandler.sendEmptyMessageDelayed(MSG_REQUEST_TOKEN, 1000L * 60 * 8)
    }

    /**
     * Used after a successful redemption: fetches a new token and captcha, empties both fields and
     * returns focus and highlight tracking to the code field.
     */
    internal fun clearInput() {
        requestToken()
        etCoupon?.setText("")
        etCaptcha?.setText("")
        etCoupon?.requestFocus()
        currentFocus = etCoupon
    }

    /**
     * Used after a failed redemption: keeps the typed code, fetches a new captcha, and empties,
     * focuses and highlights only the captcha field.
     */
    internal fun requestCaptcha() {
        requestToken()
        etCaptcha?.setText("")
        etCaptcha?.requestFocus()
        etCaptcha?.setUpEnabled(true)
        currentFocus = etCaptcha
    }

    /**
     * Called by the global focus listener. It turns off the highlight on the old view, turns it on
     * for the new one, and resets both to TYPE_NULL when they are EditTexts, so a keyboard opened
     * by a click does not stay with a field after focus leaves it. The casts require every
     * EditText on this screen to be an AppCompatEditText.
     */
    private fun requestFocus(from: View?, to: View?) {
        val fromFocus = from ?: currentFocus
        if (fromFocus is IDrawView) {
            fromFocus.setUpEnabled(false)
        }
        if (to is IDrawView) {
            to.setUpEnabled(true)
        }
        if (to is EditText) {
            disableSoftInput(to as AppCompatEditText)
        }
        if (fromFocus is EditText) {
            disableSoftInput(fromFocus as AppCompatEditText)
        }
        currentFocus = to
    }

    /**
     * Undoes onEditTextClicked: with TYPE_NULL the field no longer asks for the soft keyboard, and
     * the transformation method is cleared.
     */
    private fun disableSoftInput(editText: AppCompatEditText) {
        editText.inputType = InputType.TYPE_NULL
        editText.transformationMethod = null
    }

    /**
     * adjustResize makes the layout shrink when the keyboard appears; FLAG_SECURE keeps the window
     * out of screenshots and away from non-secure displays.
     */
    override fun beforeSetContentView() {
        window.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun getContentLayoutId(): Int {
        return LayoutIds.activity_vip_redeem
    }

    /**
     * Finds the views first, because every listener, drawable and input type set below depends on
     * them. requestToken comes last, and when the user is logged out it starts login and finishes
     * the activity.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        mLayoutAccout = findViewById(ViewIds.layout_account)
        avatar = findViewById(ViewIds.avatar)
        name = findViewById(ViewIds.name)
        etCoupon = findViewById(ViewIds.coupon_text)
        actCoupon = findViewById(ViewIds.coupon_button)
        etCaptcha = findViewById(ViewIds.captcha_text)
        val captchaAction = findViewById<DrawRelativeLayout>(ViewIds.captcha_action)
        ivCaptcha = findViewById(ViewIds.captcha_image)
        captchaRefresh = findViewById(ViewIds.captcha_refresh)
        ivCaptchaLoading = findViewById(ViewIds.captcha_loading)
        actCoupon?.setOnClickListener(this)
        captchaAction.setOnClickListener(this)
        loadingView = findViewById(ViewIds.loading_view)
        etCoupon?.setUpDrawable(DrawableIds.shape_rectangle_with_8corner_stroke_red_width_6)
        etCaptcha?.setUpDrawable(DrawableIds.shape_rectangle_with_8corner_stroke_red_width_6)
        captchaAction.setUpDrawable(DrawableIds.shape_rectangle_with_8corner_stroke_red_width_6)
        // An optional "code" extra prefills the redeem field; when the extra is missing, the
        // default leaves the field empty.
        val code = BundleUtil.getString(intent.extras, "code", "")
        etCoupon?.setText(code)
        // Listens on the content root so that every focus move inside the screen passes through
        // requestFocus, including moves between the two fields and the captcha area.
        window.findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            requestFocus(oldFocus, newFocus)
        }

        captchaAction.onFocusChangeListener = this
        etCoupon?.inputType = InputType.TYPE_NULL
        etCaptcha?.inputType = InputType.TYPE_NULL
        etCaptcha?.inputType = InputType.TYPE_NULL
        etCoupon?.setOnClickListener(clickListener)
        etCaptcha?.setOnClickListener(clickListener)
        etCaptcha?.setOnClickListener(clickListener)

        etCoupon?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        etCaptcha?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        etCaptcha?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        // Draws the header once now; later changes arrive through callback.
        updateInformation()
        AccountHelper.addTvVipInfoListener(callback)
        requestToken()
        InfoEyesReportHelper.reportVisit("tv_exchange_view", "")
    }

    override fun isPollPlayState(): Boolean =
        PlayStateHelper.isPollPlayState(this)

    /**
     * 开启息屏广告
     */
    override fun enableScreenOffAd(): Boolean = PlayStateHelper.isScreenOffAdEnabled(this)

    override fun getPageSpmid(): String? = PvTrackerUtils.getPageName(this)

    /**
     * Fixed event id; getPvExtra builds its bundle from the same id without the ".pv" suffix.
     */
    override fun getPvEventId(): String = "ott-vip.redeem.0.0.pv"

    override fun getPvExtra(): Bundle? = NeuronAttributeUtil.generatePvBundle(null, "ott-vip.redeem.0.0")

    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)

    /**
     * Sets the initial focus after creation finishes and turns on the code field's highlight
     * directly, since currentFocus starts out null.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        etCoupon?.requestFocus()
        etCoupon?.setUpEnabled(true)
        currentFocus = etCoupon
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Any RESULT_OK, whatever the request code, reloads the token, for example after returning
        // from another screen that sets that result.
        if (resultCode == RESULT_OK) {
            requestToken()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Downloads and shows the captcha for url. It shows the spinner while loading and the image or
     * an error picture afterwards, and on success it schedules the next token refresh.
     */
    private fun load() {
        if (url.isBlank()) {
            TvToastHelper.showToastShort(this, "url 为空！！！！")
            return
        }
        // Overlapping loads are not queued; the flag is cleared on the UI thread when the download
        // finishes, success or not, and a newer URL that came meanwhile is loaded then.
        if (mRequesting) {
            return
        }
        mRequesting = true

        ivCaptchaLoading?.visibility = View.VISIBLE
        ivCaptcha?.visibility = View.GONE
        // Snapshot of the address for this download; it is compared with url afterwards to detect
        // a newer token that arrived in the meantime.
        val loadUrl = url
        Task.callInBackground<Bitmap?> {
            downloadBitmap(loadUrl)
        }.continueWith<Void?>({ task: Task<Bitmap?> ->
            mRequesting = false
            // In bolts a faulted task also counts as completed and has a null result, so an
            // unexpected exception in downloadBitmap also shows the error picture.
            if (task.isCompleted) {
                if (task.result == null) {
                    ivCaptcha?.setImageResource(DrawableIds2.default_captcha_error_image)
                } else {
                    ivCaptcha?.setImageBitmap(task.result)
                    // The refresh is scheduled only after an image loads, so a failed image stays
                    // until the user presses the captcha area.
                    if (!TvUtils.isActivityDestroy(this@VipRedeemActivity)) {
                        updateRequestTime()
                    }
                }
            }
            ivCaptcha?.visibility = View.VISIBLE
            ivCaptchaLoading?.visibility = View.GONE
            // If requestToken changed url while this download ran, the newer address is loaded now
            // that mRequesting is false.
            if (loadUrl != url) {
                load()
            }
            null
        }, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Hides the loading animation; it is paired with setRefreshing around each redeem request.
     */
    private fun setRefreshComplete() {
        loadingView?.setRefreshComplete()
    }

    private fun setRefreshing() {
        loadingView?.setRefreshing()
    }

    /**
     * Removes the VIP listener and any pending refresh, so neither calls into this activity after
     * it is destroyed.
     */
    override fun onDestroy() {
        AccountHelper.removeTvVipInfoListener(callback)
        mHandler.removeMessages(MSG_REQUEST_TOKEN)
        super.onDestroy()
    }

    /**
     * When logged in, requests a token with the account access key; a valid response stores url
     * and currentToken and calls load. An error or a nonzero code only shows a toast. When logged
     * out, it starts login with request code 201 and finishes this screen.
     */
    private fun requestToken() {
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
            val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
            ServiceGenerator.createService(VipInfoService::class.java)
                .getCouponCaptchaToken(biliAccount.getAccessKey())
                .enqueue(
                    object : BiliApiCallback<GeneralResponse<CouponToken?>?>() {
                        override fun onError(t: Throwable?) {
                            BLog.e("loadToken", "onError $t")
                            ToastHelper.showToastShort(this@VipRedeemActivity, TvUtils.getString(StringIds.loading_error))
                        }

                        override fun onSuccess(couponTokenGeneralResponse: GeneralResponse<CouponToken?>?) {
                            if (couponTokenGeneralResponse == null || couponTokenGeneralResponse.code != 0 || couponTokenGeneralResponse.data == null) {
                                BLog.e("loadToken", "onSuccess code${couponTokenGeneralResponse?.code} data${couponTokenGeneralResponse?.data}")
                                ToastHelper.showToastShort(this@VipRedeemActivity, TvUtils.getString(StringIds.loading_error))
                                return
                            }
                            val couponToken = couponTokenGeneralResponse.data
                            couponToken?.let {
                                url = it.url
                                currentToken = it.token
                                load()
                            }
                        }
                    },
                )
        } else {
            AccountHelper.login(this@VipRedeemActivity, 201, "5")
            finish()
        }
    }

    companion object {
        /**
         * Used by start; callers see RESULT_OK once a redeem result dialog has been dismissed.
         */
        private const val REQUEST_VIP_REDEEM = 1000

        /**
         * With a null activity the intent is still built, but nothing is started.
         */
        fun start(activity: Activity?) {
            val intent = Intent(activity, VipRedeemActivity::class.java)
            activity?.startActivityForResult(intent, REQUEST_VIP_REDEEM)
        }

        /**
         * Blocking download that must run off the main thread, as load does through
         * Task.callInBackground. It returns null for a non-200 response, an IOException or bytes
         * that cannot be decoded.
         */
        fun downloadBitmap(url: String): Bitmap? {
            var conn: HttpURLConnection? = null
            try {
                // Build request
                conn =
                    url.openConnection(
                        BiliConfig.getAppDefaultUA(),
                        6000,
                        12000,
                    )
                conn.instanceFollowRedirects = true
                conn.connect()
                if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                    return null
                }

                // Download
                val input = conn.inputStream
                val os = ByteArrayOutputStream()
                try {
                    // Copies in 12 KB chunks into memory; an EOFException keeps whatever bytes
                    // were read before it.
                    IOUtils.copyLarge(input, os, ByteArray(12 * 1024))
                } catch (ignored: EOFException) {
                } finally {
                    IOUtils.closeQuietly(input)
                }

                // Decode image
                var bitmap: Bitmap? = null
                val bytes = os.toByteArray()
                val options =
                    BitmapFactory.Options().apply {
                        // RGB_565 uses 2 bytes per pixel and has no alpha, so for example a 200x80
                        // captcha takes 32000 bytes instead of 64000 with ARGB_8888.
                        inPreferredConfig = Bitmap.Config.RGB_565
                    }
                try {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                } catch (ex: Exception) {
                    BLog.w("VipRedeemActivity", "decoding Bitmap of CAPTCHA failed.", ex)
                }

                return bitmap
            } catch (ex: IOException) {
                BLog.w("VipRedeemActivity", "Loading CAPTCHA image failed.", ex)
                return null
            } finally {
                // Runs on every path, including the early non-200 return and the IOException path.
                conn?.disconnect()
            }
        }

        private const val MSG_REQUEST_TOKEN = 10001
    }

    /**
     * The captcha area fetches a new token and image; the redeem button submits and reports a
     * click event.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                ViewIds.captcha_action -> {
                    requestToken()
                }

                ViewIds.coupon_button -> {
                    executeCoupon()
                    InfoEyesReportHelper.reportGeneral("tv_exchange_click", "1")
                }
            }
        }
    }

    /**
     * Both fields must be non-blank before any request goes out. The request reads the fields
     * again, so it sends what they hold at that moment. A failure response asks for a new captcha,
     * while a transport error in onError keeps the current captcha.
     */
    private fun executeCoupon() {
        val coupon = etCoupon?.text?.toString() ?: "null"
        val picCode = etCaptcha?.text?.toString() ?: "null"
        if (coupon.isBlank()) {
            TvToastHelper.showToastShort(this, "请输入正确的兑换码")
            return
        }
        if (picCode.isBlank()) {
            TvToastHelper.showToastShort(this, "请输入验证码")
            return
        }
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
            setRefreshing()
            val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
            ServiceGenerator.createService(VipInfoService::class.java)
                .exeCoupon(
                    biliAccount.getAccessKey(),
                    etCoupon?.text?.toString() ?: "null",
                    etCaptcha?.text?.toString() ?: "null",
                    currentToken,
                ).enqueue(
                    object : BiliApiCallback<GeneralResponse<CouponResult?>?>() {
                        override fun onError(t: Throwable?) {
                            BLog.e("executeCoupon", "onError $t")
                            setRefreshComplete()
                            ToastHelper.showToastShort(this@VipRedeemActivity, TvUtils.getString(StringIds.loading_error))
                        }

                        override fun onSuccess(couponResultGeneralResponse: GeneralResponse<CouponResult?>?) {
                            setRefreshComplete()
                            if (couponResultGeneralResponse == null || couponResultGeneralResponse.code != 0 || couponResultGeneralResponse.data == null) {
                                BLog.e("executeCoupon", "onSuccess code${couponResultGeneralResponse?.code} data${couponResultGeneralResponse?.data}")
                                // Response code 93047 gets its own toast message; any other
                                // failure shows the generic loading error.
                                if (couponResultGeneralResponse != null && couponResultGeneralResponse.code == 93047) {
                                    TvToastHelper.showToastShort(this@VipRedeemActivity, "验证码输入错误")
                                } else {
                                    TvToastHelper.showToastShort(this@VipRedeemActivity, TvUtils.getString(StringIds.loading_error))
                                }
                                requestCaptcha()
                                return
                            }
                            val couponResult = couponResultGeneralResponse.data
                            if (couponResult != null) {
                                showResultDialog(couponResult)
                            }
                        }
                    },
                )
        } else {
            AccountHelper.login(this@VipRedeemActivity, 201, "5")
            finish()
        }
    }

    /**
     * The dismiss listener sets RESULT_OK whether or not the redemption succeeded and reloads
     * account info in the background. The dialog is skipped when the activity is finishing or
     * destroyed, but the builder is still created.
     */
    private fun showResultDialog(couponResult: CouponResult) {
        val dialogBuilder =
            TvDialog.Builder(this)
                .setType(1)
                .setTitle(couponResult.title)
                .setMessage(couponResult.content)
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton(getString(StringIds.confirm), PositiveClickAction(couponResult, this))
        val dialog = dialogBuilder.create()
        dialog.setOnDismissListener {
            Task.callInBackground {
                AccountHelper.requestForAccountInfoByTvVip(
                    BiliAccount.get(FoundationAlias.getFapp()),
                    BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(),
                )
            }
            setResult(RESULT_OK)
        }
        if (isFinishing || TvUtils.isActivityDestroy(this)) {
            return
        }
        dialog.show()
    }

    /**
     * The refresh icon shows only while the captcha area has focus; INVISIBLE keeps its space, so
     * the layout does not shift.
     */
    override fun onFocusChange(
        v: View,
        hasFocus: Boolean,
    ) {
        when (v.id) {
            ViewIds.captcha_action -> {
                captchaRefresh?.setVisibility(if (hasFocus) View.VISIBLE else View.INVISIBLE)
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context passes through Hooks.hookAttachContext before the superclass receives
        // it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Handles the dialog's confirm button, holding both the result and the activity. It closes the
     * dialog first, so the dismiss listener runs. A successful result resets both fields through
     * clearInput; otherwise only the captcha is renewed through requestCaptcha.
     */
    private class PositiveClickAction(
        private val data: CouponResult,
        var activity: VipRedeemActivity,
    ) : Function2<TvDialog, View, Unit> {
        override fun invoke(
            dialog: TvDialog,
            view: View,
        ) {
            dialog.dismiss()
            if (data.success) {
                activity.clearInput()
            } else {
                activity.requestCaptcha()
            }
        }
    }
}
