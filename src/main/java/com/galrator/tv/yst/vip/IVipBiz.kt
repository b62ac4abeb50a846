/*
 * Declares the VIP service contract that callers reach through a BLRouter lookup of the "default"
 * implementation. Its companion holds shared bundle keys, a message code, a result code and retry
 * prompts. Instance methods open VIP and half-screen pages from either a Context or a Fragment,
 * answer two VIP status checks, and get, set or reset the held TvVipInfo.
 */
package com.galrator.tv.yst.vip

import android.content.Context
import androidx.fragment.app.Fragment
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.vip.TvVipInfo

interface IVipBiz {
    companion object {
        const val KEY_VIP_INFO = "vip_info"
        const val BUNDKE_URL = "url"
        const val BUNDLE_FROM = "from"
        const val BUNDLE_VIP_SPMID = "vip_spmid"
        const val BUNDLE_VIP_FROM_SPMID = "vip_from_spmid"
        const val BUNDLE_ENTER_TYPE = "enter_type"
        const val BUNDLE_SOURCE = "source"
        const val BUNDLE_INTERNAL_LINK_ID = "internal_link_id"
        const val BUNDLE_INTERNAL_LINK_ID2 = "internal_link_id2"
        const val BUNDLE_TRACK_ID = "internal_track_id"
        const val BUNDLE_IS_MAIN_RECOMMEND = "is_main_recommend"
        const val BUNDLE_REGION_ID = "regionid"
        const val BUNDLE_SPMID_FROM = "spmid_from"
        const val BUNDLE_REQUEST_CODE = "requestCode"
        const val BUNDLE_TYPE = "type"

        const val SKIP_HOME = "skip_home"


        /**
         * The result is nullable, so every caller must null-check before use.
         */
        fun getInstance(): IVipBiz? = BLRouter.get(IVipBiz::class.java, "default")

        const val MSG_START_ADD = 1
        const val LOGIN_RESULT_OK = 200
        /**
         * Retry prompts for a failed link fetch and a failed QR-code fetch.
         */
        const val ERROR_STR_1 = "获取链接失败，点击重试"
        const val ERROR_STR_3 = "获取二维码失败，点击重试"
    }


    /**
     * Only context, from and source are required. The spmid and link id default to empty, while
     * from-spmid and enter type default to "0" and the second link id to Int 0.
     */
    fun gotoVipActivity(
        context: Context?,
        from: String,
        source: String,
        vipSpmid: String? = "",
        vipFromSpmid: String? = "0",
        enterType: String? = "0",
        internalLinkId: String = "",
        internalLinkId2: Int? = 0
    )

    /**
     * Takes the same parameters as the Context overload below, and only the launching host
     * differs.
     */
    fun gotoHalfScreenActivity(
        fragment: Fragment,
        requestCode: Int,
        intentData: String,
        from: String?,
        extras: HashMap<String, String>?,
        needNotHome: Boolean,
        skipHome: String,
        isAutoMatchRecommend: Boolean
    )

    fun gotoHalfScreenActivity(
        context: Context,
        requestCode: Int,
        intentData: String,
        from: String?,
        extras: HashMap<String, String>?,
        needNotHome: Boolean,
        skipHome: String,
        isAutoMatchRecommend: Boolean
    )

    /**
     * This Fragment overload uses the half-screen parameter set rather than the defaulted one
     * above.
     */
    fun gotoVipActivity(
        fragment: Fragment,
        requestCode: Int,
        intentData: String,
        from: String?,
        extras: HashMap<String, String>?,
        needNotHome: Boolean,
        skipHome: String,
        isAutoMatchRecommend: Boolean
    )

    fun isTvGuestVip(): Boolean
    fun isTvVip(): Boolean

    fun getTvVipInfo(): TvVipInfo?
    fun setTvVipInfo(tvVipInfo: TvVipInfo?)
    fun resetPurchase()
}
