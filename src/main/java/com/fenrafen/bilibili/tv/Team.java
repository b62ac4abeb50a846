package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * An esports team: id, name, logo and score.
 */
public final class Team extends GeneratedMessageLite<Team, Team.Builder> implements TeamOrBuilder {
    public static final int LOGO_FIELD_NUMBER = 3;
    public static final int SCORE_FIELD_NUMBER = 4;
    public static final int TID_FIELD_NUMBER = 1;
    public static final int TITLE_FIELD_NUMBER = 2;
    private static final Team DEFAULT_INSTANCE;
    private static volatile Parser<Team> PARSER;
    private long tid_;
    private String title_ = "";
    private String logo_ = "";
    private long score_;

    private Team() {
    }

    @Override
    public long getTid() {
        return tid_;
    }

    private void setTid(long value) {
        tid_ = value;
    }

    private void clearTid() {
        tid_ = 0L;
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
    public String getLogo() {
        return logo_;
    }

    @Override
    public ByteString getLogoBytes() {
        return ByteString.copyFromUtf8(logo_);
    }

    private void setLogo(String value) {
        value.getClass();
        logo_ = value;
    }

    private void clearLogo() {
        logo_ = getDefaultInstance().getLogo();
    }

    @Override
    public long getScore() {
        return score_;
    }

    private void setScore(long value) {
        score_ = value;
    }

    private void clearScore() {
        score_ = 0L;
    }

    public static Team parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Team parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Team parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Team parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Team prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Team getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Team> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Team();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"tid_", "title_", "logo_", "score_"};
                String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0002";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Team> parser = PARSER;
                if (parser == null) {
                    synchronized (Team.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Team, Builder> implements TeamOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getTid() {
            return instance.getTid();
        }

        public Builder setTid(long value) {
            copyOnWrite();
            instance.setTid(value);
            return this;
        }

        public Builder clearTid() {
            copyOnWrite();
            instance.clearTid();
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
        public String getLogo() {
            return instance.getLogo();
        }

        @Override
        public ByteString getLogoBytes() {
            return instance.getLogoBytes();
        }

        public Builder setLogo(String value) {
            copyOnWrite();
            instance.setLogo(value);
            return this;
        }

        public Builder clearLogo() {
            copyOnWrite();
            instance.clearLogo();
            return this;
        }

        @Override
        public long getScore() {
            return instance.getScore();
        }

        public Builder setScore(long value) {
            copyOnWrite();
            instance.setScore(value);
            return this;
        }

        public Builder clearScore() {
            copyOnWrite();
            instance.clearScore();
            return this;
        }
    }

    static {
        Team defaultInstance = new Team();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Team.class, defaultInstance);
    }
}
