/*
 * Game id and title from JSON, with the gid key read into gameId.
 */
package com.galrator.tv.yst.api.eg;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class GameBean {

    @JSONField(name = "gid")
    public int gameId;
    public String title;

}
