/*
 * Groups a tag's details, its newest videos and similar tags from one JSON object, with helpers
 * that treat missing parts as empty.
 */
package com.galrator.tv.yst.api.video.tag;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class TagInfo {

    @JSONField(name = "info")
    public Tagv2 tag;

    @JSONField(name = "news")
    public TagArchives archives;

    @JSONField(name = "similar")
    public List<RelativeTag> relativeTags;

    public int getVideoSize() {
        // Zero when either the archives block or its list is absent.
        if (archives != null && archives.list != null)
            return archives.list.size();
        else
            return 0;
    }

    public boolean hasRelativeTags() {
        // False for a null or an empty list.
        return relativeTags != null && relativeTags.size() > 0;
    }

    public static class RelativeTag {
        public String tname;
        public int tid;
        public int rid;
    }
}
