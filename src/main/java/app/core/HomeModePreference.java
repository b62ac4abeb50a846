/*
 * Stores and reads one long value under a fixed key in a named preferences file opened from the
 * application context.
 */
package app.core;

import com.bilibili.base.BiliContext;
import com.bilibili.base.SharedPreferencesHelper;

public class HomeModePreference {
    private SharedPreferencesHelper prefs;
    private String prefFileName = "FOR_HOME_MODE_MID";
    private String modeKey = "KEY_HOME_MODE_MID";
    private long cachedMid = 0L;

    public HomeModePreference() {
        this.prefs = new SharedPreferencesHelper(BiliContext.application(), this.prefFileName, true);
    }

    public void clear() {
        this.prefs.remove(this.modeKey);
    }

    public long getMid() {
        try {
            // If reading throws, the method returns 0, the same as a missing key, and the cached
            // field keeps its old value, since the assignment never runs.
            this.cachedMid = this.prefs.optLong(this.modeKey, 0L);
            return this.cachedMid;
        } catch (Exception e) {
            return 0L;
        }
    }

    public void setMid(long mid) {
        this.prefs.setLong(this.modeKey, mid);
    }
}
