package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Lottery extends GeneratedMessageLite<Lottery, Lottery.Builder> implements LotteryOrBuilder {
    public static final int CONTENT_FIELD_NUMBER = 5;
    public static final int CTIME_FIELD_NUMBER = 4;
    private static final Lottery DEFAULT_INSTANCE;
    public static final int LOTTERY_ID_FIELD_NUMBER = 1;
    public static final int MEMBER_FIELD_NUMBER = 6;
    public static final int OID_FIELD_NUMBER = 2;
    private static volatile Parser<Lottery> PARSER = null;
    public static final int REPLY_CONTROL_FIELD_NUMBER = 7;
    public static final int TYPE_FIELD_NUMBER = 3;
    private Content content_;
    private long ctime_;
    private long lotteryId_;
    private Member member_;
    private long oid_;
    private ReplyControl replyControl_;
    private long type_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Lottery, Builder> implements LotteryOrBuilder {
        private Builder() {
            super(Lottery.DEFAULT_INSTANCE);
        }

        @Override
        public Content getContent() {
            return this.instance.getContent();
        }

        @Override
        public long getCtime() {
            return this.instance.getCtime();
        }

        @Override
        public long getLotteryId() {
            return this.instance.getLotteryId();
        }

        @Override
        public Member getMember() {
            return this.instance.getMember();
        }

        @Override
        public long getOid() {
            return this.instance.getOid();
        }

        @Override
        public ReplyControl getReplyControl() {
            return this.instance.getReplyControl();
        }

        @Override
        public long getType() {
            return this.instance.getType();
        }

        @Override
        public boolean hasContent() {
            return this.instance.hasContent();
        }

        @Override
        public boolean hasMember() {
            return this.instance.hasMember();
        }

        @Override
        public boolean hasReplyControl() {
            return this.instance.hasReplyControl();
        }

        public Builder clearContent() {
            copyOnWrite();
            ((Lottery) this.instance).clearContent();
            return this;
        }

        public Builder clearCtime() {
            copyOnWrite();
            ((Lottery) this.instance).clearCtime();
            return this;
        }

        public Builder clearLotteryId() {
            copyOnWrite();
            ((Lottery) this.instance).clearLotteryId();
            return this;
        }

        public Builder clearMember() {
            copyOnWrite();
            ((Lottery) this.instance).clearMember();
            return this;
        }

        public Builder clearOid() {
            copyOnWrite();
            ((Lottery) this.instance).clearOid();
            return this;
        }

        public Builder clearReplyControl() {
            copyOnWrite();
            ((Lottery) this.instance).clearReplyControl();
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((Lottery) this.instance).clearType();
            return this;
        }

        public Builder mergeContent(Content value) {
            copyOnWrite();
            ((Lottery) this.instance).mergeContent(value);
            return this;
        }

        public Builder mergeMember(Member value) {
            copyOnWrite();
            ((Lottery) this.instance).mergeMember(value);
            return this;
        }

        public Builder mergeReplyControl(ReplyControl value) {
            copyOnWrite();
            ((Lottery) this.instance).mergeReplyControl(value);
            return this;
        }

        public Builder setContent(Content value) {
            copyOnWrite();
            ((Lottery) this.instance).setContent(value);
            return this;
        }

        public Builder setContent(com.fenrafen.bilibili.community.reply.v1.Content.Builder builderForValue) {
            copyOnWrite();
            ((Lottery) this.instance).setContent(builderForValue.build());
            return this;
        }

        public Builder setCtime(long value) {
            copyOnWrite();
            ((Lottery) this.instance).setCtime(value);
            return this;
        }

        public Builder setLotteryId(long value) {
            copyOnWrite();
            ((Lottery) this.instance).setLotteryId(value);
            return this;
        }

        public Builder setMember(Member value) {
            copyOnWrite();
            ((Lottery) this.instance).setMember(value);
            return this;
        }

        public Builder setMember(com.fenrafen.bilibili.community.reply.v1.Member.Builder builderForValue) {
            copyOnWrite();
            ((Lottery) this.instance).setMember(builderForValue.build());
            return this;
        }

        public Builder setOid(long value) {
            copyOnWrite();
            ((Lottery) this.instance).setOid(value);
            return this;
        }

        public Builder setReplyControl(ReplyControl value) {
            copyOnWrite();
            ((Lottery) this.instance).setReplyControl(value);
            return this;
        }

        public Builder setReplyControl(com.fenrafen.bilibili.community.reply.v1.ReplyControl.Builder builderForValue) {
            copyOnWrite();
            ((Lottery) this.instance).setReplyControl(builderForValue.build());
            return this;
        }

        public Builder setType(long value) {
            copyOnWrite();
            ((Lottery) this.instance).setType(value);
            return this;
        }
    }

    private Lottery() {
    }

    private void clearContent() {
        this.content_ = null;
    }

    private void clearCtime() {
        this.ctime_ = 0;
    }

    private void clearLotteryId() {
        this.lotteryId_ = 0;
    }

    private void clearMember() {
        this.member_ = null;
    }

    private void clearOid() {
        this.oid_ = 0;
    }

    private void clearReplyControl() {
        this.replyControl_ = null;
    }

    private void clearType() {
        this.type_ = 0;
    }

    public static Lottery getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeContent(Content value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.content_ == null || this.content_ == Content.getDefaultInstance()) {
            this.content_ = value;
        } else {
            this.content_ = (Content) ((com.fenrafen.bilibili.community.reply.v1.Content.Builder) Content.newBuilder(this.content_).mergeFrom(value)).buildPartial();
        }
    }

    private void mergeMember(Member value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.member_ == null || this.member_ == Member.getDefaultInstance()) {
            this.member_ = value;
        } else {
            this.member_ = (Member) ((com.fenrafen.bilibili.community.reply.v1.Member.Builder) Member.newBuilder(this.member_).mergeFrom(value)).buildPartial();
        }
    }

    private void mergeReplyControl(ReplyControl value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.replyControl_ == null || this.replyControl_ == ReplyControl.getDefaultInstance()) {
            this.replyControl_ = value;
        } else {
            this.replyControl_ = (ReplyControl) ((com.fenrafen.bilibili.community.reply.v1.ReplyControl.Builder) ReplyControl.newBuilder(this.replyControl_).mergeFrom(value)).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Lottery prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Lottery parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Lottery parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Lottery parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Lottery parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Lottery parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Lottery parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Lottery parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Lottery parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Lottery parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Lottery parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Lottery parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Lottery parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<Lottery> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setContent(Content value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.content_ = value;
    }

    private void setCtime(long value) {
        this.ctime_ = value;
    }

    private void setLotteryId(long value) {
        this.lotteryId_ = value;
    }

    private void setMember(Member value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.member_ = value;
    }

    private void setOid(long value) {
        this.oid_ = value;
    }

    private void setReplyControl(ReplyControl value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.replyControl_ = value;
    }

    private void setType(long value) {
        this.type_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Lottery();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0002\u0005\t\u0006\t\u0007\t", new Object[]{"lotteryId_", "oid_", "type_", "ctime_", "content_", "member_", "replyControl_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Lottery> parser = PARSER;
                if (parser == null) {
                    synchronized (Lottery.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public Content getContent() {
        return this.content_ == null ? Content.getDefaultInstance() : this.content_;
    }

    @Override
    public long getCtime() {
        return this.ctime_;
    }

    @Override
    public long getLotteryId() {
        return this.lotteryId_;
    }

    @Override
    public Member getMember() {
        return this.member_ == null ? Member.getDefaultInstance() : this.member_;
    }

    @Override
    public long getOid() {
        return this.oid_;
    }

    @Override
    public ReplyControl getReplyControl() {
        return this.replyControl_ == null ? ReplyControl.getDefaultInstance() : this.replyControl_;
    }

    @Override
    public long getType() {
        return this.type_;
    }

    @Override
    public boolean hasContent() {
        return this.content_ != null;
    }

    @Override
    public boolean hasMember() {
        return this.member_ != null;
    }

    @Override
    public boolean hasReplyControl() {
        return this.replyControl_ != null;
    }

    static {
        Lottery lottery = new Lottery();
        DEFAULT_INSTANCE = lottery;
        GeneratedMessageLite.registerDefaultInstance(Lottery.class, lottery);
    }
}
