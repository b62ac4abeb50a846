package app.core;

import android.util.JsonReader;
import android.util.JsonToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    /** Reads one whole JSON object (the config server's answer) with its nested objects and arrays. */
    public static JSONObject readObject(JsonReader reader) throws IOException, JSONException {
        JSONObject jo = new JSONObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            jo.put(name, readValue(reader));
        }
        reader.endObject();
        return jo;
    }

    private static Object readValue(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                return readObject(reader);
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(readValue(reader));
                }
                reader.endArray();
                return array;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return JSONObject.NULL;
            case NUMBER:
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            default:
                return reader.nextString();
        }
    }
}
