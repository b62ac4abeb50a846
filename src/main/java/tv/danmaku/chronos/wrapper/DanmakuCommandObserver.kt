package tv.danmaku.chronos.wrapper

import tv.danmaku.chronos.wrapper.command.api.DanmakuCommands

/** Hears about the command danmakus of the current video (ChronosService.addDanmakuCommandObserver). */
interface DanmakuCommandObserver {
    fun onDanmakuCommandsChanged(commands: DanmakuCommands?)
}
