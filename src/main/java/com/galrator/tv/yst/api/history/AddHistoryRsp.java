/*
 * Response body of the progress-report call, holding the "chid_broadcast_list" entries that
 * fastjson maps.
 */
package com.galrator.tv.yst.api.history;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class AddHistoryRsp {
    @JSONField(name = "chid_broadcast_list")
    public List<ChidBroadcastEntity> chidBroadCastList;
}
