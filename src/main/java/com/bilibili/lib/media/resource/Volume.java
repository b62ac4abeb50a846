/*
 * Carries seven double values and a string-to-double map. They are read from and written to a JSON
 * object under fixed snake_case keys, and flattened into a Parcel for passing between Android
 * components. fromJsonObject and toJsonObject use the same key set. writeToParcel and the Parcel
 * constructor must keep exactly the same field order, because a Parcel has no field names.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonMapUtils;
import app.core.JsonSerializable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Volume implements Parcelable, JsonSerializable {
    /**
     * Each double is NaN after fromJsonObject when its key is absent or not numeric, since
     * optDouble is called without a fallback value.
     */
    public double mMeasuredI;
    public double mMeasuredLra;
    public double mMeasuredTp;
    public double mMeasuredThreshold;
    public double mTargetOffset;
    public double mTargetI;
    public double mTargetTp;

    /**
     * Stays null until fromJsonObject or the Parcel constructor assigns it; the no-argument
     * constructor leaves it null.
     */
    public Map<String, Double> mMultiSceneArgs;

    public Volume() {
    }

    @Override
    public void fromJsonObject(JSONObject json) throws JSONException {
        mMeasuredI = json.optDouble("measured_i");
        mMeasuredLra = json.optDouble("measured_lra");
        mMeasuredTp = json.optDouble("measured_tp");
        mMeasuredThreshold = json.optDouble("measured_threshold");

        mTargetOffset = json.optDouble("target_offset");
        mTargetI = json.optDouble("target_i");
        mTargetTp = json.optDouble("target_tp");

        // A missing or non-object multi_scene_args makes optJSONObject return null, and that null
        // is handed straight to JsonMapUtils.
        mMultiSceneArgs = JsonMapUtils.parseDoubleMap(json.optJSONObject("multi_scene_args"));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // JSONObject.put throws JSONException for NaN or infinite doubles. An instance filled from
        // JSON that lacked any of the seven numeric keys therefore cannot be written back out.
        return new JSONObject().put("measured_i", mMeasuredI)
                .put("measured_lra", mMeasuredLra)
                .put("measured_tp", mMeasuredTp)
                .put("measured_threshold", mMeasuredThreshold)
                .put("target_offset", mTargetOffset)
                .put("target_i", mTargetI)
                .put("target_tp", mTargetTp)
                .put("multi_scene_args", JsonMapUtils.mapToJson(mMultiSceneArgs));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.mMeasuredI);
        dest.writeDouble(this.mMeasuredLra);
        dest.writeDouble(this.mMeasuredTp);
        dest.writeDouble(this.mMeasuredThreshold);
        dest.writeDouble(this.mTargetOffset);
        dest.writeDouble(this.mTargetI);
        dest.writeDouble(this.mTargetTp);
        // The map goes last. The Parcel constructor reads it last with readHashMap, where a null
        // class loader is enough because keys and values are plain String and Double.
        dest.writeMap(this.mMultiSceneArgs);
    }

    protected Volume(Parcel in) {
        this.mMeasuredI = in.readDouble();
        this.mMeasuredLra = in.readDouble();
        this.mMeasuredTp = in.readDouble();
        this.mMeasuredThreshold = in.readDouble();
        this.mTargetOffset = in.readDouble();
        this.mTargetI = in.readDouble();
        this.mTargetTp = in.readDouble();
        this.mMultiSceneArgs = in.readHashMap(null);
    }

    public static final Parcelable.Creator<Volume> CREATOR = new Parcelable.Creator<Volume>() {
        @Override
        public Volume createFromParcel(Parcel source) {
            return new Volume(source);
        }

        @Override
        public Volume[] newArray(int size) {
            return new Volume[size];
        }
    };

    @Override
    public String toString() {
        // Prints only two of the eight fields.
        return "Volume{" +
                "mMeasuredI=" + mMeasuredI +
                ", mTargetI=" + mTargetI +
                '}';
    }
}
