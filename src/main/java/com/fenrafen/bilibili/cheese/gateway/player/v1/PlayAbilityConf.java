package com.fenrafen.bilibili.cheese.gateway.player.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class PlayAbilityConf extends
        GeneratedMessageLite<PlayAbilityConf, PlayAbilityConf.Builder> implements
        PlayAbilityConfOrBuilder {
    private PlayAbilityConf() {
    }

    public static final int BACKGROUND_PLAY_DISABLE_FIELD_NUMBER = 1;
    private boolean backgroundPlayDisable_;

    /**
     * <pre>
     * 后台播放
     * </pre>
     *
     * <code>bool background_play_disable = 1;</code>
     * @return The backgroundPlayDisable.
     */
    @java.lang.Override
    public boolean getBackgroundPlayDisable() {
        return backgroundPlayDisable_;
    }

    /**
     * <pre>
     * 后台播放
     * </pre>
     *
     * <code>bool background_play_disable = 1;</code>
     * @param value The backgroundPlayDisable to set.
     */
    private void setBackgroundPlayDisable(boolean value) {

        backgroundPlayDisable_ = value;
    }

    /**
     * <pre>
     * 后台播放
     * </pre>
     *
     * <code>bool background_play_disable = 1;</code>
     */
    private void clearBackgroundPlayDisable() {

        backgroundPlayDisable_ = false;
    }

    public static final int FLIP_DISABLE_FIELD_NUMBER = 2;
    private boolean flipDisable_;

    /**
     * <pre>
     * 翻转
     * </pre>
     *
     * <code>bool flip_disable = 2;</code>
     * @return The flipDisable.
     */
    @java.lang.Override
    public boolean getFlipDisable() {
        return flipDisable_;
    }

    /**
     * <pre>
     * 翻转
     * </pre>
     *
     * <code>bool flip_disable = 2;</code>
     * @param value The flipDisable to set.
     */
    private void setFlipDisable(boolean value) {

        flipDisable_ = value;
    }

    /**
     * <pre>
     * 翻转
     * </pre>
     *
     * <code>bool flip_disable = 2;</code>
     */
    private void clearFlipDisable() {

        flipDisable_ = false;
    }

    public static final int CAST_DISABLE_FIELD_NUMBER = 3;
    private boolean castDisable_;

    /**
     * <pre>
     * 投屏
     * </pre>
     *
     * <code>bool cast_disable = 3;</code>
     * @return The castDisable.
     */
    @java.lang.Override
    public boolean getCastDisable() {
        return castDisable_;
    }

    /**
     * <pre>
     * 投屏
     * </pre>
     *
     * <code>bool cast_disable = 3;</code>
     * @param value The castDisable to set.
     */
    private void setCastDisable(boolean value) {

        castDisable_ = value;
    }

    /**
     * <pre>
     * 投屏
     * </pre>
     *
     * <code>bool cast_disable = 3;</code>
     */
    private void clearCastDisable() {

        castDisable_ = false;
    }

    public static final int FEEDBACK_DISABLE_FIELD_NUMBER = 4;
    private boolean feedbackDisable_;

    /**
     * <pre>
     * 反馈
     * </pre>
     *
     * <code>bool feedback_disable = 4;</code>
     * @return The feedbackDisable.
     */
    @java.lang.Override
    public boolean getFeedbackDisable() {
        return feedbackDisable_;
    }

    /**
     * <pre>
     * 反馈
     * </pre>
     *
     * <code>bool feedback_disable = 4;</code>
     * @param value The feedbackDisable to set.
     */
    private void setFeedbackDisable(boolean value) {

        feedbackDisable_ = value;
    }

    /**
     * <pre>
     * 反馈
     * </pre>
     *
     * <code>bool feedback_disable = 4;</code>
     */
    private void clearFeedbackDisable() {

        feedbackDisable_ = false;
    }

    public static final int SUBTITLE_DISABLE_FIELD_NUMBER = 5;
    private boolean subtitleDisable_;

    /**
     * <pre>
     * 字幕
     * </pre>
     *
     * <code>bool subtitle_disable = 5;</code>
     * @return The subtitleDisable.
     */
    @java.lang.Override
    public boolean getSubtitleDisable() {
        return subtitleDisable_;
    }

    /**
     * <pre>
     * 字幕
     * </pre>
     *
     * <code>bool subtitle_disable = 5;</code>
     * @param value The subtitleDisable to set.
     */
    private void setSubtitleDisable(boolean value) {

        subtitleDisable_ = value;
    }

    /**
     * <pre>
     * 字幕
     * </pre>
     *
     * <code>bool subtitle_disable = 5;</code>
     */
    private void clearSubtitleDisable() {

        subtitleDisable_ = false;
    }

    public static final int PLAYBACK_RATE_DISABLE_FIELD_NUMBER = 6;
    private boolean playbackRateDisable_;

    /**
     * <pre>
     * 倍速
     * </pre>
     *
     * <code>bool playback_rate_disable = 6;</code>
     * @return The playbackRateDisable.
     */
    @java.lang.Override
    public boolean getPlaybackRateDisable() {
        return playbackRateDisable_;
    }

    /**
     * <pre>
     * 倍速
     * </pre>
     *
     * <code>bool playback_rate_disable = 6;</code>
     * @param value The playbackRateDisable to set.
     */
    private void setPlaybackRateDisable(boolean value) {

        playbackRateDisable_ = value;
    }

    /**
     * <pre>
     * 倍速
     * </pre>
     *
     * <code>bool playback_rate_disable = 6;</code>
     */
    private void clearPlaybackRateDisable() {

        playbackRateDisable_ = false;
    }

    public static final int TIME_UP_DISABLE_FIELD_NUMBER = 7;
    private boolean timeUpDisable_;

    /**
     * <pre>
     * 定时关闭
     * </pre>
     *
     * <code>bool time_up_disable = 7;</code>
     * @return The timeUpDisable.
     */
    @java.lang.Override
    public boolean getTimeUpDisable() {
        return timeUpDisable_;
    }

    /**
     * <pre>
     * 定时关闭
     * </pre>
     *
     * <code>bool time_up_disable = 7;</code>
     * @param value The timeUpDisable to set.
     */
    private void setTimeUpDisable(boolean value) {

        timeUpDisable_ = value;
    }

    /**
     * <pre>
     * 定时关闭
     * </pre>
     *
     * <code>bool time_up_disable = 7;</code>
     */
    private void clearTimeUpDisable() {

        timeUpDisable_ = false;
    }

    public static final int PLAYBACK_MODE_DISABLE_FIELD_NUMBER = 8;
    private boolean playbackModeDisable_;

    /**
     * <pre>
     * 循环/顺序播放
     * </pre>
     *
     * <code>bool playback_mode_disable = 8;</code>
     * @return The playbackModeDisable.
     */
    @java.lang.Override
    public boolean getPlaybackModeDisable() {
        return playbackModeDisable_;
    }

    /**
     * <pre>
     * 循环/顺序播放
     * </pre>
     *
     * <code>bool playback_mode_disable = 8;</code>
     * @param value The playbackModeDisable to set.
     */
    private void setPlaybackModeDisable(boolean value) {

        playbackModeDisable_ = value;
    }

    /**
     * <pre>
     * 循环/顺序播放
     * </pre>
     *
     * <code>bool playback_mode_disable = 8;</code>
     */
    private void clearPlaybackModeDisable() {

        playbackModeDisable_ = false;
    }

    public static final int SCALE_MODE_DISABLE_FIELD_NUMBER = 9;
    private boolean scaleModeDisable_;

    /**
     * <pre>
     * 填充模式
     * </pre>
     *
     * <code>bool scale_mode_disable = 9;</code>
     * @return The scaleModeDisable.
     */
    @java.lang.Override
    public boolean getScaleModeDisable() {
        return scaleModeDisable_;
    }

    /**
     * <pre>
     * 填充模式
     * </pre>
     *
     * <code>bool scale_mode_disable = 9;</code>
     * @param value The scaleModeDisable to set.
     */
    private void setScaleModeDisable(boolean value) {

        scaleModeDisable_ = value;
    }

    /**
     * <pre>
     * 填充模式
     * </pre>
     *
     * <code>bool scale_mode_disable = 9;</code>
     */
    private void clearScaleModeDisable() {

        scaleModeDisable_ = false;
    }

    public static final int LIKE_DISABLE_FIELD_NUMBER = 10;
    private boolean likeDisable_;

    /**
     * <pre>
     * 点赞
     * </pre>
     *
     * <code>bool like_disable = 10;</code>
     * @return The likeDisable.
     */
    @java.lang.Override
    public boolean getLikeDisable() {
        return likeDisable_;
    }

    /**
     * <pre>
     * 点赞
     * </pre>
     *
     * <code>bool like_disable = 10;</code>
     * @param value The likeDisable to set.
     */
    private void setLikeDisable(boolean value) {

        likeDisable_ = value;
    }

    /**
     * <pre>
     * 点赞
     * </pre>
     *
     * <code>bool like_disable = 10;</code>
     */
    private void clearLikeDisable() {

        likeDisable_ = false;
    }

    public static final int DISLIKE_DISABLE_FIELD_NUMBER = 11;
    private boolean dislikeDisable_;

    /**
     * <pre>
     * 点踩
     * </pre>
     *
     * <code>bool dislike_disable = 11;</code>
     * @return The dislikeDisable.
     */
    @java.lang.Override
    public boolean getDislikeDisable() {
        return dislikeDisable_;
    }

    /**
     * <pre>
     * 点踩
     * </pre>
     *
     * <code>bool dislike_disable = 11;</code>
     * @param value The dislikeDisable to set.
     */
    private void setDislikeDisable(boolean value) {

        dislikeDisable_ = value;
    }

    /**
     * <pre>
     * 点踩
     * </pre>
     *
     * <code>bool dislike_disable = 11;</code>
     */
    private void clearDislikeDisable() {

        dislikeDisable_ = false;
    }

    public static final int COIN_DISABLE_FIELD_NUMBER = 12;
    private boolean coinDisable_;

    /**
     * <pre>
     * 投币
     * </pre>
     *
     * <code>bool coin_disable = 12;</code>
     * @return The coinDisable.
     */
    @java.lang.Override
    public boolean getCoinDisable() {
        return coinDisable_;
    }

    /**
     * <pre>
     * 投币
     * </pre>
     *
     * <code>bool coin_disable = 12;</code>
     * @param value The coinDisable to set.
     */
    private void setCoinDisable(boolean value) {

        coinDisable_ = value;
    }

    /**
     * <pre>
     * 投币
     * </pre>
     *
     * <code>bool coin_disable = 12;</code>
     */
    private void clearCoinDisable() {

        coinDisable_ = false;
    }

    public static final int ELEC_DISABLE_FIELD_NUMBER = 13;
    private boolean elecDisable_;

    /**
     * <pre>
     * 充电
     * </pre>
     *
     * <code>bool elec_disable = 13;</code>
     * @return The elecDisable.
     */
    @java.lang.Override
    public boolean getElecDisable() {
        return elecDisable_;
    }

    /**
     * <pre>
     * 充电
     * </pre>
     *
     * <code>bool elec_disable = 13;</code>
     * @param value The elecDisable to set.
     */
    private void setElecDisable(boolean value) {

        elecDisable_ = value;
    }

    /**
     * <pre>
     * 充电
     * </pre>
     *
     * <code>bool elec_disable = 13;</code>
     */
    private void clearElecDisable() {

        elecDisable_ = false;
    }

    public static final int SHARE_DISABLE_FIELD_NUMBER = 14;
    private boolean shareDisable_;

    /**
     * <pre>
     * 分享
     * </pre>
     *
     * <code>bool share_disable = 14;</code>
     * @return The shareDisable.
     */
    @java.lang.Override
    public boolean getShareDisable() {
        return shareDisable_;
    }

    /**
     * <pre>
     * 分享
     * </pre>
     *
     * <code>bool share_disable = 14;</code>
     * @param value The shareDisable to set.
     */
    private void setShareDisable(boolean value) {

        shareDisable_ = value;
    }

    /**
     * <pre>
     * 分享
     * </pre>
     *
     * <code>bool share_disable = 14;</code>
     */
    private void clearShareDisable() {

        shareDisable_ = false;
    }

    public static final int SCREEN_SHOT_DISABLE_FIELD_NUMBER = 15;
    private boolean screenShotDisable_;

    /**
     * <pre>
     * 截屏
     * </pre>
     *
     * <code>bool screen_shot_disable = 15;</code>
     * @return The screenShotDisable.
     */
    @java.lang.Override
    public boolean getScreenShotDisable() {
        return screenShotDisable_;
    }

    /**
     * <pre>
     * 截屏
     * </pre>
     *
     * <code>bool screen_shot_disable = 15;</code>
     * @param value The screenShotDisable to set.
     */
    private void setScreenShotDisable(boolean value) {

        screenShotDisable_ = value;
    }

    /**
     * <pre>
     * 截屏
     * </pre>
     *
     * <code>bool screen_shot_disable = 15;</code>
     */
    private void clearScreenShotDisable() {

        screenShotDisable_ = false;
    }

    public static final int LOCK_SCREEN_DISABLE_FIELD_NUMBER = 16;
    private boolean lockScreenDisable_;

    /**
     * <pre>
     * 锁屏
     * </pre>
     *
     * <code>bool lock_screen_disable = 16;</code>
     * @return The lockScreenDisable.
     */
    @java.lang.Override
    public boolean getLockScreenDisable() {
        return lockScreenDisable_;
    }

    /**
     * <pre>
     * 锁屏
     * </pre>
     *
     * <code>bool lock_screen_disable = 16;</code>
     * @param value The lockScreenDisable to set.
     */
    private void setLockScreenDisable(boolean value) {

        lockScreenDisable_ = value;
    }

    /**
     * <pre>
     * 锁屏
     * </pre>
     *
     * <code>bool lock_screen_disable = 16;</code>
     */
    private void clearLockScreenDisable() {

        lockScreenDisable_ = false;
    }

    public static final int RECOMMEND_DISABLE_FIELD_NUMBER = 17;
    private boolean recommendDisable_;

    /**
     * <pre>
     * 更多推荐
     * </pre>
     *
     * <code>bool recommend_disable = 17;</code>
     * @return The recommendDisable.
     */
    @java.lang.Override
    public boolean getRecommendDisable() {
        return recommendDisable_;
    }

    /**
     * <pre>
     * 更多推荐
     * </pre>
     *
     * <code>bool recommend_disable = 17;</code>
     * @param value The recommendDisable to set.
     */
    private void setRecommendDisable(boolean value) {

        recommendDisable_ = value;
    }

    /**
     * <pre>
     * 更多推荐
     * </pre>
     *
     * <code>bool recommend_disable = 17;</code>
     */
    private void clearRecommendDisable() {

        recommendDisable_ = false;
    }

    public static final int PLAYBACK_SPEED_DISABLE_FIELD_NUMBER = 18;
    private boolean playbackSpeedDisable_;

    /**
     * <pre>
     * 播放速度
     * </pre>
     *
     * <code>bool playback_speed_disable = 18;</code>
     * @return The playbackSpeedDisable.
     */
    @java.lang.Override
    public boolean getPlaybackSpeedDisable() {
        return playbackSpeedDisable_;
    }

    /**
     * <pre>
     * 播放速度
     * </pre>
     *
     * <code>bool playback_speed_disable = 18;</code>
     * @param value The playbackSpeedDisable to set.
     */
    private void setPlaybackSpeedDisable(boolean value) {

        playbackSpeedDisable_ = value;
    }

    /**
     * <pre>
     * 播放速度
     * </pre>
     *
     * <code>bool playback_speed_disable = 18;</code>
     */
    private void clearPlaybackSpeedDisable() {

        playbackSpeedDisable_ = false;
    }

    public static final int DEFINITION_DISABLE_FIELD_NUMBER = 19;
    private boolean definitionDisable_;

    /**
     * <pre>
     * 清晰度
     * </pre>
     *
     * <code>bool definition_disable = 19;</code>
     * @return The definitionDisable.
     */
    @java.lang.Override
    public boolean getDefinitionDisable() {
        return definitionDisable_;
    }

    /**
     * <pre>
     * 清晰度
     * </pre>
     *
     * <code>bool definition_disable = 19;</code>
     * @param value The definitionDisable to set.
     */
    private void setDefinitionDisable(boolean value) {

        definitionDisable_ = value;
    }

    /**
     * <pre>
     * 清晰度
     * </pre>
     *
     * <code>bool definition_disable = 19;</code>
     */
    private void clearDefinitionDisable() {

        definitionDisable_ = false;
    }

    public static final int SELECTIONS_DISABLE_FIELD_NUMBER = 20;
    private boolean selectionsDisable_;

    /**
     * <pre>
     * 选集
     * </pre>
     *
     * <code>bool selections_disable = 20;</code>
     * @return The selectionsDisable.
     */
    @java.lang.Override
    public boolean getSelectionsDisable() {
        return selectionsDisable_;
    }

    /**
     * <pre>
     * 选集
     * </pre>
     *
     * <code>bool selections_disable = 20;</code>
     * @param value The selectionsDisable to set.
     */
    private void setSelectionsDisable(boolean value) {

        selectionsDisable_ = value;
    }

    /**
     * <pre>
     * 选集
     * </pre>
     *
     * <code>bool selections_disable = 20;</code>
     */
    private void clearSelectionsDisable() {

        selectionsDisable_ = false;
    }

    public static final int NEXT_DISABLE_FIELD_NUMBER = 21;
    private boolean nextDisable_;

    /**
     * <pre>
     * 下一个
     * </pre>
     *
     * <code>bool next_disable = 21;</code>
     * @return The nextDisable.
     */
    @java.lang.Override
    public boolean getNextDisable() {
        return nextDisable_;
    }

    /**
     * <pre>
     * 下一个
     * </pre>
     *
     * <code>bool next_disable = 21;</code>
     * @param value The nextDisable to set.
     */
    private void setNextDisable(boolean value) {

        nextDisable_ = value;
    }

    /**
     * <pre>
     * 下一个
     * </pre>
     *
     * <code>bool next_disable = 21;</code>
     */
    private void clearNextDisable() {

        nextDisable_ = false;
    }

    public static final int EDIT_DM_DISABLE_FIELD_NUMBER = 22;
    private boolean editDmDisable_;

    /**
     * <pre>
     * 发弹幕
     * </pre>
     *
     * <code>bool edit_dm_disable = 22;</code>
     * @return The editDmDisable.
     */
    @java.lang.Override
    public boolean getEditDmDisable() {
        return editDmDisable_;
    }

    /**
     * <pre>
     * 发弹幕
     * </pre>
     *
     * <code>bool edit_dm_disable = 22;</code>
     * @param value The editDmDisable to set.
     */
    private void setEditDmDisable(boolean value) {

        editDmDisable_ = value;
    }

    /**
     * <pre>
     * 发弹幕
     * </pre>
     *
     * <code>bool edit_dm_disable = 22;</code>
     */
    private void clearEditDmDisable() {

        editDmDisable_ = false;
    }

    public static PlayAbilityConf parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PlayAbilityConf parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayAbilityConf parseFrom(ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PlayAbilityConf parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayAbilityConf parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PlayAbilityConf parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayAbilityConf parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PlayAbilityConf parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlayAbilityConf parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PlayAbilityConf parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlayAbilityConf parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PlayAbilityConf parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlayAbilityConf prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PlayAbilityConf, Builder> implements
            PlayAbilityConfOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * 后台播放
         * </pre>
         *
         * <code>bool background_play_disable = 1;</code>
         * @return The backgroundPlayDisable.
         */
        @java.lang.Override
        public boolean getBackgroundPlayDisable() {
            return instance.getBackgroundPlayDisable();
        }

        /**
         * <pre>
         * 后台播放
         * </pre>
         *
         * <code>bool background_play_disable = 1;</code>
         * @param value The backgroundPlayDisable to set.
         * @return This builder for chaining.
         */
        public Builder setBackgroundPlayDisable(boolean value) {
            copyOnWrite();
            instance.setBackgroundPlayDisable(value);
            return this;
        }

        /**
         * <pre>
         * 后台播放
         * </pre>
         *
         * <code>bool background_play_disable = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearBackgroundPlayDisable() {
            copyOnWrite();
            instance.clearBackgroundPlayDisable();
            return this;
        }

        /**
         * <pre>
         * 翻转
         * </pre>
         *
         * <code>bool flip_disable = 2;</code>
         * @return The flipDisable.
         */
        @java.lang.Override
        public boolean getFlipDisable() {
            return instance.getFlipDisable();
        }

        /**
         * <pre>
         * 翻转
         * </pre>
         *
         * <code>bool flip_disable = 2;</code>
         * @param value The flipDisable to set.
         * @return This builder for chaining.
         */
        public Builder setFlipDisable(boolean value) {
            copyOnWrite();
            instance.setFlipDisable(value);
            return this;
        }

        /**
         * <pre>
         * 翻转
         * </pre>
         *
         * <code>bool flip_disable = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearFlipDisable() {
            copyOnWrite();
            instance.clearFlipDisable();
            return this;
        }

        /**
         * <pre>
         * 投屏
         * </pre>
         *
         * <code>bool cast_disable = 3;</code>
         * @return The castDisable.
         */
        @java.lang.Override
        public boolean getCastDisable() {
            return instance.getCastDisable();
        }

        /**
         * <pre>
         * 投屏
         * </pre>
         *
         * <code>bool cast_disable = 3;</code>
         * @param value The castDisable to set.
         * @return This builder for chaining.
         */
        public Builder setCastDisable(boolean value) {
            copyOnWrite();
            instance.setCastDisable(value);
            return this;
        }

        /**
         * <pre>
         * 投屏
         * </pre>
         *
         * <code>bool cast_disable = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearCastDisable() {
            copyOnWrite();
            instance.clearCastDisable();
            return this;
        }

        /**
         * <pre>
         * 反馈
         * </pre>
         *
         * <code>bool feedback_disable = 4;</code>
         * @return The feedbackDisable.
         */
        @java.lang.Override
        public boolean getFeedbackDisable() {
            return instance.getFeedbackDisable();
        }

        /**
         * <pre>
         * 反馈
         * </pre>
         *
         * <code>bool feedback_disable = 4;</code>
         * @param value The feedbackDisable to set.
         * @return This builder for chaining.
         */
        public Builder setFeedbackDisable(boolean value) {
            copyOnWrite();
            instance.setFeedbackDisable(value);
            return this;
        }

        /**
         * <pre>
         * 反馈
         * </pre>
         *
         * <code>bool feedback_disable = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearFeedbackDisable() {
            copyOnWrite();
            instance.clearFeedbackDisable();
            return this;
        }

        /**
         * <pre>
         * 字幕
         * </pre>
         *
         * <code>bool subtitle_disable = 5;</code>
         * @return The subtitleDisable.
         */
        @java.lang.Override
        public boolean getSubtitleDisable() {
            return instance.getSubtitleDisable();
        }

        /**
         * <pre>
         * 字幕
         * </pre>
         *
         * <code>bool subtitle_disable = 5;</code>
         * @param value The subtitleDisable to set.
         * @return This builder for chaining.
         */
        public Builder setSubtitleDisable(boolean value) {
            copyOnWrite();
            instance.setSubtitleDisable(value);
            return this;
        }

        /**
         * <pre>
         * 字幕
         * </pre>
         *
         * <code>bool subtitle_disable = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearSubtitleDisable() {
            copyOnWrite();
            instance.clearSubtitleDisable();
            return this;
        }

        /**
         * <pre>
         * 倍速
         * </pre>
         *
         * <code>bool playback_rate_disable = 6;</code>
         * @return The playbackRateDisable.
         */
        @java.lang.Override
        public boolean getPlaybackRateDisable() {
            return instance.getPlaybackRateDisable();
        }

        /**
         * <pre>
         * 倍速
         * </pre>
         *
         * <code>bool playback_rate_disable = 6;</code>
         * @param value The playbackRateDisable to set.
         * @return This builder for chaining.
         */
        public Builder setPlaybackRateDisable(boolean value) {
            copyOnWrite();
            instance.setPlaybackRateDisable(value);
            return this;
        }

        /**
         * <pre>
         * 倍速
         * </pre>
         *
         * <code>bool playback_rate_disable = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearPlaybackRateDisable() {
            copyOnWrite();
            instance.clearPlaybackRateDisable();
            return this;
        }

        /**
         * <pre>
         * 定时关闭
         * </pre>
         *
         * <code>bool time_up_disable = 7;</code>
         * @return The timeUpDisable.
         */
        @java.lang.Override
        public boolean getTimeUpDisable() {
            return instance.getTimeUpDisable();
        }

        /**
         * <pre>
         * 定时关闭
         * </pre>
         *
         * <code>bool time_up_disable = 7;</code>
         * @param value The timeUpDisable to set.
         * @return This builder for chaining.
         */
        public Builder setTimeUpDisable(boolean value) {
            copyOnWrite();
            instance.setTimeUpDisable(value);
            return this;
        }

        /**
         * <pre>
         * 定时关闭
         * </pre>
         *
         * <code>bool time_up_disable = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearTimeUpDisable() {
            copyOnWrite();
            instance.clearTimeUpDisable();
            return this;
        }

        /**
         * <pre>
         * 循环/顺序播放
         * </pre>
         *
         * <code>bool playback_mode_disable = 8;</code>
         * @return The playbackModeDisable.
         */
        @java.lang.Override
        public boolean getPlaybackModeDisable() {
            return instance.getPlaybackModeDisable();
        }

        /**
         * <pre>
         * 循环/顺序播放
         * </pre>
         *
         * <code>bool playback_mode_disable = 8;</code>
         * @param value The playbackModeDisable to set.
         * @return This builder for chaining.
         */
        public Builder setPlaybackModeDisable(boolean value) {
            copyOnWrite();
            instance.setPlaybackModeDisable(value);
            return this;
        }

        /**
         * <pre>
         * 循环/顺序播放
         * </pre>
         *
         * <code>bool playback_mode_disable = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearPlaybackModeDisable() {
            copyOnWrite();
            instance.clearPlaybackModeDisable();
            return this;
        }

        /**
         * <pre>
         * 填充模式
         * </pre>
         *
         * <code>bool scale_mode_disable = 9;</code>
         * @return The scaleModeDisable.
         */
        @java.lang.Override
        public boolean getScaleModeDisable() {
            return instance.getScaleModeDisable();
        }

        /**
         * <pre>
         * 填充模式
         * </pre>
         *
         * <code>bool scale_mode_disable = 9;</code>
         * @param value The scaleModeDisable to set.
         * @return This builder for chaining.
         */
        public Builder setScaleModeDisable(boolean value) {
            copyOnWrite();
            instance.setScaleModeDisable(value);
            return this;
        }

        /**
         * <pre>
         * 填充模式
         * </pre>
         *
         * <code>bool scale_mode_disable = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearScaleModeDisable() {
            copyOnWrite();
            instance.clearScaleModeDisable();
            return this;
        }

        /**
         * <pre>
         * 点赞
         * </pre>
         *
         * <code>bool like_disable = 10;</code>
         * @return The likeDisable.
         */
        @java.lang.Override
        public boolean getLikeDisable() {
            return instance.getLikeDisable();
        }

        /**
         * <pre>
         * 点赞
         * </pre>
         *
         * <code>bool like_disable = 10;</code>
         * @param value The likeDisable to set.
         * @return This builder for chaining.
         */
        public Builder setLikeDisable(boolean value) {
            copyOnWrite();
            instance.setLikeDisable(value);
            return this;
        }

        /**
         * <pre>
         * 点赞
         * </pre>
         *
         * <code>bool like_disable = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearLikeDisable() {
            copyOnWrite();
            instance.clearLikeDisable();
            return this;
        }

        /**
         * <pre>
         * 点踩
         * </pre>
         *
         * <code>bool dislike_disable = 11;</code>
         * @return The dislikeDisable.
         */
        @java.lang.Override
        public boolean getDislikeDisable() {
            return instance.getDislikeDisable();
        }

        /**
         * <pre>
         * 点踩
         * </pre>
         *
         * <code>bool dislike_disable = 11;</code>
         * @param value The dislikeDisable to set.
         * @return This builder for chaining.
         */
        public Builder setDislikeDisable(boolean value) {
            copyOnWrite();
            instance.setDislikeDisable(value);
            return this;
        }

        /**
         * <pre>
         * 点踩
         * </pre>
         *
         * <code>bool dislike_disable = 11;</code>
         * @return This builder for chaining.
         */
        public Builder clearDislikeDisable() {
            copyOnWrite();
            instance.clearDislikeDisable();
            return this;
        }

        /**
         * <pre>
         * 投币
         * </pre>
         *
         * <code>bool coin_disable = 12;</code>
         * @return The coinDisable.
         */
        @java.lang.Override
        public boolean getCoinDisable() {
            return instance.getCoinDisable();
        }

        /**
         * <pre>
         * 投币
         * </pre>
         *
         * <code>bool coin_disable = 12;</code>
         * @param value The coinDisable to set.
         * @return This builder for chaining.
         */
        public Builder setCoinDisable(boolean value) {
            copyOnWrite();
            instance.setCoinDisable(value);
            return this;
        }

        /**
         * <pre>
         * 投币
         * </pre>
         *
         * <code>bool coin_disable = 12;</code>
         * @return This builder for chaining.
         */
        public Builder clearCoinDisable() {
            copyOnWrite();
            instance.clearCoinDisable();
            return this;
        }

        /**
         * <pre>
         * 充电
         * </pre>
         *
         * <code>bool elec_disable = 13;</code>
         * @return The elecDisable.
         */
        @java.lang.Override
        public boolean getElecDisable() {
            return instance.getElecDisable();
        }

        /**
         * <pre>
         * 充电
         * </pre>
         *
         * <code>bool elec_disable = 13;</code>
         * @param value The elecDisable to set.
         * @return This builder for chaining.
         */
        public Builder setElecDisable(boolean value) {
            copyOnWrite();
            instance.setElecDisable(value);
            return this;
        }

        /**
         * <pre>
         * 充电
         * </pre>
         *
         * <code>bool elec_disable = 13;</code>
         * @return This builder for chaining.
         */
        public Builder clearElecDisable() {
            copyOnWrite();
            instance.clearElecDisable();
            return this;
        }

        /**
         * <pre>
         * 分享
         * </pre>
         *
         * <code>bool share_disable = 14;</code>
         * @return The shareDisable.
         */
        @java.lang.Override
        public boolean getShareDisable() {
            return instance.getShareDisable();
        }

        /**
         * <pre>
         * 分享
         * </pre>
         *
         * <code>bool share_disable = 14;</code>
         * @param value The shareDisable to set.
         * @return This builder for chaining.
         */
        public Builder setShareDisable(boolean value) {
            copyOnWrite();
            instance.setShareDisable(value);
            return this;
        }

        /**
         * <pre>
         * 分享
         * </pre>
         *
         * <code>bool share_disable = 14;</code>
         * @return This builder for chaining.
         */
        public Builder clearShareDisable() {
            copyOnWrite();
            instance.clearShareDisable();
            return this;
        }

        /**
         * <pre>
         * 截屏
         * </pre>
         *
         * <code>bool screen_shot_disable = 15;</code>
         * @return The screenShotDisable.
         */
        @java.lang.Override
        public boolean getScreenShotDisable() {
            return instance.getScreenShotDisable();
        }

        /**
         * <pre>
         * 截屏
         * </pre>
         *
         * <code>bool screen_shot_disable = 15;</code>
         * @param value The screenShotDisable to set.
         * @return This builder for chaining.
         */
        public Builder setScreenShotDisable(boolean value) {
            copyOnWrite();
            instance.setScreenShotDisable(value);
            return this;
        }

        /**
         * <pre>
         * 截屏
         * </pre>
         *
         * <code>bool screen_shot_disable = 15;</code>
         * @return This builder for chaining.
         */
        public Builder clearScreenShotDisable() {
            copyOnWrite();
            instance.clearScreenShotDisable();
            return this;
        }

        /**
         * <pre>
         * 锁屏
         * </pre>
         *
         * <code>bool lock_screen_disable = 16;</code>
         * @return The lockScreenDisable.
         */
        @java.lang.Override
        public boolean getLockScreenDisable() {
            return instance.getLockScreenDisable();
        }

        /**
         * <pre>
         * 锁屏
         * </pre>
         *
         * <code>bool lock_screen_disable = 16;</code>
         * @param value The lockScreenDisable to set.
         * @return This builder for chaining.
         */
        public Builder setLockScreenDisable(boolean value) {
            copyOnWrite();
            instance.setLockScreenDisable(value);
            return this;
        }

        /**
         * <pre>
         * 锁屏
         * </pre>
         *
         * <code>bool lock_screen_disable = 16;</code>
         * @return This builder for chaining.
         */
        public Builder clearLockScreenDisable() {
            copyOnWrite();
            instance.clearLockScreenDisable();
            return this;
        }

        /**
         * <pre>
         * 更多推荐
         * </pre>
         *
         * <code>bool recommend_disable = 17;</code>
         * @return The recommendDisable.
         */
        @java.lang.Override
        public boolean getRecommendDisable() {
            return instance.getRecommendDisable();
        }

        /**
         * <pre>
         * 更多推荐
         * </pre>
         *
         * <code>bool recommend_disable = 17;</code>
         * @param value The recommendDisable to set.
         * @return This builder for chaining.
         */
        public Builder setRecommendDisable(boolean value) {
            copyOnWrite();
            instance.setRecommendDisable(value);
            return this;
        }

        /**
         * <pre>
         * 更多推荐
         * </pre>
         *
         * <code>bool recommend_disable = 17;</code>
         * @return This builder for chaining.
         */
        public Builder clearRecommendDisable() {
            copyOnWrite();
            instance.clearRecommendDisable();
            return this;
        }

        /**
         * <pre>
         * 播放速度
         * </pre>
         *
         * <code>bool playback_speed_disable = 18;</code>
         * @return The playbackSpeedDisable.
         */
        @java.lang.Override
        public boolean getPlaybackSpeedDisable() {
            return instance.getPlaybackSpeedDisable();
        }

        /**
         * <pre>
         * 播放速度
         * </pre>
         *
         * <code>bool playback_speed_disable = 18;</code>
         * @param value The playbackSpeedDisable to set.
         * @return This builder for chaining.
         */
        public Builder setPlaybackSpeedDisable(boolean value) {
            copyOnWrite();
            instance.setPlaybackSpeedDisable(value);
            return this;
        }

        /**
         * <pre>
         * 播放速度
         * </pre>
         *
         * <code>bool playback_speed_disable = 18;</code>
         * @return This builder for chaining.
         */
        public Builder clearPlaybackSpeedDisable() {
            copyOnWrite();
            instance.clearPlaybackSpeedDisable();
            return this;
        }

        /**
         * <pre>
         * 清晰度
         * </pre>
         *
         * <code>bool definition_disable = 19;</code>
         * @return The definitionDisable.
         */
        @java.lang.Override
        public boolean getDefinitionDisable() {
            return instance.getDefinitionDisable();
        }

        /**
         * <pre>
         * 清晰度
         * </pre>
         *
         * <code>bool definition_disable = 19;</code>
         * @param value The definitionDisable to set.
         * @return This builder for chaining.
         */
        public Builder setDefinitionDisable(boolean value) {
            copyOnWrite();
            instance.setDefinitionDisable(value);
            return this;
        }

        /**
         * <pre>
         * 清晰度
         * </pre>
         *
         * <code>bool definition_disable = 19;</code>
         * @return This builder for chaining.
         */
        public Builder clearDefinitionDisable() {
            copyOnWrite();
            instance.clearDefinitionDisable();
            return this;
        }

        /**
         * <pre>
         * 选集
         * </pre>
         *
         * <code>bool selections_disable = 20;</code>
         * @return The selectionsDisable.
         */
        @java.lang.Override
        public boolean getSelectionsDisable() {
            return instance.getSelectionsDisable();
        }

        /**
         * <pre>
         * 选集
         * </pre>
         *
         * <code>bool selections_disable = 20;</code>
         * @param value The selectionsDisable to set.
         * @return This builder for chaining.
         */
        public Builder setSelectionsDisable(boolean value) {
            copyOnWrite();
            instance.setSelectionsDisable(value);
            return this;
        }

        /**
         * <pre>
         * 选集
         * </pre>
         *
         * <code>bool selections_disable = 20;</code>
         * @return This builder for chaining.
         */
        public Builder clearSelectionsDisable() {
            copyOnWrite();
            instance.clearSelectionsDisable();
            return this;
        }

        /**
         * <pre>
         * 下一个
         * </pre>
         *
         * <code>bool next_disable = 21;</code>
         * @return The nextDisable.
         */
        @java.lang.Override
        public boolean getNextDisable() {
            return instance.getNextDisable();
        }

        /**
         * <pre>
         * 下一个
         * </pre>
         *
         * <code>bool next_disable = 21;</code>
         * @param value The nextDisable to set.
         * @return This builder for chaining.
         */
        public Builder setNextDisable(boolean value) {
            copyOnWrite();
            instance.setNextDisable(value);
            return this;
        }

        /**
         * <pre>
         * 下一个
         * </pre>
         *
         * <code>bool next_disable = 21;</code>
         * @return This builder for chaining.
         */
        public Builder clearNextDisable() {
            copyOnWrite();
            instance.clearNextDisable();
            return this;
        }

        /**
         * <pre>
         * 发弹幕
         * </pre>
         *
         * <code>bool edit_dm_disable = 22;</code>
         * @return The editDmDisable.
         */
        @java.lang.Override
        public boolean getEditDmDisable() {
            return instance.getEditDmDisable();
        }

        /**
         * <pre>
         * 发弹幕
         * </pre>
         *
         * <code>bool edit_dm_disable = 22;</code>
         * @param value The editDmDisable to set.
         * @return This builder for chaining.
         */
        public Builder setEditDmDisable(boolean value) {
            copyOnWrite();
            instance.setEditDmDisable(value);
            return this;
        }

        /**
         * <pre>
         * 发弹幕
         * </pre>
         *
         * <code>bool edit_dm_disable = 22;</code>
         * @return This builder for chaining.
         */
        public Builder clearEditDmDisable() {
            copyOnWrite();
            instance.clearEditDmDisable();
            return this;
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PlayAbilityConf();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "backgroundPlayDisable_",
                        "flipDisable_",
                        "castDisable_",
                        "feedbackDisable_",
                        "subtitleDisable_",
                        "playbackRateDisable_",
                        "timeUpDisable_",
                        "playbackModeDisable_",
                        "scaleModeDisable_",
                        "likeDisable_",
                        "dislikeDisable_",
                        "coinDisable_",
                        "elecDisable_",
                        "shareDisable_",
                        "screenShotDisable_",
                        "lockScreenDisable_",
                        "recommendDisable_",
                        "playbackSpeedDisable_",
                        "definitionDisable_",
                        "selectionsDisable_",
                        "nextDisable_",
                        "editDmDisable_",
                };
                String info =
                        "\u0000\u0016\u0000\u0000\u0001\u0016\u0016\u0000\u0000\u0000\u0001\u0007\u0002" +
                                "\u0007\u0003\u0007\u0004\u0007\u0005\u0007\u0006\u0007\u0007\u0007\b\u0007\t\u0007\n" +
                                "\u0007\u000b\u0007\f\u0007\r\u0007\u000e\u0007\u000f\u0007\u0010\u0007\u0011\u0007" +
                                "\u0012\u0007\u0013\u0007\u0014\u0007\u0015\u0007\u0016\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PlayAbilityConf> parser = PARSER;
                if (parser == null) {
                    synchronized (PlayAbilityConf.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final PlayAbilityConf DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new PlayAbilityConf();
        GeneratedMessageLite.registerDefaultInstance(
                PlayAbilityConf.class, DEFAULT_INSTANCE);
    }

    public static PlayAbilityConf getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PlayAbilityConf> PARSER;

    public static Parser<PlayAbilityConf> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
