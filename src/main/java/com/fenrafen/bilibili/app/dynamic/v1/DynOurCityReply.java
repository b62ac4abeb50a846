package com.fenrafen.bilibili.app.dynamic.v1;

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

public final class DynOurCityReply extends
        GeneratedMessageLite<DynOurCityReply, DynOurCityReply.Builder> implements
        DynOurCityReplyOrBuilder {
    private DynOurCityReply() {
        offset_ = "";
        topLabel_ = "";
        list_ = emptyProtobufList();
        topButtonLabel_ = "";
    }

    public static final int OFFSET_FIELD_NUMBER = 1;
    private String offset_;

    @Override
    public String getOffset() {
        return offset_;
    }

    @Override
    public ByteString getOffsetBytes() {
        return ByteString.copyFromUtf8(offset_);
    }

    private void setOffset(
        String value) {
        // null check
        value.getClass();

        offset_ = value;
    }

    private void clearOffset() {

        offset_ = getDefaultInstance().getOffset();
    }

    private void setOffsetBytes(
        ByteString value) {
        checkByteStringIsUtf8(value);
        offset_ = value.toStringUtf8();
    }

    public static final int HAS_MORE_FIELD_NUMBER = 2;
    private int hasMore_;

    @Override
    public int getHasMore() {
        return hasMore_;
    }

    private void setHasMore(int value) {

        hasMore_ = value;
    }

    private void clearHasMore() {

        hasMore_ = 0;
    }

    public static final int STYLE_FIELD_NUMBER = 3;
    private int style_;

    @Override
    public int getStyle() {
        return style_;
    }

    private void setStyle(int value) {

        style_ = value;
    }

    private void clearStyle() {

        style_ = 0;
    }

    public static final int TOP_LABEL_FIELD_NUMBER = 4;
    private String topLabel_;

    @Override
    public String getTopLabel() {
        return topLabel_;
    }

    @Override
    public ByteString getTopLabelBytes() {
        return ByteString.copyFromUtf8(topLabel_);
    }

    private void setTopLabel(
        String value) {
        value.getClass();

        topLabel_ = value;
    }

    private void clearTopLabel() {

        topLabel_ = getDefaultInstance().getTopLabel();
    }

    private void setTopLabelBytes(
        ByteString value) {
        checkByteStringIsUtf8(value);
        topLabel_ = value.toStringUtf8();
    }

    public static final int LIST_FIELD_NUMBER = 5;
    private Internal.ProtobufList<DynOurCityItem> list_;

    @Override
    public List<DynOurCityItem> getListList() {
        return list_;
    }

    public List<? extends DynOurCityItemOrBuilder> getListOrBuilderList(

    ) {
        return list_;
    }

    @Override
    public int getListCount() {
        return list_.size();
    }

    @Override
    public DynOurCityItem getList(int index) {
        return list_.get(index);
    }

    public DynOurCityItemOrBuilder getListOrBuilder(
        int index) {
        return list_.get(index);
    }

    private void ensureListIsMutable() {
        Internal.ProtobufList<DynOurCityItem> tmp = list_;
        if (!tmp.isModifiable()) {
            list_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setList(
        int index, DynOurCityItem value) {
        value.getClass();
        ensureListIsMutable();
        list_.set(index, value);
    }

    private void addList(DynOurCityItem value) {
        value.getClass();
        ensureListIsMutable();
        list_.add(value);
    }

    private void addList(
        int index, DynOurCityItem value) {
        value.getClass();
        ensureListIsMutable();
        list_.add(index, value);
    }

    private void addAllList(
        Iterable<? extends DynOurCityItem> values) {
        ensureListIsMutable();
        AbstractMessageLite.addAll(
                values, list_);
    }

    private void clearList() {
        list_ = emptyProtobufList();
    }

    private void removeList(int index) {
        ensureListIsMutable();
        list_.remove(index);
    }

    public static final int TOP_BUTTON_LABEL_FIELD_NUMBER = 6;
    private String topButtonLabel_;

    @Override
    public String getTopButtonLabel() {
        return topButtonLabel_;
    }

    @Override
    public ByteString getTopButtonLabelBytes() {
        return ByteString.copyFromUtf8(topButtonLabel_);
    }

    private void setTopButtonLabel(
        String value) {
        value.getClass();

        topButtonLabel_ = value;
    }

    private void clearTopButtonLabel() {

        topButtonLabel_ = getDefaultInstance().getTopButtonLabel();
    }

    private void setTopButtonLabelBytes(
        ByteString value) {
        checkByteStringIsUtf8(value);
        topButtonLabel_ = value.toStringUtf8();
    }

    public static DynOurCityReply parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynOurCityReply parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynOurCityReply parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynOurCityReply parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynOurCityReply parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynOurCityReply parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynOurCityReply parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DynOurCityReply parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DynOurCityReply parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DynOurCityReply parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DynOurCityReply parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DynOurCityReply parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(
            DynOurCityReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DynOurCityReply, Builder> implements
            DynOurCityReplyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getOffset() {
            return instance.getOffset();
        }

        @Override
        public ByteString getOffsetBytes() {
            return instance.getOffsetBytes();
        }

        public Builder setOffset(
                String value) {
            copyOnWrite();
            instance.setOffset(value);
            return this;
        }

        public Builder clearOffset() {
            copyOnWrite();
            instance.clearOffset();
            return this;
        }

        public Builder setOffsetBytes(
                ByteString value) {
            copyOnWrite();
            instance.setOffsetBytes(value);
            return this;
        }

        @Override
        public int getHasMore() {
            return instance.getHasMore();
        }

        public Builder setHasMore(int value) {
            copyOnWrite();
            instance.setHasMore(value);
            return this;
        }

        public Builder clearHasMore() {
            copyOnWrite();
            instance.clearHasMore();
            return this;
        }

        @Override
        public int getStyle() {
            return instance.getStyle();
        }

        public Builder setStyle(int value) {
            copyOnWrite();
            instance.setStyle(value);
            return this;
        }

        public Builder clearStyle() {
            copyOnWrite();
            instance.clearStyle();
            return this;
        }

        @Override
        public String getTopLabel() {
            return instance.getTopLabel();
        }

        @Override
        public ByteString getTopLabelBytes() {
            return instance.getTopLabelBytes();
        }

        public Builder setTopLabel(
                String value) {
            copyOnWrite();
            instance.setTopLabel(value);
            return this;
        }

        public Builder clearTopLabel() {
            copyOnWrite();
            instance.clearTopLabel();
            return this;
        }

        public Builder setTopLabelBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTopLabelBytes(value);
            return this;
        }

        @Override
        public List<DynOurCityItem> getListList() {
            return Collections.unmodifiableList(
                    instance.getListList());
        }

        @Override
        public int getListCount() {
            return instance.getListCount();
        }

        @Override
        public DynOurCityItem getList(int index) {
            return instance.getList(index);
        }

        public Builder setList(
                int index, DynOurCityItem value) {
            copyOnWrite();
            instance.setList(index, value);
            return this;
        }

        public Builder setList(
                int index, DynOurCityItem.Builder builderForValue) {
            copyOnWrite();
            instance.setList(index,
                    builderForValue.build());
            return this;
        }

        public Builder addList(DynOurCityItem value) {
            copyOnWrite();
            instance.addList(value);
            return this;
        }

        public Builder addList(
                int index, DynOurCityItem value) {
            copyOnWrite();
            instance.addList(index, value);
            return this;
        }

        public Builder addList(
                DynOurCityItem.Builder builderForValue) {
            copyOnWrite();
            instance.addList(builderForValue.build());
            return this;
        }

        public Builder addList(
                int index, DynOurCityItem.Builder builderForValue) {
            copyOnWrite();
            instance.addList(index,
                    builderForValue.build());
            return this;
        }

        public Builder addAllList(
                Iterable<? extends DynOurCityItem> values) {
            copyOnWrite();
            instance.addAllList(values);
            return this;
        }

        public Builder clearList() {
            copyOnWrite();
            instance.clearList();
            return this;
        }

        public Builder removeList(int index) {
            copyOnWrite();
            instance.removeList(index);
            return this;
        }

        @Override
        public String getTopButtonLabel() {
            return instance.getTopButtonLabel();
        }

        @Override
        public ByteString getTopButtonLabelBytes() {
            return instance.getTopButtonLabelBytes();
        }

        public Builder setTopButtonLabel(
                String value) {
            copyOnWrite();
            instance.setTopButtonLabel(value);
            return this;
        }

        public Builder clearTopButtonLabel() {
            copyOnWrite();
            instance.clearTopButtonLabel();
            return this;
        }

        public Builder setTopButtonLabelBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTopButtonLabelBytes(value);
            return this;
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DynOurCityReply();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "offset_",
                        "hasMore_",
                        "style_",
                        "topLabel_",
                        "list_",
                        DynOurCityItem.class,
                        "topButtonLabel_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0208\u0002" +
                                "\u0004\u0003\u0004\u0004\u0208\u0005\u001b\u0006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<DynOurCityReply> parser = PARSER;
                if (parser == null) {
                    synchronized (DynOurCityReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<DynOurCityReply>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final DynOurCityReply DEFAULT_INSTANCE;

    static {
        DynOurCityReply defaultInstance = new DynOurCityReply();

        DEFAULT_INSTANCE = defaultInstance;

        GeneratedMessageLite.registerDefaultInstance(
                DynOurCityReply.class, defaultInstance);
    }

    public static DynOurCityReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DynOurCityReply> PARSER;

    public static com.google.protobuf.Parser<DynOurCityReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
