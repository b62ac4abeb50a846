package com.galrator.tv.yst.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.core.ColorResources
import app.core.DimenIds
import com.alibaba.fastjson.JSONException
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.RequestCodePool
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.video.PaymentGuides
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.VipPaymentHelper
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.orFalse
import java.util.concurrent.ExecutorService
import org.json.JSONObject
import tv.danmaku.android.log.BLog

open class VipHalfScreenActivityV2 : BaseHalfScreenActivity(),
    LoginButtonClickListener,
    IPvTracker {

    private var autoScrollEnabled = false

    private var user: VipPanel.User? = null
    private lateinit var qrCache: HashMap<String, VipQrcode>
    private var cachedText: String? = null
    private var contents: List<VipPanel.Content>? = null
    private lateinit var executor: ExecutorService

    private var spmId: String? = null
    private var spmId2: String? = null
    private var requestCode: String? = null
    private var source: String? = null
    private var internalTrackId: String? = null
    private var purchaseGuideVersion: String? = null
    private var selectedIndex: Int = -1
    private var previewVideoIndex: Int = 0
    private var isPreviewing: Boolean = false

    private var epId: String? = null

    private var loggedInView: View? = null
    private var closeView: View? = null
    private var avatarView: CircleImageView? = null
    private var priceDigitsView: TextView? = null
    private var bigVipBadge: View? = null
    private var loginPromptText: TextView? = null

    private var countDownEnd: Int = 0
    private var copyrightIndex: String? = null
    private var cachedId: Long? = null
    private var couponEnabled = false


    private var couponView: TextView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var hintView: TextView? = null
    private var loadingBar: ProgressBar? = null

    private var loginStatusChanged = false
    private var networkSwitched = false
    private var guideVersion: String? = null

    private var avid: String? = null
    private var contentType: String? = null
    private var fromSpmid: String? = null
    private var regionId: String? = null
    private var sectionId: String? = null
    private var resourceFrom: String? = null

    private lateinit var adapterListener: QrCodeListener

    /**
     * True only when the content has coupon info, top-speed mode is off, auto scroll is on, this
     * content has not scrolled yet, and either no coupon window is set or coupons are enabled.
     */
    fun shouldShowCoupon(price: VipPanel.Content): Boolean {
        return price.couponInfo != null && !TopSpeedHelper.isTopSpeed() &&
                autoScrollEnabled && !price.hasScrolled &&
                (price.couponWindow == null || couponEnabled)
    }

    @Throws(JSONException::class)
    fun <T> jsonToMap(json: JSONObject?): Map<String, T>? {
        json ?: return null
        val map = HashMap<String, T>(json.length())
        for (key in json.keys()) {
            // opt returns JSONObject.NULL, not null, for keys set to JSON null.
            val value = json.opt(key)
            map[key] = value as T
        }
        return map
    }

    fun routeToVip(watchRight: String?) {
        // A null watchRight is sent as an empty string so "watch_right" is always present.
        var finalUrl = watchRight
        if (finalUrl == null) {
            finalUrl = ""
        }
        val request = RouteRequest.Builder(schemeUri("/vip")).extras {
            put("from", "halfScreenVip")
            // spmid_from and is_preview are added only when present; the other string extras fall
            // back to "".
            getClientId(this@VipHalfScreenActivityV2)?.let {
                put("spmid_from", it)
            }
            put("is_main_recommend", "${getMainRecommend(this@VipHalfScreenActivityV2)}")
            put("regionid", getPromoCode(this@VipHalfScreenActivityV2)?:"")
            put("enter_type", getSpmSource(this@VipHalfScreenActivityV2)?:"")
            put("source", getShareId()?:"")
            put("vip_from_spmid", getCashierKey(this@VipHalfScreenActivityV2)?:"")
            put("vip_spmid", getRedirectUrl(this@VipHalfScreenActivityV2)?:"")
            put("internal_link_id", getInternalLinkId(this@VipHalfScreenActivityV2)?:"")
            put("internal_link_id2", getInternalLinkId2(this@VipHalfScreenActivityV2)?:"")
            put("url", getPayChannel(this@VipHalfScreenActivityV2)?:"")
            put("watch_right", finalUrl)
            put("internal_track_id", getPageSource(this@VipHalfScreenActivityV2)?:"")
            put("selected_index", "${getSelectedPosition(this@VipHalfScreenActivityV2)}")
            put("preview_video_index", "${getVipType(this@VipHalfScreenActivityV2)}")
            put("is_previewing", "${isNewCorner(this@VipHalfScreenActivityV2)}")
            put("section_id", getEntryPoint(this@VipHalfScreenActivityV2)?:"")
            put("resource_from", getToken(this@VipHalfScreenActivityV2)?:"")
            put("ott_track_id_card", getTitleText()?:"")
            put("ott_track_id_cashier", getSubtitleText()?:"")
            put("purchase_guide_type", getQrcodeKey(this@VipHalfScreenActivityV2)?:"")
            put("purchase_guide_style", getSessionId(this@VipHalfScreenActivityV2)?:"")
            put("purchase_guide_version", getCoverUrl(this@VipHalfScreenActivityV2)?:"")
            getTicketId(this@VipHalfScreenActivityV2)?.let {
                put("is_preview", it)
            }
        }

        // A null or non-numeric requestCode routes with request code 0.
        val requestCodeInt = requestCode?.toIntOrNull() ?: 0
        BLRouter.routeTo(request.requestCode(requestCodeInt).build(), TvUtils.getWrapperActivity(this))
    }

    fun updateLoginState(isFinit: Boolean) {

        avatarView?.let { avatar ->
            val account = BiliAccount.get(FoundationAlias.getFapp())
            // The border is applied on every call, whether logged in or not.
            avatar.setBorder(TvUtils.getColor(ColorResources.white), TvUtils.getDimensionPixelSize(DimenIds.px_1))
            if (account.isLogin) {
                // 登录
                loggedInView?.visibility = View.VISIBLE
                closeView?.visibility = View.GONE

                TvImageLoader.get().displayImage(account.accountInfoFromCache?.avatar, avatar)
                priceDigitsView?.text = account.accountInfoFromCache?.userName

                if (TvUtils.isTvVip()) {
                    priceDigitsView?.setTextColor(TvUtils.getColor(ColorResources.pink))
                    bigVipBadge?.visibility = View.VISIBLE
                } else {
                    priceDigitsView?.setTextColor(TvUtils.getColor(ColorResources.white_40))
                    bigVipBadge?.visibility = View.GONE
                }

                // The last two checks parse requestCode; null or non-numeric text makes them false
                // through orFalse.
                val isTargetCode = requestCode == "1004" || requestCode == "1006" ||
                    requestCode == "1011" || requestCode == "1013" ||
                    requestCode?.toIntOrNull()?.let { PaymentGuides.isPaymentGuideRequestCode(it) }.orFalse() ||
                    requestCode?.toIntOrNull()?.let { RequestCodePool.SuperPreview.isSuperPreviewRequestCode(it) }.orFalse()

                if (isTargetCode) {
                    if (TvUtils.isTvVip()) {
                        // previewVideoIndex is tested first and starts at 0, so selected_index is
                        // only returned once previewVideoIndex has gone negative.
                        when {
                            previewVideoIndex >= 0 -> {
                                val resultIntent = Intent()
                                resultIntent.putExtra("preview_video_index", previewVideoIndex)
                                resultIntent.putExtra("is_previewing", isPreviewing)
                                setResult(Activity.RESULT_OK, resultIntent)
                            }
                            selectedIndex >= 0 -> {
                                val resultIntent = Intent()
                                resultIntent.putExtra("selected_index", selectedIndex)
                                setResult(Activity.RESULT_OK, resultIntent)
                            }
                            else -> {
                                setResult(Activity.RESULT_OK)
                            }
                        }
                        // Code "1013" keeps the page open even when isFinit asks to finish; the OK
                        // result is still set.
                        if (isFinit && requestCode != "1013") {
                            finish()
                        }
                    } else {
                        // Non-VIP callers get result code 200 carrying the login and network
                        // flags, and the page stays open.
                        val intent = Intent()
                        intent.putExtra("is_login_status_change", loginStatusChanged)
                        intent.putExtra("is_network_switch", networkSwitched)
                        setResult(200, intent)
                    }
                }
            } else {
                // 未登录
                loggedInView?.visibility = View.GONE
                closeView?.visibility = View.VISIBLE
                bigVipBadge?.visibility = View.GONE

                // In unlogged home mode the prompt shows the user name, or empty text when no user
                // is loaded.
                if (BiliConfig.isUnLoginHomeMode()) {
                    val newUserName = user?.name ?: ""
                    loginPromptText?.text = newUserName
                } else {
                    loginPromptText?.text = "需登录后购买"
                }
            }
        }
    }

    fun refreshQr(index: Int) {
        BLog.i("QRCODE", "refreshQR...")
        showLoadingState()
        // The literal " + 1 + " is part of the key, so id 12 with buyNum 3 gives "12 + 1 + 3".
        // With null contents the key reads "null + 1 + null" and no code is created, though
        // loading is still shown.
        val key = "${contents?.get(index)?.id} + 1 + ${contents?.get(index)?.buyNum}"
        contents?.get(index)?.let { content ->
            val url = content.couponWindow?.internalTrackId
            createQrCode(key, content, url)
        }
    }

    fun createQrCode(key: String, content: VipPanel.Content, internalLinkId3: String?) {
        // Returns early when the content's code can be shown without a new order request.
        if (showQrCodeIfNeeded(content)) {
            return
        }
        // cachedText must hold JSON object text; each call builds fresh params from it, so extra
        // fields never carry over between calls.
        val params = JSONObject(cachedText)
        if (internalLinkId3 != null) {
            params.put("internal_link_id3", internalLinkId3)
        }
        // Set to 0 first so the key is always sent; a benefit pack overwrites it with 1 below.
        params.put("is_sku_interest", 0)
        val benefitPack = content.benefitPack
        if (benefitPack != null) {
            params.put("benefit_pack_id", benefitPack.benefitPackId)
            params.put("is_sku_interest", 1)
        }
        // Account modes outside 1, 3, 4 and 5 send an empty mode.
        val mode = when (HomeModeStorage.getInstance().currentAccountMode) {
            1 -> "default"
            3, 4 -> "family"
            5 -> "kid"
            else -> ""
        }
        params.put("mode", mode)
        params.put("teenager_mode", "${BiliConfig.getHomeModeStorage()}")

        // apply hands the task itself to sendQRBitmapService, which reads the result through the
        // same key and qrCache.
        getOrderInfoTask(
            executor,
            key,
            qrCache,
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            BiliAccount.get(FoundationAlias.getFapp()).mid(),
            null,
            content.id,
            "$source",
            content.buyNum,
            2,
            spmId2,
            params.toString(),
            content.couponToken,
            internalTrackId
        ).apply {
            VipPaymentHelper.sendQRBitmapService(
                this@VipHalfScreenActivityV2,
                adapterListener,
                key,
                content,
                qrCache,
                this
            )
        }
    }
}
