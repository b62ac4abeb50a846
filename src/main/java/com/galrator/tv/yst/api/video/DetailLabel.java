/*
 * Holds a list of labels and a tips string parsed by fastjson; each label carries a title, content
 * text, an av id, a cover and a list of AutoPlay entries taken from the cid_list key.
 */
package com.galrator.tv.yst.api.video;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.main.AutoPlay;

import java.util.List;

public class DetailLabel {

    @JSONField(name = "list")
    public List<Label> mList;

    @JSONField(name = "tips")
    public String mTips;

    public static class Label {
        @JSONField(name = "title")
        public String mTitle;
        @JSONField(name = "content")
        public String mContent;
        @JSONField(name = "aid")
        public long mAid;
        @JSONField(name = "cover")
        public String mCover;
        @JSONField(name = "cid_list")
        public List<AutoPlay> cidList;
    }

}
