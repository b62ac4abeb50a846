/*
 * Holds a payload parsed by fastjson with three lists, read from the bottons, ups and pgc keys;
 * the item types are nested below.
 */
package com.galrator.tv.yst.ui.main.api;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.main.MainRecommendV3;

import java.util.ArrayList;

@Keep
public class MineInfo {
    @JSONField(name = "bottons")
    public ArrayList<ButtonInfo> bottonList;
    @JSONField(name = "ups")
    public ArrayList<UpInfo> upList;
    @JSONField(name = "pgc")
    public ArrayList<PgcInfo> pgcList;

    @Keep
    public static class ButtonInfo {
        public int type;
        @JSONField(name = "btn_text")
        public String text;
    }

    @Keep
    public static class UpInfo {
        @JSONField(name = "card_type")
        public int cardType;
        public long mid;
        public String cover;
        public String name;
        public BadgeContent cornermark;
        public String desc;
        /**
         * Unlike cardType it has no JSONField name, so it binds by its own field name.
         */
        public boolean isShow;
    }

    /**
     * Keeps every field of MainRecommendV3.Data and adds card_type and isShow.
     */
    @Keep
    public static class PgcInfo extends MainRecommendV3.Data{
        @JSONField(name = "card_type")
        public int cardType;
        public boolean isShow;
    }
}
