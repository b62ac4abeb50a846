/*
 * Declares how ad events are reported for splash, inline, paster, QR, live and pause ads, generic
 * over the ad object type T. Almost every method takes a nullable target and often an optional
 * Bundle of extras, so implementations must handle either being null. Callers get the
 * implementation through the companion's instance(), which looks it up in BLRouter under the name
 * "default".
 */
package com.galrator.tv.yst.support.ad

import android.os.Bundle
import com.bilibili.lib.blrouter.BLRouter

interface IBiliAdEventReport<T> {
    fun requestShowSuccess(code: Int)

    fun requestShowFail()

    /**
     * 闪屏开屏上报
     */
    fun splashExposure(target: T?)
    /**
     * Overload of splashExposure that also carries a Bundle of extras.
     */
    fun splashExposure(target: T?, extra: Bundle?)

    /**
     * 闪屏跳过上报
     */
    fun splashClick(target: T?, type: Int, earlyShowTime: Long)

    /**
     * 闪屏跳过上报
     */
    fun splashClick(target: T?, extra: Bundle?)

    /**
     * 闪屏播放sec上报
     */
    fun splashPlaySecond(target: T?, key: String, extra: Bundle?)

    /**
     * 闪屏播放完成上报
     */
    fun splashPlayComplete(target: T?, earlyShowTime: Long)

    fun splashInventoryExposure(target: T?, extra: Bundle?)

    /**
     * Unlike the other overload, this one takes a plain string rather than a target.
     */
    fun splashInventoryExposure(content: String?)

    /**
     * tv端inline广告曝光上报
     */
    fun inlineExposure(target: T?, extra: Bundle?, msg: String, igonreDuration: Boolean, isStream: Boolean?)

    /**
     * Shorter form of inlineExposure that has no message and no isStream flag.
     */
    fun inlineExposure(target: T?, extra: Bundle?, igonreDuration: Boolean)

    /**
     * tv端inline广告点击上报
     */
    fun inlineClick(target: T?, text: String, igonreDuration: Boolean, extra: Bundle?)

    /**
     * tv端paster广告曝光上报use_num
     */
    fun pasterAdExposure(target: T?, extra: Bundle?)

    /**
     *tv端paster广告inventory上报
     */
    fun pasterAdInventory(target: T?, extra: Bundle?)

    /**
     * paster广告ui相关的上报
     */
    fun pasterAdUi(tracker: String, inline_liveid: String?, playid: String?, extra: Bundle?, igonreDuration: Boolean)

    /**
     * paster广告播放相关的上报
     */
    fun pasterAdSecond(target: T?, wId: String, wIDList: List<String>?, extra: Bundle?, ctn: String?)

    /**
     * 广告二次轮询播放上报
     */
    fun playSecond(target: T?, key: String, myIDs: List<String>?, ctn: Int)

    /**
     * 广告二次轮询播放上报
     */
    fun playSecond(target: T?, key: String, extra: Bundle?, myIDs: List<String>?)

    /**
     * 广告轮询播放上报
     */
    fun playDuration(target: T?, ctn: Int)

    /**
     * 广告播放完成上报
     */
    fun playComplete(target: T?)

    fun playPercent(target: T?, list: List<String>?)

    fun onlineSplashPlay(target: T?, pop: Boolean, type: String?)

    /**
     * 记录曝光
     */
    fun qrExposure(target: T?, extra: Bundle? = null)

    /**
     * 记录直播
     */
    fun livePlay(target: T?)

    fun reportCacheSuccess(tag: String?, creativeId: String?)

    fun onlineSplashFail(target: T?, code: Int)

    fun pauseAdExposure(target: T?, nready: Boolean)

    companion object {
        // The cast to IBiliAdEventReport<T> cannot be checked at runtime because generics are
        // erased, so the warning is suppressed here.
        @Suppress("UNCHECKED_CAST")
        fun <T> instance(): IBiliAdEventReport<T>? {
            // The safe cast returns null when no service is registered under "default" or when the
            // result is not an IBiliAdEventReport. The T argument is never checked, so a wrong T
            // fails only later, at the point of use.
            return BLRouter.get(IBiliAdEventReport::class.java, "default") as? IBiliAdEventReport<T>
        }
    }
}
