/*
 * Holds a user's profile fields, filled from JSON through Gson's serialized names and passed
 * between Android components as a Parcelable. The parcel constructor reads the five strings in
 * exactly the order writeToParcel writes them: open id, nickname, user name, avatar, email.
 */
package com.selnolix.logincenter.launch.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable {
    //序列化
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
    /**
     * Gson maps the JSON key "id" onto the open id.
     */
    @SerializedName("id")
    private String mOpenId;
    @SerializedName("username")
    private String mUserName;
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("email")
    private String mEmail;

    /**
     * No-arg constructor leaves every field null, for Gson and for callers that fill fields
     * through the setters.
     */
    public UserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nickname is written before user name, unlike the declaration order; the reader mirrors
        // this, and changing only one side would swap the two values.
        dest.writeString(mOpenId);
        dest.writeString(mNickname);
        dest.writeString(mUserName);
        dest.writeString(mAvatar);
        dest.writeString(mEmail);
    }

    // 字段顺序须与 writeToParcel 一致
    protected UserInfo(Parcel in) {
        mOpenId = in.readString();
        mNickname = in.readString();
        mUserName = in.readString();
        mAvatar = in.readString();
        mEmail = in.readString();
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }
}
