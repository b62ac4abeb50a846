/*
 * Carries which player implementation to use and whether to run in list mode or with MediaCodec
 * under IJK. The player choice is stored as its enum name in JSON and as its ordinal in a Parcel,
 * with -1 standing for null. The retry counters live only in memory.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放器及解码配置
 */
public final class PlayerCodecConfig implements Parcelable, JsonSerializable {

    /**
     * JSON stores the constant name and the parcel stores the ordinal, so renaming a constant
     * breaks stored JSON and reordering changes what parcelled ordinals mean.
     */
    public enum Player {
        NONE,
        ANDROID_PLAYER,
        IJK_PLAYER
    }

    // player的选择
    public Player mPlayer = Player.NONE;

    // 播放器是否是list模式
    public boolean mUseListPlayer;

    // 是否在IJK上使用MediaCodec
    public boolean mUseIJKMediaCodec;

    /**
     * Neither counter is written to JSON or the parcel, and the copy constructor skips them, so
     * parsed, parcelled and copied instances start at 0 and 2.
     */
    public int mRetryCount = 0;

    public int mTotalRetryCount = 2;

    public PlayerCodecConfig() {
    }

    public boolean isIJKPlayer() {
        return mPlayer == Player.IJK_PLAYER;
    }

    @Override
    public void fromJsonObject(JSONObject data) throws JSONException {
        mUseListPlayer = data.optBoolean("use_list_player");
        mUseIJKMediaCodec = data.optBoolean("use_ijk_media_codec");
        String player = data.optString("player");
        // An empty or missing "player" keeps the current value, NONE for a new instance; an
        // unrecognized name makes valueOf throw, and the catch falls back to NONE.
        if (!TextUtils.isEmpty(player)) {
            try {
                mPlayer = Enum.valueOf(Player.class, player);
            } catch (Exception e) {
                mPlayer = Player.NONE;
            }
        }
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject()
                .put("use_list_player", mUseListPlayer)
                .put("use_ijk_media_codec", mUseIJKMediaCodec)
                .put("player", mPlayer.name());
    }

    @Override
    public String toString() {
        return "PlayerCodecConfig{" +
                "mPlayer=" + mPlayer +
                ", mUseListPlayer=" + mUseListPlayer +
                ", mUseIJKMediaCodec=" + mUseIJKMediaCodec +
                ", mRetryCount=" + mRetryCount +
                ", mTotalRetryCount=" + mTotalRetryCount +
                '}';
    }

    // Parcelable===============
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null player is written as -1 so the constructor can turn it back into null.
        dest.writeInt(this.mPlayer == null ? -1 : this.mPlayer.ordinal());
        dest.writeByte(this.mUseListPlayer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mUseIJKMediaCodec ? (byte) 1 : (byte) 0);
    }

    /**
     * Copies only the player and the two flags; the retry counters take their initializer values.
     */
    public PlayerCodecConfig(PlayerCodecConfig config) {
        this.mPlayer = config.mPlayer;
        this.mUseListPlayer = config.mUseListPlayer;
        this.mUseIJKMediaCodec = config.mUseIJKMediaCodec;
    }

    protected PlayerCodecConfig(Parcel in) {
        int tmpMPlayer = in.readInt();
        // Any other value indexes values() directly, so it relies on the writer having used the
        // same enum order.
        this.mPlayer = tmpMPlayer == -1 ? null : Player.values()[tmpMPlayer];
        this.mUseListPlayer = in.readByte() != 0;
        this.mUseIJKMediaCodec = in.readByte() != 0;
    }

    public static final Creator<PlayerCodecConfig> CREATOR = new Creator<PlayerCodecConfig>() {
        @Override
        public PlayerCodecConfig createFromParcel(Parcel source) {
            return new PlayerCodecConfig(source);
        }

        @Override
        public PlayerCodecConfig[] newArray(int size) {
            return new PlayerCodecConfig[size];
        }
    };
}
