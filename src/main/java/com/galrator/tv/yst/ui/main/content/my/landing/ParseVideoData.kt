/*
 * Appends the held cards that are video cards and not jump cards to activity.videoDataList; null
 * data changes nothing.
 */
package com.galrator.tv.yst.ui.main.content.my.landing

import com.galrator.tv.yst.util.AutoPlayUtils

suspend fun parseVideoData(datas: DataHolder.PlayDatas?, activity: MyTabFeedActivity) = datas?.let {
    activity.videoDataList.addAll(
        datas.dataList.filter {
            !AutoPlayUtils.isJumpCard(it.cardType) && activity.isVideoCard(it)
        }
    )
}
