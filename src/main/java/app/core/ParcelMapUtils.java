package app.core;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Writes a string map as its size followed by key and value pairs; readMap reads the same layout
 * into the given map. A null map is written as size -1.
 */
public final class ParcelMapUtils {
    private ParcelMapUtils() {
    }

    public static void writeMap(@NonNull Parcel dest, @Nullable Map<String, String> map) {
        if (map == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static void readMap(@NonNull Parcel in, @NonNull Map<String, String> map) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            map.put(key, value);
        }
    }
}
