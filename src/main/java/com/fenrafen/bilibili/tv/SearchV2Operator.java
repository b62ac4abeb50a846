package com.fenrafen.bilibili.tv;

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
import java.util.Objects;

public final class SearchV2Operator extends
        GeneratedMessageLite<SearchV2Operator, SearchV2Operator.Builder> implements
        SearchV2OperatorOrBuilder {
    public static final int AD_INFO_FIELD_NUMBER     = 3;
    public static final int BUTTONS_FIELD_NUMBER     = 4;
    public static final int COVER_FIELD_NUMBER       = 2;
    public static final int ID_FIELD_NUMBER          = 1;
    public static final int INTERNAL_TRACK_ID_FIELD_NUMBER = 5;

    private static final SearchV2Operator DEFAULT_INSTANCE;
    private static volatile Parser<SearchV2Operator> PARSER;

    private SearchV2OperatorAdInfo adInfo_;
    private Internal.ProtobufList<SearchV2OperatorButton> buttons_ = emptyProtobufList();
    private String cover_ = "";
    private long id_;
    private String internalTrackId_ = "";

    static {
        SearchV2Operator defaultInstance = new SearchV2Operator();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SearchV2Operator.class, defaultInstance);
    }

    private SearchV2Operator() {
    }

    private void addAllButtons(Iterable<? extends SearchV2OperatorButton> values) {
        ensureButtonsIsMutable();
        addAll(values, this.buttons_);
    }

    private void addButtons(SearchV2OperatorButton value) {
        Objects.requireNonNull(value);
        ensureButtonsIsMutable();
        this.buttons_.add(value);
    }

    private void addButtons(int index, SearchV2OperatorButton value) {
        Objects.requireNonNull(value);
        ensureButtonsIsMutable();
        this.buttons_.add(index, value);
    }

    private void clearAdInfo() {
        this.adInfo_ = null;
    }

    private void clearButtons() {
        this.buttons_ = emptyProtobufList();
    }

    private void clearCover() {
        this.cover_ = getDefaultInstance().getCover();
    }

    private void clearId() {
        this.id_ = 0L;
    }

    private void clearInternalTrackId() {
        this.internalTrackId_ = getDefaultInstance().getInternalTrackId();
    }

    private void ensureButtonsIsMutable() {
        Internal.ProtobufList<SearchV2OperatorButton> tmp = this.buttons_;
        if(!tmp.isModifiable()) {
            this.buttons_ = mutableCopy(tmp);
        }
    }

    public static SearchV2Operator getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SearchV2Operator parseDelimitedFrom(InputStream in) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static SearchV2Operator parseFrom(ByteBuffer buf) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, buf);
    }

    public static SearchV2Operator parseFrom(ByteBuffer buf,
                                             ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, buf, extensionRegistry);
    }

    public static SearchV2Operator parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SearchV2Operator parseFrom(ByteString data,
                                             ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SearchV2Operator parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SearchV2Operator parseFrom(byte[] data,
                                             ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SearchV2Operator parseFrom(InputStream in) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, in);
    }

    public static SearchV2Operator parseFrom(InputStream in,
                                             ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static SearchV2Operator parseFrom(CodedInputStream in) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, in);
    }

    public static SearchV2Operator parseFrom(CodedInputStream in,
                                             ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static Parser<SearchV2Operator> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(long value) {
        this.id_ = value;
    }

    private void mergeAdInfo(SearchV2OperatorAdInfo value) {
        Objects.requireNonNull(value);
        SearchV2OperatorAdInfo searchV2OperatorAdInfo = this.adInfo_;
        if(searchV2OperatorAdInfo == null || searchV2OperatorAdInfo ==
                SearchV2OperatorAdInfo.getDefaultInstance()) {
            this.adInfo_ = value;
            return;
        }
        this.adInfo_ =
                SearchV2OperatorAdInfo.newBuilder(this.adInfo_)
                        .mergeFrom(value).buildPartial();
    }

    public static Builder newBuilder() {
        return (DEFAULT_INSTANCE.createBuilder());
    }

    public static Builder newBuilder(SearchV2Operator prototype) {
        return (DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static SearchV2Operator parseDelimitedFrom(InputStream in,
                                                      ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    private void removeButtons(int index) {
        ensureButtonsIsMutable();
        this.buttons_.remove(index);
    }

    private void setAdInfo(SearchV2OperatorAdInfo value) {
        Objects.requireNonNull(value);
        this.adInfo_ = value;
    }

    private void setButtons(int index, SearchV2OperatorButton value) {
        Objects.requireNonNull(value);
        ensureButtonsIsMutable();
        this.buttons_.set(index, value);
    }

    private void setCover(String value) {
        Objects.requireNonNull(value);
        this.cover_ = value;
    }

    private void setCoverBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.cover_ = value.toStringUtf8();
    }

    private void setInternalTrackId(String value) {
        Objects.requireNonNull(value);
        this.internalTrackId_ = value;
    }

    private void setInternalTrackIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.internalTrackId_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new SearchV2Operator();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0005\0\0\u0001\u0005\u0005\0\u0001\0\u0001\u0002\u0002\u0208\u0003\t\u0004\u001b\u0005\u0208",
                        new Object[]{"id_", "cover_", "adInfo_", "buttons_",
                                SearchV2OperatorButton.class, "internalTrackId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Double-checked lazy creation of the shared parser
                Parser<SearchV2Operator> parser = PARSER;
                if(parser == null) {
                    synchronized(SearchV2Operator.class) {
                        parser = PARSER;
                        if(parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public SearchV2OperatorAdInfo getAdInfo() {
        SearchV2OperatorAdInfo searchV2OperatorAdInfo = this.adInfo_;
        if(searchV2OperatorAdInfo == null) {
            searchV2OperatorAdInfo = SearchV2OperatorAdInfo.getDefaultInstance();
        }
        return searchV2OperatorAdInfo;
    }

    @Override
    public SearchV2OperatorButton getButtons(int index) {
        return this.buttons_.get(index);
    }

    @Override
    public int getButtonsCount() {
        return this.buttons_.size();
    }

    @Override
    public List<SearchV2OperatorButton> getButtonsList() {
        return this.buttons_;
    }

    public SearchV2OperatorButtonOrBuilder getButtonsOrBuilder(int index) {
        return this.buttons_.get(index);
    }

    public List<? extends SearchV2OperatorButtonOrBuilder> getButtonsOrBuilderList() {
        return this.buttons_;
    }

    @Override
    public String getCover() {
        return this.cover_;
    }

    @Override
    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(this.cover_);
    }

    @Override
    public long getId() {
        return this.id_;
    }

    @Override
    public String getInternalTrackId() {
        return this.internalTrackId_;
    }

    @Override
    public ByteString getInternalTrackIdBytes() {
        return ByteString.copyFromUtf8(this.internalTrackId_);
    }

    @Override
    public boolean hasAdInfo() {
        return this.adInfo_ != null;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<SearchV2Operator, Builder> implements
            SearchV2OperatorOrBuilder {
        private Builder() {
            super(SearchV2Operator.DEFAULT_INSTANCE);
        }

        public Builder addAllButtons(Iterable<? extends SearchV2OperatorButton> values) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).addAllButtons(values);
            return this;
        }

        public Builder addButtons(SearchV2OperatorButton.Builder builderForValue) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).addButtons(builderForValue.build());
            return this;
        }

        public Builder clearAdInfo() {
            copyOnWrite();
            ((SearchV2Operator) this.instance).clearAdInfo();
            return this;
        }

        public Builder clearButtons() {
            copyOnWrite();
            ((SearchV2Operator) this.instance).clearButtons();
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            ((SearchV2Operator) this.instance).clearCover();
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            ((SearchV2Operator) this.instance).clearId();
            return this;
        }

        public Builder clearInternalTrackId() {
            copyOnWrite();
            ((SearchV2Operator) this.instance).clearInternalTrackId();
            return this;
        }

        @Override
        public SearchV2OperatorAdInfo getAdInfo() {
            return ((SearchV2Operator) this.instance).getAdInfo();
        }

        @Override
        public SearchV2OperatorButton getButtons(int index) {
            return ((SearchV2Operator) this.instance).getButtons(index);
        }

        @Override
        public int getButtonsCount() {
            return ((SearchV2Operator) this.instance).getButtonsCount();
        }

        @Override
        public List<SearchV2OperatorButton> getButtonsList() {
            return Collections.unmodifiableList(
                    ((SearchV2Operator) this.instance).getButtonsList());
        }

        @Override
        public String getCover() {
            return ((SearchV2Operator) this.instance).getCover();
        }

        @Override
        public ByteString getCoverBytes() {
            return ((SearchV2Operator) this.instance).getCoverBytes();
        }

        @Override
        public long getId() {
            return ((SearchV2Operator) this.instance).getId();
        }

        @Override
        public String getInternalTrackId() {
            return ((SearchV2Operator) this.instance).getInternalTrackId();
        }

        @Override
        public ByteString getInternalTrackIdBytes() {
            return ((SearchV2Operator) this.instance).getInternalTrackIdBytes();
        }

        @Override
        public boolean hasAdInfo() {
            return ((SearchV2Operator) this.instance).hasAdInfo();
        }

        public Builder mergeAdInfo(SearchV2OperatorAdInfo value) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).mergeAdInfo(value);
            return this;
        }

        public Builder removeButtons(int index) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).removeButtons(index);
            return this;
        }

        public Builder setAdInfo(SearchV2OperatorAdInfo.Builder builderForValue) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).setAdInfo(builderForValue.build());
            return this;
        }

        public Builder setAdInfo(SearchV2OperatorAdInfo value) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).setAdInfo(value);
            return this;
        }

        public Builder setButtons(int index, SearchV2OperatorButton.Builder builderForValue) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).setButtons(index, builderForValue.build());
            return this;
        }

        public Builder setButtons(int index, SearchV2OperatorButton value) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).setButtons(index, value);
            return this;
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).setCover(value);
            return this;
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).setCoverBytes(value);
            return this;
        }

        public Builder setId(long value) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).setId(value);
            return this;
        }

        public Builder setInternalTrackId(String value) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).setInternalTrackId(value);
            return this;
        }

        public Builder setInternalTrackIdBytes(ByteString value) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).setInternalTrackIdBytes(value);
            return this;
        }

        public Builder addButtons(int index,
                                  SearchV2OperatorButton.Builder builderForValue) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).addButtons(index, builderForValue.build());
            return this;
        }

        public Builder addButtons(int index,
                                  SearchV2OperatorButton value) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).addButtons(index, value);
            return this;
        }

        public Builder addButtons(SearchV2OperatorButton value) {
            copyOnWrite();
            ((SearchV2Operator) this.instance).addButtons(value);
            return this;
        }
    }

}
