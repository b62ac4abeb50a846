/*
 * Holds the playback menu settings, with one optional PlayMenuConfig per menu entry, and carries
 * them through JSON and an Android Parcel. fromJsonObject and toJsonObject map each field to its
 * own snake_case key. writeToParcel and the Parcel constructor walk the fields in one fixed order.
 * Each PlayMenuConfig is a show flag plus a MenuType stored as its ordinal, with -1 for no type,
 * so the order of the MenuType constants is part of the stored format.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.core.JsonSerializable;
import app.core.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayConfig implements Parcelable, JsonSerializable {

    /**
     * Rebuilds a config through the protected Parcel constructor, which reads the nested entries
     * back in field order.
     */
    public static final Creator<PlayConfig> CREATOR = new Creator<PlayConfig>() {
        @Override
        public PlayConfig createFromParcel(Parcel in) {
            return new PlayConfig(in);
        }

        @Override
        public PlayConfig[] newArray(int size) {
            return new PlayConfig[size];
        }
    };
    /**
     * Each of the 26 menu fields may be null, as marked, so callers must check a field before
     * calling isShow on it.
     */
    @Nullable
    public PlayMenuConfig mBackgroundPlayConfig;

    @Nullable
    public PlayMenuConfig mFlipConfig;

    @Nullable
    public PlayMenuConfig mCastConfig;

    @Nullable
    public PlayMenuConfig mFeedbackConfig;//反馈

    @Nullable
    public PlayMenuConfig mSubtitleConfig;//字幕

    @Nullable
    public PlayMenuConfig mPlaybackRateConfig;

    @Nullable
    public PlayMenuConfig mTimeUpConfig;//定时停止播放

    @Nullable
    public PlayMenuConfig mPlaybackModeConfig;

    @Nullable
    public PlayMenuConfig mScaleModeConfig;

    @Nullable
    public PlayMenuConfig mLikeConfig;

    @Nullable
    public PlayMenuConfig mDislikeConfig;

    @Nullable
    public PlayMenuConfig mCoinConfig;

    @Nullable
    public PlayMenuConfig mChargeConfig;

    @Nullable
    public PlayMenuConfig mShareConfig;

    @Nullable
    public PlayMenuConfig mSnapshotConfig;

    @Nullable
    public PlayMenuConfig mLockScreenConfig;

    @Nullable
    public PlayMenuConfig mRecommendConfig;

    @Nullable
    public PlayMenuConfig mPlaybackSpeedConfig;

    @Nullable
    public PlayMenuConfig mQualityConfig;

    @Nullable
    public PlayMenuConfig mPagesConfig;//选集

    @Nullable
    public PlayMenuConfig mNextConfig;

    @Nullable
    public PlayMenuConfig mDanmakuConfig;

    @Nullable
    public PlayMenuConfig mMiniPlayerConfig;

    @Nullable
    public PlayMenuConfig mOuterDanmakuSettingSwitchConfig;

    @Nullable
    public PlayMenuConfig mInnerDanmakuSettingSwitchConfig;

    @Nullable
    public PlayMenuConfig mWholeSceneConfig;

    /**
     * Leaves every menu field null until fromJsonObject runs.
     */
    public PlayConfig() {
    }

    /**
     * Reads each menu entry from its own nested object. optJSONObject yields null for a missing
     * key or for a value that is not an object; what the field then holds depends on
     * JsonUtils.parseObject.
     */
    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        mBackgroundPlayConfig = JsonUtils.parseObject(jsonObject.optJSONObject("background_play_conf"), PlayMenuConfig.class);
        mFlipConfig = JsonUtils.parseObject(jsonObject.optJSONObject("flip_conf"), PlayMenuConfig.class);
        mCastConfig = JsonUtils.parseObject(jsonObject.optJSONObject("cast_conf"), PlayMenuConfig.class);
        mFeedbackConfig = JsonUtils.parseObject(jsonObject.optJSONObject("feedback_conf"), PlayMenuConfig.class);
        mSubtitleConfig = JsonUtils.parseObject(jsonObject.optJSONObject("subtitle_conf"), PlayMenuConfig.class);
        mPlaybackRateConfig = JsonUtils.parseObject(jsonObject.optJSONObject("playback_rate_conf"), PlayMenuConfig.class);
        mTimeUpConfig = JsonUtils.parseObject(jsonObject.optJSONObject("time_up_conf"), PlayMenuConfig.class);
        mPlaybackModeConfig = JsonUtils.parseObject(jsonObject.optJSONObject("playback_mode_conf"), PlayMenuConfig.class);
        mScaleModeConfig = JsonUtils.parseObject(jsonObject.optJSONObject("scale_mode_conf"), PlayMenuConfig.class);
        mLikeConfig = JsonUtils.parseObject(jsonObject.optJSONObject("like_conf"), PlayMenuConfig.class);
        mDislikeConfig = JsonUtils.parseObject(jsonObject.optJSONObject("dislike_conf"), PlayMenuConfig.class);
        mCoinConfig = JsonUtils.parseObject(jsonObject.optJSONObject("coin_conf"), PlayMenuConfig.class);
        // Some keys differ from the field names: elec_conf feeds mChargeConfig, and below it
        // screen_shot_conf feeds mSnapshotConfig, definition_conf mQualityConfig, selections_conf
        // mPagesConfig, edit_dm_conf mDanmakuConfig and mini_conf mMiniPlayerConfig.
        mChargeConfig = JsonUtils.parseObject(jsonObject.optJSONObject("elec_conf"), PlayMenuConfig.class);
        mShareConfig = JsonUtils.parseObject(jsonObject.optJSONObject("share_conf"), PlayMenuConfig.class);
        mSnapshotConfig = JsonUtils.parseObject(jsonObject.optJSONObject("screen_shot_conf"), PlayMenuConfig.class);
        mLockScreenConfig = JsonUtils.parseObject(jsonObject.optJSONObject("lock_screen_conf"), PlayMenuConfig.class);
        mRecommendConfig = JsonUtils.parseObject(jsonObject.optJSONObject("recommend_conf"), PlayMenuConfig.class);
        mPlaybackSpeedConfig = JsonUtils.parseObject(jsonObject.optJSONObject("playback_speed_conf"), PlayMenuConfig.class);
        mQualityConfig = JsonUtils.parseObject(jsonObject.optJSONObject("definition_conf"), PlayMenuConfig.class);
        mPagesConfig = JsonUtils.parseObject(jsonObject.optJSONObject("selections_conf"), PlayMenuConfig.class);
        mNextConfig = JsonUtils.parseObject(jsonObject.optJSONObject("next_conf"), PlayMenuConfig.class);
        mDanmakuConfig = JsonUtils.parseObject(jsonObject.optJSONObject("edit_dm_conf"), PlayMenuConfig.class);
        mMiniPlayerConfig = JsonUtils.parseObject(jsonObject.optJSONObject("mini_conf"), PlayMenuConfig.class);
        mOuterDanmakuSettingSwitchConfig = JsonUtils.parseObject(jsonObject.optJSONObject("outer_dm_conf"), PlayMenuConfig.class);
        mInnerDanmakuSettingSwitchConfig = JsonUtils.parseObject(jsonObject.optJSONObject("inner_dm_conf"), PlayMenuConfig.class);
        mWholeSceneConfig = JsonUtils.parseObject(jsonObject.optJSONObject("whole_scene_conf"), PlayMenuConfig.class);
    }

    /**
     * Writes the same 26 keys that fromJsonObject reads, so renaming a key on one side only makes
     * that entry fail to round-trip through JSON.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("background_play_conf", JsonUtils.toJson(mBackgroundPlayConfig));
        jsonObject.put("flip_conf", JsonUtils.toJson(mFlipConfig));
        jsonObject.put("cast_conf", JsonUtils.toJson(mCastConfig));
        jsonObject.put("feedback_conf", JsonUtils.toJson(mFeedbackConfig));
        jsonObject.put("subtitle_conf", JsonUtils.toJson(mSubtitleConfig));
        jsonObject.put("playback_rate_conf", JsonUtils.toJson(mPlaybackRateConfig));
        jsonObject.put("time_up_conf", JsonUtils.toJson(mTimeUpConfig));
        jsonObject.put("playback_mode_conf", JsonUtils.toJson(mPlaybackModeConfig));
        jsonObject.put("scale_mode_conf", JsonUtils.toJson(mScaleModeConfig));
        jsonObject.put("like_conf", JsonUtils.toJson(mLikeConfig));
        jsonObject.put("dislike_conf", JsonUtils.toJson(mDislikeConfig));
        jsonObject.put("coin_conf", JsonUtils.toJson(mCoinConfig));
        jsonObject.put("elec_conf", JsonUtils.toJson(mChargeConfig));
        jsonObject.put("share_conf", JsonUtils.toJson(mShareConfig));
        jsonObject.put("screen_shot_conf", JsonUtils.toJson(mSnapshotConfig));
        jsonObject.put("lock_screen_conf", JsonUtils.toJson(mLockScreenConfig));
        jsonObject.put("recommend_conf", JsonUtils.toJson(mRecommendConfig));
        jsonObject.put("playback_speed_conf", JsonUtils.toJson(mPlaybackSpeedConfig));
        jsonObject.put("definition_conf", JsonUtils.toJson(mQualityConfig));
        jsonObject.put("selections_conf", JsonUtils.toJson(mPagesConfig));
        jsonObject.put("next_conf", JsonUtils.toJson(mNextConfig));
        jsonObject.put("edit_dm_conf", JsonUtils.toJson(mDanmakuConfig));
        jsonObject.put("mini_conf", JsonUtils.toJson(mMiniPlayerConfig));
        jsonObject.put("outer_dm_conf", JsonUtils.toJson(mOuterDanmakuSettingSwitchConfig));
        jsonObject.put("inner_dm_conf", JsonUtils.toJson(mInnerDanmakuSettingSwitchConfig));
        jsonObject.put("whole_scene_conf", JsonUtils.toJson(mWholeSceneConfig));
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the entries in declaration order, and writeParcelable records a null marker for a
     * null field, so absent entries keep their slot. A new field must be added at the same
     * position here and in the Parcel constructor, or every later entry is read into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mBackgroundPlayConfig, flags);

        dest.writeParcelable(mFlipConfig, flags);

        dest.writeParcelable(mCastConfig, flags);

        dest.writeParcelable(mFeedbackConfig, flags);

        dest.writeParcelable(mSubtitleConfig, flags);

        dest.writeParcelable(mPlaybackRateConfig, flags);

        dest.writeParcelable(mTimeUpConfig, flags);

        dest.writeParcelable(mPlaybackModeConfig, flags);

        dest.writeParcelable(mScaleModeConfig, flags);

        dest.writeParcelable(mLikeConfig, flags);

        dest.writeParcelable(mDislikeConfig, flags);

        dest.writeParcelable(mCoinConfig, flags);

        dest.writeParcelable(mChargeConfig, flags);

        dest.writeParcelable(mShareConfig, flags);

        dest.writeParcelable(mSnapshotConfig, flags);

        dest.writeParcelable(mLockScreenConfig, flags);

        dest.writeParcelable(mRecommendConfig, flags);

        dest.writeParcelable(mPlaybackSpeedConfig, flags);

        dest.writeParcelable(mQualityConfig, flags);

        dest.writeParcelable(mPagesConfig, flags);

        dest.writeParcelable(mNextConfig, flags);

        dest.writeParcelable(mDanmakuConfig, flags);

        dest.writeParcelable(mMiniPlayerConfig, flags);

        dest.writeParcelable(mOuterDanmakuSettingSwitchConfig, flags);

        dest.writeParcelable(mInnerDanmakuSettingSwitchConfig, flags);

        dest.writeParcelable(mWholeSceneConfig, flags);
    }

    /**
     * Reads back in the order writeToParcel wrote. The PlayMenuConfig class loader lets
     * readParcelable find the nested CREATOR, and a null marker gives a null field.
     */
    protected PlayConfig(Parcel in) {
        mBackgroundPlayConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mFlipConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mCastConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mFeedbackConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mSubtitleConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mPlaybackRateConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mTimeUpConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mPlaybackModeConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mScaleModeConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mLikeConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mDislikeConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mCoinConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mChargeConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mShareConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mSnapshotConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mLockScreenConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mRecommendConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mPlaybackSpeedConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mQualityConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mPagesConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mNextConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mDanmakuConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mMiniPlayerConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mOuterDanmakuSettingSwitchConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mInnerDanmakuSettingSwitchConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
        mWholeSceneConfig = in.readParcelable(PlayMenuConfig.class.getClassLoader());
    }

    /**
     * One menu entry: whether it is shown and which MenuType it is. The type is stored as the enum
     * ordinal, with -1 for null, in both JSON and Parcel form.
     */
    public static class PlayMenuConfig implements Parcelable, JsonSerializable {
        /**
         * readParcelable in PlayConfig's Parcel constructor uses this to rebuild nested entries.
         */
        public static final Creator<PlayMenuConfig> CREATOR = new Creator<PlayMenuConfig>() {
            @Override
            public PlayMenuConfig createFromParcel(Parcel in) {
                return new PlayMenuConfig(in);
            }

            @Override
            public PlayMenuConfig[] newArray(int size) {
                return new PlayMenuConfig[size];
            }
        };

        /**
         * False when the JSON has no "show" key or a value that optBoolean cannot read as a
         * boolean.
         */
        boolean show;
        /**
         * Null means no type; nothing here checks that the type matches the PlayConfig field that
         * holds this entry.
         */
        MenuType type;

        public PlayMenuConfig() {
        }

        @Override
        public void fromJsonObject(JSONObject jsonObject) throws JSONException {
            show = jsonObject.optBoolean("show");
            // optInt gives 0 for a missing key, so an entry without "type" becomes NoType rather
            // than null; only an explicit -1 gives null.
            int typeInt = jsonObject.optInt("type");
            // Any other value indexes MenuType.values() directly: 3 gives FEEDBACK (NoType 0,
            // FLIPCONF 1, CASTCONF 2, FEEDBACK 3). A negative value other than -1, or a value of
            // 27 or more, throws ArrayIndexOutOfBoundsException.
            type = typeInt == -1 ? null : MenuType.values()[typeInt];

        }

        @Override
        public JSONObject toJsonObject() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("show", this.show);
            // Mirrors the decoding: null is written as -1 so that it reads back as null, not as
            // NoType.
            jsonObject.put("type", this.type == null ? -1 : this.type.ordinal());
            return jsonObject;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // show is written as one byte, 1 or 0, and any nonzero byte reads back as true.
            dest.writeByte(this.show ? (byte) 1 : (byte) 0);
            // Uses the same -1 sentinel as the JSON form; the constructor below must read this int
            // after the byte.
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        }

        protected PlayMenuConfig(Parcel in) {
            this.show = in.readByte() != 0;
            int typeInt = in.readInt();
            // Decodes the same way as fromJsonObject: -1 gives null, and any other int indexes
            // MenuType.values(), throwing if it is out of range.
            this.type = typeInt == -1 ? null : MenuType.values()[typeInt];
        }

        /**
         * Only show has a public getter in this class; type has package access.
         */
        public boolean isShow() {
            return show;
        }
    }

    /**
     * Constants are stored and read by ordinal, so inserting, removing or reordering them changes
     * what JSON and parcels already written will decode to. The order here does not follow
     * PlayConfig's field order: BACKGROUNDPLAY is ordinal 9, although mBackgroundPlayConfig is the
     * first field.
     */
    public enum MenuType {
        /**
         * Ordinal 0, which a JSON entry without a type key decodes to; this is distinct from a
         * null type.
         */
        NoType,
        FLIPCONF,  // 镜像翻转
        CASTCONF,//投屏
        FEEDBACK, //反馈
        SUBTITLE, //字幕
        PLAYBACKRATE, //倍速
        TIMEUP,//定时停
        PLAYBACKMODE, //播放模式
        SCALEMODE, //画面比例
        BACKGROUNDPLAY, //后台
        LIKE,//点赞
        DISLIKE,//踩
        COIN, //投币
        CHARGE, //充电
        SHARE,//分享
        SNAPSHOT, //截图
        LOCKSCREEN, //锁屏
        RECOMMEND,//更多视频（推荐）
        PLAYBACKSPEED, //播放速度
        QUALITY, //播放清晰度
        PAGES,//合集（选p）
        NEXT, //下一个视频
        DANMAKU, //编辑弹幕
        MINIPLAYER, //小窗
        /**
         * Ordinal 24; INNERDANMAKUSETTINGSWITCH is 25, and WHOLESCENE, the last constant, is 26.
         */
        OUTDANMAKUSETTINGSWITCH,
        INNERDANMAKUSETTINGSWITCH, //开关
        WHOLESCENE
    }

}
