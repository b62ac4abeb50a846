package com.bilibili.cm.report;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Given to a report's extra handler: what it sets goes into the record's extra JSON, which is
 * uploaded beside the standard fields (an extra key wins over a standard one of the same name).
 * Java, so Kotlin callers may use both getExtraParams()/setEventFrom(..) and the property forms.
 */
public class ReportExtraHandler {
    private final JSONObject extraInfo;
    private final ExtraParams extraParams;

    public ReportExtraHandler(@NonNull JSONObject extraInfo) {
        this.extraInfo = extraInfo;
        this.extraParams = new ExtraParams(extraInfo);
    }

    @NonNull
    public ExtraParams getExtraParams() {
        return extraParams;
    }

    /** Where the event was raised ("event_from"); null when unset. */
    @Nullable
    public String getEventFrom() {
        String value = extraInfo.optString("event_from");
        return value.isEmpty() ? null : value;
    }

    public void setEventFrom(@Nullable String eventFrom) {
        extraParams.put("event_from", eventFrom);
    }

    public static class ExtraParams {
        private final JSONObject json;

        ExtraParams(JSONObject json) {
            this.json = json;
        }

        /** The value as text; null is sent as an empty string. */
        public void put(@NonNull String key, @Nullable Object value) {
            try {
                json.put(key, value == null ? "" : String.valueOf(value));
            } catch (JSONException e) {
                // a null key is the only failure; nothing is stored then
            }
        }

        /** Every entry of the bundle, as text; a null bundle adds nothing. */
        @SuppressWarnings("deprecation")
        public void putBundle(@Nullable Bundle bundle) {
            if (bundle == null) {
                return;
            }
            for (String key : bundle.keySet()) {
                put(key, bundle.get(key));
            }
        }
    }
}
