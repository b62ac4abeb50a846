/*
 * Builds history keys for UPspace records: every record gets type "6" and an empty secondary key.
 * Its primary key joins a user mid with the record's mid. The instance method takes the user mid
 * from PlayerDBUser through the stored Context, and the static overloads build the same key
 * without an instance.
 */
package com.galrator.tv.yst.api.history;

import android.content.Context;


import java.util.Locale;

public class UpspaceKeyStrategy implements HistoryKeyStrategy<UpspaceAvDbData> {

    public static final String TYPE_UPSPACE = "6"; // UPspace播放记录

    private Context mContext;

    public UpspaceKeyStrategy(Context context) {
        this.mContext = context;
    }


    @Override
    public String type(UpspaceAvDbData upspaceAvDbData) {
        return TYPE_UPSPACE;
    }

    @Override
    public String primaryKey(UpspaceAvDbData data) {
        return primaryKey(mContext, data.mid);
    }

    public static String primaryKey(Context context, long spUpMid) {
        long userMid = PlayerDBUser.getMid(context);
        return primaryKey(userMid, spUpMid);
    }

    public static String primaryKey(long userMid, long spUpMid) {
        // The two ids are joined with no separator, so userMid 12 and spUpMid 345 give
        // "UPspace:12345"; Locale.US keeps the digits ASCII on any device locale.
        return String.format(Locale.US, "UPspace:%d%d", userMid, spUpMid);
    }

    @Override
    public String secondaryKey(UpspaceAvDbData data) {
        return "";
    }
}
