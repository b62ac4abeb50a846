/*
 * Carries a triple-connect request for a video id with a type code and optional left, top and from
 * values, plus an optional listener that receives the result.
 */
package com.galrator.tv.yst.api.video

class TripleConnectData(
    var mAvid: Long,
    var type: Int,
    var left: Int?,
    var top: Int?,
    var tripleConnectListener: OnTripleConnectListener? = null,
    var from: Int? = 0
) {

    companion object {
        const val TRIPLE_CONNECT_TOAST = 1000//三连课程成功success
        const val TRIPLE_CONNECT_TYPE_ANIMATION = 2//显示三连动画
        const val TRIPLE_CONNECT_TYPE_ANIMATION_CANCLE = 5//全部未成功
    }

}
