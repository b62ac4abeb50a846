/*
 * One broadcast item from history replies: an action name and its parameters as raw JSON text.
 */
package com.galrator.tv.yst.api.history;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class ChidBroadcastEntity {

    @JSONField(name = "action")
    public String action;

    @JSONField(name = "json_params")
    public String jsonParams;
}
