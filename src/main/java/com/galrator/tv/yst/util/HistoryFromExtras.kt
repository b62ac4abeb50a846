/*
 * Puts a source marker generated for home, with no ID, into the bundle under key_history_from.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.report.InfoEyesReportHelper

/**
 * 从首页打开历史页面时的额外参数设置器
 *
 * 写入以 home 生成的历史来源标记。
 */
internal object HistoryFromExtras : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("key_history_from", InfoEyesReportHelper.generateFrom("home", false, null, null))
    }
}
