/*
 * Read-only accessors shared by the protobuf-lite PlayAbilityConf message and its builder, with
 * one CloudConf sub-message per player ability, such as like, coin, share, cast or lock screen.
 * Every field comes as a getter plus a has method, so callers can tell an absent setting from one
 * left at its defaults.
 */
package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PlayAbilityConfOrBuilder extends MessageLiteOrBuilder {
    /**
     * When the field is unset, the getter returns the CloudConf default instance rather than null,
     * so check hasDislikeConf first when absence matters.
     */
    CloudConf getDislikeConf();

    boolean hasDislikeConf();

    CloudConf getLikeConf();

    boolean hasLikeConf();

    CloudConf getCoinConf();

    boolean hasCoinConf();

    CloudConf getShareConf();

    boolean hasShareConf();

    CloudConf getRecommendConf();

    boolean hasRecommendConf();

    CloudConf getElecConf();

    boolean hasElecConf();

    CloudConf getNextConf();

    boolean hasNextConf();

    CloudConf getFeedbackConf();

    boolean hasFeedbackConf();

    CloudConf getSubtitleConf();

    boolean hasSubtitleConf();

    CloudConf getScreenShotConf();

    boolean hasScreenShotConf();

    CloudConf getFlipConf();

    boolean hasFlipConf();

    CloudConf getPlaybackSpeedConf();

    boolean hasPlaybackSpeedConf();

    CloudConf getShakeConf();

    boolean hasShakeConf();

    CloudConf getDefinitionConf();

    boolean hasDefinitionConf();

    CloudConf getSmallWindowConf();

    boolean hasSmallWindowConf();

    CloudConf getBackgroundPlayConf();

    boolean hasBackgroundPlayConf();

    CloudConf getScaleModeConf();

    boolean hasScaleModeConf();

    CloudConf getPlaybackModeConf();

    boolean hasPlaybackModeConf();

    CloudConf getEditDmConf();

    boolean hasEditDmConf();

    CloudConf getPlaybackRateConf();

    boolean hasPlaybackRateConf();

    CloudConf getCastConf();

    boolean hasCastConf();

    CloudConf getSelectionsConf();

    boolean hasSelectionsConf();

    CloudConf getLockScreenConf();

    boolean hasLockScreenConf();

    /**
     * This is the last of the twenty-four ability fields, and the same get and has pairing holds
     * for each of them.
     */
    CloudConf getTimeUpConf();

    boolean hasTimeUpConf();
}
