/*
 * Models key event kinds and actions as sealed objects carrying int codes: single click 0, long
 * press 1, down 0, up 1.
 */
package tv.danmaku.biliplayerv2.service.chronos

import androidx.annotation.Keep

/**
 * 当快捷键需要在大屏控制的情况下,从端上拦截快捷键,并给大屏发送指令
 */
@Keep
class YstChronosKeyEvent {
    sealed class Event(val event: Int) {
        object SingleClickEvent : Event(0)
        object LongPressEvent : Event(1)
    }

    sealed class Action(val action: Int) {
        object ActionDown : Action(0)
        object ActionUp : Action(1)
    }
}
