/*
 * Fastjson-decoded list of MainRecommendV3.Data items plus a hasMore flag read from the has_more
 * key.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.rank.data;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.main.MainRecommendV3;

import java.util.ArrayList;

@Keep
public class ModDetailModel {
    public ArrayList<MainRecommendV3.Data> items;
    @JSONField(name = "has_more")
    public boolean hasMore;
}
