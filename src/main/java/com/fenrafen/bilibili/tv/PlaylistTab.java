package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * A play-list tab: group id, title and list type.
 */
public final class PlaylistTab extends GeneratedMessageLite<PlaylistTab, PlaylistTab.Builder> implements PlaylistTabOrBuilder {
    public static final int GROUP_ID_FIELD_NUMBER = 1;
    public static final int LIST_TYPE_FIELD_NUMBER = 3;
    public static final int TITLE_FIELD_NUMBER = 2;
    private static final PlaylistTab DEFAULT_INSTANCE;
    private static volatile Parser<PlaylistTab> PARSER;
    private int groupId_;
    private String title_ = "";
    private long listType_;

    private PlaylistTab() {
    }

    @Override
    public int getGroupId() {
        return groupId_;
    }

    private void setGroupId(int value) {
        groupId_ = value;
    }

    private void clearGroupId() {
        groupId_ = 0;
    }

    @Override
    public String getTitle() {
        return title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(title_);
    }

    private void setTitle(String value) {
        value.getClass();
        title_ = value;
    }

    private void clearTitle() {
        title_ = getDefaultInstance().getTitle();
    }

    @Override
    public long getListType() {
        return listType_;
    }

    private void setListType(long value) {
        listType_ = value;
    }

    private void clearListType() {
        listType_ = 0L;
    }

    public static PlaylistTab parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistTab parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistTab parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistTab parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlaylistTab prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PlaylistTab getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PlaylistTab> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlaylistTab();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"groupId_", "title_", "listType_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0002";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PlaylistTab> parser = PARSER;
                if (parser == null) {
                    synchronized (PlaylistTab.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<PlaylistTab, Builder> implements PlaylistTabOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getGroupId() {
            return instance.getGroupId();
        }

        public Builder setGroupId(int value) {
            copyOnWrite();
            instance.setGroupId(value);
            return this;
        }

        public Builder clearGroupId() {
            copyOnWrite();
            instance.clearGroupId();
            return this;
        }

        @Override
        public String getTitle() {
            return instance.getTitle();
        }

        @Override
        public ByteString getTitleBytes() {
            return instance.getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }

        @Override
        public long getListType() {
            return instance.getListType();
        }

        public Builder setListType(long value) {
            copyOnWrite();
            instance.setListType(value);
            return this;
        }

        public Builder clearListType() {
            copyOnWrite();
            instance.clearListType();
            return this;
        }
    }

    static {
        PlaylistTab defaultInstance = new PlaylistTab();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PlaylistTab.class, defaultInstance);
    }
}
