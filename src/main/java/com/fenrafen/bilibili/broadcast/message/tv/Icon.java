package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * The icon of a danmaku activity (DMActivityOTT.icon); DmLiveElemData reads its prefix (type, resource).
 */
public final class Icon extends GeneratedMessageLite<Icon, Icon.Builder> implements IconOrBuilder {
    private static final Icon DEFAULT_INSTANCE;
    private static volatile Parser<Icon> PARSER;
    public static final int PREFIX_FIELD_NUMBER = 1;
    private Prefix prefix_;

    private Icon() {
    }

    public boolean hasPrefix() {
        return prefix_ != null;
    }

    public Prefix getPrefix() {
        return prefix_ == null ? Prefix.getDefaultInstance() : prefix_;
    }

    public static Icon parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Icon parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Icon parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Icon parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Icon prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Icon getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Icon> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Icon();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"prefix_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Icon> parser = PARSER;
                if (parser == null) {
                    synchronized (Icon.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Icon, Builder> implements IconOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    /** The icon's prefix: its type (an enum, read as its number) and the resource shown. */
    public static final class Prefix extends GeneratedMessageLite<Prefix, Prefix.Builder> implements MessageLiteOrBuilder {
        private static final Prefix DEFAULT_INSTANCE;
        private static volatile Parser<Prefix> PARSER;
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int RESOURCE_FIELD_NUMBER = 2;
        private int type_;
        private String resource_ = "";

        private Prefix() {
        }

        public int getTypeValue() {
            return type_;
        }

        public String getResource() {
            return resource_;
        }

        public static Prefix getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Prefix();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = {"type_", "resource_"};
                    String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<Prefix> parser = PARSER;
                    if (parser == null) {
                        synchronized (Prefix.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Prefix, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        static {
            Prefix defaultInstance = new Prefix();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Prefix.class, defaultInstance);
        }
    }

    static {
        Icon defaultInstance = new Icon();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Icon.class, defaultInstance);
    }
}
