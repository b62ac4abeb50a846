/*
 * Callbacks and queries a player surface uses to consult its owner; every member has a default, so
 * owners override only what they need. By default no live is ended or blocked, nothing is hidden,
 * no preload item or report data is supplied, and the title is shown.
 */
package com.galrator.tv.yst.widget

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData

interface IPlayOwner {
    val isSecondPlayMode: Boolean
        get() = false

    /**
     * 直播节目单展区逻辑，直播是否失效
     */
    fun liveIsEnd(cTime:Long): Boolean {
        return false
    }

    /**
     * 该直播状态是否被拦截，如果被拦截，详情页默认进入托底状态，显示直播片单
     */
    fun liveIsBlock(playCard: AutoPlayCard): Pair<Boolean, String> {
        return false to ""
    }

    /**
     * 快速播放下一个
     */
    fun quickPlayNext(){}
    /**
     * 手动播放下一个
     */
    fun onPlayNext(){}
    /**
     * 播放器停止
     */
    fun onPlayerStop(){}
    fun onInitPlayer(player: ICompatiblePlayer) { }

    fun onPlaceholderPlayerRelease(player: ICompatiblePlayer?){}

    val isHideDanmaku: Boolean
        get() = false

    val isHideTopLayer: Boolean
        get() = false

    /**
     * 直播完成（直播回放直播暂停无此回调）
     */
    fun onVideoWillEnd(card: AutoPlayCard?) {}

    /**
     * @param isPrepare true 解析地址成功 false 解析地址完成
     */
    fun onVideoPrepared(isPrepare: Boolean) {}

    fun notifyProgressChanged(currentPosition: Int, duration: Int) {}

    fun onResolveError() {}

    /**
     * Runs the runnable immediately on the calling thread unless an owner overrides it to defer.
     */
    fun runAfterTabAnimator(runnable: Runnable) {
        runnable.run()
    }

    fun showPlayList() {
    }

    val isFromOutSide: Boolean
        get() = false

    fun onShowLiveGuide(vararg datas: Any?) {

    }

    // 控制栏是否显示的回调
    fun notifyControlContainerVisibleChange(show: Boolean) {
    }

    /**
     * 点击播放后回调当前Card
     */
    fun goPlayCalled(card: AutoPlayCard?) {

    }

    /**
     * Returns null for every index unless overridden.
     */
    fun getPreloadItem(index: Int): AutoPlayCard? {
        return null
    }

    /**
     * reportInfo becomes 0 when callers omit it; the default body ignores all arguments.
     */
    fun negativeFeedback(cardType: Long?, reasonId: Long?, reportInfo: Int? = 0){

    }

    /**
     * 是否显示会员优惠界面
     */
    fun isForbiddenPlayTip(playCard: AutoPlayCard): Boolean {
        return false
    }

    fun getReportData(): CommonData.ReportData? {
        return null
    }

    /**
     * 是否需要展示标题栏
     */
    fun needShowTitle(): Boolean {
        return true
    }
}
