package com.vallevan.lib.key.focus.search

import android.view.View

/**
 * 拦截焦点回调
 */
fun interface InterceptFocusSearchCallback {

    /**
     * 拦截焦点查找
     * @param currentFocusView 当前焦点
     * @param direction 焦点查找方向
     * @param args 焦点查找参数
     */
    fun onInterceptFocusSearch(currentFocusView: View?, direction: Int, args: FocusSearchArgs): View?
}
