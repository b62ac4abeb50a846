/*
 * Writes only the toast flag, the caller tag and any non-empty extra into a router bundle.
 */
package com.galrator.tv.yst.ui.account

import android.text.TextUtils
import com.bilibili.lib.blrouter.MutableBundleLike

internal class SimpleLoginBundleBuilder(
    private val notShowSuccessToast: Boolean,
    private val from: String,
    private val extra: String?,
    private val loginExtend: HashMap<String, String>?
) : (MutableBundleLike) -> Unit {

    override fun invoke(it: MutableBundleLike) {
        it.put("notShowSuccessToast", notShowSuccessToast.toString())
        it.put("from", from)
        if (!TextUtils.isEmpty(extra)) {
            it.put("LoginExtra", extra!!)
        }
        // A non-null map goes to shared AccountHelper state instead of the bundle.
        loginExtend?.let {
            AccountHelper.mLoginExtend = loginExtend
        }
    }
}
