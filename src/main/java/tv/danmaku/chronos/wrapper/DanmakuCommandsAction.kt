/*
 * Holds one DanmakuCommands object and, when a collection iterates its receivers, hands that same
 * object to each receiver's onDanmakuCommands.
 */
package tv.danmaku.chronos.wrapper

import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.chronos.wrapper.command.api.DanmakuCommands

internal class DanmakuCommandsAction(private val commands: DanmakuCommands)
    : Collections.IteratorAction<DanmakuCommandsReceiver> {
    override fun run(receiver: DanmakuCommandsReceiver) {
        receiver.onDanmakuCommands(commands)
    }
}
