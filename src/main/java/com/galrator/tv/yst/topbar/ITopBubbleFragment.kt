/*
 * Lets the top bar drive a bubble fragment's visibility, focus, folding on scroll and remote data
 * reloads.
 */
package com.galrator.tv.yst.topbar

/**
 * TopBar泡泡Fragment接口
 * */
interface ITopBubbleFragment {
    /**
     * 返回当前Fragment是否可见
     * */
    fun isVisibleState(): Boolean

    /**
     * 设置当前Fragment是否可见
     * */
    fun setVisible(visible: Boolean)

    /**
     * 设置默认焦点
     * */
    fun requestDefaultFocus(): Boolean

    /**
     * 获取当前Fragment是否拥有焦点
     * */
    fun hasFocus(): Boolean

    /**
     * 将焦点交给历史、收藏泡泡
     * */
    fun requestHistoryFavBubbleFocus()


    /**
     * 折叠或者伸展内部展示的元素
     * */
    fun revertOrFoldOnScroll(reverts: Boolean)

    /**
     * 登录后回调，用于切换模式，默认空实现
     * */
    fun onSignInForModeSwitch() {}

    /**
     * Both parameters have defaults, so callers can reload with no loading indicator and type 0.
     */
    fun requestTopBarRemoteData(showLoading: Boolean = false, type: Int = 0)
}
