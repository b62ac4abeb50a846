/*
 * Names, by one nullable ID, the command danmaku that a deletion applies to.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * 删除指令弹幕参数
 *
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 */
@Keep
class DeletedCommandDanmakuParam {
    var danmaku_id: String? = null
}
