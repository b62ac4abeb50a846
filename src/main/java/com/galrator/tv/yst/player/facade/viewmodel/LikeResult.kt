package com.galrator.tv.yst.player.facade.viewmodel

/**
 * 点赞Result
 * @param liked 是否已点赞
 * @param success 是否成功
 * @param throwable 异常
 * @param canShowToast 是否显示Toast
 */
data class LikeResult(val liked: Boolean,
                      val success: Boolean,
                      val throwable: Throwable? = null,
                      val canShowToast: Boolean? = true)
