/*
 * Maps a tag's video list from JSON: paging info, a total count and the archives. Page has no
 * JSONField names, so its JSON keys match num, size and count.
 */
package com.galrator.tv.yst.api.video.tag;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class TagArchives {

    @JSONField(name = "page")
    public Page page;

    @JSONField(name = "count")
    public int count;

    @JSONField(name = "archives")
    public List<TagVideoDetail> list;


    public static class Page {
        public int num;
        public int size;
        public int count;
    }
}
