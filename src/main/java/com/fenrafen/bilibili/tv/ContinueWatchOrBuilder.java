package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by ContinueWatch and its Builder. String getters never return null: fields
 * start as "" and the setters throw on null. getPlayurlArgs returns the default instance when
 * unset, so only hasPlayurlArgs tells absent from empty. Numeric fields read 0 both when unset and
 * when set to 0. Each *Bytes getter UTF-8 encodes the string again on every call.
 */
public interface ContinueWatchOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.fenrafen.bilibili.tv.ContinueWatch)
        MessageLiteOrBuilder {

    /**
     * <pre>
     * video_id
     * </pre>
     *
     * <code>int64 video_id = 1;</code>
     *
     * @return .
     */
    long getVideoId();

    /**
     * <pre>
     * progress
     * </pre>
     *
     * <code>int64 progress = 2;</code>
     *
     * @return .
     */
    long getProgress();

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 3;</code>
     *
     * @return .
     */
    String getTitle();
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 3;</code>
     *
     * @return The bytes for title.
     */
    com.google.protobuf.ByteString
    getTitleBytes();

    /**
     * <pre>
     * 长标题
     * </pre>
     *
     * <code>string long_title = 4;</code>
     *
     * @return .
     */
    String getLongTitle();
    /**
     * <pre>
     * 长标题
     * </pre>
     *
     * <code>string long_title = 4;</code>
     *
     * @return The bytes for longTitle.
     */
    com.google.protobuf.ByteString
    getLongTitleBytes();

    /**
     * <code>string message = 5;</code>
     *
     * @return .
     */
    String getMessage();
    /**
     * <code>string message = 5;</code>
     *
     * @return The bytes for message.
     */
    com.google.protobuf.ByteString
    getMessageBytes();

    /**
     * <pre>
     * 按钮文案
     * </pre>
     *
     * <code>string button_text = 6;</code>
     *
     * @return .
     */
    String getButtonText();
    /**
     * <pre>
     * 按钮文案
     * </pre>
     *
     * <code>string button_text = 6;</code>
     *
     * @return The bytes for buttonText.
     */
    com.google.protobuf.ByteString
    getButtonTextBytes();

    /**
     * <pre>
     * 视频时长(ms)
     * </pre>
     *
     * <code>int64 duration_ms = 7;</code>
     *
     * @return .
     */
    long getDurationMs();

    /**
     * <pre>
     * playurl入参
     * </pre>
     *
     * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
     */
    boolean hasPlayurlArgs();
    /**
     * <pre>
     * playurl入参
     * </pre>
     *
     * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
     *
     * @return .
     */
    PlayurlArgs getPlayurlArgs();

    /**
     * <code>int64 aid = 9;</code>
     *
     * @return .
     */
    long getAid();
}
