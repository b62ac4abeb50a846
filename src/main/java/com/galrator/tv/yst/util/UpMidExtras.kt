package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike

/**
 * 按 UP 主跳转的额外参数设置器
 *
 * 写入类型 (up)、UP 主 mid 以及起始播放的 Avid。
 *
 * @param upMid 目标 UP 主 ID
 * @param cardId 卡片关联的 Avid
 */
internal class UpMidExtras(
    private val upMid: String,
    private val cardId: Long
) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        // All four keys are always written, and from_spmid is fixed to the layout spmid.
        bundle.put("mid", upMid)
        bundle.put("start_aid", cardId.toString())
        bundle.put("type", "up")
        bundle.put("from_spmid", "ott-platform.ott-layout.0.0")
    }
}
