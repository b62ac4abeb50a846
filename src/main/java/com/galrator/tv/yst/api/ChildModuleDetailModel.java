/*
 * Holds a list of MainRecommendV3.Data items, plus hasMore read from the has_more key.
 */
package com.galrator.tv.yst.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.main.MainRecommendV3;

import java.util.ArrayList;

public class ChildModuleDetailModel {
    @JSONField(name = "has_more")
    public boolean hasMore;
    public ArrayList<MainRecommendV3.Data> items;
}
