/*
 * Shows a half-screen panel that offers a viewing coupon for a season or episode and lets the user
 * either redeem it or open the VIP purchase page. continueCreate reads the launch extras, finds
 * the views, wires both buttons and then requests the coupon data. A successful response is kept
 * in couponData and bound to the views; the click handlers, the exchange request and the PV extras
 * all read from that shared state. Each exit path that should report back to the caller runs
 * finishAndReturn before finish, so the result is set before the activity closes.
 */
package com.galrator.tv.yst.ui.coupon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.core.ColorRes
import app.core.DrawableIds
import app.core.IdRes
import app.core.LayoutRes
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.coupon.CouponViewingData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.asShortToastShown
import tv.danmaku.android.log.BLog

/**
 * A half-screen activity that also supplies its own page-view event id and extras through
 * IPvTracker.
 */
class CouponViewingHalfScreenActivity : BaseHalfScreenActivity(), IPvTracker {

    /**
     * Launch parameters, filled from intent extras in continueCreate and null when the extra is
     * absent.
     */
    private var seasonId: String? = null
    private var avid: String? = null
    private var cid: String? = null
    private var epId: String? = null
    /**
     * Not read from the intent: bindViews sets it from the loaded coupon, so it stays null until
     * the load succeeds.
     */
    private var couponToken: String? = null
    private var spmidFrom: String? = null
    private var regionId: String? = null
    private var isMainRecommend: String? = null
    private var url: String? = null
    private var extraJson: String? = null
    private var fromSpmid: String? = null
    private var secondDeepFromSpmid: String? = null

    /**
     * The raw reason string is passed back to the caller in finishAndReturn, while jumpFromCoupon
     * is true only when the string is exactly "1".
     */
    private var couponJumpReason: String? = null
    private var jumpFromCoupon: Boolean = false

    private var avatarView: CircleImageView? = null
    private var bigVipBadge: SimpleDraweeView? = null
    private var nameView: TextView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var bgAreaView: SimpleDraweeView? = null
    private var couponBgView: SimpleDraweeView? = null
    private var couponTitleView: TextView? = null
    private var couponDescView: TextView? = null
    private var experienceView: TextView? = null
    private var bugVipButton: TextView? = null
    private var freeButton: TextView? = null

    /**
     * Null until loadCouponViewing succeeds. The report maps use string templates, so a click
     * before then sends the literal text "null" for the coupon fields.
     */
    private var couponData: CouponViewingData? = null

    private val tag: String = CouponViewingHalfScreenActivity::class.java.simpleName

    private var faceLogo: String? = ""

    /**
     * Overwritten in continueCreate with whatever the intent carries, which may be null; "-1" only
     * survives until then.
     */
    private var requestCode: String? = "-1"

    /**
     * Reads the "logo_list" remote config as JSON and takes its face_logo entry. If parsing
     * throws, faceLogo keeps its empty default, and the caller then falls back to the bundled
     * badge drawable.
     */
    private fun loadFaceLogo() {
        val jsonLogo = try { JSON.parseObject(BLConfigManager.getStringLatency("logo_list")) } catch (e: Exception) { null }
        if (jsonLogo != null) {
            faceLogo = jsonLogo.getString("face_logo")
        }
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes.activity_coupon_viewing_half_screen
    }

