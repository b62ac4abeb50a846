/*
 * Describes a corner badge that can be carried three ways: fastjson field mapping through
 * @JSONField, a hand-built JSON string via toJsonString and fromJsonString, and a Parcel. The
 * hand-built form uses corner_text and corner_image for text and image where the annotations use
 * title and cover. A string from toJsonString must therefore be read back with fromJsonString. The
 * Parcel carries only cornerText, cornerImage, badgeType, the two colors, bold and status. The
 * remaining fields fall back to their defaults when an instance is rebuilt from a Parcel.
 */
package com.galrator.tv.yst.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class BadgeContent implements Parcelable {
    /**
     * Keys for the hand-built JSON string only; annotation-based parsing ignores them.
     */
    private static final String CORNERTEXT = "corner_text";
    private static final String CORNERIMAGE = "corner_image";
    private static final String BADGETYPE = "badge_type";
    private static final String BADGECOLOR = "badge_color";
    private static final String BADGECOLORNIGHT = "badge_color_night";
    private static final String BADGEBOLD = "bold";

    @JSONField(name = "title")
    public String cornerText;
    @JSONField(name = "cover")
    public String cornerImage;
    /**
     * Stays 3 when annotation-based parsing finds no badge_type key.
     */
    @JSONField(name = "badge_type")
    public int badgeType = 3;
    @JSONField(name = "badge_color")
    public String badgeColor;
    @JSONField(name = "badge_color_night")
    public String badgeColorNight;
    /**
     * A Boolean, so a missing value stays null instead of false.
     */
    @JSONField(name = "bold")
    public Boolean bold;
    public int status = 0;

    @JSONField(name = "link")
    public String link;
    @JSONField(name = "type")
    public int type = 0;
    public String cornerImageFocus;
    public boolean isPreviewVideo;
    public int previewTime;

    public int state;

    public BadgeContent() {
    }

    public void fromJsonString(@Nullable String jsonString) throws JSONException {
        // When parsing yields no object, every field keeps its previous value.
        JSONObject object = JSON.parseObject(jsonString);
        if (object != null) {
            cornerText = object.getString(CORNERTEXT);
            cornerImage = object.getString(CORNERIMAGE);
            // getInteger returns Integer, and a string without badge_type unboxes null into int
            // and throws NullPointerException after cornerText and cornerImage have already been
            // assigned.
            badgeType = object.getInteger(BADGETYPE);
            badgeColor = object.getString(BADGECOLOR);
            badgeColorNight = object.getString(BADGECOLORNIGHT);
            bold = object.getBoolean(BADGEBOLD);
        }
    }

    public String toJsonString() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(CORNERTEXT, cornerText);
        object.put(CORNERIMAGE, cornerImage);
        object.put(BADGETYPE, badgeType);
        object.put(BADGECOLOR, badgeColor);
        object.put(BADGECOLORNIGHT, badgeColorNight);
        object.put(BADGEBOLD, bold);
        return object.toJSONString();
    }

    public boolean isEmpty() {
        // Counts as empty when both text and image are null or "", even if colors or type are set.
        return TextUtils.isEmpty(cornerText) && TextUtils.isEmpty(cornerImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cornerText);
        dest.writeString(this.cornerImage);
        dest.writeInt(this.badgeType);
        dest.writeString(this.badgeColor);
        dest.writeString(this.badgeColorNight);
        // writeValue keeps a null bold distinct from false; the Parcel constructor reads it back
        // with readValue and a cast.
        dest.writeValue(this.bold);
        dest.writeInt(this.status);
    }

    protected BadgeContent(Parcel in) {
        this.cornerText = in.readString();
        this.cornerImage = in.readString();
        this.badgeType = in.readInt();
        this.badgeColor = in.readString();
        this.badgeColorNight = in.readString();
        this.bold = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.status = in.readInt();
    }

    public static final Creator<BadgeContent> CREATOR = new Creator<BadgeContent>() {
        @Override
        public BadgeContent createFromParcel(Parcel source) {
            return new BadgeContent(source);
        }

        @Override
        public BadgeContent[] newArray(int size) {
            return new BadgeContent[size];
        }
    };
}
