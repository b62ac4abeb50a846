/*
 * Stores a network-usage record and a serial number in the application's "neuron_prefs" shared
 * preferences. The record is saved as a JSON string under "mobile.stats" with bytes and timestamp
 * fields, and the serial number as a long under "serial.number". loadStats returns a new
 * NetworkStats when the stored record is absent or cannot be parsed, and a missing serial number
 * reads as 0. The debug flag is read from the analytics config once, when the object is
 * constructed, and turns on logging.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.base.BiliContext;
import com.bilibili.base.SharedPreferencesHelper;
import com.bilibili.lib.neuron.internal.traffic.NetworkStats;

import org.json.JSONObject;

import tv.danmaku.android.log.BLog;

public class NeuronStatsPrefs extends SharedPreferencesHelper {

    private final boolean debugEnabled = AnalyticsHost.getInstance().getConfig4().debug;

    public NeuronStatsPrefs() {
        super(BiliContext.application(), "neuron_prefs");
    }

    @Nullable
    private NetworkStats parseStats(@NonNull String json) {
        try {
            // Any parse failure returns null. optLong yields 0 for a field that is absent or not
            // numeric.
            JSONObject object = new JSONObject(json);
            NetworkStats stats = new NetworkStats();
            stats.bytes = object.optLong("bytes");
            stats.timestamp = object.optLong("timestamp");
            return stats;
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull
    private String serializeStats(@NonNull NetworkStats stats) {
        try {
            JSONObject object = new JSONObject();
            object.put("bytes", stats.bytes);
            object.put("timestamp", stats.timestamp);
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @NonNull
    public NetworkStats loadStats() {
        SharedPreferences prefs = getSharedPreferences();
        String rawStats = prefs.getString("mobile.stats", "");
        try {
            NetworkStats stats = parseStats(rawStats);
            return stats == null ? new NetworkStats() : stats;
        } catch (Exception e) {
            return new NetworkStats();
        }
    }

    public long readSerialNumber() {
        SharedPreferences prefs = getSharedPreferences();
        long sn = prefs.getLong("serial.number", 0);
        if (debugEnabled) {
            BLog.i("neuron.prefs", "Read init sn=" + sn + " from prefs.");
        }
        return sn;
    }

    public void saveStats(@NonNull NetworkStats stats) {
        SharedPreferences prefs = getSharedPreferences();
        String rawStats = serializeStats(stats);
        // apply writes to disk asynchronously, while writeSerialNumber uses commit.
        prefs.edit().putString("mobile.stats", rawStats).apply();
    }

    public void writeSerialNumber(long sn) {
        // commit writes synchronously and blocks until the value is on disk.
        getSharedPreferences().edit().putLong("serial.number", sn).commit();
        if (debugEnabled) {
            BLog.v("neuron.prefs", "Write sn=" + sn + " to prefs.");
        }
    }
}
