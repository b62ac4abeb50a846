/*
 * Callback contract a countdown uses to report each tick, data events and completion.
 */
package app.core

import com.galrator.tv.yst.topbar.domain.countdown.CountdownCause

/**
 * 倒计时监听器，定义倒计时各阶段的回调接口
 */
interface CountdownListener {

    fun onTick(tick: Long)

    fun onData(cause: CountdownCause)

    /** 倒计时结束回调 */
    fun onFinish()
}
