package app.core;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * org.json helpers for string-to-number maps. A null input gives a null output.
 */
public final class JsonMapUtils {
    private JsonMapUtils() {
    }

    /**
     * Every key of the object with its value read as a double (NaN when it is not a number).
     */
    @Nullable
    public static Map<String, Double> parseDoubleMap(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, Double> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.optDouble(key));
        }
        return map;
    }

    @Nullable
    public static JSONObject mapToJson(@Nullable Map<String, Double> map) throws JSONException {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Double> entry : map.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isNaN()) {
                json.put(entry.getKey(), entry.getValue().doubleValue());
            }
        }
        return json;
    }
}
