package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Round-trips through org.json. fromJsonObject fills this instance in place.
 */
public interface JsonSerializable {
    void fromJsonObject(JSONObject jsonObject) throws JSONException;

    JSONObject toJsonObject() throws JSONException;
}
