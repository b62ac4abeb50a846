package app.core;

import androidx.annotation.NonNull;

import com.bilibili.lib.neuron.internal.exception.NeuronException;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of the reporter's own tracks: the outcome of an upload, and an internal error.
 */
final class StatsEventFactory {
    private StatsEventFactory() {
    }

    @NonNull
    static Map<String, String> buildStatisticsParams(int refreshMode, boolean successful, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("policy", RefreshModeNames.getRefreshModeName(refreshMode));
        params.put("success", successful ? "1" : "0");
        params.put("count", String.valueOf(count));
        return params;
    }

    @NonNull
    static Map<String, String> buildExceptionParams(@NonNull NeuronException ex) {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(ex.getCode()));
        params.put("message", String.valueOf(ex.getMessage()));
        params.put("count", String.valueOf(ex.getCount()));
        return params;
    }
}
