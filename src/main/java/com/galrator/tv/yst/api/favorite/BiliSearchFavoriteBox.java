/*
 * Maps one favourites folder from JSON: owner and folder ids, creation time, paging, name, privacy
 * state, item count, per-category counts and the listed videos. Privacy is read from the lowest
 * bit of state.
 */
package com.galrator.tv.yst.api.favorite;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.video.BiliVideoDetail;

import java.util.List;

@Keep
public class BiliSearchFavoriteBox {

    @JSONField(name = "mid")
    public long mMid;

    @JSONField(name = "fid") //id 值(不唯一)
    public long mId;

    @JSONField(name = "ctime") // 创建时间
    public long mCreatedTs;

    @JSONField(name = "page") // 页数
    public int mPage;

    @JSONField(name = "pagecount")
    public int mPageCount;

    @JSONField(name = "name")
    public String mName;

    @JSONField(name = "state")
    public int mState; // 若最低位为1，则此收藏夹为私密收藏夹

    @JSONField(name = "cur_count")
    public int mCount; // 收藏夹中视频数量

    @JSONField(name = "tlist") // 收藏夹下每个所属分区的视频数量
    public List<FavoriteType> mTypes;

    @JSONField(name = "archives") // 视频信息
    public List<BiliVideoDetail> videos;

    /**
     * Bit 0 set means private, so state 3 gives false and state 2 gives true.
     */
    public boolean isPublic() {
        return (mState & 1) == 0;
    }

    @Keep
    public static class FavoriteType {
        @JSONField(name = "tid")
        public long mTid;

        /**
         * The per-category count arrives as a string, unlike the folder's int count.
         */
        @JSONField(name = "count")
        public String mCount;

        @JSONField(name = "name")
        public String mName;
    }
}
