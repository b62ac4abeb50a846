package app.core;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Reads the remote config's cache: one JSON object of string values, as the config writes it. */
public final class ConfigJson {

    private ConfigJson() {
    }

    /** A null value is read as null, a number or boolean as its text; nested objects and arrays are skipped. */
    public static Map<String, String> readStringMap(JsonReader reader) throws IOException {
        Map<String, String> map = new HashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                map.put(name, null);
            } else if (reader.peek() == JsonToken.BOOLEAN) {
                map.put(name, String.valueOf(reader.nextBoolean()));
            } else if (reader.peek() == JsonToken.BEGIN_OBJECT || reader.peek() == JsonToken.BEGIN_ARRAY) {
                reader.skipValue();
            } else {
                map.put(name, reader.nextString());
            }
        }
        reader.endObject();
        return map;
    }
}
