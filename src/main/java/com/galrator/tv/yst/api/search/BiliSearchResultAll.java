/*
 * Groups a search id with four result lists; isEmpty is true only when all four are null, so a
 * non-null but empty list still counts as content.
 */
package com.galrator.tv.yst.api.search;

import android.support.annotation.Keep;

@Keep
public class BiliSearchResultAll {
    public String mSeid;

    public BiliSearchResultList mVideos;

    public BiliSearchResultList mSpecials;

    public BiliSearchResultList mBangumis;

    public BiliSearchResultList mUpusers;

    public boolean isEmpty() {
        return mVideos == null && mSpecials == null && mBangumis == null && mUpusers == null;
    }
}
