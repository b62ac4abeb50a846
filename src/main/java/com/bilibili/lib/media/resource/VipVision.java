/*
 * Describes VIP visual assets for quality switching: a banner with before and after icons, a list
 * of per-quality entries with motion, toast, icon and checksum strings, and top-level motion
 * settings. Each of the three types reads and writes JSON and a Parcel on its own. The outer
 * object hands the banner and the quality list to JsonUtils and to the nested CREATORs, so a
 * change to a nested layout reaches the outer one too. The outer object can only be rebuilt from a
 * Parcel through CREATOR, since its Parcel constructor is private.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonModel;
import app.core.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VipVision implements Parcelable, JsonModel {

    /**
     * Holds two icon strings; absent JSON keys read as the empty string.
     */
    public static class Banner implements Parcelable, JsonModel {
        public String preIcon;
        public String postIcon;

        public Banner() {
        }

        @Override
        public void fromJsonObject(JSONObject jsonObj) throws JSONException {
            preIcon = jsonObj.optString("pre_icon");
            postIcon = jsonObj.optString("post_icon");
        }

        @Override
        public JSONObject toJsonObject() throws JSONException {
            JSONObject object = new JSONObject();
            object.put("pre_icon", preIcon);
            object.put("post_icon", postIcon);
            return object;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.preIcon);
            dest.writeString(this.postIcon);
        }

        protected Banner(Parcel in) {
            this.preIcon = in.readString();
            this.postIcon = in.readString();
        }

        public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
            @Override
            public Banner createFromParcel(Parcel source) {
                return new Banner(source);
            }

            @Override
            public Banner[] newArray(int size) {
                return new Banner[size];
            }
        };
    }

    /**
     * One entry per quality value qn, with the motion, toast and icon strings tied to switching to
     * it.
     */
    public static class QnInfo implements Parcelable, JsonModel {
        public int qn;
        public String switchMotion;
        public String switchSuccessToast;
        public String switchSuccessIcon;
        public String switchFailToast;
        public String md5;

        public QnInfo() {
        }

        @Override
        public void fromJsonObject(JSONObject jsonObj) throws JSONException {
            qn = jsonObj.optInt("qn");
            switchMotion = jsonObj.optString("switch_motion");
            switchSuccessToast = jsonObj.optString("switch_success_toast");
            switchSuccessIcon = jsonObj.optString("switch_success_icon");
            switchFailToast = jsonObj.optString("switch_fail_toast");
            // The md5 field is stored under the "switch_motion_md5" key, the same key the outer
            // object uses for its own motion checksum one level up.
            md5 = jsonObj.optString("switch_motion_md5");
        }

        @Override
        public JSONObject toJsonObject() throws JSONException {
            JSONObject object = new JSONObject();
            object.put("qn", qn);
            object.put("switch_motion", switchMotion);
            object.put("switch_success_toast", switchSuccessToast);
            object.put("switch_success_icon", switchSuccessIcon);
            object.put("switch_fail_toast", switchFailToast);
            object.put("switch_motion_md5", md5);
            return object;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the int first, then the five strings, in the sequence the Parcel constructor
            // reads them.
            dest.writeInt(this.qn);
            dest.writeString(this.switchMotion);
            dest.writeString(this.switchSuccessToast);
            dest.writeString(this.switchSuccessIcon);
            dest.writeString(this.switchFailToast);
            dest.writeString(this.md5);
        }

        protected QnInfo(Parcel in) {
            this.qn = in.readInt();
            this.switchMotion = in.readString();
            this.switchSuccessToast = in.readString();
            this.switchSuccessIcon = in.readString();
            this.switchFailToast = in.readString();
            this.md5 = in.readString();
        }

        public static final Parcelable.Creator<QnInfo> CREATOR = new Parcelable.Creator<QnInfo>() {
            @Override
            public QnInfo createFromParcel(Parcel source) {
                return new QnInfo(source);
            }

            @Override
            public QnInfo[] newArray(int size) {
                return new QnInfo[size];
            }
        };
    }

    /**
     * These top-level motion fields share JSON keys with QnInfo but are read from the outer
     * object, not from any qn_list entry.
     */
    public String bgSwitchMotion;
    public String bgSwitchMotionMd5;
    public int switchMotionFreq;
    public String switchToastFrame;
    public Banner banner;
    public ArrayList<QnInfo> qnList;

    @Override
    public void fromJsonObject(JSONObject jsonObj) throws JSONException {
        banner = JsonUtils.parseObject(jsonObj.optJSONObject("banner"), Banner.class);
        qnList = JsonUtils.parseList(jsonObj.optJSONArray("qn_list"), QnInfo.class);
        // The key "switch_motion" fills bgSwitchMotion here; absent strings read as empty and an
        // absent frequency as 0.
        bgSwitchMotion = jsonObj.optString("switch_motion");
        bgSwitchMotionMd5 = jsonObj.optString("switch_motion_md5");
        switchMotionFreq = jsonObj.optInt("switch_motion_freq");
        switchToastFrame = jsonObj.optString("switch_toast_frame");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("banner", JsonUtils.toJsonValue(banner));
        object.put("qn_list", JsonUtils.toJsonArray(qnList));
        object.put("switch_motion", bgSwitchMotion);
        object.put("switch_motion_md5", bgSwitchMotionMd5);
        object.put("switch_motion_freq", switchMotionFreq);
        object.put("switch_toast_frame", switchToastFrame);
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class, so a null banner reads back as null. The banner
        // and the list must go before the strings because the Parcel constructor reads them first.
        dest.writeParcelable(this.banner, flags);
        dest.writeTypedList(this.qnList);
        dest.writeString(this.bgSwitchMotion);
        dest.writeString(this.bgSwitchMotionMd5);
        dest.writeInt(this.switchMotionFreq);
        dest.writeString(this.switchToastFrame);
    }

    /**
     * Private, so Parcel-based instances come only through CREATOR.
     */
    private VipVision(Parcel in) {
        // Banner's class loader is passed so readParcelable can locate the nested class and its
        // CREATOR.
        this.banner = in.readParcelable(Banner.class.getClassLoader());
        this.qnList = in.createTypedArrayList(QnInfo.CREATOR);
        this.bgSwitchMotion = in.readString();
        this.bgSwitchMotionMd5 = in.readString();
        this.switchMotionFreq = in.readInt();
        this.switchToastFrame = in.readString();
    }

    public static final Parcelable.Creator<VipVision> CREATOR = new Parcelable.Creator<VipVision>() {
        @Override
        public VipVision createFromParcel(Parcel source) {
            return new VipVision(source);
        }

        @Override
        public VipVision[] newArray(int size) {
            return new VipVision[size];
        }
    };

    public VipVision() {
    }
}
