package com.fenrafen.bilibili.app.card.v1;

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

public final class ThreeItemV2 extends GeneratedMessageLite<ThreeItemV2, ThreeItemV2.Builder> implements ThreeItemV2OrBuilder {
    public static final int BASE_FIELD_NUMBER = 1;
    private static final ThreeItemV2 DEFAULT_INSTANCE;
    public static final int ITEMS_FIELD_NUMBER = 5;
    public static final int MORE_TEXT_FIELD_NUMBER = 4;
    public static final int MORE_URI_FIELD_NUMBER = 3;
    private static volatile Parser<ThreeItemV2> PARSER = null;
    public static final int TITLE_ICON_FIELD_NUMBER = 2;
    private Base base_;
    private Internal.ProtobufList<ThreeItemV2Item> items_ = GeneratedMessageLite.emptyProtobufList();
    private String moreUri_ = "";
    private String moreText_ = "";
    private int titleIcon_;

    private ThreeItemV2() {
    }

    @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
    public boolean hasBase() {
        return this.base_ != null;
    }

    @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
    public Base getBase() {
        Base base = this.base_;
        return base == null ? Base.getDefaultInstance() : base;
    }

    private void setBase(Base base) {
        base.getClass();
        this.base_ = base;
    }

    private void mergeBase(Base base) {
        base.getClass();
        Base base2 = this.base_;
        if (base2 == null || base2 == Base.getDefaultInstance()) {
            this.base_ = base;
        } else {
            this.base_ = Base.newBuilder(this.base_).mergeFrom(base).buildPartial();
        }
    }

    private void clearBase() {
        this.base_ = null;
    }

    @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
    public int getTitleIcon() {
        return this.titleIcon_;
    }

    private void setTitleIcon(int i) {
        this.titleIcon_ = i;
    }

    private void clearTitleIcon() {
        this.titleIcon_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
    public String getMoreUri() {
        return this.moreUri_;
    }

    @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
    public ByteString getMoreUriBytes() {
        return ByteString.copyFromUtf8(this.moreUri_);
    }

    private void setMoreUri(String str) {
        str.getClass();
        this.moreUri_ = str;
    }

    private void setMoreUriBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.moreUri_ = byteString.toStringUtf8();
    }

    private void clearMoreUri() {
        this.moreUri_ = getDefaultInstance().getMoreUri();
    }

    @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
    public String getMoreText() {
        return this.moreText_;
    }

    @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
    public ByteString getMoreTextBytes() {
        return ByteString.copyFromUtf8(this.moreText_);
    }

    private void setMoreText(String str) {
        str.getClass();
        this.moreText_ = str;
    }

