package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Paging of each search result type.
 */
public final class Pageinfo extends GeneratedMessageLite<Pageinfo, Pageinfo.Builder> implements PageinfoOrBuilder {
    public static final int TVLIVE_FIELD_NUMBER = 4;
    public static final int TVPGC_FIELD_NUMBER = 1;
    public static final int TVUGC_FIELD_NUMBER = 2;
    public static final int TVUSER_FIELD_NUMBER = 3;
    private static final Pageinfo DEFAULT_INSTANCE;
    private static volatile Parser<Pageinfo> PARSER;
    private Page tvpgc_;
    private Page tvugc_;
    private Page tvuser_;
    private Page tvlive_;

    private Pageinfo() {
    }

    @Override
    public boolean hasTvpgc() {
        return tvpgc_ != null;
    }

    @Override
    public Page getTvpgc() {
        return tvpgc_ == null ? Page.getDefaultInstance() : tvpgc_;
    }

    private void setTvpgc(Page value) {
        value.getClass();
        tvpgc_ = value;
    }

    private void mergeTvpgc(Page value) {
        value.getClass();
        if (tvpgc_ != null && tvpgc_ != Page.getDefaultInstance()) {
            tvpgc_ = Page.newBuilder(tvpgc_).mergeFrom(value).buildPartial();
        } else {
            tvpgc_ = value;
        }
    }

    private void clearTvpgc() {
        tvpgc_ = null;
    }

    @Override
    public boolean hasTvugc() {
        return tvugc_ != null;
    }

    @Override
    public Page getTvugc() {
        return tvugc_ == null ? Page.getDefaultInstance() : tvugc_;
    }

    private void setTvugc(Page value) {
        value.getClass();
        tvugc_ = value;
    }

    private void mergeTvugc(Page value) {
        value.getClass();
        if (tvugc_ != null && tvugc_ != Page.getDefaultInstance()) {
            tvugc_ = Page.newBuilder(tvugc_).mergeFrom(value).buildPartial();
        } else {
            tvugc_ = value;
        }
    }

    private void clearTvugc() {
        tvugc_ = null;
    }

    @Override
    public boolean hasTvuser() {
        return tvuser_ != null;
    }

    @Override
    public Page getTvuser() {
        return tvuser_ == null ? Page.getDefaultInstance() : tvuser_;
    }

    private void setTvuser(Page value) {
        value.getClass();
        tvuser_ = value;
    }

    private void mergeTvuser(Page value) {
        value.getClass();
        if (tvuser_ != null && tvuser_ != Page.getDefaultInstance()) {
            tvuser_ = Page.newBuilder(tvuser_).mergeFrom(value).buildPartial();
        } else {
            tvuser_ = value;
        }
    }

    private void clearTvuser() {
        tvuser_ = null;
    }

    @Override
    public boolean hasTvlive() {
        return tvlive_ != null;
    }

    @Override
    public Page getTvlive() {
        return tvlive_ == null ? Page.getDefaultInstance() : tvlive_;
    }

    private void setTvlive(Page value) {
        value.getClass();
        tvlive_ = value;
    }

    private void mergeTvlive(Page value) {
        value.getClass();
        if (tvlive_ != null && tvlive_ != Page.getDefaultInstance()) {
            tvlive_ = Page.newBuilder(tvlive_).mergeFrom(value).buildPartial();
        } else {
            tvlive_ = value;
        }
    }

    private void clearTvlive() {
        tvlive_ = null;
    }

    public static Pageinfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Pageinfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Pageinfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Pageinfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Pageinfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Pageinfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Pageinfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Pageinfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"tvpgc_", "tvugc_", "tvuser_", "tvlive_"};
                String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009\u0004\u0009";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Pageinfo> parser = PARSER;
                if (parser == null) {
                    synchronized (Pageinfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Pageinfo, Builder> implements PageinfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasTvpgc() {
            return instance.hasTvpgc();
        }

        @Override
        public Page getTvpgc() {
            return instance.getTvpgc();
        }

        public Builder setTvpgc(Page value) {
            copyOnWrite();
            instance.setTvpgc(value);
            return this;
        }

        public Builder setTvpgc(Page.Builder builderForValue) {
            copyOnWrite();
            instance.setTvpgc(builderForValue.build());
            return this;
        }

        public Builder mergeTvpgc(Page value) {
            copyOnWrite();
            instance.mergeTvpgc(value);
            return this;
        }

        public Builder clearTvpgc() {
            copyOnWrite();
            instance.clearTvpgc();
            return this;
        }

        @Override
        public boolean hasTvugc() {
            return instance.hasTvugc();
        }

        @Override
        public Page getTvugc() {
            return instance.getTvugc();
        }

        public Builder setTvugc(Page value) {
            copyOnWrite();
            instance.setTvugc(value);
            return this;
        }

        public Builder setTvugc(Page.Builder builderForValue) {
            copyOnWrite();
            instance.setTvugc(builderForValue.build());
            return this;
        }

        public Builder mergeTvugc(Page value) {
            copyOnWrite();
            instance.mergeTvugc(value);
            return this;
        }

        public Builder clearTvugc() {
            copyOnWrite();
            instance.clearTvugc();
            return this;
        }

        @Override
        public boolean hasTvuser() {
            return instance.hasTvuser();
        }

        @Override
        public Page getTvuser() {
            return instance.getTvuser();
        }

        public Builder setTvuser(Page value) {
            copyOnWrite();
            instance.setTvuser(value);
            return this;
        }

        public Builder setTvuser(Page.Builder builderForValue) {
            copyOnWrite();
            instance.setTvuser(builderForValue.build());
            return this;
        }

        public Builder mergeTvuser(Page value) {
            copyOnWrite();
            instance.mergeTvuser(value);
            return this;
        }

        public Builder clearTvuser() {
            copyOnWrite();
            instance.clearTvuser();
            return this;
        }

        @Override
        public boolean hasTvlive() {
            return instance.hasTvlive();
        }

        @Override
        public Page getTvlive() {
            return instance.getTvlive();
        }

        public Builder setTvlive(Page value) {
            copyOnWrite();
            instance.setTvlive(value);
            return this;
        }

        public Builder setTvlive(Page.Builder builderForValue) {
            copyOnWrite();
            instance.setTvlive(builderForValue.build());
            return this;
        }

        public Builder mergeTvlive(Page value) {
            copyOnWrite();
            instance.mergeTvlive(value);
            return this;
        }

        public Builder clearTvlive() {
            copyOnWrite();
            instance.clearTvlive();
            return this;
        }
    }

    static {
        Pageinfo defaultInstance = new Pageinfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Pageinfo.class, defaultInstance);
    }
}
