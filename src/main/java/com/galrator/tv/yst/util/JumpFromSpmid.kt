/*
 * Builds tracking spmid strings for jumps out of recommendation pages, and reads the section id of
 * an auto-play card's first cid entry.
 */
package com.galrator.tv.yst.util

import com.galrator.tv.yst.api.AutoPlayCard

val RECOMMEND_PREFIX = "ott-platform.ott-recommend"
//如果a1.b2，那就使用a1.b2.0.jumpType，如果是a1.b2.c3，那就使用a1.b2.c3.jumpType
fun getRecommendJumpSpmid(spmid: String?, jumpType: String): String? {
    if (spmid == null) return ""

    if (!spmid.startsWith(RECOMMEND_PREFIX)) {
        return null
    }

    val postfix = spmid.replace("$RECOMMEND_PREFIX.", "")

    // Example: prefix plus ".a.b" leaves postfix "a.b", which has two parts, so ".0." is inserted
    // before jumpType. A null spmid gives "" and any other prefix gives null.
    return if (postfix.split(".").size == 2) {
        "$spmid.0.$jumpType"
    } else {
        "$spmid.$jumpType"
    }
}

fun getLiveRecommendJumpSpmid(spmid: String, fromSpmid: String):String {
    return if (spmid.startsWith (RECOMMEND_PREFIX)) {
        "ott-platform.ott-recommend.tv-recommend.1.click"
    } else {
        fromSpmid
    }
}

fun getSectionId(card: AutoPlayCard?): String {
    return card?.autoPlay?.cidList?.getOrNull(0)?.playurlArgs?.sectionId ?: ""
}
