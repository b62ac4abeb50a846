/*
 * Holds one game entry parsed by fastjson, with its id read from the gid key.
 */
package com.galrator.tv.yst.ui.main.api.eg;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class GameBean {

    @JSONField(name = "gid")
    public int gameId;
    public String title;
}
