/*
 * Shows a half-screen panel with a title, an optional subtitle and a QR code fetched for one video
 * card. continueCreate reads the ids from the intent extras, binds the views and starts
 * loadQrInfo. Its callback fills the texts, sets margins through updateLayoutMargins, reports an
 * exposure event and passes the short URL to encodeQr, which builds the bitmap on a background
 * thread and shows it on the UI thread. The pending request is kept in qrCall so that onDestroy
 * can cancel it.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.CommonDimenRes
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import bolts.Task
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.VideoApiService
import com.galrator.tv.yst.api.entity.QrInfoEntity
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.vallevan.lib.BundleUtil
import tv.danmaku.android.log.BLog

class JumpToPhoneHalfScreenActivity : BaseReloadActivity() {

    /**
     * These views and ids can be read from outside but are only assigned in continueCreate. Every
     * view stays null until then, which is why each use goes through a safe call.
     */
    var titleView: TextView? = null
        private set
    var contentView: TextView? = null
        private set
    var qrImageView: BiliImageView? = null
        private set
    var avid = ""
        private set
    var cid = ""
        private set
    var seasonId = ""
        private set
    var epId = ""
        private set

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    var qrTipsView: TextView? = null
        private set
    var loadingBar: ProgressBar? = null
        private set
    var qrErrorHolder: DrawRelativeLayout? = null
        private set
    private var qrContainer: FrameLayout? = null

    private var cardId: Long = 0
    private var isCharging: Boolean = false
    private var qrCall: BiliCall<GeneralResponse<QrInfoEntity>>? = null

    /**
     * @param shortUrl 二维码图片中包含的数据
     */
    private fun encodeQr(shortUrl: String) {
        // A blank URL renders nothing. The caller has already hidden the spinner and the error
        // holder, so the QR area stays empty.
        if (shortUrl.isBlank()) {
            BLog.e(TAG, "二维码后端返回空字符串")
            return
        }
        // The bitmap is encoded off the main thread at the px_500 size. The continuation runs on
        // the UI thread because it touches views.
        Task.callInBackground {
            return@callInBackground getQrCodeBitmap(
                shortUrl, resources.getDimensionPixelSize(
                    CommonDimenRes.px_500
                )
            )
        }.continueWith({
            // Both the fault and cancel paths show the error holder and hide the spinner, so only
            // a successful task reaches setImageBitmap.
            if (it.isFaulted) {
                val error = it.error
                qrErrorHolder?.visibility = View.VISIBLE
                loadingBar?.visibility = View.INVISIBLE
                BLog.e(TAG, "encode QR failed, cause by error:", error)
            } else if (it.isCancelled) {
                val error = it.error
                qrErrorHolder?.visibility = View.VISIBLE
                loadingBar?.visibility = View.INVISIBLE
                BLog.e(TAG, "encode QR failed, cause by cannel:", error)
            } else {
                // onSuccess schedules one more UI-thread step that sets the bitmap and returns
                // null as its unused result.
                it.onSuccess({
                    qrImageView?.setImageBitmap(it.result)
                    qrErrorHolder?.visibility = View.GONE
                    loadingBar?.visibility = View.INVISIBLE
                    null
                }, Task.UI_THREAD_EXECUTOR)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes.activity_jump_to_phone_half_screen
    }

    /**
     * cardId and isCharging must already be read from the extras, which continueCreate does before
     * calling this.
     */
    private fun loadQrInfo() {
        qrCall = ServiceGenerator.createService(VideoApiService::class.java)
            .getQrInfo(1, cardId, isCharging)
        qrCall?.enqueueSafe(object : BiliApiDataCallback<QrInfoEntity>() {
            // A failed request swaps the spinner for the error holder and leaves the texts
            // unchanged.
            override fun onError(t: Throwable?) {
                qrErrorHolder?.visibility = View.VISIBLE
                loadingBar?.visibility = View.INVISIBLE
            }

            override fun onDataSuccess(data: QrInfoEntity?) {
                BLog.d(TAG, "qr data $data")
                // A null payload returns before any view changes, so the spinner stays visible.
                if (data == null) return

                qrErrorHolder?.visibility = View.GONE
                loadingBar?.visibility = View.INVISIBLE
                titleView?.text = data.title
                contentView?.text = data.subTitle
                qrTipsView?.text = data.qrcodeDesc
                val shortUrl = data.shortUrl
                if (shortUrl != null) {
                    encodeQr(shortUrl)
                }
                // A subtitle of "x" gives true, which shows the content view and uses the px_120
                // and px_60 margins. A null or blank subtitle hides it and uses px_137 and px_50.
                updateLayoutMargins(!data.subTitle.isNullOrBlank())
                val args = hashMapOf(
                    "avid" to "$avid",
                    "cid" to cid,
                    "seasonid" to "$seasonId",
                    "epid" to "$epId"
                )
                NeuronReportHelper.reportExposure(
                    "ott-platform.play-control.appcode.0.show",
                    args
                )
            }
        })
    }

    /**
     * Both branches cast the layout params to ConstraintLayout.LayoutParams, so the title and the
     * QR container must sit directly in a ConstraintLayout. Assigning the params back applies the
     * new top margin.
     */
    private fun updateLayoutMargins(visible: Boolean) {
        if (visible) {
            contentView?.visibility = View.VISIBLE
            titleView?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_120)
                it.layoutParams = params
            }
            qrContainer?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_60)
                it.layoutParams = params
            }
        } else {
            contentView?.visibility = View.GONE
            titleView?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_137)
                it.layoutParams = params
            }
            qrContainer?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_50)
                it.layoutParams = params
            }
        }
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // The extras are read first because the request uses cardId and isCharging, and the report
        // in its callback uses the four ids.
        val extras = intent.extras
        cardId = BundleUtil.getLong(extras, "card_id")
        avid = BundleUtil.getString(extras, "avid")
        cid = BundleUtil.getString(extras, "cid")
        seasonId = BundleUtil.getString(extras, "seasonid")
        epId = BundleUtil.getString(extras, "epid")
        isCharging = BundleUtil.getBoolean(extras, "is_charging")

        // The views are bound before the request starts so that its callbacks find them set.
        titleView = findViewById(IdRes.title)
        contentView = findViewById(IdRes.content)
        qrImageView = findViewById(IdRes.qrcode)
        qrTipsView = findViewById(IdRes.qrcode_tips)
        loadingBar = findViewById(IdRes.qr_loading)
        qrErrorHolder = findViewById(IdRes.qr_error_holder)
        qrContainer = findViewById(IdRes.ll_qr)
        loadQrInfo()
        // The window takes its content's width and the full screen height.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the QR request if it is still pending when the activity is destroyed.
        qrCall?.cancel()
    }

    override fun onStart() {
        super.onStart()
        //屏蔽语音指令
        SelsarixVoiceControlManager.blockVoiceCommand(this)
    }

    /**
     * Unblocking comes before super.onStop and mirrors the block in onStart, so each start is
     * paired with one stop.
     */
    override fun onStop() {
        //取消屏蔽语音指令
        SelsarixVoiceControlManager.unblockVoiceCommand(this)
        super.onStop()
    }

    companion object {
        private val TAG = "AwardHalfScreenActivity"
    }
}
