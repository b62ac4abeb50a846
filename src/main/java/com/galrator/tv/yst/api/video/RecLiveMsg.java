/*
 * Holds a live-room status and room id, with helpers that read status 1 as live and 0 as not live.
 */
package com.galrator.tv.yst.api.video;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * status"当前直播间状态"		Number	1-正在直播；0-没有开播
 * room_id"直播间id"			Number
 */
public class RecLiveMsg {
    public int status;
    @JSONField(name = "room_id")
    public long roomId;

    public RecLiveMsg(int status, long roomId) {
        this.status = status;
        this.roomId = roomId;
    }

    public RecLiveMsg() {
    }

    /**
     * Any status other than 0 or 1 makes both offLive and startLive return false.
     */
    public boolean offLive() {
        return status == 0;
    }

    public boolean startLive() {
        return status == 1;
    }
}
