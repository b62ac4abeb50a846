package app.core;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The name some media resource classes use for {@link JsonUtils}.
 */
public final class JsonHelper extends JsonUtils {
    private JsonHelper() {
    }

    @Nullable
    public static <T extends JsonSerializable> T fromJson(@Nullable JSONObject json, Class<T> cls) throws JSONException {
        return parseObject(json, cls);
    }
}
