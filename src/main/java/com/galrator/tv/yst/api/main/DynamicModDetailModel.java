/*
 * A page of module ID strings plus the has_more flag. When the keys are absent the fields stay
 * false and null.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

@Keep
public class DynamicModDetailModel {
    @JSONField(name="has_more")
    public boolean hasMore;
    public ArrayList<String> items;          //动态模块ID数组
}
