/*
 * Describes one item to play, either an on-demand video or a live room, through its ids, page,
 * cover and uploader details, with an optional list of pages. Identity rests on cid alone.
 */
package com.galrator.tv.yst.api.play;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class PlayVideoContent {
    public static final int TYPE_PGC = 1;
    public static final int TYPE_UGC = 2;
    public static final int TYPE_LIVE = 3;

    public int fromPage;
    public int seasonId;
    public String from;
    //TYPE_PGC, TYPE_UGC 或 TYPE_LIVE
    public int type;
    public long liveRoom;
    public int liveType;
    //live qn
    public int liveQn;

    public int page;
    public long mid;
    public int liveScreenType;
    public long epId;
    public String cover;
    public long avid;
    public long cid;
    public String title;
    public String seasonTitle;
    public String record;
    public String avatar;
    public String upName;
    public boolean hideMark;
    public boolean isPortrait;
    public String avTitle;
    public List<Cid> pageList;

    @Keep
    public static class Cid {
        public String from;
        public long cid;
        public int page;
        public String title;
        @JSONField(name = "is_portrait")
        public boolean isPortrait;

    }

    /**
     * Compares cid only, matching hashCode, so two instances with the same cid count as one in a
     * HashSet whatever their other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PlayVideoContent) {
            return ((PlayVideoContent) obj).cid == cid;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit cid into an int by XOR-ing its two halves: cid 4294967301 (high half 1,
        // low half 5) gives 1 ^ 5 = 4.
        return (int) (cid ^ (cid >>> 32));
    }

    @Override
    public String toString() {
        return "avid=" + avid +
                ", title=" + title;
    }
}