    private void setMoreTextBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.moreText_ = byteString.toStringUtf8();
    }

    private void clearMoreText() {
        this.moreText_ = getDefaultInstance().getMoreText();
    }

    @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
    public List<ThreeItemV2Item> getItemsList() {
        return this.items_;
    }

    public List<? extends ThreeItemV2ItemOrBuilder> getItemsOrBuilderList() {
        return this.items_;
    }

    @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
    public int getItemsCount() {
        return this.items_.size();
    }

    @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
    public ThreeItemV2Item getItems(int i) {
        return this.items_.get(i);
    }

    public ThreeItemV2ItemOrBuilder getItemsOrBuilder(int i) {
        return this.items_.get(i);
    }

    private void ensureItemsIsMutable() {
        Internal.ProtobufList<ThreeItemV2Item> protobufList = this.items_;
        if (!protobufList.isModifiable()) {
            this.items_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setItems(int i, ThreeItemV2Item threeItemV2Item) {
        threeItemV2Item.getClass();
        ensureItemsIsMutable();
        this.items_.set(i, threeItemV2Item);
    }

    private void addItems(ThreeItemV2Item threeItemV2Item) {
        threeItemV2Item.getClass();
        ensureItemsIsMutable();
        this.items_.add(threeItemV2Item);
    }

    private void addItems(int i, ThreeItemV2Item threeItemV2Item) {
        threeItemV2Item.getClass();
        ensureItemsIsMutable();
        this.items_.add(i, threeItemV2Item);
    }

    private void addAllItems(Iterable<? extends ThreeItemV2Item> iterable) {
        ensureItemsIsMutable();
        AbstractMessageLite.addAll(iterable, this.items_);
    }

    private void clearItems() {
        this.items_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeItems(int i) {
        ensureItemsIsMutable();
        this.items_.remove(i);
    }

    public static ThreeItemV2 parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ThreeItemV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ThreeItemV2 parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ThreeItemV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ThreeItemV2 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ThreeItemV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ThreeItemV2 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ThreeItemV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ThreeItemV2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ThreeItemV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ThreeItemV2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ThreeItemV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static ThreeItemV2 parseFrom(InputStream inputStream) throws IOException {
        return (ThreeItemV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ThreeItemV2 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ThreeItemV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ThreeItemV2 parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (ThreeItemV2) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ThreeItemV2 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ThreeItemV2) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ThreeItemV2 parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (ThreeItemV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ThreeItemV2 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ThreeItemV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ThreeItemV2 threeItemV2) {
        return DEFAULT_INSTANCE.createBuilder(threeItemV2);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ThreeItemV2, Builder> implements ThreeItemV2OrBuilder {
        private Builder() {
            super(ThreeItemV2.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
        public boolean hasBase() {
            return ((ThreeItemV2) this.instance).hasBase();
        }

        @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
        public Base getBase() {
            return ((ThreeItemV2) this.instance).getBase();
        }

        public Builder setBase(Base base) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).setBase(base);
            return this;
        }

        public Builder setBase(Base.Builder builder) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).setBase(builder.build());
            return this;
        }

        public Builder mergeBase(Base base) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).mergeBase(base);
            return this;
        }

        public Builder clearBase() {
            copyOnWrite();
            ((ThreeItemV2) this.instance).clearBase();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
        public int getTitleIcon() {
            return ((ThreeItemV2) this.instance).getTitleIcon();
        }

        public Builder setTitleIcon(int i) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).setTitleIcon(i);
            return this;
        }

        public Builder clearTitleIcon() {
            copyOnWrite();
            ((ThreeItemV2) this.instance).clearTitleIcon();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
        public String getMoreUri() {
            return ((ThreeItemV2) this.instance).getMoreUri();
        }

        @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
        public ByteString getMoreUriBytes() {
            return ((ThreeItemV2) this.instance).getMoreUriBytes();
        }

        public Builder setMoreUri(String str) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).setMoreUri(str);
            return this;
        }

        public Builder setMoreUriBytes(ByteString byteString) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).setMoreUriBytes(byteString);
            return this;
        }

        public Builder clearMoreUri() {
            copyOnWrite();
            ((ThreeItemV2) this.instance).clearMoreUri();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
        public String getMoreText() {
            return ((ThreeItemV2) this.instance).getMoreText();
        }

        @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
        public ByteString getMoreTextBytes() {
            return ((ThreeItemV2) this.instance).getMoreTextBytes();
        }

        public Builder setMoreText(String str) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).setMoreText(str);
            return this;
        }

        public Builder setMoreTextBytes(ByteString byteString) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).setMoreTextBytes(byteString);
            return this;
        }

        public Builder clearMoreText() {
            copyOnWrite();
            ((ThreeItemV2) this.instance).clearMoreText();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
        public List<ThreeItemV2Item> getItemsList() {
            return Collections.unmodifiableList(((ThreeItemV2) this.instance).getItemsList());
        }

        @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
        public int getItemsCount() {
            return ((ThreeItemV2) this.instance).getItemsCount();
        }

        @Override // com.fenrafen.bilibili.app.card.v1.ThreeItemV2OrBuilder
        public ThreeItemV2Item getItems(int i) {
            return ((ThreeItemV2) this.instance).getItems(i);
        }

        public Builder setItems(int i, ThreeItemV2Item threeItemV2Item) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).setItems(i, threeItemV2Item);
            return this;
        }

        public Builder setItems(int i, ThreeItemV2Item.Builder builder) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).setItems(i, builder.build());
            return this;
        }

        public Builder addItems(ThreeItemV2Item threeItemV2Item) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).addItems(threeItemV2Item);
            return this;
        }

        public Builder addItems(int i, ThreeItemV2Item threeItemV2Item) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).addItems(i, threeItemV2Item);
            return this;
        }

        public Builder addItems(ThreeItemV2Item.Builder builder) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).addItems(builder.build());
            return this;
        }

        public Builder addItems(int i, ThreeItemV2Item.Builder builder) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).addItems(i, builder.build());
            return this;
        }

        public Builder addAllItems(Iterable<? extends ThreeItemV2Item> iterable) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).addAllItems(iterable);
            return this;
        }

        public Builder clearItems() {
            copyOnWrite();
            ((ThreeItemV2) this.instance).clearItems();
            return this;
        }

        public Builder removeItems(int i) {
            copyOnWrite();
            ((ThreeItemV2) this.instance).removeItems(i);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ThreeItemV2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout descriptor read by the protobuf-lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\t\u0002\u0004\u0003Ȉ\u0004Ȉ\u0005\u001b", new Object[]{"base_", "titleIcon_", "moreUri_", "moreText_", "items_", ThreeItemV2Item.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ThreeItemV2> parser = PARSER;
                if (parser == null) {
                    synchronized (ThreeItemV2.class) {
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
        ThreeItemV2 threeItemV2 = new ThreeItemV2();
        DEFAULT_INSTANCE = threeItemV2;
        GeneratedMessageLite.registerDefaultInstance(ThreeItemV2.class, threeItemV2);
    }

    public static ThreeItemV2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ThreeItemV2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
