/*
 * Shows a half-screen coupon panel for one season and episode. continueCreate reads the entry ids
 * from the intent extras, finds the views, sets the VIP logo and queues fetchCouponViewing. A
 * successful response is stored in couponViewingData and bound through the companion's
 * bindCouponData; null data or a request error closes the screen. The two buttons either open the
 * VIP page with request code 1004 or send an exchange request, and each click is reported with the
 * same ids. Within this class, RESULT_OK is set only after a successful exchange or after the VIP
 * page returns RESULT_OK for code 1004.
 */
package com.galrator.tv.yst.ui.main.coupon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.core.PlayStateHelper
import bl.ColorRes
import bl.DrawableRes2
import bl.IdRes
import bl.LayoutRes2
import app.core.PvTrackerUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.coupon.CouponViewingData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import retrofit2.Call
import tv.danmaku.android.log.BLog

class CouponViewingHalfScreenActivity : BaseHalfScreenActivity(), IPvTracker {

    /**
     * Last coupon response, null until fetchCouponViewing succeeds. Until then, click reports and
     * VIP route extras carry the string "null" for the token fields, because toString on null
     * gives "null".
     */
    private var couponViewingData: CouponViewingData? = null

    private var vipButton: TextView? = null
    private var exchangeButton: TextView? = null
    private var avatarView: CircleImageView? = null
    private var nicknameView: TextView? = null
    private var titleView: TextView? = null
    private var expireView: TextView? = null

    private var couponNameView: TextView? = null
    private var useDescView: TextView? = null
    private var expireDescView: TextView? = null

    /**
     * Copied from couponInfo in bindData and sent by exchangeCoupon. It stays null if no data
     * arrived or the response has no couponInfo.
     */
    private var couponToken: String? = null

    private var logoView: SimpleDraweeView? = null
    private var backgroundView: SimpleDraweeView? = null
    private var couponBgView: SimpleDraweeView? = null

    val logTag: String = "CouponViewingHalfScreenActivity"

    override fun getContentLayoutId(): Int {
        return LayoutRes2.activity_coupon_viewing
    }

    override fun enableScreenOffAd() = PlayStateHelper.enableScreenOffAd(this)
    override fun isPollPlayState() = PlayStateHelper.isPollPlayState(this)

    /**
     * These getters return the ids read in continueCreate, so they give null if called before
     * continueCreate has run.
     */
    fun getSeasonId(): String? = seasonId
    fun getAvid(): String? = avid
    fun getCid(): String? = cid
    fun getEpId(): String? = epId
    fun getSpmidFrom(): String? = spmidFrom
    fun getRegionId(): String? = regionId
    fun getCouponViewingData(): CouponViewingData? = couponViewingData
    fun isMainRecommend(): String? = isMainRecommend

    /**
     * Replaced by loadFaceLogo when the config holds a face_logo entry, and read once in
     * continueCreate to choose between a bundled drawable and a loaded image.
     */
    private var faceLogo: String? = ""
    private var requestCode: String? = "-1"
    private var seasonId: String? = null
    private var avid: String? = null
    private var cid: String? = null
    private var epId: String? = null
    private var spmidFrom: String? = null
    private var regionId: String? = null
    private var isMainRecommend: String? = null
    private var extrasJson: String? = null
    private var url: String? = null

    /**
     * TextUtils.isEmpty treats null as empty, so a null or empty URL loads a fixed default image
     * instead.
     */
    private fun bindBackground(data: CouponViewingData) {
        val background = data.backgroundUrl.let {
            if (TextUtils.isEmpty(it)) "http://i0.hdslb.com/bfs/app/1d4dc849c7a92022433a204691fd47eb348274e7.png" else it
        }

        TvImageLoader.get().displayImage(background, backgroundView)

        // let is called without a safe call, so a null couponInfo passes null into the lambda and
        // takes the default branch.
        val couponBgUrl = data.couponInfo?.couponBg.let {
            if (TextUtils.isEmpty(it)) "https://i0.hdslb.com/bfs/activity-plat/static/e26da2a8ce6d29691b1ce27d17062a7b/tuuJHK3UCm_w762_h324.png" else it
        }
        TvImageLoader.get().displayImage(couponBgUrl, couponBgView)
    }

    /**
     * Fills the text views from the response and caches couponToken for exchangeCoupon. Fields
     * that are null in the response leave their TextView empty.
     */
    private fun bindData(data: CouponViewingData) {
        val couponInfo = data.couponInfo
        couponToken = couponInfo?.couponToken
        titleView?.text = data.title
        expireView?.text = data.watchExpire

        couponNameView?.text = couponInfo?.name
        useDescView?.text = couponInfo?.useDesc
        expireDescView?.text = couponInfo?.expireDesc

        nicknameView?.text = data.userInfo?.nickName
        // The avatar is replaced only when a face URL is present; otherwise the default avatar set
        // at the end of continueCreate stays.
        if (!TextUtils.isEmpty(data.userInfo?.face)) {
            TvImageLoader.get().displayImage(data.userInfo?.face, avatarView)
        }
        // A watchRight of 4 hides the VIP button; any other value shows it.
        data.watchRight.let { if (it == 4) vipButton?.visibility = View.GONE else vipButton?.visibility = View.VISIBLE }
        updateVipState(data)

        bindBackground(data)
    }

