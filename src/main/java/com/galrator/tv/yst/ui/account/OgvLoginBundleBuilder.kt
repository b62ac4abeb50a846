/*
 * Fills a router bundle for a login screen with a countdown. It uses the same keys as the guest
 * builder, except that title and count go under countdown_title and countdown_duration. Each value
 * is a string, missing ones become empty strings, and entry and LoginExtra are skipped when empty.
 * A non-null loginExtend is stored into AccountHelper.mLoginExtend.
 */
package com.galrator.tv.yst.ui.account

import android.text.TextUtils
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard

internal class OgvLoginBundleBuilder(
    private val notShowSuccessToast: Boolean, private val from: String,
    private val forWhat: String, private val backToHome: Boolean, private val fromSpmid: String,
    private val spmid: String?, private val spmId: String?,
    private val ogvTitle: String?, private val ogvCount: Int,
    private val situation: Int, private val source: String?,
    private val card: AutoPlayCard?,
    private val entry: String?,
    private val extra: String?,
    private val loginExtend: HashMap<String, String>?,
    private val tigger: String?
) : (MutableBundleLike) -> Unit {

    override fun invoke(it: MutableBundleLike) {
        it.put("notShowSuccessToast", notShowSuccessToast.toString())
        it.put("from", from)
        it.put("for_what", forWhat)
        it.put("bundle_back_home", backToHome.toString())
        it.put("from_spmid", fromSpmid)
        it.put("spmid", spmid ?: "")
        it.put("spm_id", spmId ?: "")
        // The countdown keys receive ogvTitle and ogvCount, so a count of 5 is written as "5".
        it.put("countdown_title", ogvTitle ?: "")
        it.put("countdown_duration", ogvCount.toString())
        it.put("situation", situation.toString())
        it.put("source", source ?: "")
        it.put("watch_right", card?.watchRight ?: "")
        it.put("section_type", card?.epExt?.sectionType ?: "")
        // entry is checked for null or empty before the call, so toString here only copies the
        // text.
        if (!entry.isNullOrEmpty()) {
            it.put("entry", entry.toString())
        }
        if (!TextUtils.isEmpty(extra)) {
            it.put("LoginExtra", extra!!)
        }
        loginExtend?.let {
            AccountHelper.mLoginExtend = loginExtend
        }
        it.put("tigger", tigger ?: "")
    }
}
