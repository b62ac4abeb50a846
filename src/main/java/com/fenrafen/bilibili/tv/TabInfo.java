package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * A search result tab: name and search type.
 */
public final class TabInfo extends GeneratedMessageLite<TabInfo, TabInfo.Builder> implements TabInfoOrBuilder {
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int SEARCH_TYPE_FIELD_NUMBER = 2;
    private static final TabInfo DEFAULT_INSTANCE;
    private static volatile Parser<TabInfo> PARSER;
    private String name_ = "";
    private String searchType_ = "";

    private TabInfo() {
    }

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    private void setName(String value) {
        value.getClass();
        name_ = value;
    }

    private void clearName() {
        name_ = getDefaultInstance().getName();
    }

    @Override
    public String getSearchType() {
        return searchType_;
    }

    @Override
    public ByteString getSearchTypeBytes() {
        return ByteString.copyFromUtf8(searchType_);
    }

    private void setSearchType(String value) {
        value.getClass();
        searchType_ = value;
    }

    private void clearSearchType() {
        searchType_ = getDefaultInstance().getSearchType();
    }

    public static TabInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TabInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TabInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TabInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TabInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TabInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TabInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TabInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"name_", "searchType_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<TabInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (TabInfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<TabInfo, Builder> implements TabInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getName() {
            return instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        @Override
        public String getSearchType() {
            return instance.getSearchType();
        }

        @Override
        public ByteString getSearchTypeBytes() {
            return instance.getSearchTypeBytes();
        }

        public Builder setSearchType(String value) {
            copyOnWrite();
            instance.setSearchType(value);
            return this;
        }

        public Builder clearSearchType() {
            copyOnWrite();
            instance.clearSearchType();
            return this;
        }
    }

    static {
        TabInfo defaultInstance = new TabInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TabInfo.class, defaultInstance);
    }
}
