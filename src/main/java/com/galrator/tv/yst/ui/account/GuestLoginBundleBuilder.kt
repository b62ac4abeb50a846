/*
 * Fills a router bundle for a guest login screen: the class is itself a function of
 * MutableBundleLike, so the caller hands it over and the router applies it to its own bundle.
 * Every value is written as a string. Nullable values become empty strings, except LoginExtra and
 * entry, which are left out when empty. A non-null loginExtend goes into
 * AccountHelper.mLoginExtend rather than the bundle.
 */
package com.galrator.tv.yst.ui.account

import android.text.TextUtils
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard

internal class GuestLoginBundleBuilder(
    private val notShowSuccessToast: Boolean, private val from: String,
    private val forWhat: String, private val backToHome: Boolean, private val fromSpmid: String,
    private val ogvTitle: String?, private val ogvCount: Int,
    private val situation: Int, private val source: String?,
    private val spmId: String?, private val spmid: String?,
    private val card: AutoPlayCard?,
    private val extra: String?,
    private val loginExtend: HashMap<String, String>?,
    private val entry: String?,
    private val tigger: String?
) : (MutableBundleLike) -> Unit {

    override fun invoke(it: MutableBundleLike) {
        it.put("notShowSuccessToast", notShowSuccessToast.toString())
        it.put("from", from)
        it.put("for_what", forWhat)
        it.put("bundle_back_home", backToHome.toString())
        it.put("from_spmid", fromSpmid)
        it.put("ogv_title", ogvTitle ?: "")
        // The count is stored under guest_login_duration as text, so 30 becomes "30".
        it.put("guest_login_duration", ogvCount.toString())
        it.put("situation", situation.toString())
        it.put("source", source ?: "")
        it.put("spm_id", spmId ?: "")
        it.put("spmid", spmid ?: "")
        // With no card, both watch_right and section_type are written as empty strings.
        it.put("watch_right", card?.watchRight ?: "")
        it.put("section_type", card?.epExt?.sectionType ?: "")
        if (!TextUtils.isEmpty(extra)) {
            it.put("LoginExtra", extra!!)
        }
        // A null map leaves AccountHelper.mLoginExtend untouched, so a value set by an earlier
        // builder stays in place.
        loginExtend?.let {
            AccountHelper.mLoginExtend = loginExtend
        }
        if (!entry.isNullOrEmpty()) {
            it.put("entry", entry.toString())
        }
        it.put("tigger", tigger ?: "")
    }
}
