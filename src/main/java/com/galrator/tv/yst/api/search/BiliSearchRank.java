/*
 * Carries one search word or card entry as fastjson parses it, with nested Ext and Cornermark
 * objects for extra styling data. The last three fields have no JSON name and start with defaults.
 */
package com.galrator.tv.yst.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class BiliSearchRank {

    @JSONField(name = "interv_name")
    public String  schema;
    @JSONField(name = "keyword")
    public String  mKeyword;
    @JSONField(name = "cornermark_tp")
    public String  cornerMarkType;
    @JSONField(name = "cornermark_url")
    public String  cornerMarkUrl;
    @JSONField(name = "image")
    public String  image;
    @JSONField(name = "from")
    public String  from;
    @JSONField(name = "relate_oid")
    public long id;
    @JSONField(name = "relate_tp")
    public String  type;
    @JSONField(name = "status")
    public String  mStatus;
    @JSONField(name = "ext")
    public Ext     ext;
    @JSONField(name = "cornermark")
    public Cornermark cornermark;
    @JSONField(name = "internal_track_id")
    public String internalTrackId;
    public Boolean isIntervene = false;
    public String searchKeyword = "";
    public Boolean requireFocus = false;


    @Keep
    public static class Ext {
        @JSONField(name = "ip_id")
        public Long   ipId;
        @JSONField(name = "background_color")
        public String bgColor;
    }

    @Keep
    public static class Cornermark {
        public String bg_color;
        public String border_color;
        public String text;
        public String text_color;
    }

}
