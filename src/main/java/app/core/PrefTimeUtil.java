/*
 * Static helpers that read the app version name, turn stored events into JSON strings, and save
 * and load timestamps in the default SharedPreferences, logging each read or write.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrefTimeUtil {

    /**
     * Returns an empty string when the package manager cannot find this package.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * For each event it parses extra into a map, adds category, dot_name, app_ts and the fixed
     * is_sdk_vsn value, which override any keys of the same name in extra, and serializes the map
     * back to a JSON string. Null or empty input gives an empty list.
     */
    public static List toJsonList(List<Event4> events) {
        List eventList = new ArrayList();
        if (events == null || events.size() <= 0) {
            return eventList;
        }
        Event4 event;
        Map<String, Object> eventAttrs;
        for (int i = 0; i < events.size(); i++) {
            event = events.get(i);
            // extra must parse to a JSON object; a null result would make the put below throw
            // NullPointerException.
            eventAttrs = (Map<String, Object>) GsonHolder.getGson().fromJson(event.extra,
                    new MapTypeToken().getType());
            eventAttrs.put("category", event.category);
            eventAttrs.put("dot_name", event.event);
            eventAttrs.put("app_ts", event.timestamp);
            eventAttrs.put("is_sdk_vsn", 146);
            eventList.add(GsonHolder.getGson().toJson(eventAttrs));
        }
        return eventList;
    }

    /**
     * commit() writes synchronously and returns whether it succeeded; the log line shows the time
     * formatted as a local date-time.
     */
    public static boolean putTimestamp(Context context, String key, long time) {
        SharedPreferences prefManager = PreferenceManager.getDefaultSharedPreferences(context);
        InstantStats2.debug("put " + key + ", " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
        return prefManager.edit().putLong(key, time).commit();
    }

    public static long getTimestamp(Context context, String key, long defaultValue) {
        SharedPreferences prefManager = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored value is read twice, once for the log line and once for the return value; a
        // missing key yields defaultValue both times.
        InstantStats2.debug("get " + key + ", " +
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(prefManager.getLong(key, defaultValue)));
        return prefManager.getLong(key, defaultValue);
    }

}
