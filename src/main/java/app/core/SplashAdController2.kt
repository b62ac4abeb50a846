/*
 * Declares the contract for a launch splash ad. It covers a per-session flag, fetch status,
 * preview, and access to the ad player. It also covers key handling, teardown through pause, reset
 * and destroy, and callbacks for the ad video finishing or failing. startPreview declares
 * InterruptedException, so Java callers must catch or declare it.
 */
package app.core

import android.view.KeyEvent

import com.galrator.tv.yst.ad.bili.resource.SplashAdFetcher
import com.galrator.tv.yst.player.facade.ICompatiblePlayer

/**
 * Every method is abstract, so an implementation must supply all sixteen.
 */
interface SplashAdController2 {
    /**
     * 记录本次session内已有开屏广告
     */
    fun recordLaunchAdInSession()

    /**
     * 本次session内是否已有开屏广告
     */
    fun haveLaunchAdInSession(): Boolean

    /**
     * 开屏广告是否拉取结束
     */
    fun isFetchAdEnd(): Boolean

    /**
     * 获取插入广告
     */
    fun getInsertAd(): SplashAdFetcher.HitAdResult?

    /**
     * 开始预览广告效果
     *
     * @return 广告是否可以预览
     */
    @Throws(InterruptedException::class)
    fun startPreview(): Boolean

    /**
     * 是否正在预览
     */
    fun isPreviewing(): Boolean

    /**
     * 进入后台
     */
    fun onEnterBg()

    /**
     * 是否已经跳转到了广告页
     */
    fun hasGotoScheme(): Boolean

    /**
     * 广告播放器
     */
    fun getAdPlayer(): ICompatiblePlayer?

    /**
     * 判断是否强制上屏
     */
    fun needForceFeed(): Boolean

    /**
     * 控件key事件
     *
     * @param event keyEvent
     * @return 是否拦截了事件
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean

    /**
     * 暂停广告
     */
    fun pauseAd()

    /**
     * 广告重置
     */
    fun resetAd()

    /**
     * 销毁广告
     */
    fun destroyAd()

    /**
     * 广告视频播放完成
     */
    fun onVideoCompleted()

    /**
     * 广告视频播放出错
     */
    fun onVideoError()
}
