package com.fenrafen.bcg.sunspot.ad.bce;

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

public final class AdButtonDto extends GeneratedMessageLite<AdButtonDto, AdButtonDto.Builder> implements AdButtonDtoOrBuilder {
    public static final int DLSUC_CALLUP_URL_FIELD_NUMBER = 5;
    private static final AdButtonDto DEFAULT_INSTANCE = new AdButtonDto();
    public static final int JUMP_URL_FIELD_NUMBER = 3;
    private static volatile Parser<AdButtonDto> PARSER = null;
    public static final int REPORT_URLS_FIELD_NUMBER = 4;
    public static final int TEXT_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private String dlsucCallupUrl_ = "";
    private String jumpUrl_ = "";
    private Internal.ProtobufList<String> reportUrls_ = GeneratedMessageLite.emptyProtobufList();
    private String text_ = "";
    private int type_;

    private AdButtonDto() {
    }

    @Override
    public int getType() {
        return this.type_;
    }

    private void setType(int value) {
        this.type_ = value;
    }

    private void clearType() {
        this.type_ = 0;
    }

    @Override
    public String getText() {
        return this.text_;
    }

    @Override
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void setTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    @Override
    public String getJumpUrl() {
        return this.jumpUrl_;
    }

    @Override
    public ByteString getJumpUrlBytes() {
        return ByteString.copyFromUtf8(this.jumpUrl_);
    }

    private void setJumpUrl(String value) {
        value.getClass();
        this.jumpUrl_ = value;
    }

    private void clearJumpUrl() {
        this.jumpUrl_ = getDefaultInstance().getJumpUrl();
    }

