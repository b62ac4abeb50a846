package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Jumps extends
        GeneratedMessageLite<Jumps, Jumps.Builder> implements
        JumpsOrBuilder {
    private Jumps() {
        jumpText_ = "";
        jumpSchema_ = "";
        rankText_ = "";
        jumpTextAfter_ = "";
    }

    public static final int JUMP_TYPE_FIELD_NUMBER = 1;
    private long jumpType_;

    @Override
    public long getJumpType() {
        return jumpType_;
    }

    private void setJumpType(long value) {

        jumpType_ = value;
    }

    private void clearJumpType() {

        jumpType_ = 0L;
    }

    public static final int JUMP_ID_FIELD_NUMBER = 2;
    private long jumpId_;

    @Override
    public long getJumpId() {
        return jumpId_;
    }

    private void setJumpId(long value) {

        jumpId_ = value;
    }

    private void clearJumpId() {

        jumpId_ = 0L;
    }

    public static final int JUMP_EP_ID_FIELD_NUMBER = 3;
    private long jumpEpId_;

    @Override
    public long getJumpEpId() {
        return jumpEpId_;
    }

    private void setJumpEpId(long value) {

        jumpEpId_ = value;
    }

    private void clearJumpEpId() {

        jumpEpId_ = 0L;
    }

    public static final int JUMP_TEXT_FIELD_NUMBER = 4;
    private String jumpText_;

    @Override
    public String getJumpText() {
        return jumpText_;
    }

    @Override
    public ByteString
    getJumpTextBytes() {
        return ByteString.copyFromUtf8(jumpText_);
    }

    private void setJumpText(
            String value) {
        value.getClass();

        jumpText_ = value;
    }

    private void clearJumpText() {

        jumpText_ = getDefaultInstance().getJumpText();
    }

    private void setJumpTextBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        jumpText_ = value.toStringUtf8();
    }

    public static final int JUMP_SCHEMA_FIELD_NUMBER = 5;
    private String jumpSchema_;

    @Override
    public String getJumpSchema() {
        return jumpSchema_;
    }

    @Override
    public ByteString
    getJumpSchemaBytes() {
        return ByteString.copyFromUtf8(jumpSchema_);
    }

    private void setJumpSchema(
            String value) {
        value.getClass();

        jumpSchema_ = value;
    }

    private void clearJumpSchema() {

        jumpSchema_ = getDefaultInstance().getJumpSchema();
    }

    private void setJumpSchemaBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        jumpSchema_ = value.toStringUtf8();
    }

    public static final int JUMP_PROGRESS_FIELD_NUMBER = 6;
    private long jumpProgress_;

    @Override
    public long getJumpProgress() {
        return jumpProgress_;
    }

    private void setJumpProgress(long value) {

        jumpProgress_ = value;
    }

    private void clearJumpProgress() {

        jumpProgress_ = 0L;
    }

    public static final int JUMP_CARD_ID_FIELD_NUMBER = 7;
    private long jumpCardId_;

    @Override
    public long getJumpCardId() {
        return jumpCardId_;
    }

    private void setJumpCardId(long value) {

        jumpCardId_ = value;
    }

    private void clearJumpCardId() {

        jumpCardId_ = 0L;
    }

    public static final int RANK_TEXT_FIELD_NUMBER = 8;
    private String rankText_;

    @Override
    public String getRankText() {
        return rankText_;
    }

    @Override
    public ByteString
    getRankTextBytes() {
        return ByteString.copyFromUtf8(rankText_);
    }

    private void setRankText(
            String value) {
        value.getClass();

        rankText_ = value;
    }

    private void clearRankText() {

        rankText_ = getDefaultInstance().getRankText();
    }

    private void setRankTextBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        rankText_ = value.toStringUtf8();
    }

    public static final int RANK_ID_FIELD_NUMBER = 9;
    private long rankId_;

    @Override
    public long getRankId() {
        return rankId_;
    }

    private void setRankId(long value) {

        rankId_ = value;
    }

    private void clearRankId() {

        rankId_ = 0L;
    }

    public static final int JUMP_TEXT_AFTER_FIELD_NUMBER = 10;
    private String jumpTextAfter_;

    @Override
    public String getJumpTextAfter() {
        return jumpTextAfter_;
    }

    @Override
    public ByteString
    getJumpTextAfterBytes() {
        return ByteString.copyFromUtf8(jumpTextAfter_);
    }

    private void setJumpTextAfter(
            String value) {
        value.getClass();

        jumpTextAfter_ = value;
    }

    private void clearJumpTextAfter() {

        jumpTextAfter_ = getDefaultInstance().getJumpTextAfter();
    }

    private void setJumpTextAfterBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        jumpTextAfter_ = value.toStringUtf8();
    }

    public static Jumps parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Jumps parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Jumps parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Jumps parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Jumps parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Jumps parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Jumps parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Jumps parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Jumps parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Jumps parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Jumps parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Jumps parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Jumps prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Jumps, Builder> implements
            JumpsOrBuilder {
        // Construct using com.fenrafen.bilibili.tv.Jumps.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public long getJumpType() {
            return instance.getJumpType();
        }

        public Builder setJumpType(long value) {
            copyOnWrite();
            instance.setJumpType(value);
            return this;
        }

        public Builder clearJumpType() {
            copyOnWrite();
            instance.clearJumpType();
            return this;
        }


        @Override
        public long getJumpId() {
            return instance.getJumpId();
        }

        public Builder setJumpId(long value) {
            copyOnWrite();
            instance.setJumpId(value);
            return this;
        }

        public Builder clearJumpId() {
            copyOnWrite();
            instance.clearJumpId();
            return this;
        }


        @Override
        public long getJumpEpId() {
            return instance.getJumpEpId();
        }

        public Builder setJumpEpId(long value) {
            copyOnWrite();
            instance.setJumpEpId(value);
            return this;
        }

        public Builder clearJumpEpId() {
            copyOnWrite();
            instance.clearJumpEpId();
            return this;
        }


        @Override
        public String getJumpText() {
            return instance.getJumpText();
        }

        @Override
        public ByteString
        getJumpTextBytes() {
            return instance.getJumpTextBytes();
        }

        public Builder setJumpText(
                String value) {
            copyOnWrite();
            instance.setJumpText(value);
            return this;
        }

        public Builder clearJumpText() {
            copyOnWrite();
            instance.clearJumpText();
            return this;
        }

        public Builder setJumpTextBytes(
                ByteString value) {
            copyOnWrite();
            instance.setJumpTextBytes(value);
            return this;
        }


        @Override
        public String getJumpSchema() {
            return instance.getJumpSchema();
        }

        @Override
        public ByteString
        getJumpSchemaBytes() {
            return instance.getJumpSchemaBytes();
        }

        public Builder setJumpSchema(
                String value) {
            copyOnWrite();
            instance.setJumpSchema(value);
            return this;
        }

        public Builder clearJumpSchema() {
            copyOnWrite();
            instance.clearJumpSchema();
            return this;
        }

        public Builder setJumpSchemaBytes(
                ByteString value) {
            copyOnWrite();
            instance.setJumpSchemaBytes(value);
            return this;
        }


        @Override
        public long getJumpProgress() {
            return instance.getJumpProgress();
        }

        public Builder setJumpProgress(long value) {
            copyOnWrite();
            instance.setJumpProgress(value);
            return this;
        }

        public Builder clearJumpProgress() {
            copyOnWrite();
            instance.clearJumpProgress();
            return this;
        }


        @Override
        public long getJumpCardId() {
            return instance.getJumpCardId();
        }

        public Builder setJumpCardId(long value) {
            copyOnWrite();
            instance.setJumpCardId(value);
            return this;
        }

        public Builder clearJumpCardId() {
            copyOnWrite();
            instance.clearJumpCardId();
            return this;
        }


        @Override
        public String getRankText() {
            return instance.getRankText();
        }

        @Override
        public ByteString
        getRankTextBytes() {
            return instance.getRankTextBytes();
        }

        public Builder setRankText(
                String value) {
            copyOnWrite();
            instance.setRankText(value);
            return this;
        }

        public Builder clearRankText() {
            copyOnWrite();
            instance.clearRankText();
            return this;
        }

        public Builder setRankTextBytes(
                ByteString value) {
            copyOnWrite();
            instance.setRankTextBytes(value);
            return this;
        }


        @Override
        public long getRankId() {
            return instance.getRankId();
        }

        public Builder setRankId(long value) {
            copyOnWrite();
            instance.setRankId(value);
            return this;
        }

        public Builder clearRankId() {
            copyOnWrite();
            instance.clearRankId();
            return this;
        }


        @Override
        public String getJumpTextAfter() {
            return instance.getJumpTextAfter();
        }

        @Override
        public ByteString
        getJumpTextAfterBytes() {
            return instance.getJumpTextAfterBytes();
        }

        public Builder setJumpTextAfter(
                String value) {
            copyOnWrite();
            instance.setJumpTextAfter(value);
            return this;
        }

        public Builder clearJumpTextAfter() {
            copyOnWrite();
            instance.clearJumpTextAfter();
            return this;
        }

        public Builder setJumpTextAfterBytes(
                ByteString value) {
            copyOnWrite();
            instance.setJumpTextAfterBytes(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Jumps();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "jumpType_",
                        "jumpId_",
                        "jumpEpId_",
                        "jumpText_",
                        "jumpSchema_",
                        "jumpProgress_",
                        "jumpCardId_",
                        "rankText_",
                        "rankId_",
                        "jumpTextAfter_",
                };
                String info =
                        "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0208\u0005" +
                                "\u0208\u0006\u0002\u0007\u0002\b\u0208\t\u0002\n\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Jumps> parser = PARSER;
                if (parser == null) {
                    synchronized (Jumps.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Jumps>(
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


    private static final Jumps DEFAULT_INSTANCE;

    static {
        Jumps defaultInstance = new Jumps();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Jumps.class, defaultInstance);
    }

    public static Jumps getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Jumps> PARSER;

    public static Parser<Jumps> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
