package com.galrator.tv.yst.player.quality

import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayIndex

// 获取指定Index Dash资源的帧率
fun MediaResource.getDashFrameRate(id: Int): Int {
    try {
        dashResource.videoList?.forEach { mediaIndex ->
            if (mediaIndex.id == id) {
                // First index with this id wins. "30000/1001" gives 29 by integer division; a
                // plain "25" gives 25.
                return mediaIndex.frameRate!!.run {
                    val split = split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (split.size == 2) split[0].toInt() / split[1].toInt() else toInt()
                }
            }
        }
    } catch (e: Exception) {
        // A null frameRate, non-numeric text or a zero denominator all end here, giving -1.
        e.printStackTrace()
    }
    return -1
}

// 获取视频资源在index位置所对应的画质
fun MediaResource.getQualityByIndex(index: Int): Int {
    val playIndexList = mVodIndex?.mVodList
    // Returns -1 for a missing or empty list, or an index outside 0..size-1.
    if (playIndexList.isNullOrEmpty() || index < 0 || index > (playIndexList.size - 1)) return -1
    return playIndexList[index].mQuality
}

// 获取画质在视频资源中对应的位置
fun MediaResource.getIndexByQuality(quality: Int): Int {
    val playIndexList = mVodIndex?.mVodList
    if (playIndexList.isNullOrEmpty()) return -1
    playIndexList.forEachIndexed { i, v ->
        if (v.mQuality == quality) return i
    }
    return -1
}

// 获取指定索引的 PlayIndex
fun MediaResource.getTargetPlayIndexByIndex(index: Int): PlayIndex? {
    if (mVodIndex == null || mVodIndex.isEmpty || index < 0 || index >= mVodIndex.mVodList.size) {
        return null
    }
    return mVodIndex.mVodList[index]
}

// 根据清晰度qn，获取PlayIndex值
fun MediaResource.getTargetPlayIndexByQuality(quality: Int): PlayIndex? {
    var playIndex: PlayIndex? = null
    if (mVodIndex?.isEmpty == false) {
        // No early exit: with duplicate qualities the last match wins, unlike getIndexByQuality.
        mVodIndex?.mVodList?.forEach {
            if (it.mQuality == quality) {
                playIndex = it
            }
        }
    }
    return playIndex
}
