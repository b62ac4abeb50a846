/*
 * Fills the login route extras from the constructor values and, as a side effect, may replace the
 * shared AccountHelper.mLoginExtend.
 */
package com.galrator.tv.yst.ui.account

import android.text.TextUtils
import com.bilibili.lib.blrouter.MutableBundleLike

internal class LoginRouteExtrasSecond(
    private val notShowSuccessToast: Boolean,
    private val from: String,
    private val fromSpmid: String,
    private val spmid: String?,
    private val spmId: String?,
    private val extra: String?,
    private val loginExtend: HashMap<String, String>?,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        // The Boolean is stored as the text "true" or "false".
        it.put(
            "notShowSuccessToast",
            java.lang.String.valueOf(notShowSuccessToast)
        )
        it.put("from", from)
        it.put("from_spmid", fromSpmid)
        // A null spmid or spmId is written as an empty string, so both keys are always present.
        it.put(
            "spmid", if (spmid != null) {
                spmid
            } else {
                ""
            }
        )
        it.put(
            "spm_id", if (spmId != null) {
                spmId
            } else {
                ""
            }
        )
        // LoginExtra is added only when extra is neither null nor empty.
        if (!TextUtils.isEmpty(extra)) {
            it.put("LoginExtra", extra!!)
        }
        // A null loginExtend leaves the previously stored shared value in place.
        if (loginExtend != null) AccountHelper.mLoginExtend = loginExtend
    }
}