    public override fun continueCreate(savedInstanceState: Bundle?) {
        requestCode = BundleUtil.getString(intent.extras, "requestCode")
        seasonId = BundleUtil.getString(intent.extras, "bundle_season_id")
        avid = BundleUtil.getString(intent.extras, "bundle_avid")
        cid = BundleUtil.getString(intent.extras, "bundle_cid")
        epId = BundleUtil.getString(intent.extras, "bundle_epid")
        spmidFrom = BundleUtil.getString(intent.extras, "spmid_from")
        regionId = BundleUtil.getString(intent.extras, "regionid")
        isMainRecommend = BundleUtil.getString(intent.extras, "is_main_recommend")
        fromSpmid = BundleUtil.getString(intent.extras, "from_spmid")
        secondDeepFromSpmid = BundleUtil.getString(intent.extras, "second_deep_from_spmid")
        couponJumpReason = BundleUtil.getString(intent.extras, "coupon_jump_reason")
        // TextUtils.equals is null-safe, so a missing reason simply gives false.
        jumpFromCoupon = TextUtils.equals(couponJumpReason, "1")
        url = BundleUtil.getString(intent.extras, "url")
        // Builds a JSON string holding only the non-empty values among regionid, is_main_recommend
        // and url. For example, regionId "3" with the other two empty gives {"regionid":"3"}.
        extraJson = org.json.JSONObject().also { extra ->
            if (!TextUtils.isEmpty(regionId)) {
                extra.put("regionid", regionId)
            }
            if (!TextUtils.isEmpty(isMainRecommend)) {
                extra.put("is_main_recommend", isMainRecommend)
            }
            if (!TextUtils.isEmpty(url)) {
                extra.put("url", url)
            }
        }.toString()

        avatarView = findViewById(IdRes.avatar)
        nameView = findViewById(IdRes.name)
        bigVipBadge = findViewById(IdRes.big_vip_badge)
        // Must run before the check below, because the check decides between the remote badge
        // image and the local one.
        loadFaceLogo()
        if (faceLogo.isNullOrEmpty()) {
            bigVipBadge?.setActualImageResource(DrawableIds.ui_bigvip_badge2)
        } else {
            TvImageLoader.get().displayImage(faceLogo, bigVipBadge)
        }
        titleView = findViewById(IdRes.tv_title)
        subtitleView = findViewById(IdRes.tv_subtitle)
        bgAreaView = findViewById(IdRes.bg_area)
        couponBgView = findViewById(IdRes.coupon_bg)
        couponTitleView = findViewById(IdRes.tv_coupon_title)
        couponDescView = findViewById(IdRes.tv_coupon_des)
        experienceView = findViewById(IdRes.tv_coupon_experience)
        bugVipButton = findViewById(IdRes.tv_bug_vip)
        freeButton = findViewById(IdRes.tv_free)

        // Opens the VIP page first and then reports the click, using coupon fields from
        // couponData.
        bugVipButton?.setOnClickListener {
            openVipPage()
            val map = mapOf(
                "avid" to "$avid",
                "cid" to "$cid",
                "seasonid" to "$seasonId",
                "epid" to "$epId",
                "token-id" to "${couponData?.couponInfo?.couponToken}",
                "token-name" to "${couponData?.couponInfo?.name}",
            )
            NeuronReportHelper.reportClick(
                "ott-platform.movie-coupon.0.other.click",
                map
            )
        }
        // Reads the button label from config. A null value becomes an empty string, and any blank
        // value falls back to the default label.
        freeButton?.text = (ConfigManager.config().get("yst.half_coupon_extra_update_exchange_text") ?: "").ifBlank { "用券兑换" }
        freeButton?.setOnClickListener {
            exchangeCoupon()
            // Copies couponData into a local so that every field in the map comes from the same
            // snapshot.
            val data = couponData
            val map = mapOf(
                "avid" to "$avid",
                "cid" to "$cid",
                "seasonid" to "$seasonId",
                "epid" to "$epId",
                "token-id" to "${data?.couponInfo?.couponToken}",
                "token-name" to "${data?.couponInfo?.name}",
                "content_type" to "${data?.couponInfo?.couponType}",
                "spmid" to (fromSpmid ?: ""),
                "from_spmid" to (secondDeepFromSpmid ?: ""),
            )
            NeuronReportHelper.reportClick(
                "ott-platform.movie-coupon.0.exchange.click",
                map
            )
        }
        // Issued only after every view reference is assigned, because the success callback writes
        // to those views through bindViews.
        loadCouponViewing()

        // Shows a placeholder avatar; bindViews replaces it when the response carries a non-empty
        // face URL.
        TvImageLoader.get().displayImage(DrawableIds.default_avater_my, avatarView)
    }

    override fun getPvEventId(): String {
        return "ott-platform.movie-coupon.0.0.pv"
    }

