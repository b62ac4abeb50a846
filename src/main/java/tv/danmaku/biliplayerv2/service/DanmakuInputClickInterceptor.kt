/*
 * Lambda-friendly hook given the danmaku input view, which may be null.
 */
package tv.danmaku.biliplayerv2.service

import android.view.View

/**
 * 弹幕点击接口拦截
 *
 */
fun interface DanmakuInputClickInterceptor {
    fun onDanmakuInterceptor(input: View?)
}
