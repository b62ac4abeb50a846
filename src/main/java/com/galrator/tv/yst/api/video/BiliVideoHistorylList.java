/*
 * Wraps a watch-history page, reading the list key into mList as BiliVideoDetail entries.
 */
package com.galrator.tv.yst.api.video;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class BiliVideoHistorylList {

    @JSONField(name = "list")
    public List<BiliVideoDetail> mList;
}
