/*
 * Adds paging totals to the bangumi envelope for list results.
 */
package com.galrator.tv.yst.api.bangumi;

import androidx.annotation.Keep;

@Keep
public class BangumiApiPageResponse<T> extends BangumiApiResponse<T> {
    public int total;
    public int count;
    public int pages;
}
