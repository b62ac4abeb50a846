/*
 * Builds the history lookup keys for BangumiPlayerDBData records. The primary key joins the mid
 * from PlayerDBUser.getMid with the epId under "bum:". The secondary key wraps the seasonId under
 * "ss:", and the type is always "2".
 */
package com.galrator.tv.yst.api.history;

import android.content.Context;


import java.util.Locale;

class BangumiKeyStrategy implements HistoryKeyStrategy<BangumiPlayerDBData> {
    private static final String TYPE_BANGUMI = "2";
    private Context mContext;

    public BangumiKeyStrategy(Context context) {
        mContext = context;
    }

    @Override
    public String primaryKey(BangumiPlayerDBData data) {
        return primaryKey(mContext, data.epId);
    }

    @Override
    public String secondaryKey(BangumiPlayerDBData data) {
        return secondaryKey(data.seasonId);
    }

    public static String primaryKey(Context context, long epId) {
        return primaryKey(PlayerDBUser.getMid(context), epId);
    }

    /**
     * seasonId is a String, so %s is used; a null seasonId becomes "ss:null".
     */
    public static String secondaryKey(String ssId) {
        return String.format(Locale.US, "ss:%s", ssId);
    }

    public static String primaryKey(long mid, long epId) {
        // The two numbers are printed with no separator, so mid 7 and epId 89 give "bum:789".
        return String.format(Locale.US, "bum:%d%d", mid, epId);
    }

    @Override
    public String type(BangumiPlayerDBData data) {
        return TYPE_BANGUMI;
    }
}
