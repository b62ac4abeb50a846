package com.galrator.tv.yst.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.DimenIds
import com.bilibili.api.BiliConfig
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.util.ViewUtil
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

open class VipHalfScreenActivityV2 : BaseHalfScreenActivity(), LoginButtonClickListener, IPvTracker {

    private lateinit var lazyKey: Lazy<String>

    private lateinit var cashierPrefs: Lazy<Any>

    private lateinit var executor: ExecutorService

    private var cashierWindow: VipWindow? = null

    private var autoRenewFlag: String? = null

    private var cashierRightsPicNo4k: String? = null

    private var cachedText: String? = null

    private var cashierTrackId: String? = null

    private lateinit var tvVipInfoCallback: (TvVipInfo) -> Unit

    private var vipWindow: VipWindow? = null

    private lateinit var caption: String

    private var cardLocation: String? = null

    private var selectedIndex: Int = 0

    private var regionId: String? = null

    private var promptSubtext: String? = null

    private var cardStyle: String? = null

    private var focusTitleView: TextView? = null

    private var isAdContent: String? = null

    private var qrErrorHolder: DrawRelativeLayout? = null

    private lateinit var prefHelper: Lazy<TVSharedPreferenceHelper>

    private var bubbleImage: BiliImageView? = null

    private var badgeText: String? = null

    private var previewingIndexText: String? = null

    private var loadingImage: LoadingImageView? = null

    private var entryPoint: String? = null

    private var loginScene: String? = null

    private var qrCodeImage: ImageView? = null

    private var hasFreePreview: String? = null

    private var pendingExit: Boolean = false

    private var pollCount: Int = 0

    private var guideVersion: String? = null

    private var couponView: TextView? = null

    private var mode: Int = 0

    private var isPreviewing: Boolean = false

    private var internalLinkId: String? = null

    private var cashierRightsPic: String? = null

    private var fromSpmid: String? = null

    private var originalPriceTextView: TextView? = null

    private var progressBar: ProgressBar? = null

    private var url: String? = null

    private var contentType: String? = null

    private var purchaseGuideType: String? = null

    private var cachedId: Long? = null

    private var loginIconText: TextView? = null

    private var spmid: String? = null

    private var qrCodeTips: TextView? = null

    private var countdownTimer: Timer? = null

    private var enterType: String? = null

    private var qrScanningView: View? = null

    private var contentReady: Boolean = false

    private var purchaseGuideVersion: String? = null

    private var internalLinkId2: String? = null

    private var roomId: String? = null

    private var previewEnabled: String? = null

    private var isVipPreview: String? = null

    fun showLoadingState() {
        qrCodeTips?.setText("加载中，请耐心等待")
        // Fades the QR image to transparent instead of hiding it, so it keeps its place in the
        // layout.
        qrCodeImage?.animate()?.alpha(0f)?.start()
        qrScanningView?.visibility = View.GONE
        qrErrorHolder?.visibility = View.INVISIBLE
        // The retry holder is hidden and made unfocusable so D-pad focus cannot land on it while
        // loading.
        qrErrorHolder?.isFocusable = false
        progressBar?.visibility = View.VISIBLE
    }

    /**
     * Returns false when the content carries a product id or has no link, leaving it to the
     * caller. Returns true once a QR code was attempted, even if rendering failed and the retry
     * prompt is shown.
     */
    fun showQrCodeIfNeeded(content: VipPanel.Content): Boolean {
        if (content.productId != null || TextUtils.isEmpty(content.link)) {
            return false
        }
        // The key joins the values around a literal " + 1 + ", so id 7 with buyNum 3 gives "7 + 1
        // + 3".
        val id = "${content.id} + 1 + ${content.buyNum}"
        val qrBitmap = getQrCodeBitmap(content.link, (FoundationAlias.getFapp().getResources().getDimensionPixelSize(DimenIds.px_558)))
        if (qrBitmap == null) {
            runOnUi("获取二维码失败，点击重试")
        } else {
            showQrcodeBitmap2(id, qrBitmap, content)
        }
        return true
    }

