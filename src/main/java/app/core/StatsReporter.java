/*
 * Static entry points that wrap their arguments in a StatsEvent and hand it to the matching
 * StatsDispatcher method. Flagged variants pass true to the event constructor. Timed variants put
 * the time in timedValue or flaggedTimedValue and use an empty value string. The Default variants
 * supply an empty mutable map.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class StatsReporter {
    public static void post(@NonNull String eventId, int type, String value, @NonNull Map<String, String> params) {
        StatsDispatcher.report(new StatsEvent(eventId, type, value, params));
    }

    public static void postFlagged(@NonNull String eventId, int type, String value, @NonNull Map<String, String> params) {
        StatsDispatcher.reportFlagged(new StatsEvent(eventId, type, value, params, true));
    }

    public static void postTimed(@NonNull String eventId, int type, long time, @NonNull Map<String, String> params) {
        StatsEvent statsEvent = new StatsEvent(eventId, type, "", params);
        statsEvent.timedValue = time;
        StatsDispatcher.reportTimed(statsEvent);
    }

    public static void setEnabled(boolean enabled) {
        // init runs on every toggle, before the flag is written, including when disabling.
        StatsDispatcher.init();
        StatsDispatcher.enabled = enabled;
    }

    public static void postTimedDefault(@NonNull String eventId, int type, long time) {
        postTimed(eventId, type, time, new HashMap<>());
    }

    public static void postTimedFlagged(@NonNull String eventId, int type, long time, @NonNull Map<String, String> params) {
        StatsEvent statsEvent = new StatsEvent(eventId, type, "", params, true);
        statsEvent.flaggedTimedValue = time;
        StatsDispatcher.reportTimedFlagged(statsEvent);
    }

    public static void postTimedFlaggedDefault(@NonNull String eventId, int type, long time) {
        postTimedFlagged(eventId, type, time, new HashMap<>());
    }
}
