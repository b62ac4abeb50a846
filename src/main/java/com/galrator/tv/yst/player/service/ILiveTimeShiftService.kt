/*
 * Declares the player service for live time shift and its three states, numbered 1 to 3.
 */
package com.galrator.tv.yst.player.service

import tv.danmaku.biliplayerv2.service.IPlayerService

interface ILiveTimeShiftService : IPlayerService {
    // 时移状态
    // 1：无 2：直播态 3：回看态
    enum class TimeShiftState(val value: Int) {
        STATE_NONE(1),
        STATE_LIVE(2),
        STATE_PLAYBACK(3)
    }
}
