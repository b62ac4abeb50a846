/*
 * One page of module detail items, where hasMore tells the caller whether another page can be
 * requested.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

@Keep
public class ModDetailModel {
    @JSONField(name = "has_more")
    public boolean hasMore; // 分页
    public ArrayList<MainRecommendV3.Data> items;
}
