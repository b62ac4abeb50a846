package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class LivePlayInfo extends GeneratedMessageLite<LivePlayInfo, LivePlayInfo.Builder> implements LivePlayInfoOrBuilder {
    public static final int CURRENT_QN_FIELD_NUMBER = 1;
    public static final int DURL_FIELD_NUMBER = 3;
    private static final LivePlayInfo DEFAULT_INSTANCE;
    private static volatile Parser<LivePlayInfo> PARSER = null;
    public static final int QUALITY_DESCRIPTION_FIELD_NUMBER = 2;
    private int currentQn_;
    private Internal.ProtobufList<ResponseDataUrl> durl_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<QualityDescription> qualityDescription_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<LivePlayInfo, Builder> implements LivePlayInfoOrBuilder {
        public Builder addAllDurl(Iterable<? extends ResponseDataUrl> iterable) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).addAllDurl(iterable);
            return this;
        }

        public Builder addAllQualityDescription(Iterable<? extends QualityDescription> iterable) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).addAllQualityDescription(iterable);
            return this;
        }

        public Builder addDurl(ResponseDataUrl responseDataUrl) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).addDurl(responseDataUrl);
            return this;
        }

        public Builder addQualityDescription(QualityDescription qualityDescription) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).addQualityDescription(qualityDescription);
            return this;
        }

        public Builder clearCurrentQn() {
            copyOnWrite();
            ((LivePlayInfo) this.instance).clearCurrentQn();
            return this;
        }

        public Builder clearDurl() {
            copyOnWrite();
            ((LivePlayInfo) this.instance).clearDurl();
            return this;
        }

        public Builder clearQualityDescription() {
            copyOnWrite();
            ((LivePlayInfo) this.instance).clearQualityDescription();
            return this;
        }

        @Override
        public int getCurrentQn() {
            return ((LivePlayInfo) this.instance).getCurrentQn();
        }

        @Override
        public ResponseDataUrl getDurl(int i) {
            return ((LivePlayInfo) this.instance).getDurl(i);
        }

        @Override
        public int getDurlCount() {
            return ((LivePlayInfo) this.instance).getDurlCount();
        }

        @Override
        public List<ResponseDataUrl> getDurlList() {
            return Collections.unmodifiableList(((LivePlayInfo) this.instance).getDurlList());
        }

        @Override
        public QualityDescription getQualityDescription(int i) {
            return ((LivePlayInfo) this.instance).getQualityDescription(i);
        }

        @Override
        public int getQualityDescriptionCount() {
            return ((LivePlayInfo) this.instance).getQualityDescriptionCount();
        }

        @Override
        public List<QualityDescription> getQualityDescriptionList() {
            return Collections.unmodifiableList(((LivePlayInfo) this.instance).getQualityDescriptionList());
        }

        public Builder removeDurl(int i) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).removeDurl(i);
            return this;
        }

        public Builder removeQualityDescription(int i) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).removeQualityDescription(i);
            return this;
        }

        public Builder setCurrentQn(int value) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).setCurrentQn(value);
            return this;
        }

        public Builder setDurl(int i, ResponseDataUrl responseDataUrl) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).setDurl(i, responseDataUrl);
            return this;
        }

        public Builder setQualityDescription(int i, QualityDescription qualityDescription) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).setQualityDescription(i, qualityDescription);
            return this;
        }

        private Builder() {
            super(LivePlayInfo.DEFAULT_INSTANCE);
        }

        public Builder addDurl(int i, ResponseDataUrl responseDataUrl) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).addDurl(i, responseDataUrl);
            return this;
        }

        public Builder addQualityDescription(int i, QualityDescription qualityDescription) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).addQualityDescription(i, qualityDescription);
            return this;
        }

        public Builder setDurl(int i, ResponseDataUrl.Builder builder) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).setDurl(i, (ResponseDataUrl) builder.build());
            return this;
        }

        public Builder setQualityDescription(int i, QualityDescription.Builder builder) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).setQualityDescription(i, (QualityDescription) builder.build());
            return this;
        }

        public Builder addDurl(ResponseDataUrl.Builder builder) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).addDurl((ResponseDataUrl) builder.build());
            return this;
        }

        public Builder addQualityDescription(QualityDescription.Builder builder) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).addQualityDescription((QualityDescription) builder.build());
            return this;
        }

        public Builder addDurl(int i, ResponseDataUrl.Builder builder) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).addDurl(i, (ResponseDataUrl) builder.build());
            return this;
        }

        public Builder addQualityDescription(int i, QualityDescription.Builder builder) {
            copyOnWrite();
            ((LivePlayInfo) this.instance).addQualityDescription(i, (QualityDescription) builder.build());
            return this;
        }
    }

    private LivePlayInfo() {
    }

    private void addAllDurl(Iterable<? extends ResponseDataUrl> iterable) {
        ensureDurlIsMutable();
        AbstractMessageLite.addAll(iterable, this.durl_);
    }

    private void addAllQualityDescription(Iterable<? extends QualityDescription> iterable) {
        ensureQualityDescriptionIsMutable();
        AbstractMessageLite.addAll(iterable, this.qualityDescription_);
    }

    private void addDurl(ResponseDataUrl responseDataUrl) {
        responseDataUrl.getClass();
        ensureDurlIsMutable();
        this.durl_.add(responseDataUrl);
    }

    private void addQualityDescription(QualityDescription qualityDescription) {
        qualityDescription.getClass();
        ensureQualityDescriptionIsMutable();
        this.qualityDescription_.add(qualityDescription);
    }

    private void clearCurrentQn() {
        this.currentQn_ = 0;
    }

    private void clearDurl() {
        this.durl_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearQualityDescription() {
        this.qualityDescription_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureDurlIsMutable() {
        Internal.ProtobufList<ResponseDataUrl> protobufList = this.durl_;
        if (!protobufList.isModifiable()) {
            this.durl_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureQualityDescriptionIsMutable() {
        Internal.ProtobufList<QualityDescription> protobufList = this.qualityDescription_;
        if (!protobufList.isModifiable()) {
            this.qualityDescription_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static LivePlayInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LivePlayInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (LivePlayInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LivePlayInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (LivePlayInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LivePlayInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (LivePlayInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Parser<LivePlayInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeDurl(int i) {
        ensureDurlIsMutable();
        this.durl_.remove(i);
    }

    private void removeQualityDescription(int i) {
        ensureQualityDescriptionIsMutable();
        this.qualityDescription_.remove(i);
    }

    private void setCurrentQn(int value) {
        this.currentQn_ = value;
    }

    private void setDurl(int i, ResponseDataUrl responseDataUrl) {
        responseDataUrl.getClass();
        ensureDurlIsMutable();
        this.durl_.set(i, responseDataUrl);
    }

    private void setQualityDescription(int i, QualityDescription qualityDescription) {
        qualityDescription.getClass();
        ensureQualityDescriptionIsMutable();
        this.qualityDescription_.set(i, qualityDescription);
    }

    @Override
    public int getCurrentQn() {
        return this.currentQn_;
    }

    @Override
    public ResponseDataUrl getDurl(int i) {
        return this.durl_.get(i);
    }

    @Override
    public int getDurlCount() {
        return this.durl_.size();
    }

    @Override
    public List<ResponseDataUrl> getDurlList() {
        return this.durl_;
    }

    public ResponseDataUrlOrBuilder getDurlOrBuilder(int i) {
        return this.durl_.get(i);
    }

    public List<? extends ResponseDataUrlOrBuilder> getDurlOrBuilderList() {
        return this.durl_;
    }

    @Override
    public QualityDescription getQualityDescription(int i) {
        return (QualityDescription) this.qualityDescription_.get(i);
    }

    @Override
    public int getQualityDescriptionCount() {
        return this.qualityDescription_.size();
    }

    @Override
    public List<QualityDescription> getQualityDescriptionList() {
        return this.qualityDescription_;
    }

    public QualityDescriptionOrBuilder getQualityDescriptionOrBuilder(int i) {
        return this.qualityDescription_.get(i);
    }

    public List<? extends QualityDescriptionOrBuilder> getQualityDescriptionOrBuilderList() {
        return this.qualityDescription_;
    }

    public static Builder newBuilder(LivePlayInfo livePlayInfo) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(livePlayInfo);
    }

    public static LivePlayInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (LivePlayInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivePlayInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivePlayInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LivePlayInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivePlayInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LivePlayInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivePlayInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static LivePlayInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LivePlayInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LivePlayInfo parseFrom(InputStream inputStream) throws IOException {
        return (LivePlayInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivePlayInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LivePlayInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LivePlayInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (LivePlayInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LivePlayInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LivePlayInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LivePlayInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"currentQn_", "qualityDescription_", QualityDescription.class, "durl_", ResponseDataUrl.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u0004\u0002\u001b\u0003\u001b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivePlayInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (LivePlayInfo.class) {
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

    static {
        LivePlayInfo livePlayInfo = new LivePlayInfo();
        DEFAULT_INSTANCE = livePlayInfo;
        GeneratedMessageLite.registerDefaultInstance(LivePlayInfo.class, livePlayInfo);
    }

    private void addDurl(int i, ResponseDataUrl responseDataUrl) {
        responseDataUrl.getClass();
        ensureDurlIsMutable();
        this.durl_.add(i, responseDataUrl);
    }

    private void addQualityDescription(int i, QualityDescription qualityDescription) {
        qualityDescription.getClass();
        ensureQualityDescriptionIsMutable();
        this.qualityDescription_.add(i, qualityDescription);
    }
}
