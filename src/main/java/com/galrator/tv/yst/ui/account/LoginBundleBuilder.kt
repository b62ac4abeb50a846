/*
 * Writes the basic login route's flags and source fields into a router bundle as strings, with
 * booleans written as "true" or "false". Empty extra is omitted, and other nulls become empty
 * strings.
 */
package com.galrator.tv.yst.ui.account

import android.text.TextUtils
import com.bilibili.lib.blrouter.MutableBundleLike

internal class LoginBundleBuilder(
    private val notShowSuccessToast: Boolean, private val from: String,
    private val forWhat: String, private val backToHome: Boolean, private val extra: String?,
    private val loginExtend: HashMap<String, String>?,
    private val source: String?,
    private val watchRight: String?,
    private val sectionType: String?,
    private val tigger: String?,
) : (MutableBundleLike) -> Unit {

    override fun invoke(it: MutableBundleLike) {
        it.put("notShowSuccessToast", notShowSuccessToast.toString())
        it.put("from", from)
        it.put("for_what", forWhat)
        it.put("bundle_back_home", backToHome.toString())
        if (!TextUtils.isEmpty(extra)) {
            it.put("LoginExtra", extra!!)
        }
        // loginExtend is passed through shared static state on AccountHelper rather than the
        // bundle, and only when it is non-null.
        loginExtend?.let {
            AccountHelper.mLoginExtend = loginExtend
        }
        it.put("source", source ?: "")
        it.put("watch_right", watchRight ?: "")
        it.put("section_type", sectionType ?: "")
        it.put("tigger", tigger ?: "")
    }
}