    /**
     * Nests the coupon identifiers as a JSON string under "other". If the page view is reported
     * before the load finishes, the token fields are null.
     */
    override fun getPvExtra(): Bundle? {
        val sb = JSONObject()
        sb["avid"] = avid
        sb["cid"] = cid
        sb["seasonid"] = seasonId
        sb["epid"] = epId
        sb["token-id"] = couponToken
        sb["token-name"] = couponData?.couponInfo?.name
        val other = JSONObject()
        other["from"] = "in"
        other["other"] = sb.toJSONString()
        val bundle = NeuronAttributeUtil.generatePvBundle(
            other.toJSONString(),
            "ott-platform.movie-coupon.0.0.pv"
        )
        // Any failure while adding the optional keys is swallowed, so the bundle is still
        // returned.
        try {
            fromSpmid?.let {
                bundle?.putString("spmid", it)
            }
            secondDeepFromSpmid?.let {
                bundle?.putString("from_spmid", it)
            }
            // content_type is added only when a coupon type is present.
            couponData?.couponInfo?.couponType?.let {
                bundle?.putString("content_type", "${couponData?.couponInfo?.couponType}")
            }
        } catch (e: Throwable) {
        }
        return bundle
    }

    /**
     * Routes to the VIP page with request code 1004, which onActivityResult matches. The same code
     * also travels in the extras as a string.
     */
    private fun openVipPage() {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/vip"))
                .extras { bundle ->
                    bundle.put("from", "halfScreenVip")
                    spmidFrom?.let {
                        bundle.put("spmid_from", it)
                    }
                    bundle.put("is_main_recommend", "$isMainRecommend")
                    bundle.put("regionid", regionId ?: "")
                    bundle.put("couponTokenName", "${couponData?.couponInfo?.name}")
                    bundle.put("couponToken", "${couponData?.couponInfo?.couponToken}")
                    bundle.put("requestCode", "1004")
                }
                .requestCode(1004)
                .build(),
            TvUtils.getWrapperActivity(this)
        )
    }

    /**
     * Sends couponToken, which bindViews sets, and oType from couponData. If the button is pressed
     * before the load succeeds, both are null.
     */
    private fun exchangeCoupon() {
        val service = ServiceGenerator.createService(
            YstSecondaryApiService::class.java
        )
        val accessKey = BiliAccount.get(fapp).accessKey
        val oType = couponData?.couponInfo?.oType

        service.extrangeFreeViewingCoupon(
            accessKey,
            seasonId,
            couponToken,
            epId,
            oType
        ).enqueue(object : BiliApiDataCallback<JSONObject>() {
            // On success it toasts, sets RESULT_OK through finishAndReturn, then closes.
            override fun onDataSuccess(response: JSONObject?) {
                ToastHelper.showToast(this@CouponViewingHalfScreenActivity, "兑换成功", Toast.LENGTH_SHORT)
                finishAndReturn()
                finish()
            }

            // Shows the server's message only when the error is a BiliApiException, and a default
            // text otherwise. The caller still receives RESULT_OK, exactly as on success.
            override fun onError(t: Throwable?) {
                BLog.e(tag, "sendCouponViewingService Error,Throwable message:" + t?.message)
                ToastHelper.showToast(
                    this@CouponViewingHalfScreenActivity,
                    ((t as? BiliApiException)?.message ?: "兑换失败"),
                    Toast.LENGTH_SHORT
                )
                finishAndReturn()
                finish()
            }
        })
    }

    private fun loadCouponViewing() {
        val service = ServiceGenerator.createService(
            YstSecondaryApiService::class.java
        )
        service.getCouponViewing(
            BiliAccount.get(fapp).accessKey,
            seasonId,
            epId
        ).enqueue(object : BiliApiDataCallback<CouponViewingData>() {
            override fun onDataSuccess(response: CouponViewingData?) {
                // A response without couponInfo is treated as having no usable coupon: it toasts,
                // sets RESULT_OK and closes before anything is bound.
                if (response?.couponInfo == null) {
                    "暂无可用兑换券".asShortToastShown()
                    finishAndReturn()
                    finish()
                    return
                }
                response?.let {
                    // Stores the data before binding, so later clicks and PV extras see it, and
                    // then reports the exposure.
                    couponData = it
                    bindViews(it)
                    val map = mapOf(
                        "avid" to "$avid",
                        "cid" to "$cid",
                        "seasonid" to "$seasonId",
                        "epid" to "$epId",
                        "token-id" to "${it.couponInfo?.couponToken}",
                        "token-name" to "${it.couponInfo?.name}",
                        "content_type" to "${it.couponInfo?.couponType}",
                        "spmid" to (fromSpmid ?: ""),
                        "from_spmid" to (secondDeepFromSpmid ?: ""),
                    )
                    NeuronReportHelper.reportExposure(
                        "ott-platform.movie-coupon.0.0.show",
                        map
                    )
                }
            }

            // Closes without calling setResult, so the caller receives the default canceled result
            // rather than RESULT_OK.
            override fun onError(t: Throwable?) {
                BLog.e(tag, "sendCouponViewingService Error,Throwable message:" + t?.message)
                finish()
            }
        })
    }

    /**
     * With no jump reason the caller gets RESULT_OK and no data. Otherwise the reason is echoed
     * back; for example, reason "1" returns an intent whose coupon_jump_reason extra is "1".
     */
    private fun finishAndReturn() {
        if (couponJumpReason.isNullOrEmpty()) {
            setResult(Activity.RESULT_OK)
        } else {
            val intent = Intent().also { it -> it.putExtra("coupon_jump_reason", couponJumpReason) }
            setResult(Activity.RESULT_OK, intent)
        }
    }

    private fun bindViews(data: CouponViewingData) {
        // Caches the token here because exchangeCoupon and getPvExtra read couponToken rather than
        // couponData.
        couponToken = data.couponInfo?.couponToken
        titleView?.text = data.title
        subtitleView?.text = data.watchExpire
        couponTitleView?.text = data.couponInfo?.name
        couponDescView?.text = data.couponInfo?.useDesc
        experienceView?.text = data.couponInfo?.expireDesc
        nameView?.text = data.userInfo?.nickName
        if (!TextUtils.isEmpty(data.userInfo?.face)) {
            TvImageLoader.get().displayImage(data.userInfo?.face, avatarView)
        }
        // For watchRight values 4 and 8 the VIP button is hidden; any other value, including null,
        // shows it.
        if (data.watchRight == 4 || data.watchRight == 8) {
            bugVipButton?.visibility = View.GONE
        } else {
            bugVipButton?.visibility = View.VISIBLE
        }
        updateVipColor(data)
        bindBackground(data)
    }

    /**
     * Colour and badge follow the local TvUtils.isTvVip check, not any field of the response.
     */
    private fun updateVipColor(data: CouponViewingData) {
        nameView?.text = data.userInfo?.nickName
        if (TvUtils.isTvVip()) {
            nameView?.setTextColor(TvUtils.getColor(ColorRes.pink))
            bigVipBadge?.visibility = View.VISIBLE
        } else {
            nameView?.setTextColor(TvUtils.getColor(ColorRes.white_40))
            bigVipBadge?.visibility = View.GONE
        }
    }

    /**
     * Each image falls back to a fixed default URL when the response gives an empty one.
     */
    private fun bindBackground(data: CouponViewingData) {
        val bgAreaUrl = data.backgroundUrl
        val bgAreaRealUrl = if (TextUtils.isEmpty(bgAreaUrl)) {
            "http://images.example/app/default_background.png"
        } else {
            bgAreaUrl
        }
        TvImageLoader.get().displayImage(bgAreaRealUrl, bgAreaView)

        val couponUrl = data.couponInfo?.couponBg
        val couponRealUrl = if (TextUtils.isEmpty(couponUrl)) {
            "https://images.example/static/default_coupon_bg_w762_h324.png"
        } else {
            couponUrl
        }
        TvImageLoader.get().displayImage(couponRealUrl, couponBgView)
    }

    /**
     * Closes the panel for any returning result. Only a RESULT_OK from the VIP request (1004)
     * first passes RESULT_OK back to this panel's caller.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<BaseHalfScreenActivity>.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1004) {
            finishAndReturn()
        }
        finish()
    }

    /**
     * Sets RESULT_OK only when the panel was opened with reason "1"; otherwise back leaves the
     * result unset.
     */
    public override fun onBackPressed() {
        if (jumpFromCoupon) {
            finishAndReturn()
        }
        super<BaseHalfScreenActivity>.onBackPressed()
    }

    /**
     * Passes the incoming context through Hooks.hookAttachContext before the base activity
     * attaches it.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
