/*
 * Fills a router bundle with login page parameters that are given directly instead of read from an
 * autoplay card.
 */
package com.galrator.tv.yst.ui.account

import android.text.TextUtils
import com.bilibili.lib.blrouter.MutableBundleLike
import java.util.HashMap

/**
 * 登录页路由参数。
 */
internal class LoginBundleExtras(
    private val notShowSuccessToast: Boolean,
    private val from: String?,
    private val forWhat: String?,
    private val backToHome: Boolean,
    private val extra: String?,
    private val loginExtend: HashMap<String, String>?,
    private val source: String?,
    private val watchRight: String?,
    private val sectionType: String?,
    private val tigger: String?,
    private val isPreview: String?
) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        // The two flags are stored as the strings "true" or "false".
        bundle.put("notShowSuccessToast", notShowSuccessToast.toString())
        bundle.put("from", from)
        bundle.put("for_what", forWhat)
        bundle.put("bundle_back_home", backToHome.toString())
        // LoginExtra is added only for a non-empty string, and a non-null extension map goes to
        // AccountHelper.mLoginExtend instead of into the bundle.
        if (!TextUtils.isEmpty(extra)) {
            bundle.put("LoginExtra", extra!!)
        }
        if (loginExtend != null) {
            AccountHelper.mLoginExtend = loginExtend
        }
        bundle.put("source", source ?: "")
        bundle.put("watch_right", watchRight ?: "")
        bundle.put("section_type", sectionType ?: "")
        bundle.put("tigger", tigger ?: "")
        // is_preview is left out when null, while source, watch_right, section_type and tigger
        // fall back to empty strings.
        if (isPreview != null) {
            bundle.put("is_preview", isPreview)
        }
    }
}
