/*
 * fastjson model for one page of favorited videos: page counters plus the list of video details.
 */
package com.galrator.tv.yst.api.favorite;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.video.BiliVideoDetail;

import java.util.List;

@Keep
public class FavVideoContent {

    @JSONField(name = "page")
    public PageDetails mPages;

    @JSONField(name = "list")
    public List<BiliVideoDetail> mDataList;

    public static class PageDetails {
        public int count;
        public int num;
        public int size;
    }

    /**
     * True when the list is null or has no elements, so a missing list counts as empty.
     */
    public boolean isEmpty() {
        return mDataList == null || mDataList.size() <= 0;
    }
}
