/*
 * Carries an optional upgrade prompt. The nested UpgradeLimit holds a title, a message, jump and
 * image URLs, and an integer code. ExtraInfo reads it from the upgrade_limit JSON key and nests it
 * in its Parcel as a Parcelable. UpgradeLimit maps its own fields to camelCase JSON keys and
 * writes them in a fixed Parcel order.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonUtils;
import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps an optional UpgradeLimit. JSON conversion of the inner object goes through JsonUtils, not
 * its own methods directly.
 */
public class ExtraInfo implements Parcelable, JsonSerializable {

    /**
     * Holds whatever fromJsonObject, the Parcel constructor or upgradeLimit(UpgradeLimit) last
     * assigned, and may be null.
     */
    private UpgradeLimit upgradeLimit;

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("upgrade_limit", JsonUtils.toJson(upgradeLimit));
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name with the object, so readParcelable can rebuild it
        // with the UpgradeLimit class loader; a null field comes back as null.
        dest.writeParcelable(upgradeLimit, flags);
    }

    /**
     * Private, so it is reached only through CREATOR.
     */
    private ExtraInfo(Parcel in) {
        upgradeLimit = in.readParcelable(UpgradeLimit.class.getClassLoader());
    }

    public ExtraInfo() {
    }

    @Override
    public void fromJsonObject(JSONObject json) throws JSONException {
        // optJSONObject yields null when the key is missing or not an object, and that value is
        // passed to JsonUtils.parseObject as it is.
        upgradeLimit = JsonUtils.parseObject(json.optJSONObject("upgrade_limit"), UpgradeLimit
                .class);
    }

    public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel source) {
            return new ExtraInfo(source);
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }
    };

    /**
     * Getter for upgradeLimit; the matching setter is upgradeLimit(UpgradeLimit).
     */
    public UpgradeLimit upagradeLimit() {
        return upgradeLimit;
    }

    public void upgradeLimit(UpgradeLimit upgradeInfo) {
        this.upgradeLimit = upgradeInfo;
    }

    /**
     * Its JSON keys are camelCase, such as jumpUrl and imageUrl, unlike the snake_case key that
     * holds it.
     */
    public static class UpgradeLimit implements JsonSerializable, Parcelable {

        private String message;
        private String jumpUrl;
        private String imageUrl;
        private String title;
        private int code;

        public UpgradeLimit() {
        }

        @Override
        public void fromJsonObject(JSONObject json) throws JSONException {
            title = json.optString("title");
            jumpUrl = json.optString("jumpUrl");
            message = json.optString("message");
            imageUrl = json.optString("imageUrl");
            // Missing keys give empty strings and a code of 0.
            code = json.optInt("code");
        }

        @Override
        public JSONObject toJsonObject() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("message", message);
            json.put("jumpUrl", jumpUrl);
            json.put("title", title);
            json.put("imageUrl", imageUrl);
            json.put("code", code);
            return json;
        }

        /**
         * Package-private. Fields must be read in writeToParcel's order: message, jumpUrl,
         * imageUrl, title, code.
         */
        UpgradeLimit(Parcel in) {
            message = in.readString();
            jumpUrl = in.readString();
            imageUrl = in.readString();
            title = in.readString();
            code = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(message);
            dest.writeString(jumpUrl);
            dest.writeString(imageUrl);
            dest.writeString(title);
            dest.writeInt(code);
        }

        public static final Creator<UpgradeLimit> CREATOR = new Creator<UpgradeLimit>() {
            public UpgradeLimit createFromParcel(Parcel source) {
                return new UpgradeLimit(source);
            }

            public UpgradeLimit[] newArray(int size) {
                return new UpgradeLimit[size];
            }
        };
    }
}
