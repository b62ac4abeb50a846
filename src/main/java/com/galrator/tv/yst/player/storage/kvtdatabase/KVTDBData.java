/*
 * Holds one stored key/value row with the time it was written, and reports whether its value is
 * empty or older than a given time-to-live; the static helpers treat a null row as empty.
 */
package com.galrator.tv.yst.player.storage.kvtdatabase;

import android.text.TextUtils;

import common.TimeSource;

public class KVTDBData {

    public String mKey;
    public String mData;
    public long   mTimeStamp;

    public KVTDBData() {
    }

    public KVTDBData(String data) {
        mData = data;
    }

    public boolean isEmptyValue() {
        return TextUtils.isEmpty(mData);
    }

    public boolean isExpired(final long ttl) {
        return this.isExpired(TimeSource.currentTime(), ttl);
    }

    /**
     * A stored time later than now counts as expired. Otherwise, with stamp 1000 and ttl 500, now
     * 1500 gives delta 500, which is not expired, while 1501 is.
     */
    public boolean isExpired(long currentTimeStamp, final long ttl) {
        if (currentTimeStamp < mTimeStamp) {
            return true;
        }
        long delta = currentTimeStamp - mTimeStamp;
        return delta > ttl;
    }

    public static boolean isEmptyValue(KVTDBData data) {
        return data == null || data.isEmptyValue();
    }

    public static boolean isExpiredValue(KVTDBData data, long ttl) {
        return isEmptyValue(data) || data.isExpired(ttl);
    }
}
