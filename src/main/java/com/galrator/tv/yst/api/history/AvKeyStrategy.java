/*
 * Builds the history lookup keys for AvPlayerDBData records. The primary key joins the mid that
 * PlayerDBUser.getMid returns for the stored context with the record's cid. The secondary key uses
 * the aid, and the type is always "1".
 */
package com.galrator.tv.yst.api.history;

import android.content.Context;


import java.util.Locale;

public class AvKeyStrategy implements HistoryKeyStrategy<AvPlayerDBData> {

    public static final String TYPE_AV = "1";
    private Context mContext;

    public AvKeyStrategy(Context context) {
        mContext = context;
    }

    @Override
    public String primaryKey(AvPlayerDBData data) {
        return primaryKey(mContext, data.cid);
    }

    @Override
    public String secondaryKey(AvPlayerDBData data) {
        return secondaryKey(data.aid);
    }

    public static String primaryKey(Context context, long cid) {
        return primaryKey(PlayerDBUser.getMid(context), cid);
    }

    public static String secondaryKey(long aid) {
        // An aid of 42 gives "av:42"; Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "av:%d", aid);
    }

    public static String primaryKey(long mid, long cid) {
        // Both numbers are printed back to back with no separator, so mid 12 and cid 345 give
        // "av:12345".
        return String.format(Locale.US, "av:%d%d", mid, cid);
    }

    @Override
    public String type(AvPlayerDBData data) {
        return TYPE_AV;
    }
}
