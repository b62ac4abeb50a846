/*
 * Contract that each main page fragment fulfils for the home screen. Only login changes, refresh,
 * going to the top and the focus view must be implemented. Every other member has a default: no
 * action, false, true or null.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.KeyEvent
import android.view.View
import com.galrator.tv.yst.ui.account.LoginType

/**
 * 首页主界面各个fragment的接口.
 */
interface IMainPagerFragment {

    /**
     * 需要同步登陆态, 然后主动调用接口
     */
    fun onLoginChanged(loginType: LoginType)

    /**
     * 是否需要更新 红点状态
     */
    fun redDotEnable(): Boolean {
        //默认是需要更新红点状态
        return true
    }

    /**
     * 手动刷新数据
     */
    fun refreshData(): Boolean?

    /**
     * 显示或隐藏 tab
     */
    fun showTab(show: Boolean, duration: Long = 300) {}

    /**
     * 主动回到顶部
     */
    fun go2Top()

    fun isRouteErrorFragment(): Boolean {
        return false
    }

    /**
     * Does nothing by default, so fragments without playback can ignore pause requests.
     */
    fun pausePagePlay(fromUserVisibleHint: Boolean = true) {}

    /**
     * 继续上一次播放
     */
    fun resumePagePlay(resetPlay: Boolean = true): Boolean {
        // Returns false by default, which callers receive from fragments that do not override it.
        return false
    }

    /**
     * 固定 top bar 展示
     */
    fun fixTopBar(): Boolean {
        return false
    }

    /**
     * Overload that takes the wanted state; by default it also returns false and keeps no state.
     */
    fun fixTopBar(fix: Boolean): Boolean {
        return false
    }

    /**
     * 获取返回toast的提示语，为null的话不显示
     */
    fun getBackTip(): String? = null

    /**
     * 自己是否需要显示返回端toast的标识
     */
    fun needShowBackTip(): Boolean {
        // Defaults to true, while getBackTip defaults to null.
        return true
    }

    /**
     * 获取这个tab需要请求焦点的View
     */
    fun getRequestFocus(): View?

    fun getTranslationContent(): View? = null

    /**
     * 用于 tab 条在 OnResume 扩展的时候. 需不需要自己处理条的显示
     */
    fun shouldExpandTabOnResume(): Boolean {
        // Defaults to true.
        return true
    }

    /**
     * 当在局部模块处理按键时.
     */
    fun dispatchKeyEvent(event: KeyEvent?, previousFocus: View?): Boolean {
        // Returning false by default reports the key event as not handled here.
        return false
    }

    /**
     * Does nothing by default.
     */
    fun recoverContent() {}
}