    private void setJumpUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.jumpUrl_ = value.toStringUtf8();
    }

    @Override
    public List<String> getReportUrlsList() {
        return this.reportUrls_;
    }

    @Override
    public int getReportUrlsCount() {
        return this.reportUrls_.size();
    }

    @Override
    public String getReportUrls(int index) {
        return this.reportUrls_.get(index);
    }

    @Override
    public ByteString getReportUrlsBytes(int index) {
        return ByteString.copyFromUtf8(this.reportUrls_.get(index));
    }

    private void ensureReportUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = this.reportUrls_;
        if (!tmp.isModifiable()) {
            this.reportUrls_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setReportUrls(int index, String value) {
        value.getClass();
        ensureReportUrlsIsMutable();
        this.reportUrls_.set(index, value);
    }

    private void addReportUrls(String value) {
        value.getClass();
        ensureReportUrlsIsMutable();
        this.reportUrls_.add(value);
    }

    private void addAllReportUrls(Iterable<String> values) {
        ensureReportUrlsIsMutable();
        AbstractMessageLite.addAll(values, this.reportUrls_);
    }

    private void clearReportUrls() {
        this.reportUrls_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addReportUrlsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureReportUrlsIsMutable();
        this.reportUrls_.add(value.toStringUtf8());
    }

    @Override
    public String getDlsucCallupUrl() {
        return this.dlsucCallupUrl_;
    }

    @Override
    public ByteString getDlsucCallupUrlBytes() {
        return ByteString.copyFromUtf8(this.dlsucCallupUrl_);
    }

    private void setDlsucCallupUrl(String value) {
        value.getClass();
        this.dlsucCallupUrl_ = value;
    }

    private void clearDlsucCallupUrl() {
        this.dlsucCallupUrl_ = getDefaultInstance().getDlsucCallupUrl();
    }

    private void setDlsucCallupUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.dlsucCallupUrl_ = value.toStringUtf8();
    }

    public static AdButtonDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdButtonDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdButtonDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdButtonDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdButtonDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdButtonDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdButtonDto parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdButtonDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdButtonDto parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdButtonDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdButtonDto parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdButtonDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdButtonDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AdButtonDto, Builder> implements AdButtonDtoOrBuilder {
        private Builder() {
            super(AdButtonDto.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdButtonDtoOrBuilder
        public int getType() {
            return this.instance.getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            ((AdButtonDto) this.instance).setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((AdButtonDto) this.instance).clearType();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdButtonDtoOrBuilder
        public String getText() {
            return this.instance.getText();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdButtonDtoOrBuilder
        public ByteString getTextBytes() {
            return this.instance.getTextBytes();
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((AdButtonDto) this.instance).setText(value);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((AdButtonDto) this.instance).clearText();
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((AdButtonDto) this.instance).setTextBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdButtonDtoOrBuilder
        public String getJumpUrl() {
            return this.instance.getJumpUrl();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdButtonDtoOrBuilder
        public ByteString getJumpUrlBytes() {
            return this.instance.getJumpUrlBytes();
        }

        public Builder setJumpUrl(String value) {
            copyOnWrite();
            ((AdButtonDto) this.instance).setJumpUrl(value);
            return this;
        }

        public Builder clearJumpUrl() {
            copyOnWrite();
            ((AdButtonDto) this.instance).clearJumpUrl();
            return this;
        }

        public Builder setJumpUrlBytes(ByteString value) {
            copyOnWrite();
            ((AdButtonDto) this.instance).setJumpUrlBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdButtonDtoOrBuilder
        public List<String> getReportUrlsList() {
            return Collections.unmodifiableList(((AdButtonDto) this.instance).getReportUrlsList());
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdButtonDtoOrBuilder
        public int getReportUrlsCount() {
            return this.instance.getReportUrlsCount();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdButtonDtoOrBuilder
        public String getReportUrls(int index) {
            return this.instance.getReportUrls(index);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdButtonDtoOrBuilder
        public ByteString getReportUrlsBytes(int index) {
            return this.instance.getReportUrlsBytes(index);
        }

        public Builder setReportUrls(int index, String value) {
            copyOnWrite();
            ((AdButtonDto) this.instance).setReportUrls(index, value);
            return this;
        }

        public Builder addReportUrls(String value) {
            copyOnWrite();
            ((AdButtonDto) this.instance).addReportUrls(value);
            return this;
        }

        public Builder addAllReportUrls(Iterable<String> values) {
            copyOnWrite();
            ((AdButtonDto) this.instance).addAllReportUrls(values);
            return this;
        }

        public Builder clearReportUrls() {
            copyOnWrite();
            ((AdButtonDto) this.instance).clearReportUrls();
            return this;
        }

        public Builder addReportUrlsBytes(ByteString value) {
            copyOnWrite();
            ((AdButtonDto) this.instance).addReportUrlsBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdButtonDtoOrBuilder
        public String getDlsucCallupUrl() {
            return this.instance.getDlsucCallupUrl();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdButtonDtoOrBuilder
        public ByteString getDlsucCallupUrlBytes() {
            return this.instance.getDlsucCallupUrlBytes();
        }

        public Builder setDlsucCallupUrl(String value) {
            copyOnWrite();
            ((AdButtonDto) this.instance).setDlsucCallupUrl(value);
            return this;
        }

        public Builder clearDlsucCallupUrl() {
            copyOnWrite();
            ((AdButtonDto) this.instance).clearDlsucCallupUrl();
            return this;
        }

        public Builder setDlsucCallupUrlBytes(ByteString value) {
            copyOnWrite();
            ((AdButtonDto) this.instance).setDlsucCallupUrlBytes(value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdButtonDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\u0001\0\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u021a\u0005\u0208", new Object[]{"type_", "text_", "jumpUrl_", "reportUrls_", "dlsucCallupUrl_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AdButtonDto> parser = PARSER;
                if (parser == null) {
                    synchronized (AdButtonDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<AdButtonDto> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = parser2;
                            PARSER = parser2;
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
        GeneratedMessageLite.registerDefaultInstance(AdButtonDto.class, DEFAULT_INSTANCE);
    }

    public static AdButtonDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AdButtonDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
