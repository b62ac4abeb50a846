/*
 * A titled group of recommendation entries parsed from JSON. data is marked Nullable, so readers
 * must handle a missing list.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChoicenessSubModule {

    public String title;
    @Nullable
    public List<MainRecommendV3.Data> data;
    @JSONField(name = "region_scene_module")
    public String regionSceneModule;

}
