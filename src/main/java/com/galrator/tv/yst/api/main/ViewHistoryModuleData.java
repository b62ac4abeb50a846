/*
 * Data for the recently-watched module as parsed from JSON: a title, a type tag, a scene tag and
 * the watched items, which reuse MainRecommendV3.Data.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * desc : 自定义结构最近观看模块数据结构
 */
@Keep
public class ViewHistoryModuleData {
    @JSONField(name = "title")
    public String title;//最近观看
    @JSONField(name = "type")
    public String type;// recently_view
    @JSONField(name = "region_scene_module")
    public String regionSceneModule;
    @JSONField(name = "data")
    public List<MainRecommendV3.Data> data;//观看历史视频列表
}
