/*
 * Base for pay screens. continueCreate attaches a loading view to loading_view_content and then
 * asks the subclass for its presenter, so both stay null until that call. Subclasses supply the QR
 * code display, toasts, refresh and order-check result handling. The message handler maps integer
 * message codes to a toast or to the presenter's order check and QR refresh.
 */
package com.galrator.tv.yst.ui.pay

import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.pay.CheckOrderResult
import com.galrator.tv.yst.api.pay.QrcodeResult
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.ui.base.LoadingImageView

abstract class BasePayActivity : BaseReloadActivity() {

    protected val biliAccount: BiliAccount by lazy { BiliAccount.get(fapp) }

    var presenter: AdvancePayPresenter? = null
        private set

    var loadingView: LoadingImageView? = null
        private set

    /**
     * Taken from ServerClock when the activity object is constructed, not in continueCreate.
     */
    var startTime = ServerClock.now()
    override fun continueCreate(savedInstanceState: Bundle?) {
        val content = findViewById<FrameLayout>(R.id.loading_view_content)
        // The loading view goes in before the presenter is created, so the presenter can already
        // find it when it starts.
        loadingView = LoadingImageView.attachTo(content)
        presenter = createPresenter()
    }

    abstract fun createPresenter(): AdvancePayPresenter

    abstract fun showToast(msg: String)

    /**
     * Built during construction, so it runs on the thread that created the activity. Code 223
     * shows a toast, 233 re-checks the order and 2233 refreshes the QR code; other codes are
     * ignored. Returning false also lets the default handleMessage run.
     */
    val handler = Handler {
        when (it.what) {
            223 -> showToast("已购买本集，刷新后观看吧~")

            233 -> {
                presenter?.checkOrder()
            }

            2233 -> {
                presenter?.refreshQrcode()
            }
        }
        false
    }

    abstract fun showQrcode(qrcode: QrcodeResult, qrCodeSize: Float)

    abstract fun onPayRefresh()

    abstract fun onPlayerSizeChanged(newWidth: Float, newHeight: Float)

    abstract fun onCheckOrderResult(qrCode: String, result: CheckOrderResult?)

    companion object
}
