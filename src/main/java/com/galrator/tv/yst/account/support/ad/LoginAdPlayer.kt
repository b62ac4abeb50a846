package com.galrator.tv.yst.account.support.ad

import com.galrator.tv.yst.api.ad.LoginAdRoot

/**
 * Expected order: startPlay, then any number of pause/resume calls, then destroyAd once.
 */
interface LoginAdPlayer {

    /**
     * 开始播放
     *
     * @param adData 素材
     * @param spmid spmid
     */
    fun startPlay(adData: LoginAdRoot, spmid: String?)

    /**
     * @param msg 销毁消息
     */
    fun destroyAd(msg: Int? = null)

    fun pausePlay()

    fun resumePlay()
}
