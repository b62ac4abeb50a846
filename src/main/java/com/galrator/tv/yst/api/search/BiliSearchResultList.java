/*
 * Holds one page of search results with its paging counts; isEmpty is true when the list is null
 * or has no elements.
 */
package com.galrator.tv.yst.api.search;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class BiliSearchResultList {

    public String mSeid;

    public int mPage;

    public int mResults;

    public int mPages;

    public List<BiliSearchResult> mList;

    public boolean isEmpty() {
        return mList == null || mList.isEmpty();
    }
}
