package com.galrator.tv.yst.api.auth;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.main.AutoPlay;

import java.util.List;

/**
 * One video of an uploader's space page, with its parts (cidList; the listing may carry fewer of
 * them than cidCount) and the viewer's favourite state, which the page toggles in place.
 */
@Keep
public class BiliSpaceVideoContent {
    @JSONField(name = "aid")
    public long seasonId;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "cover")
    public String cover;
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "cornermark")
    public BadgeContent badge;
    @JSONField(name = "cid_list")
    public List<AutoPlay> cidList;
    @JSONField(name = "cid_count")
    public int cidCount;
    @JSONField(name = "pubdate")
    public long publishTime;
    @JSONField(name = "play")
    public long playAmount;
    @JSONField(name = "favorite")
    public boolean favorite;

    // Page state, not from JSON: a favourite request is on its way.
    @JSONField(serialize = false, deserialize = false)
    public boolean subscribing;
    // Set by the page's grid: the item sits in the first or the last column.
    @JSONField(serialize = false, deserialize = false)
    public boolean isLeft;
    @JSONField(serialize = false, deserialize = false)
    public boolean isRight;
}
