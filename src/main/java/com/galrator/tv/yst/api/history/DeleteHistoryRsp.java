/*
 * Reply body of deleteHistory, holding one chid_broadcast item mapped by fastjson.
 */
package com.galrator.tv.yst.api.history;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class DeleteHistoryRsp {
    @JSONField(name = "chid_broadcast")
    public ChidBroadcastEntity chidBroadCast;
}
