/*
 * Holds a feed response parsed by fastjson: scene and message strings, a list of AutoPlayCard
 * items and a nested Conf of playback settings. JSONField names map the snake_case keys to
 * camelCase fields.
 */
package com.galrator.tv.yst.ui.main.api.ogv;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AutoPlayCard;

import java.util.ArrayList;

@Keep
public class OGVFeedsResponse {

    @JSONField(name = "calendar_type")
    public String calendarType;
    @JSONField(name = "index_category_id")
    public int indexCategoryId;
    @JSONField(name = "recommend_scene_page")
    public String recommendScenePage;
    @JSONField(name = "recommend_scene_module")
    public String recommendSceneModule;
    @JSONField(name = "region_scene_module")
    public String regionSceneModule;
    /**
     * conf and items have no JSONField name and bind by their field names.
     */
    public Conf conf;
    public ArrayList<AutoPlayCard> items;
    @JSONField(name = "region_msg")
    public String regionMsg;
    @JSONField(name = "index_msg")
    public String indexMsg;
    /**
     * These settings are typed as int rather than boolean, so their meaning comes from the numbers
     * the server sends.
     */
    @Keep
    public static class Conf {
        @JSONField(name = "auto_next")
        public int autoNext;
        @JSONField(name = "auto_play")
        public int autoPlay;
        @JSONField(name = "default_sound")
        public int defaultSound;
        @JSONField(name = "guest_id")
        public long guestId;
        @JSONField(name = "interval")
        public int interval;
    }
}
