/*
 * JSON model for one ranked search keyword, with its target id and type, status, corner mark
 * styling, tracking id and source.
 */
package com.galrator.tv.yst.ui.main.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class BiliSearchRank {
    /**
     * Corner mark label, with its text, background and border colours all kept as strings.
     */
    @Keep
    public static class Cornermark {
        public String text;
        public String text_color;
        public String bg_color;
        public String border_color;
    }

    @JSONField(name = "keyword")
    public String mKeyword;

    @JSONField(name = "interv_name")
    public String schema;

    @JSONField(name = "status")
    public String mStatus;

    /**
     * requireFocus, isIntervene and searchKeyword carry no JSONField name and start at false or an
     * empty string, so they keep those values unless the payload has keys of the same names.
     */
    public Boolean requireFocus = false;

    public Boolean isIntervene = false;

    @JSONField(name = "internal_track_id")
    public String internalTrackId;

    @JSONField(name = "relate_oid")
    public int id;

    @JSONField(name = "relate_tp")
    public String type;

    @JSONField(name = "cornermark")
    public Cornermark cornermark;

    @JSONField(name = "cornermark_tp")
    public String cornerMarkType;

    @JSONField(name = "cornermark_url")
    public String cornerMarkUrl;

    public String searchKeyword = "";

    @JSONField(name = "from")
    public String from;
}
