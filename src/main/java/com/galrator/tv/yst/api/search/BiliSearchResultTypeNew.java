/*
 * One result tab's totals plus untyped items; isEmpty is true for a null or zero-length items
 * list.
 */
package com.galrator.tv.yst.api.search;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class BiliSearchResultTypeNew {

    public int total;
    public int pages;
    public String trackId;

    public List<Object> items;

    public boolean isEmpty() {
        return items == null || !(items.size() > 0);
    }
}
