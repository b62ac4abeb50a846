/*
 * Extends the general response envelope with page-level extras: an error guide image, a scene tag
 * and the bottom bar entries. T is passed straight through to GeneralResponse.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.okretro.GeneralResponse;

import java.util.List;

/**
 * 首页，细分频道等单独以及后缀，底栏，错误引导图片等
 */

@Keep
public class ModPageResponse<T> extends GeneralResponse<T> {
    @JSONField(name = "err_img")
    public String errorImg;// 错误引导图
    @JSONField(name = "region_scene_page")
    public String regionScenePage;
    public List<ModBottom> bottom;
}
