/*
 * Callbacks a main page gives the tab bar: key dispatch, tab focus and clicks, a default focus
 * view, scrolling to top, loading state, and pausing or resuming playback. By default keys and
 * resume return false, and focus and pause do nothing.
 */
package com.galrator.tv.yst.ui.main

import android.view.KeyEvent
import android.view.View

interface IChildPageListener {

    //主页返回键盘事件
    fun dispatchKeyEvent(event: KeyEvent?, currentFocusView: View?): Boolean {
        return false
    }

    fun onTabFocusChanged(hasFocus: Boolean){

    }

    /**
     * 点想角标的回调。
     */
    fun onTabClicked(): Boolean?

    //角标获取中间view，用来决定焦点位置
    fun getDefaultView(): View?
    fun go2Top()

    //角标用来处理loading框
    fun isLoading(): Boolean

    //给角标设置pause方法
    fun pausePagePlay(toStop: Boolean = true) {}

    fun resumePagePlay(fromStop: Boolean = true): Boolean {
        return false
    }
}
