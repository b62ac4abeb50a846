/*
 * JSON response envelope adding page fields to GeneralResponse; @Keep stops shrinking from
 * renaming fields that fastjson maps.
 */
package com.vallevan.lib.loader;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.okretro.GeneralResponse;
import com.galrator.tv.yst.api.main.ModBottom;

import java.util.List;

@Keep
public class ModPageResponse<T> extends GeneralResponse<T>
{
    @JSONField(name = "region_scene_page")
    public String regionScenePage;

    @JSONField(name = "err_img")
    public String errorImg;

    /**
     * Without JSONField, it maps to the key bottom.
     */
    public List<ModBottom> bottom;
}
