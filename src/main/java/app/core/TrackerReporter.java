/*
 * Singleton that maps numeric tracker event codes to event names and forwards them, with key/value
 * parameters, to a single Listener. report collects the TrackerParam pairs into a map, logs the
 * code and values, and passes them to the listener as non-immediate; with no listener set the
 * event is only logged.
 */
package app.core;

import java.util.HashMap;

import tv.danmaku.android.log.BLog;

public class TrackerReporter {

    private static String TAG = "u42";
    private static volatile TrackerReporter instance;

    /**
     * Maps codes 512 to 520 to event names; a code outside the map reaches the listener with a
     * null name.
     */
    private final static HashMap<Integer, String> eventNames = new HashMap<>();

    static {
        eventNames.put(512, "main.imp_report_server_start.tracker");
        eventNames.put(513, " main.imp_report_server_stop.tracker");
        eventNames.put(514, " main.imp_report_server_error.tracker");
        eventNames.put(515, "main.imp_report_server_media_source_connect.tracker");
        eventNames.put(516, "main.imp_report_server_media_source_disconnect.tracker");
        eventNames.put(517, "main.imp_report_server_media_source_error.tracker");
        eventNames.put(518, "main.imp_report_server_player_connect.tracker");
        eventNames.put(519, "main.imp_report_server_player_disconnect.tracker");
        eventNames.put(520, "main.imp_report_server_player_error.tracker");
    }

    private TrackerReporter() {
    }

    public interface Listener {
        /**
         * Receives a tracked event with its values.
         */
        void onReport(boolean immediate, String event, HashMap<String, String> eventValues);
    }

    private void reportEvent(int event, HashMap<String, String> eventValues) {
        // Logs the numeric code, not the mapped name.
        BLog.ifmt(TAG, "report : key %s | value : %s ", event, eventValues);
        if (listener == null) return;
        listener.onReport(false, eventNames.get(event), eventValues);
    }

    private Listener listener;

    /**
     * Takes the lock on every call; the instance is created lazily, once.
     */
    public static TrackerReporter getInstance() {
        synchronized (TrackerReporter.class) {
            if (instance == null) {
                instance = new TrackerReporter();
            }
        }
        return instance;
    }

    /**
     * A later param with the same key overwrites an earlier one; with no params an empty map is
     * sent.
     */
    public static void report(int event, TrackerParam... parms) {
        if (TrackerReporter.getInstance() == null) return;
        HashMap<String, String> values = new HashMap<>();
        for (TrackerParam parm : parms) {
            values.put(parm.getKey(), parm.getValue());
        }
        TrackerReporter.getInstance().reportEvent(event, values);
    }
}
