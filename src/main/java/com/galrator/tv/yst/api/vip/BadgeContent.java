/*
 * Describes a corner badge and moves it three ways. Fastjson fills it from API keys such as title
 * and cover. fromJsonString and toJsonString round-trip it through a separate key set such as
 * corner_text. The Parcelable methods copy it between Android components. The string methods carry
 * only the six badge fields, and the parcel carries those six plus status; link, type,
 * isPreviewVideo, state, cornerImageFocus and previewTime are lost on both paths.
 */
package com.galrator.tv.yst.api.vip;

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
     * These keys are used only by fromJsonString and toJsonString. Title and cover become
     * corner_text and corner_image here, so those strings do not match the API shape.
     */
    private static final String CORNERTEXT = "corner_text";
    private static final String CORNERIMAGE = "corner_image";
    private static final String BADGETYPE = "badge_type";
    private static final String BADGECOLOR = "badge_color";
    private static final String BADGECOLORNIGHT = "badge_color_night";
    private static final String BADGEBOLD = "bold";

    @JSONField(name = "title")
    public String cornerText;//角标文字
    @JSONField(name = "cover")
    public String cornerImage;//角标封面图

    @JSONField(name = "link")
    public String link;//跳转链接
    /**
     * Defaults to 3 when the API omits badge_type.
     */
    @JSONField(name = "badge_type")
    public int badgeType = 3;//角标类型
    @JSONField(name = "badge_color")
    public String badgeColor;//角标颜色
    @JSONField(name = "badge_color_night")
    public String badgeColorNight;//夜间角标颜色
    @JSONField(name = "bold")
    public Boolean bold;//标题是否加粗

    @JSONField(name = "type")
    public int type = 0;
    //用来存储连续剧 用来计算是否展示下标
    public int status = 0;
    public boolean isPreviewVideo;//是否是付费试看状态
    public int state;//当前状态
    public String cornerImageFocus;//gif次点击item展示角标
    public int previewTime;

    /**
     * Overwrites only the six badge fields and leaves the rest unchanged. When parsing yields no
     * object, nothing changes.
     */
    public void fromJsonString(@Nullable String badgeContent) throws JSONException {
        JSONObject jsonObject = JSON.parseObject(badgeContent);

        if (jsonObject != null) {
            cornerText = jsonObject.getString(CORNERTEXT);
            cornerImage = jsonObject.getString(CORNERIMAGE);
            // The string must carry badge_type. getInteger returns a boxed Integer, and unboxing a
            // missing value into the int field throws NullPointerException.
            badgeType = jsonObject.getInteger(BADGETYPE);
            badgeColor = jsonObject.getString(BADGECOLOR);
            badgeColorNight = jsonObject.getString(BADGECOLORNIGHT);
            bold = jsonObject.getBoolean(BADGEBOLD);
        }
    }

    /**
     * Writes the same six keys that fromJsonString reads, so a string produced here can be fed
     * back to restore those fields.
     */
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(CORNERTEXT, cornerText);
        jsonObject.put(CORNERIMAGE, cornerImage);
        jsonObject.put(BADGETYPE, badgeType);
        jsonObject.put(BADGECOLOR, badgeColor);
        jsonObject.put(BADGECOLORNIGHT, badgeColorNight);
        jsonObject.put(BADGEBOLD, bold);
        return jsonObject.toJSONString();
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
        dest.writeValue(this.bold);
        dest.writeInt(this.status);
    }

    public BadgeContent() {
    }

    /**
     * Reads in the same order that writeToParcel writes. Fields that are not written keep their
     * declared defaults, for example type stays 0 and link stays null.
     */
    protected BadgeContent(Parcel in) {
        this.cornerText = in.readString();
        this.cornerImage = in.readString();
        this.badgeType = in.readInt();
        this.badgeColor = in.readString();
        this.badgeColorNight = in.readString();
        // readValue returns null when null was written, so bold keeps its three states: true,
        // false or unset.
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

    /**
     * A badge is empty only when both the text and the image are null or zero-length. A colour or
     * badge type alone does not make it non-empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(cornerText) && TextUtils.isEmpty(cornerImage);
    }
}
