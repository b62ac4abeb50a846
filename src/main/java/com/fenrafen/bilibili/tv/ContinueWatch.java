package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.fenrafen.bilibili.tv.ContinueWatch}
 */
public final class ContinueWatch extends
        GeneratedMessageLite<ContinueWatch, ContinueWatch.Builder>
        implements ContinueWatchOrBuilder {
    private ContinueWatch() {
        title_ = "";
        longTitle_ = "";
        message_ = "";
        buttonText_ = "";
    }

    public static final int VIDEO_ID_FIELD_NUMBER = 1;
    private long videoId_;
    /**
     * <pre>
     * video_id
     * </pre>
     *
     * <code>int64 video_id = 1;</code>
     *
     * @return .
     */
    @java.lang.Override
    public long getVideoId() {
        return videoId_;
    }
    /**
     * <pre>
     * video_id
     * </pre>
     *
     * <code>int64 video_id = 1;</code>
     *
     * @param value .
     */
    private void setVideoId(long value) {
        videoId_ = value;
    }
    /**
     * <pre>
     * video_id
     * </pre>
     *
     * <code>int64 video_id = 1;</code>
     */
    private void clearVideoId() {
        videoId_ = 0L;
    }

    public static final int PROGRESS_FIELD_NUMBER = 2;
    private long progress_;
    /**
     * <pre>
     * progress
     * </pre>
     *
     * <code>int64 progress = 2;</code>
     *
     * @return .
     */
    @java.lang.Override
    public long getProgress() {
        return progress_;
    }
    /**
     * <pre>
     * progress
     * </pre>
     *
     * <code>int64 progress = 2;</code>
     *
     * @param value .
     */
    private void setProgress(long value) {
        progress_ = value;
    }
    /**
     * <pre>
     * progress
     * </pre>
     *
     * <code>int64 progress = 2;</code>
     */
    private void clearProgress() {
        progress_ = 0L;
    }

    public static final int TITLE_FIELD_NUMBER = 3;
    private String title_;
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 3;</code>
     *
     * @return .
     */
    @java.lang.Override
    public String getTitle() {
        return title_;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 3;</code>
     *
     * @return The bytes for title.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 3;</code>
     *
     * @param value The title to set.
     */
    private void setTitle(
            String value) {
        value.getClass();
        title_ = value;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 3;</code>
     */
    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 3;</code>
     *
     * @param value The bytes for title to set.
     */
    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();

    }

    public static final int LONG_TITLE_FIELD_NUMBER = 4;
    private String longTitle_;
    /**
     * <pre>
     * 长标题
     * </pre>
     *
     * <code>string long_title = 4;</code>
     *
     * @return .
     */
    @java.lang.Override
    public String getLongTitle() {
        return longTitle_;
    }
    /**
     * <pre>
     * 长标题
     * </pre>
     *
     * <code>string long_title = 4;</code>
     *
     * @return The bytes for longTitle.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getLongTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(longTitle_);
    }
    /**
     * <pre>
     * 长标题
     * </pre>
     *
     * <code>string long_title = 4;</code>
     *
     * @param value The longTitle to set.
     */
    private void setLongTitle(
            String value) {
        value.getClass();
        longTitle_ = value;
    }
    /**
     * <pre>
     * 长标题
     * </pre>
     *
     * <code>string long_title = 4;</code>
     */
    private void clearLongTitle() {

        longTitle_ = getDefaultInstance().getLongTitle();
    }
    /**
     * <pre>
     * 长标题
     * </pre>
     *
     * <code>string long_title = 4;</code>
     *
     * @param value The bytes for longTitle to set.
     */
    private void setLongTitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        longTitle_ = value.toStringUtf8();

    }

    public static final int MESSAGE_FIELD_NUMBER = 5;
    private String message_;
    /**
     * <code>string message = 5;</code>
     *
     * @return .
     */
    @java.lang.Override
    public String getMessage() {
        return message_;
    }
    /**
     * <code>string message = 5;</code>
     *
     * @return The bytes for message.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getMessageBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(message_);
    }
    /**
     * <code>string message = 5;</code>
     *
     * @param value The message to set.
     */
    private void setMessage(
            String value) {
        value.getClass();
        message_ = value;
    }
    /**
     * <code>string message = 5;</code>
     */
    private void clearMessage() {

        message_ = getDefaultInstance().getMessage();
    }
    /**
     * <code>string message = 5;</code>
     *
     * @param value The bytes for message to set.
     */
    private void setMessageBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        message_ = value.toStringUtf8();

    }

    public static final int BUTTON_TEXT_FIELD_NUMBER = 6;
    private String buttonText_;
    /**
     * <pre>
     * 按钮文案
     * </pre>
     *
     * <code>string button_text = 6;</code>
     *
     * @return .
     */
    @java.lang.Override
    public String getButtonText() {
        return buttonText_;
    }
    /**
     * <pre>
     * 按钮文案
     * </pre>
     *
     * <code>string button_text = 6;</code>
     *
     * @return The bytes for buttonText.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getButtonTextBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(buttonText_);
    }
    /**
     * <pre>
     * 按钮文案
     * </pre>
     *
     * <code>string button_text = 6;</code>
     *
     * @param value The buttonText to set.
     */
    private void setButtonText(
            String value) {
        value.getClass();
        buttonText_ = value;
    }
    /**
     * <pre>
     * 按钮文案
     * </pre>
     *
     * <code>string button_text = 6;</code>
     */
    private void clearButtonText() {

        buttonText_ = getDefaultInstance().getButtonText();
    }
    /**
     * <pre>
     * 按钮文案
     * </pre>
     *
     * <code>string button_text = 6;</code>
     *
     * @param value The bytes for buttonText to set.
     */
    private void setButtonTextBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        buttonText_ = value.toStringUtf8();

    }

    public static final int DURATION_MS_FIELD_NUMBER = 7;
    private long durationMs_;
    /**
     * <pre>
     * 视频时长(ms)
     * </pre>
     *
     * <code>int64 duration_ms = 7;</code>
     *
     * @return .
     */
    @java.lang.Override
    public long getDurationMs() {
        return durationMs_;
    }
    /**
     * <pre>
     * 视频时长(ms)
     * </pre>
     *
     * <code>int64 duration_ms = 7;</code>
     *
     * @param value .
     */
    private void setDurationMs(long value) {
        durationMs_ = value;
    }
    /**
     * <pre>
     * 视频时长(ms)
     * </pre>
     *
     * <code>int64 duration_ms = 7;</code>
     */
    private void clearDurationMs() {
        durationMs_ = 0L;
    }

    public static final int PLAYURL_ARGS_FIELD_NUMBER = 8;
    private PlayurlArgs playurlArgs_;
    /**
     * <pre>
     * playurl入参
     * </pre>
     *
     * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
     */
    @java.lang.Override
    public boolean hasPlayurlArgs() {
        return playurlArgs_ != null;
    }
    /**
     * <pre>
     * playurl入参
     * </pre>
     *
     * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
     *
     * @return .
     */
    @java.lang.Override
    public PlayurlArgs getPlayurlArgs() {
        return playurlArgs_ == null ? PlayurlArgs.getDefaultInstance() : playurlArgs_;
    }
    /**
     * <pre>
     * playurl入参
     * </pre>
     *
     * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
     */
    private void setPlayurlArgs(PlayurlArgs value) {
        value.getClass();
        playurlArgs_ = value;
    }
    /**
     * <pre>
     * playurl入参
     * </pre>
     *
     * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
     */
    private void mergePlayurlArgs(PlayurlArgs value) {
        value.getClass();
        if (playurlArgs_ != null &&
                playurlArgs_ != PlayurlArgs.getDefaultInstance()) {
            playurlArgs_ =
                    PlayurlArgs.newBuilder(playurlArgs_).mergeFrom(value).buildPartial();
        } else {
            playurlArgs_ = value;
        }
    }
    /**
     * <pre>
     * playurl入参
     * </pre>
     *
     * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
     */
    private void clearPlayurlArgs() {
        playurlArgs_ = null;
    }

    public static final int AID_FIELD_NUMBER = 9;
    private long aid_;
    /**
     * <code>int64 aid = 9;</code>
     *
     * @return .
     */
    @java.lang.Override
    public long getAid() {
        return aid_;
    }
    /**
     * <code>int64 aid = 9;</code>
     *
     * @param value .
     */
    private void setAid(long value) {
        aid_ = value;
    }
    /**
     * <code>int64 aid = 9;</code>
     */
    private void clearAid() {
        aid_ = 0L;
    }

    public static ContinueWatch parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContinueWatch parseFrom(
            ByteString bytes)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ContinueWatch parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ContinueWatch parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ContinueWatch parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private static volatile Parser<ContinueWatch> PARSER;

    // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.tv.ContinueWatch)
    private static final ContinueWatch DEFAULT_INSTANCE;
    /**
     * Protobuf type {@code com.fenrafen.bilibili.tv.ContinueWatch}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ContinueWatch, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.tv.ContinueWatch)
            ContinueWatchOrBuilder {
        // Construct using com.fenrafen.bilibili.tv.ContinueWatch.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * video_id
         * </pre>
         *
         * <code>int64 video_id = 1;</code>
         *
         * @return .
         */
        @java.lang.Override
        public long getVideoId() {
            return instance.getVideoId();
        }
        /**
         * <pre>
         * video_id
         * </pre>
         *
         * <code>int64 video_id = 1;</code>
         *
         * @param value .
         * @return This builder for chaining.
         */
        public Builder setVideoId(long value) {
            copyOnWrite();
            instance.setVideoId(value);
            return this;
        }
        /**
         * <pre>
         * video_id
         * </pre>
         *
         * <code>int64 video_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearVideoId() {
            copyOnWrite();
            instance.clearVideoId();
            return this;
        }
        /**
         * <pre>
         * progress
         * </pre>
         *
         * <code>int64 progress = 2;</code>
         *
         * @return .
         */
        @java.lang.Override
        public long getProgress() {
            return instance.getProgress();
        }
        /**
         * <pre>
         * progress
         * </pre>
         *
         * <code>int64 progress = 2;</code>
         *
         * @param value .
         * @return This builder for chaining.
         */
        public Builder setProgress(long value) {
            copyOnWrite();
            instance.setProgress(value);
            return this;
        }
        /**
         * <pre>
         * progress
         * </pre>
         *
         * <code>int64 progress = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearProgress() {
            copyOnWrite();
            instance.clearProgress();
            return this;
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 3;</code>
         *
         * @return .
         */
        @java.lang.Override
        public String getTitle() {
            return instance.getTitle();
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 3;</code>
         *
         * @return The bytes for title.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTitleBytes() {
            return instance.getTitleBytes();
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 3;</code>
         *
         * @param value The title to set.
         * @return This builder for chaining.
         */
        public Builder setTitle(
                String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 3;</code>
         *
         * @param value The bytes for title to set.
         * @return This builder for chaining.
         */
        public Builder setTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }
        /**
         * <pre>
         * 长标题
         * </pre>
         *
         * <code>string long_title = 4;</code>
         *
         * @return .
         */
        @java.lang.Override
        public String getLongTitle() {
            return instance.getLongTitle();
        }
        /**
         * <pre>
         * 长标题
         * </pre>
         *
         * <code>string long_title = 4;</code>
         *
         * @return The bytes for longTitle.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getLongTitleBytes() {
            return instance.getLongTitleBytes();
        }
        /**
         * <pre>
         * 长标题
         * </pre>
         *
         * <code>string long_title = 4;</code>
         *
         * @param value The longTitle to set.
         * @return This builder for chaining.
         */
        public Builder setLongTitle(
                String value) {
            copyOnWrite();
            instance.setLongTitle(value);
            return this;
        }
        /**
         * <pre>
         * 长标题
         * </pre>
         *
         * <code>string long_title = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLongTitle() {
            copyOnWrite();
            instance.clearLongTitle();
            return this;
        }
        /**
         * <pre>
         * 长标题
         * </pre>
         *
         * <code>string long_title = 4;</code>
         *
         * @param value The bytes for longTitle to set.
         * @return This builder for chaining.
         */
        public Builder setLongTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLongTitleBytes(value);
            return this;
        }
        /**
         * <code>string message = 5;</code>
         *
         * @return .
         */
        @java.lang.Override
        public String getMessage() {
            return instance.getMessage();
        }
        /**
         * <code>string message = 5;</code>
         *
         * @return The bytes for message.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getMessageBytes() {
            return instance.getMessageBytes();
        }
        /**
         * <code>string message = 5;</code>
         *
         * @param value The message to set.
         * @return This builder for chaining.
         */
        public Builder setMessage(
                String value) {
            copyOnWrite();
            instance.setMessage(value);
            return this;
        }
        /**
         * <code>string message = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMessage() {
            copyOnWrite();
            instance.clearMessage();
            return this;
        }
        /**
         * <code>string message = 5;</code>
         *
         * @param value The bytes for message to set.
         * @return This builder for chaining.
         */
        public Builder setMessageBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setMessageBytes(value);
            return this;
        }
        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>string button_text = 6;</code>
         *
         * @return .
         */
        @java.lang.Override
        public String getButtonText() {
            return instance.getButtonText();
        }
        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>string button_text = 6;</code>
         *
         * @return The bytes for buttonText.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getButtonTextBytes() {
            return instance.getButtonTextBytes();
        }
        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>string button_text = 6;</code>
         *
         * @param value The buttonText to set.
         * @return This builder for chaining.
         */
        public Builder setButtonText(
                String value) {
            copyOnWrite();
            instance.setButtonText(value);
            return this;
        }
        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>string button_text = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearButtonText() {
            copyOnWrite();
            instance.clearButtonText();
            return this;
        }
        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>string button_text = 6;</code>
         *
         * @param value The bytes for buttonText to set.
         * @return This builder for chaining.
         */
        public Builder setButtonTextBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setButtonTextBytes(value);
            return this;
        }
        /**
         * <pre>
         * 视频时长(ms)
         * </pre>
         *
         * <code>int64 duration_ms = 7;</code>
         *
         * @return .
         */
        @java.lang.Override
        public long getDurationMs() {
            return instance.getDurationMs();
        }
        /**
         * <pre>
         * 视频时长(ms)
         * </pre>
         *
         * <code>int64 duration_ms = 7;</code>
         *
         * @param value .
         * @return This builder for chaining.
         */
        public Builder setDurationMs(long value) {
            copyOnWrite();
            instance.setDurationMs(value);
            return this;
        }
        /**
         * <pre>
         * 视频时长(ms)
         * </pre>
         *
         * <code>int64 duration_ms = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDurationMs() {
            copyOnWrite();
            instance.clearDurationMs();
            return this;
        }
        /**
         * <pre>
         * playurl入参
         * </pre>
         *
         * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
         */
        @java.lang.Override
        public boolean hasPlayurlArgs() {
            return instance.hasPlayurlArgs();
        }
        /**
         * <pre>
         * playurl入参
         * </pre>
         *
         * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
         *
         * @return .
         */
        @java.lang.Override
        public PlayurlArgs getPlayurlArgs() {
            return instance.getPlayurlArgs();
        }
        /**
         * <pre>
         * playurl入参
         * </pre>
         *
         * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
         */
        public Builder setPlayurlArgs(PlayurlArgs value) {
            copyOnWrite();
            instance.setPlayurlArgs(value);
            return this;
        }
        /**
         * <pre>
         * playurl入参
         * </pre>
         *
         * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
         */
        public Builder setPlayurlArgs(
                PlayurlArgs.Builder builderForValue) {
            copyOnWrite();
            instance.setPlayurlArgs(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * playurl入参
         * </pre>
         *
         * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
         */
        public Builder mergePlayurlArgs(PlayurlArgs value) {
            copyOnWrite();
            instance.mergePlayurlArgs(value);
            return this;
        }
        /**
         * <pre>
         * playurl入参
         * </pre>
         *
         * <code>.bilibili.tv.PlayurlArgs playurl_args = 8;</code>
         */
        public Builder clearPlayurlArgs() {
            copyOnWrite();
            instance.clearPlayurlArgs();
            return this;
        }
        /**
         * <code>int64 aid = 9;</code>
         *
         * @return .
         */
        @java.lang.Override
        public long getAid() {
            return instance.getAid();
        }
        /**
         * <code>int64 aid = 9;</code>
         *
         * @param value .
         * @return This builder for chaining.
         */
        public Builder setAid(long value) {
            copyOnWrite();
            instance.setAid(value);
            return this;
        }
        /**
         * <code>int64 aid = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAid() {
            copyOnWrite();
            instance.clearAid();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.tv.ContinueWatch)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ContinueWatch();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "videoId_",
                        "progress_",
                        "title_",
                        "longTitle_",
                        "message_",
                        "buttonText_",
                        "durationMs_",
                        "playurlArgs_",
                        "aid_",
                };
                String info =
                        "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0208"
                                + "\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0002\b\t\t\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ContinueWatch> parser = PARSER;
                if (parser == null) {
                    synchronized (ContinueWatch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ContinueWatch>(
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
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    static {
        DEFAULT_INSTANCE = new ContinueWatch();
        GeneratedMessageLite.registerDefaultInstance(ContinueWatch.class, DEFAULT_INSTANCE);
    }

    public static ContinueWatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ContinueWatch prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ContinueWatch parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContinueWatch parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContinueWatch parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContinueWatch parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ContinueWatch parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }


    public static ContinueWatch parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContinueWatch parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.google.protobuf.Parser<ContinueWatch> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
