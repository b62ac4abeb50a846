/*
 * Response body holding the list parsed from chid_broadcast_list. The field stays null when that
 * key is absent, so callers must check before iterating.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.history.ChidBroadcastEntity;

import java.util.List;

@Keep
public class ExitCallbackRsp {
    @JSONField(name = "chid_broadcast_list")
    public List<ChidBroadcastEntity> chidBroadCastList;
}
