package com.bilibili.lib.infoeyes.v2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.infoeyes.InfoEyesCore;
import com.bilibili.lib.infoeyes.InfoEyesEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Version-2 event (category 2): its params joined by '|' as the extra (callers encode values that
 * need it); stored as JSON (toBytes/fromBytes).
 */
public class InfoEyesEventV2 extends InfoEyesEvent {
    public static final int CATEGORY = 2;

    public InfoEyesEventV2(boolean realtime, String taskId, String... params) {
        this(realtime, taskId, "", params);
    }

    public InfoEyesEventV2(boolean realtime, String taskId, String category2, String[] params) {
        super(CATEGORY, realtime, category2, taskId, InfoEyesCore.getInstance().getSessionId());
        this.extra = joinParams(params);
    }

    private InfoEyesEventV2() {
        this.category = CATEGORY;
    }

    private static String joinParams(@Nullable String[] params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) sb.append('|');
                if (params[i] != null) sb.append(params[i]);
            }
        }
        return sb.toString();
    }

    @Nullable
    @Override
    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            json.put("realtime", realtime);
            json.put("task_id", taskId);
            json.put("category", category2);
            json.put("session_id", sessionId);
            json.put("extra", extra);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Rebuilds an event from {@link #toBytes()}; null when the bytes are not such JSON. The name is
     * the task id when the JSON has none.
     */
    @Nullable
    public static InfoEyesEventV2 fromBytes(@Nullable byte[] buffer, @NonNull String name) {
        if (buffer == null) return null;
        try {
            JSONObject json = new JSONObject(new String(buffer, StandardCharsets.UTF_8));
            InfoEyesEventV2 event = new InfoEyesEventV2();
            event.realtime = json.optBoolean("realtime");
            event.taskId = json.optString("task_id", name);
            event.category2 = json.optString("category");
            event.sessionId = json.optString("session_id");
            event.extra = json.optString("extra");
            return event;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realtime ? 1 : 0);
        dest.writeString(taskId);
        dest.writeString(category2);
        dest.writeString(sessionId);
        dest.writeString(extra);
    }

    public static final Parcelable.Creator<InfoEyesEventV2> CREATOR = new Parcelable.Creator<InfoEyesEventV2>() {
        @Override
        public InfoEyesEventV2 createFromParcel(Parcel in) {
            InfoEyesEventV2 event = new InfoEyesEventV2();
            event.realtime = in.readInt() != 0;
            event.taskId = in.readString();
            event.category2 = in.readString();
            event.sessionId = in.readString();
            event.extra = in.readString();
            return event;
        }

        @Override
        public InfoEyesEventV2[] newArray(int size) {
            return new InfoEyesEventV2[size];
        }
    };
}
