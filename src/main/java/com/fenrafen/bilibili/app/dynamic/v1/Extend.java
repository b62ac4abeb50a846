package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Extend extends
        GeneratedMessageLite<Extend, Extend.Builder> implements
        ExtendOrBuilder {
    private Extend() {
        type_ = "";
    }

    // Oneof "extend": extendCase_ holds the field number of the set member, 0 when none is set.
    private int extendCase_ = 0;
    private Object extend_;

    public enum ExtendCase {
        EXT_INFO_TOPIC(2),
        EXT_INFO_LBS(3),
        EXT_INFO_HOT(4),
        EXT_INFO_GAME(5),
        EXTEND_NOT_SET(0);
        private final int value;

        private ExtendCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ExtendCase valueOf(int value) {
            return forNumber(value);
        }

        public static ExtendCase forNumber(int value) {
            switch (value) {
                case 2:
                    return EXT_INFO_TOPIC;
                case 3:
                    return EXT_INFO_LBS;
                case 4:
                    return EXT_INFO_HOT;
                case 5:
                    return EXT_INFO_GAME;
                case 0:
                    return EXTEND_NOT_SET;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    @Override
    public ExtendCase getExtendCase() {
        return ExtendCase.forNumber(extendCase_);
    }

    private void clearExtend() {
        extendCase_ = 0;
        extend_ = null;
    }

    public static final int EXT_INFO_TOPIC_FIELD_NUMBER = 2;

    @Override
    public boolean hasExtInfoTopic() {
        return extendCase_ == 2;
    }

    @Override
    public ExtInfoTopic getExtInfoTopic() {
        if (extendCase_ == 2) {
            return (ExtInfoTopic) extend_;
        }
        return ExtInfoTopic.getDefaultInstance();
    }

    private void setExtInfoTopic(ExtInfoTopic value) {
        value.getClass();
        extend_ = value;
        extendCase_ = 2;
    }

    private void mergeExtInfoTopic(ExtInfoTopic value) {
        value.getClass();
        if (extendCase_ == 2 && extend_ != ExtInfoTopic.getDefaultInstance()) {
            extend_ = ExtInfoTopic.newBuilder((ExtInfoTopic) extend_)
                    .mergeFrom(value).buildPartial();
        } else {
            extend_ = value;
        }
        extendCase_ = 2;
    }

    private void clearExtInfoTopic() {
        if (extendCase_ == 2) {
            extendCase_ = 0;
            extend_ = null;
        }
    }

    public static final int EXT_INFO_LBS_FIELD_NUMBER = 3;

    @Override
    public boolean hasExtInfoLbs() {
        return extendCase_ == 3;
    }

    @Override
    public ExtInfoLBS getExtInfoLbs() {
        if (extendCase_ == 3) {
            return (ExtInfoLBS) extend_;
        }
        return ExtInfoLBS.getDefaultInstance();
    }

    private void setExtInfoLbs(ExtInfoLBS value) {
        value.getClass();
        extend_ = value;
        extendCase_ = 3;
    }

    private void mergeExtInfoLbs(ExtInfoLBS value) {
        value.getClass();
        if (extendCase_ == 3 && extend_ != ExtInfoLBS.getDefaultInstance()) {
            extend_ = ExtInfoLBS.newBuilder((ExtInfoLBS) extend_)
                    .mergeFrom(value).buildPartial();
        } else {
            extend_ = value;
        }
        extendCase_ = 3;
    }

    private void clearExtInfoLbs() {
        if (extendCase_ == 3) {
            extendCase_ = 0;
            extend_ = null;
        }
    }

    public static final int EXT_INFO_HOT_FIELD_NUMBER = 4;

    @Override
    public boolean hasExtInfoHot() {
        return extendCase_ == 4;
    }

    @Override
    public ExtInfoHot getExtInfoHot() {
        if (extendCase_ == 4) {
            return (ExtInfoHot) extend_;
        }
        return ExtInfoHot.getDefaultInstance();
    }

    private void setExtInfoHot(ExtInfoHot value) {
        value.getClass();
        extend_ = value;
        extendCase_ = 4;
    }

    private void mergeExtInfoHot(ExtInfoHot value) {
        value.getClass();
        if (extendCase_ == 4 && extend_ != ExtInfoHot.getDefaultInstance()) {
            extend_ = ExtInfoHot.newBuilder((ExtInfoHot) extend_)
                    .mergeFrom(value).buildPartial();
        } else {
            extend_ = value;
        }
        extendCase_ = 4;
    }

    private void clearExtInfoHot() {
        if (extendCase_ == 4) {
            extendCase_ = 0;
            extend_ = null;
        }
    }

    public static final int EXT_INFO_GAME_FIELD_NUMBER = 5;

    @Override
    public boolean hasExtInfoGame() {
        return extendCase_ == 5;
    }

    @Override
    public ExtInfoGame getExtInfoGame() {
        if (extendCase_ == 5) {
            return (ExtInfoGame) extend_;
        }
        return ExtInfoGame.getDefaultInstance();
    }

    private void setExtInfoGame(ExtInfoGame value) {
        value.getClass();
        extend_ = value;
        extendCase_ = 5;
    }

    private void mergeExtInfoGame(ExtInfoGame value) {
        value.getClass();
        if (extendCase_ == 5 && extend_ != ExtInfoGame.getDefaultInstance()) {
            extend_ = ExtInfoGame.newBuilder((ExtInfoGame) extend_)
                    .mergeFrom(value).buildPartial();
        } else {
            extend_ = value;
        }
        extendCase_ = 5;
    }

    private void clearExtInfoGame() {
        if (extendCase_ == 5) {
            extendCase_ = 0;
            extend_ = null;
        }
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    private String type_;

    @Override
    public String getType() {
        return type_;
    }

    @Override
    public ByteString
    getTypeBytes() {
        return ByteString.copyFromUtf8(type_);
    }

    private void setType(
            String value) {
        value.getClass();
        type_ = value;
    }

    private void clearType() {
        type_ = getDefaultInstance().getType();
    }

    private void setTypeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        type_ = value.toStringUtf8();
    }

    public static Extend parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Extend parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Extend parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Extend parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Extend parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Extend parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Extend parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Extend parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Extend parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Extend parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Extend parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Extend parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Extend prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Extend, Builder> implements
            ExtendOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public ExtendCase getExtendCase() {
            return instance.getExtendCase();
        }

        public Builder clearExtend() {
            copyOnWrite();
            instance.clearExtend();
            return this;
        }


        @Override
        public boolean hasExtInfoTopic() {
            return instance.hasExtInfoTopic();
        }

        @Override
        public ExtInfoTopic getExtInfoTopic() {
            return instance.getExtInfoTopic();
        }

        public Builder setExtInfoTopic(ExtInfoTopic value) {
            copyOnWrite();
            instance.setExtInfoTopic(value);
            return this;
        }

        public Builder setExtInfoTopic(
                ExtInfoTopic.Builder builderForValue) {
            copyOnWrite();
            instance.setExtInfoTopic(builderForValue.build());
            return this;
        }

        public Builder mergeExtInfoTopic(ExtInfoTopic value) {
            copyOnWrite();
            instance.mergeExtInfoTopic(value);
            return this;
        }

        public Builder clearExtInfoTopic() {
            copyOnWrite();
            instance.clearExtInfoTopic();
            return this;
        }

        @Override
        public boolean hasExtInfoLbs() {
            return instance.hasExtInfoLbs();
        }

        @Override
        public ExtInfoLBS getExtInfoLbs() {
            return instance.getExtInfoLbs();
        }

        public Builder setExtInfoLbs(ExtInfoLBS value) {
            copyOnWrite();
            instance.setExtInfoLbs(value);
            return this;
        }

        public Builder setExtInfoLbs(
                ExtInfoLBS.Builder builderForValue) {
            copyOnWrite();
            instance.setExtInfoLbs(builderForValue.build());
            return this;
        }

        public Builder mergeExtInfoLbs(ExtInfoLBS value) {
            copyOnWrite();
            instance.mergeExtInfoLbs(value);
            return this;
        }

        public Builder clearExtInfoLbs() {
            copyOnWrite();
            instance.clearExtInfoLbs();
            return this;
        }

        @Override
        public boolean hasExtInfoHot() {
            return instance.hasExtInfoHot();
        }

        @Override
        public ExtInfoHot getExtInfoHot() {
            return instance.getExtInfoHot();
        }

        public Builder setExtInfoHot(ExtInfoHot value) {
            copyOnWrite();
            instance.setExtInfoHot(value);
            return this;
        }

        public Builder setExtInfoHot(
                ExtInfoHot.Builder builderForValue) {
            copyOnWrite();
            instance.setExtInfoHot(builderForValue.build());
            return this;
        }

        public Builder mergeExtInfoHot(ExtInfoHot value) {
            copyOnWrite();
            instance.mergeExtInfoHot(value);
            return this;
        }

        public Builder clearExtInfoHot() {
            copyOnWrite();
            instance.clearExtInfoHot();
            return this;
        }

        @Override
        public boolean hasExtInfoGame() {
            return instance.hasExtInfoGame();
        }

        @Override
        public ExtInfoGame getExtInfoGame() {
            return instance.getExtInfoGame();
        }

        public Builder setExtInfoGame(ExtInfoGame value) {
            copyOnWrite();
            instance.setExtInfoGame(value);
            return this;
        }

        public Builder setExtInfoGame(
                ExtInfoGame.Builder builderForValue) {
            copyOnWrite();
            instance.setExtInfoGame(builderForValue.build());
            return this;
        }

        public Builder mergeExtInfoGame(ExtInfoGame value) {
            copyOnWrite();
            instance.mergeExtInfoGame(value);
            return this;
        }

        public Builder clearExtInfoGame() {
            copyOnWrite();
            instance.clearExtInfoGame();
            return this;
        }

        @Override
        public String getType() {
            return instance.getType();
        }

        @Override
        public ByteString
        getTypeBytes() {
            return instance.getTypeBytes();
        }

        public Builder setType(
                String value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        public Builder setTypeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTypeBytes(value);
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
                return new Extend();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "extend_",
                        "extendCase_",
                        "type_",
                        ExtInfoTopic.class,
                        ExtInfoLBS.class,
                        ExtInfoHot.class,
                        ExtInfoGame.class,
                };
                String info =
                        "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000" +
                                "\u0001\u0208\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Extend> parser = PARSER;
                if (parser == null) {
                    synchronized (Extend.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Extend>(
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


    private static final Extend DEFAULT_INSTANCE;

    static {
        Extend defaultInstance = new Extend();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Extend.class, defaultInstance);
    }

    public static Extend getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Extend> PARSER;

    public static Parser<Extend> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


}
