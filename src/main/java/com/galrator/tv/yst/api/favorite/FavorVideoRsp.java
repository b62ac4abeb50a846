/*
 * Response to a favourite action: a toast string, a popup, a broadcast entity and two button
 * labels, each bound to a JSON key.
 */
package com.galrator.tv.yst.api.favorite;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.firing.KidPlaylistData;
import com.galrator.tv.yst.api.history.ChidBroadcastEntity;

@Keep
public class FavorVideoRsp {
    @JSONField(name = "toast")
    public String toast;
    @JSONField(name = "popup")
    public KidPlaylistData popup;
    @JSONField(name = "chid_broadcast")
    public ChidBroadcastEntity chidBroadCast;
    @JSONField(name = "button_text")
    public String buttonText;
    @JSONField(name = "button_text_alt")
    public String buttonTextAlt;
}
