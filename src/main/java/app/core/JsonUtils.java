package app.core;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * org.json helpers for the media resource classes, which read and write themselves through
 * {@link JsonSerializable}. A null input gives a null output throughout.
 */
public class JsonUtils {
    protected JsonUtils() {
    }

    /**
     * A new instance of cls (through its no-argument constructor) filled from json.
     */
    @Nullable
    public static <T extends JsonSerializable> T parseObject(@Nullable JSONObject json, Class<T> cls) throws JSONException {
        if (json == null) {
            return null;
        }
        T instance;
        try {
            instance = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JSONException("cannot create " + cls.getName() + ": " + e);
        }
        instance.fromJsonObject(json);
        return instance;
    }

    @Nullable
    public static <T extends JsonSerializable> T toInstance(@Nullable JSONObject json, Class<T> cls) throws JSONException {
        return parseObject(json, cls);
    }

    @Nullable
    public static JSONObject toJsonObject(@Nullable JsonSerializable value) throws JSONException {
        return value == null ? null : value.toJsonObject();
    }

    @Nullable
    public static JSONObject toJson(@Nullable JsonSerializable value) throws JSONException {
        return toJsonObject(value);
    }

    @Nullable
    public static JSONObject toJsonValue(@Nullable JsonSerializable value) throws JSONException {
        return toJsonObject(value);
    }

    @Nullable
    public static JSONObject objectToJson(@Nullable JsonSerializable value) throws JSONException {
        return toJsonObject(value);
    }

    /**
     * Each element of the array read into a new instance of cls; null elements are skipped.
     */
    @Nullable
    public static <T extends JsonSerializable> ArrayList<T> parseList(@Nullable JSONArray array, Class<T> cls) throws JSONException {
        if (array == null) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            T item = parseObject(array.optJSONObject(i), cls);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    @Nullable
    public static <T extends JsonSerializable> ArrayList<T> toTypedList(@Nullable JSONArray array, Class<T> cls) throws JSONException {
        return parseList(array, cls);
    }

    @Nullable
    public static JSONArray toJsonArray(@Nullable List<? extends JsonSerializable> list) throws JSONException {
        if (list == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (JsonSerializable item : list) {
            if (item != null) {
                array.put(item.toJsonObject());
            }
        }
        return array;
    }

    @Nullable
    public static JSONArray listToJsonArray(@Nullable List<? extends JsonSerializable> list) throws JSONException {
        return toJsonArray(list);
    }

    @Nullable
    public static List<String> toStringList(@Nullable JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    @Nullable
    public static int[] toIntArray(@Nullable JSONArray array) {
        if (array == null) {
            return null;
        }
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optInt(i);
        }
        return values;
    }

    @Nullable
    public static JSONArray intArrayToJsonArray(@Nullable int[] values) {
        if (values == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (int value : values) {
            array.put(value);
        }
        return array;
    }
}
