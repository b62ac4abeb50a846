package com.galrator.tv.yst.player.event

import android.content.Intent

/**
 * 用于播放器 v2 的一些额外事件回调
 */
@Deprecated(message = "已废弃，代替者：PlayerEventReceiver")
interface PlayerV2ExtraReceiver {

    fun onEventV2(type: Int, vararg data: Any) {
        // empty impl
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // empty impl
    }

}
