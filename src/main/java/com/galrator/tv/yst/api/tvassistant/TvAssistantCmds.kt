package com.galrator.tv.yst.api.tvassistant

/**
 * These values are plain wire strings matched exactly by text. Changing a value breaks any side
 * that sends or expects the old text, even if the constant name stays.
 */
object TvAssistantCmds {
    // 授权码指令
    const val AUTH_CODE = "AUTH_CODE"

    // 连接确认指令
    const val CONNECTED = "CONNECTED"

    // 断开连接指令
    const val FIN = "FIN"

    // 登录回执指令
    const val LOGIN_RESULT = "LOGIN_RESULT"

    // 播放状态查询指令
    const val PLAY_QUERY = "PLAY_QUERY"

    // 播放器状态上报指令
    const val PLAY_STATUS = "PLAY_STATUS"

    // 心跳保活指令
    const val PING = "PING"
    /**
     * The reply to PING, sharing the heartbeat comment above.
     */
    const val PONG = "PONG"

    // 点赞指令
    const val THUMBUP = "THUMBUP"

    // 点赞回执指令
    const val THUMBUP_ACK = "THUMBUP_ACK"

    // 一键三连指令
    const val TRIPLE = "TRIPLE"

    // 一键三连回执指令
    const val TRIPLE_ACK = "TRIPLE_ACK"

    // 投币指令
    const val COIN = "COIN"

    // 投币回执指令
    const val COIN_ACK = "COIN_ACK"

    // 收藏指令
    const val FAV = "FAV"

    // 收藏回执指令
    const val FAV_ACK = "FAV_ACK"

    // 发送弹幕指令
    const val SEND_DM = "SEND_DM"

    // 弹幕发送回执指令
    const val SEND_DM_ACK = "SEND_DM_ACK"

    // 显示/隐藏弹幕指令
    const val SHOW_DM = "SHOW_DM"

    // 显示/隐藏弹幕回执指令
    const val SHOW_DM_ACK = "SHOW_DM_ACK"

    // 设置清晰度指令
    const val QUALITY = "QUALITY"

    // 播放进度指令
    const val PROGRESS = "PROGRESS"

    // 重新连接指令
    const val RECONNECT = "RECONNECT"

    // 快退指令
    const val REW = "REW"

    // 快进指令
    const val FF = "FF"

    // 拖动进度到指定时间点指令
    const val SEEK = "SEEK"

    // 设置播放速度指令
    const val SPEED = "SPEED"

    // 暂停指令
    const val PAUSE = "PAUSE"

    // 恢复播放指令
    const val RESUME = "RESUME"
}