    /**
     * The nickname colour and logo visibility depend on TvUtils.isTvVip at call time, not on
     * fields of data.
     */
    private fun updateVipState(data: CouponViewingData) {
        nicknameView?.text = data.userInfo?.nickName
        if (TvUtils.isTvVip()) {
            nicknameView?.setTextColor(TvUtils.getColor(ColorRes.nicknameVip))
            logoView?.visibility = View.VISIBLE
        } else {
            nicknameView?.setTextColor(TvUtils.getColor(ColorRes.nicknameDefault))
            logoView?.visibility = View.GONE
        }
    }

    /**
     * Public static entry that forwards to the private bindData; the success callback of
     * fetchCouponViewing calls it.
     */
    companion object {
        fun bindCouponData(activity: CouponViewingHalfScreenActivity, data: CouponViewingData) = activity.bindData(data)
    }

    /**
     * The VIP page is routed to before the click is reported. Every id passes through toString, so
     * a missing id is sent as "null".
     */
    private fun onVipButtonClick(v: View) {
        routeToVip()
        val map = mapOf(
            "avid" to avid.toString(),
            "cid" to cid.toString(),
            "seasonid" to seasonId.toString(),
            "epid" to epId.toString(),
            "token-id" to couponViewingData?.couponInfo?.couponToken.toString(),
            "token-name" to couponViewingData?.couponInfo?.name.toString()
        )
        NeuronReportHelper.reportClick("ott-platform.movie-coupon.0.other.click", map)
    }

    /**
     * The click is reported right after the request is queued, without waiting for its outcome.
     */
    private fun onExchangeButtonClick(v: View) {
        exchangeCoupon()
        val map = mapOf(
            "avid" to avid.toString(),
            "cid" to cid.toString(),
            "seasonid" to seasonId.toString(),
            "epid" to epId.toString(),
            "token-id" to couponViewingData?.couponInfo?.couponToken.toString(),
            "token-name" to couponViewingData?.couponInfo?.name.toString()
        )
        NeuronReportHelper.reportClick("ott-platform.movie-coupon.0.exchange.click", map)
    }

    /**
     * Parses the "logo_list" config as JSON. If parsing throws, logoList is null and faceLogo
     * keeps its current value. If the key is absent, getString gives null, and continueCreate then
     * falls back to the bundled drawable.
     */
    private fun loadFaceLogo() {
        val logoList = try { JSON.parseObject(BLConfigManager.getStringLatency("logo_list")) } catch (e: Exception) { null }
        logoList?.let {
            faceLogo = it.getString("face_logo")
        }
    }

