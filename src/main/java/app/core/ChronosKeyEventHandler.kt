/*
 * Forwards Android key events to an optional remote handler as OnKeyEventReceived requests. For
 * the four confirm-style keys it adds a long-press flag in the event field. A long-press DOWN is
 * sent through sendLongPress as event 1 and is recorded in a companion flag that all instances
 * share. The matching UP then also carries event 1, so the remote side can tell that release apart
 * from a short tap. Other keys and plain presses are sent with event 0. A null handler makes every
 * path return false.
 */
package app.core

import android.view.KeyEvent
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.OnKeyEventReceived
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.remote.IRemoteHandler

class ChronosKeyEventHandler(private val handler: IRemoteHandler?) {
    companion object {
        // Kept across instances: the caller makes a new handler for every key event.
        private var longPressSent = false

        /**
         * Only these keys take part in long-press tracking. Every other key code is forwarded
         * unchanged.
         */
        private fun isHandledKey(keyCode: Int): Boolean {
            return when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_SPACE,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER -> true

                else -> false
            }
        }

    }

    /**
     * 将按键事件转发给远程处理器
     * @param event Key 事件
     */
    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val action = event!!.action
        val keyCode = event.keyCode

        val logmsg = "dispatchKeyEvent action $action keyCode $keyCode isLongPress ${event.isLongPress}"
        BLog.i("ChronosKeyEventHandler", logmsg)

        if (isHandledKey(keyCode)) {
            when (action) {
                KeyEvent.ACTION_DOWN -> {
                    return if (event.isLongPress) {
                        longPressSent = true
                        sendLongPress(keyCode)
                    } else {
                        // Only a fresh press with repeatCount 0 clears the flag. Auto-repeat DOWN
                        // events that follow a long press keep it set, so the later UP still
                        // reports event 1.
                        if (event.repeatCount == 0) longPressSent = false
                        val params =
                            OnKeyEventReceived.Request().apply {
                                this.event = 0
                                this.action = action
                                this.keycode = keyCode
                            }
                        // Both a null handler and a false reply give false.
                        handler?.onKeyEventReceived(params) == true
                    }
                }

                KeyEvent.ACTION_UP -> {
                    // The shared flag covers an UP whose own long-press flag is not set, using
                    // what the earlier DOWN sequence recorded.
                    val wasLongPress = event.isLongPress || longPressSent
                    // Cleared here so the next press starts without the long-press state.
                    longPressSent = false
                    val params =
                        OnKeyEventReceived.Request().apply {
                            this.event = if (wasLongPress) 1 else 0
                            this.action = action
                            this.keycode = keyCode
                        }
                    return handler?.onKeyEventReceived(params) ?: false
                }
            }
            // Any other action on a handled key, such as ACTION_MULTIPLE, is not forwarded and
            // returns false.
            return false
        } else {
            // Unhandled keys are forwarded with event 0 for every action and never touch the
            // long-press flag.
            val params =
                OnKeyEventReceived.Request().apply {
                    this.event = 0
                    this.action = action
                    this.keycode = keyCode
                }
            return handler?.onKeyEventReceived(params) ?: false
        }
    }

    private fun sendLongPress(keyCode: Int): Boolean {
        val params =
            OnKeyEventReceived.Request().apply {
                this.event = 1
                // Action 0 is KeyEvent.ACTION_DOWN, so the long press is reported as a down
                // action.
                this.action = 0
                this.keycode = keyCode
            }
        return handler?.onKeyEventReceived(params) ?: false
    }
}