    fun loadCashierData() {
        val params = JSONObject()
        params.put("is_main_recommend", guideVersion)
        params.put("regionid", regionId)
        params.put("url", url)
        params.put("enter_type", enterType)
        params.put("from_spmid", fromSpmid)
        params.put("spmid", spmid)
        params.put("internal_link_id", internalLinkId)
        params.put("internal_link_id2", internalLinkId2)
        params.put("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        // Reset before the fetch starts; the coroutine is launched here and returns at once.
        contentReady = false
        lifecycleScope.launch {
            // Both requests start before either is awaited, so they run in parallel on IO and the
            // total wait is the slower of the two.
            val vipDeferred = async(Dispatchers.IO) {
                fetchVipPanel(params)
            }
            val cashierDeferred = async(Dispatchers.IO) {
                fetchCashierDesk()
            }
            val vipResult = vipDeferred.await()
            val cashierDesk = cashierDeferred.await()
            val response = cashierDesk.getOrNull()
            val deskData = response?.body()?.data
            // A failed request or an empty body falls back to the argument-less cashier desk.
            if (response == null || deskData == null) {
                showCashierDesk()
            } else {
                showCashierDesk(deskData)
                cashierRightsPic = deskData.cashierRightsPic
                cashierRightsPicNo4k = deskData.cashierRightsPicNo4k
                autoRenewFlag = deskData.defaultFocus
                isNewCorner = deskData.isNewCorner1()
                cashierWindow = deskData.window
                deskData.loginIcon?.let { icon ->
                    if (icon.iconText != null && icon.iconText.length > 0) {
                        loginIconText?.setText(icon.iconText)
                    }
                    // The bubble shows only to logged-out users when a bubble image is given.
                    // Otherwise it is made invisible, which keeps its layout space.
                    if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin && icon.iconBubble != null) {
                        bubbleImage?.let {
                            ViewUtil.letVisible(it)
                        }
                        BiliImageLoader.with(bubbleImage!!.context)
                            .url(icon.iconBubble)
                            .into(bubbleImage!!)
                    } else {
                        bubbleImage?.let {
                            ViewUtil.letInVisible(it)
                        }
                    }
                }
                val bgs = deskData.priceBg
                // Backgrounds are used only when there are exactly two: the first goes to the
                // cover, the second to the avatar. An empty entry skips loading that image.
                if (bgs != null && bgs.size == 2) {
                    activeCode = bgs[0]
                    mobile = bgs[1]
                    if (!activeCode.isNullOrEmpty()) {
                        coverImage?.let {
                            BiliImageLoader.with(it.context)
                                .url(activeCode)
                                .into(it)
                        }
                    }
                    if (!mobile.isNullOrEmpty()) {
                        avatarImage?.let {
                            BiliImageLoader.with(it.context)
                                .url(mobile)
                                .into(it)
                        }
                    }
                } else {
                    // Any other count clears both values, so URLs from an earlier load do not
                    // linger.
                    activeCode = ""
                    mobile = ""
                }
            }
            // The cashier desk is always applied before the panel result is passed on. A Result is
            // either success or failure, so exactly one listener call is made, and success may
            // still pass null data.
            if (vipResult.isSuccess) {
                slideListener.onDataSuccess(vipResult.getOrNull()?.body()?.data)
            }
            vipResult.exceptionOrNull()?.let {
                slideListener.onDataError(it)
            }
        }
        // Runs immediately, before either fetch has finished.
        updateLoginState(true)
    }

    // The factory is not passed on; the pool creates its own threads.
    private fun getThreadFactory(factory: ThreadFactory = Executors.defaultThreadFactory()): ExecutorService {
        return BThreadPoolExecutor("vipHalf")
    }

    private fun getPreferenceHelper(): TVSharedPreferenceHelper {
        // The first call initializes the lazy value. Calling this before the property is assigned
        // throws UninitializedPropertyAccessException.
        return prefHelper.value
    }

    private fun getKey(): String {
        return lazyKey.value
    }
}