    /**
     * Opens the VIP page with request code 1004, the same code onActivityResult checks. spmid_from
     * is added only when it is non-null. A null regionid is sent as an empty string, while a null
     * is_main_recommend becomes "null".
     */
    private fun routeToVip() {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/vip"))
                .extras {
                    put("from", "halfScreenVip")
                    spmidFrom?.let { from ->
                        put("spmid_from", from)
                    }
                    put("is_main_recommend", isMainRecommend.toString())
                    put("regionid", regionId.orEmpty())
                    put("couponTokenName", couponViewingData?.couponInfo?.name.toString())
                    put("couponToken", couponViewingData?.couponInfo?.couponToken.toString())
                    put("requestCode", "1004")
                }
                .requestCode(1004)
                .build(),
            TvUtils.getWrapperActivity(this)
        )
    }

    /**
     * Sends the access key, season, cached couponToken, episode and coupon oType. Every outcome
     * shows a toast and closes the screen; only onDataSuccess also sets RESULT_OK.
     */
    private fun exchangeCoupon() {
        val consumerService = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        consumerService.extrangeFreeViewingCoupon(
            BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(),
            seasonId,
            couponToken,
            epId,
            couponViewingData?.couponInfo?.oType
        ).enqueue(object : BiliApiDataCallback<JSONObject>() {
            override fun onError(t: Throwable?) {
                BLog.e(logTag, "sendCouponViewingService Error,Throwable message:${t?.message}")
                ToastHelper.showToast(this@CouponViewingHalfScreenActivity, "兑换失败", 0)
                finish()
            }

            override fun onFailure(call: Call<GeneralResponse<JSONObject>>?, t: Throwable) {
                BLog.e(logTag, "sendCouponViewingService Failure,Throwable message:${t.message}")
                ToastHelper.showToast(this@CouponViewingHalfScreenActivity, "兑换失败", 0)
                finish()
            }

            override fun onDataSuccess(data: JSONObject?) {
                ToastHelper.showToast(this@CouponViewingHalfScreenActivity, "兑换成功", 0)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    /**
     * Loads coupon data for seasonId and epId. Null data and both error callbacks call finish, so
     * the panel does not stay open without data.
     */
    private fun fetchCouponViewing() {
        val consumerService = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        consumerService.getCouponViewing(BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(), seasonId, epId)
            .enqueue(object : BiliApiDataCallback<CouponViewingData>() {
                override fun onDataSuccess(data: CouponViewingData?) {
                    // The let block returns true for non-null data, so comparing it with null
                    // works as a null check. Non-null data is stored and bound before the exposure
                    // report, which is why the report can read couponViewingData.
                    if (data?.let {
                            couponViewingData = it
                            bindCouponData(this@CouponViewingHalfScreenActivity, it)
                            true
                        } == null) {
                        finish()
                    } else {
                        val map = mapOf(
                            "avid" to avid.toString(),
                            "cid" to cid.toString(),
                            "seasonid" to seasonId.toString(),
                            "epid" to epId.toString(),
                            "token-id" to couponViewingData?.couponInfo?.couponToken.toString(),
                            "token-name" to couponViewingData?.couponInfo?.name.toString()
                        )
                        NeuronReportHelper.reportExposure("ott-platform.movie-coupon.0.0.show", map)
                    }
                }

                override fun onError(t: Throwable?) {
                    BLog.e(logTag, "sendCouponViewingService Error,Throwable message:${t?.message}")
                    finish()
                }

                override fun onFailure(call: Call<GeneralResponse<CouponViewingData>>?, t: Throwable) {
                    BLog.e(logTag, "sendCouponViewingService Failure,Throwable message:${t.message}")
                    finish()
                }
            })
    }

    /**
     * Ids are read first because the request and the reports use them. Views are found before
     * fetchCouponViewing is queued, so bindData has views to fill when the response arrives.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        requestCode = BundleUtil.getString(intent.extras, "requestCode")
        seasonId = BundleUtil.getString(intent.extras, "bundle_season_id")
        avid = BundleUtil.getString(intent.extras, "bundle_avid")
        cid = BundleUtil.getString(intent.extras, "bundle_cid")
        epId = BundleUtil.getString(intent.extras, "bundle_epid")
        spmidFrom = BundleUtil.getString(intent.extras, "spmid_from")
        regionId = BundleUtil.getString(intent.extras, "regionid")
        isMainRecommend = BundleUtil.getString(intent.extras, "is_main_recommend")
        url = BundleUtil.getString(intent.extras, "url")

        // Collects the non-empty entry parameters as JSON
        val extras = org.json.JSONObject()
        if (!TextUtils.isEmpty(regionId)) extras.put("regionid", regionId)
        if (!TextUtils.isEmpty(isMainRecommend)) extras.put("is_main_recommend", isMainRecommend)
        if (!TextUtils.isEmpty(url)) extras.put("url", url)
        extrasJson = extras.toString()

        avatarView = findViewById(IdRes.avatar)
        nicknameView = findViewById(IdRes.nickname)
        logoView = findViewById(IdRes.vipLogo)

        loadFaceLogo()
        // An empty or missing config logo falls back to a bundled drawable; otherwise the
        // configured URL is loaded.
        if (faceLogo.isNullOrEmpty()) {
            logoView?.setActualImageResource(DrawableRes2.defaultFaceLogo)
        } else {
            TvImageLoader.get().displayImage(faceLogo, logoView)
        }

        titleView = findViewById(IdRes.title)
        expireView = findViewById(IdRes.watchExpire)
        backgroundView = findViewById(IdRes.background)
        couponBgView = findViewById(IdRes.couponBackground)

        couponNameView = findViewById(IdRes.couponName)
        useDescView = findViewById(IdRes.couponUseDesc)
        expireDescView = findViewById(IdRes.couponExpireDesc)

        vipButton = findViewById(IdRes.vipButton)
        exchangeButton = findViewById(IdRes.exchangeButton)
        vipButton?.setOnClickListener { onVipButtonClick(it) }
        exchangeButton?.setOnClickListener { onExchangeButtonClick(it) }

        fetchCouponViewing()

        // The default avatar is set after the request is queued. bindData later replaces it only
        // when the response carries a face URL.
        TvImageLoader.get().displayImage(DrawableRes2.defaultAvatar, avatarView)
    }

    override fun getPvEventId() = "ott-platform.movie-coupon.0.0.pv"

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun getPageSpmid(): String {
        return PvTrackerUtils.getPageName(this)
    }

    /**
     * Builds a nested payload: the ids and coupon token and name go into pvExtra, which is
     * serialized as a string under "other" beside a fixed "from" of "in". fastjson omits null
     * entries by default, so before the data arrives "other" has no token fields.
     */
    override fun getPvExtra(): Bundle? {
        val pvExtra = JSONObject()
        pvExtra["avid"] = avid
        pvExtra["cid"] = cid
        pvExtra["seasonid"] = seasonId
        pvExtra["epid"] = epId
        pvExtra["token-id"] = couponToken
        pvExtra["token-name"] = couponViewingData?.couponInfo?.name

        val params = JSONObject()
        params["from"] = "in"
        params["other"] = pvExtra.toJSONString()
        return NeuronAttributeUtil.generatePvBundle(params.toJSONString(), "ott-platform.movie-coupon.0.0.pv")
    }

    /**
     * Any returned result closes this screen. The result is RESULT_OK only when the VIP page
     * answered RESULT_OK to request 1004.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1004) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }
}
