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

public final class PlaylistPageInfo extends GeneratedMessageLite<PlaylistPageInfo, PlaylistPageInfo.Builder> implements PlaylistPageInfoOrBuilder {
    public static final int END_PAGE_NUM_FIELD_NUMBER = 5;
    public static final int HAS_NEXT_FIELD_NUMBER = 7;
    public static final int HAS_PREVIOUS_FIELD_NUMBER = 6;
    private static final PlaylistPageInfo DEFAULT_INSTANCE = new PlaylistPageInfo();
    public static final int PAGE_NUM_FIELD_NUMBER = 1;
    public static final int PAGE_SIZE_FIELD_NUMBER = 2;
    private static volatile Parser<PlaylistPageInfo> PARSER = null;
    public static final int START_PAGE_NUM_FIELD_NUMBER = 4;
    public static final int TOTAL_FIELD_NUMBER = 3;
    private int endPageNum_;
    private boolean hasNext_;
    private boolean hasPrevious_;
    private int pageNum_;
    private int pageSize_;
    private int startPageNum_;
    private int total_;

    private PlaylistPageInfo() {
    }

    public static PlaylistPageInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void setEndPageNum(int value) {
        this.endPageNum_ = value;
    }

    private void setHasNext(boolean value) {
        this.hasNext_ = value;
    }

    private void setHasPrevious(boolean value) {
        this.hasPrevious_ = value;
    }

    private void setPageNum(int value) {
        this.pageNum_ = value;
    }

    private void setPageSize(int value) {
        this.pageSize_ = value;
    }

    private void setStartPageNum(int value) {
        this.startPageNum_ = value;
    }

    private void setTotal(int value) {
        this.total_ = value;
    }

    public static PlaylistPageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PlaylistPageInfo parseDelimitedFrom(InputStream input) throws IOException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlaylistPageInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0007\u0007\u0007", new Object[]{"pageNum_", "pageSize_", "total_", "startPageNum_", "endPageNum_", "hasPrevious_", "hasNext_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PlaylistPageInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (PlaylistPageInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static PlaylistPageInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistPageInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistPageInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistPageInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistPageInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistPageInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistPageInfo parseFrom(InputStream input) throws IOException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistPageInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistPageInfo parseFrom(CodedInputStream input) throws IOException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistPageInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PlaylistPageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder(PlaylistPageInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    private void clearEndPageNum() {
        this.endPageNum_ = 0;
    }

    private void clearHasNext() {
        this.hasNext_ = false;
    }

    private void clearHasPrevious() {
        this.hasPrevious_ = false;
    }

    private void clearPageNum() {
        this.pageNum_ = 0;
    }

    private void clearPageSize() {
        this.pageSize_ = 0;
    }

    private void clearStartPageNum() {
        this.startPageNum_ = 0;
    }

    private void clearTotal() {
        this.total_ = 0;
    }

    public static Parser<PlaylistPageInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public int getEndPageNum() {
        return this.endPageNum_;
    }

    public boolean getHasNext() {
        return this.hasNext_;
    }

    public boolean getHasPrevious() {
        return this.hasPrevious_;
    }

    public int getPageNum() {
        return this.pageNum_;
    }

    public int getPageSize() {
        return this.pageSize_;
    }

    public int getStartPageNum() {
        return this.startPageNum_;
    }

    public int getTotal() {
        return this.total_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PlaylistPageInfo, Builder> implements PlaylistPageInfoOrBuilder {
        private Builder() {
            super(PlaylistPageInfo.DEFAULT_INSTANCE);
        }

        public int getPageNum() {
            return ((PlaylistPageInfo) this.instance).getPageNum();
        }

        public Builder setPageNum(int value) {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).setPageNum(value);
            return this;
        }

        public Builder clearPageNum() {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).clearPageNum();
            return this;
        }

        public int getPageSize() {
            return ((PlaylistPageInfo) this.instance).getPageSize();
        }

        public Builder setPageSize(int value) {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).setPageSize(value);
            return this;
        }

        public Builder clearPageSize() {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).clearPageSize();
            return this;
        }

        public int getTotal() {
            return ((PlaylistPageInfo) this.instance).getTotal();
        }

        public Builder setTotal(int value) {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).setTotal(value);
            return this;
        }

        public Builder clearTotal() {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).clearTotal();
            return this;
        }

        public int getStartPageNum() {
            return ((PlaylistPageInfo) this.instance).getStartPageNum();
        }

        public Builder setStartPageNum(int value) {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).setStartPageNum(value);
            return this;
        }

        public Builder clearStartPageNum() {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).clearStartPageNum();
            return this;
        }

        public int getEndPageNum() {
            return ((PlaylistPageInfo) this.instance).getEndPageNum();
        }

        public Builder setEndPageNum(int value) {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).setEndPageNum(value);
            return this;
        }

        public Builder clearEndPageNum() {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).clearEndPageNum();
            return this;
        }

        public boolean getHasPrevious() {
            return ((PlaylistPageInfo) this.instance).getHasPrevious();
        }

        public Builder setHasPrevious(boolean value) {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).setHasPrevious(value);
            return this;
        }

        public Builder clearHasPrevious() {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).clearHasPrevious();
            return this;
        }

        public boolean getHasNext() {
            return ((PlaylistPageInfo) this.instance).getHasNext();
        }

        public Builder setHasNext(boolean value) {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).setHasNext(value);
            return this;
        }

        public Builder clearHasNext() {
            copyOnWrite();
            ((PlaylistPageInfo) this.instance).clearHasNext();
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(PlaylistPageInfo.class, DEFAULT_INSTANCE);
    }
}
