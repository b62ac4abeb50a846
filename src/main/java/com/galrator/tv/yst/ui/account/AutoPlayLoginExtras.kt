/*
 * Writes the login page's route parameters for a login started from an autoplay card into a router
 * bundle when it is invoked as a function. Booleans and integers are stored as strings. Values
 * read from the AutoPlayCard fall back to empty strings when the card or the nested object is
 * null.
 */
package com.galrator.tv.yst.ui.account

import android.text.TextUtils
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import java.util.HashMap

/**
 * 自动播放卡片触发登录时的路由参数。
 */
internal class AutoPlayLoginExtras(
    private val notShowSuccessToast: Boolean,
    private val from: String?,
    private val forWhat: String?,
    private val backToHome: Boolean,
    private val fromSpmid: String?,
    private val spmid: String?,
    private val spmId: String?,
    private val ogvTitle: String?,
    private val ogvCount: Int,
    private val situation: Int,
    private val source: String?,
    private val videoExtra: AutoPlayCard?,
    private val entry: String?,
    private val extra: String?,
    private val loginExtend: HashMap<String, String>?,
    private val tigger: String?
) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("notShowSuccessToast", notShowSuccessToast.toString())
        bundle.put("from", from)
        bundle.put("for_what", forWhat)
        bundle.put("bundle_back_home", backToHome.toString())
        bundle.put("from_spmid", fromSpmid)
        // spmid, spm_id, countdown_title and source become empty strings when null, while from,
        // for_what and from_spmid are passed through unchanged.
        bundle.put("spmid", spmid ?: "")
        bundle.put("spm_id", spmId ?: "")
        bundle.put("countdown_title", ogvTitle ?: "")
        bundle.put("countdown_duration", ogvCount.toString())
        bundle.put("situation", situation.toString())
        bundle.put("source", source ?: "")
        bundle.put("watch_right", videoExtra?.watchRight ?: "")
        bundle.put("section_type", videoExtra?.epExt?.sectionType ?: "")
        bundle.put("live_pay_type", videoExtra?.guideLiveExt?.livePayType ?: "")
        // is_preview, entry and LoginExtra are written only when present, so the bundle lacks
        // those keys instead of holding empty values.
        val isPreview = videoExtra?.isPreview
        if (isPreview != null) {
            bundle.put("is_preview", isPreview)
        }
        if (!entry.isNullOrEmpty()) {
            bundle.put("entry", entry)
        }
        if (!TextUtils.isEmpty(extra)) {
            bundle.put("LoginExtra", extra!!)
        }
        if (loginExtend != null) {
            // The extension map goes to AccountHelper as a side effect instead of into the bundle;
            // a null map leaves any earlier value in place.
            AccountHelper.mLoginExtend = loginExtend
        }
        bundle.put("tigger", tigger ?: "")
    }
}
