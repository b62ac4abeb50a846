/*
 * Builds a response object with code, msg and data fields and serializes it with fastjson.
 * toString and toJsonString both go through toJsonObject. The factories cover a code alone, all
 * three parts, or data alone with code 0.
 */
package app.core;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

public class JsonResult {

    public int code;

    public String msg;

    /**
     * The field is declared as Object, but the constructor only accepts a JSONObject.
     */
    public Object data;

    public JsonResult(int code, String msg, JSONObject data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String toJsonString() {
        return toString();
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("msg", msg);
        // A null data is written as an empty-string value. Data of any other type that is not a
        // JSONObject is left out of the output.
        if (data == null) {
            jsonObject.put("data", "");
        } else if (data instanceof JSONObject) {
            jsonObject.put("data", data);
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return toJsonObject().toJSONString();
    }

    public static JsonResult ofCode(int code) {
        return new JsonResult(code, null, null);
    }

    public static JsonResult of(int code, @Nullable String msg, @Nullable JSONObject data) {
        return new JsonResult(code, msg, data);
    }

    public static JsonResult ofData(@Nullable JSONObject data) {
        return new JsonResult(0, null, data);
    }
}
