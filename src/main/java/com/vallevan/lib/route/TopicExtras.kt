/*
 * Fills a topic route bundle from the external bean with the topic id, source spmid, back-home
 * flag, outside marker and the caller's from value. Missing data becomes an empty string or false,
 * and fromoutside is the inverse of the helper's in-app check.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.support.thirdparty.ExternalBean

internal class TopicExtras (
    private val external: ExternalBean,
    private val helper: RouteHelper,
    private val bean: ExternalBean,
    private val from: String?
) : ((MutableBundleLike) -> Unit) {
    override fun invoke(it: MutableBundleLike) {
        it.put("topic_id", external.value?.rollId ?: "")
        it.put("fromspmid", external.value?.spmidFrom ?: "")
        it.put("bundle_back_home", (external.value?.stayAtApp() ?: false).toString())
        it.put("fromoutside", (!helper.isFromInApp(bean)).toString())
        it.put("from", from ?: "")
    }
}
