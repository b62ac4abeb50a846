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

public final class SearchV2Req extends GeneratedMessageLite<SearchV2Req, SearchV2Req.Builder> implements SearchV2ReqOrBuilder {
    public static final int CATEGORY_FIELD_NUMBER = 4;
    public static final int DEVICE_FIELD_NUMBER = 14;
    public static final int ITEM_ID_FIELD_NUMBER = 12;
    public static final int ITEM_TYPE_FIELD_NUMBER = 11;
    public static final int KEYWORD_FIELD_NUMBER = 2;
    public static final int KEYWORD_FROM_FIELD_NUMBER = 9;
    public static final int ORDER_FIELD_NUMBER = 3;
    public static final int ORDER_SORT_FIELD_NUMBER = 7;
    public static final int PAGE_FIELD_NUMBER = 5;
    public static final int PAGESIZE_FIELD_NUMBER = 6;
    public static final int SEARCH_TRACE_FIELD_NUMBER = 15;
    public static final int SEARCH_TYPE_FIELD_NUMBER = 1;
    public static final int SUG_INDEX_FIELD_NUMBER = 8;
    public static final int TERM_FIELD_NUMBER = 10;
    public static final int UGC_ORDER_FIELD_NUMBER = 13;
    private static final SearchV2Req DEFAULT_INSTANCE;
    private static volatile Parser<SearchV2Req> PARSER;
    private int category_;
    private Device device_;
    private long itemId_;
    private int itemType_;
    private String searchType_ = "";
    private String keyword_ = "";
    private String order_ = "";
    private String keywordFrom_ = "";
    private int orderSort_;
    private int page_;
    private int pagesize_;
    private long searchTrace_;
    private int sugIndex_;
    private String term_ = "";
    private String ugcOrder_ = "";

    static {
        DEFAULT_INSTANCE = new SearchV2Req();
        GeneratedMessageLite.registerDefaultInstance(SearchV2Req.class, DEFAULT_INSTANCE);
    }

    private SearchV2Req() {
    }

    private void clearCategory() {
        this.category_ = 0;
    }

    private void clearDevice() {
        this.device_ = null;
    }

    private void clearItemId() {
        this.itemId_ = 0;
    }

    private void clearItemType() {
        this.itemType_ = 0;
    }

    private void clearKeyword() {
        this.keyword_ = getDefaultInstance().getKeyword();
    }

    private void clearKeywordFrom() {
        this.keywordFrom_ = getDefaultInstance().getKeywordFrom();
    }

    private void clearOrder() {
        this.order_ = getDefaultInstance().getOrder();
    }

    private void clearOrderSort() {
        this.orderSort_ = 0;
    }

    private void clearPage() {
        this.page_ = 0;
    }

    private void clearPagesize() {
        this.pagesize_ = 0;
    }

    private void clearSearchTrace() {
        this.searchTrace_ = 0;
    }

    private void clearSearchType() {
        this.searchType_ = getDefaultInstance().getSearchType();
    }

    private void clearSugIndex() {
        this.sugIndex_ = 0;
    }

    private void clearTerm() {
        this.term_ = getDefaultInstance().getTerm();
    }

    private void clearUgcOrder() {
        this.ugcOrder_ = getDefaultInstance().getUgcOrder();
    }

    public static SearchV2Req getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeDevice(Device value) {
        value.getClass();
        Device device = this.device_;
        if (device == null || device == Device.getDefaultInstance()) {
            this.device_ = value;
        } else {
            this.device_ = Device.newBuilder(this.device_).mergeFrom(value).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SearchV2Req searchV2Req) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(searchV2Req);
    }

    public static SearchV2Req parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SearchV2Req parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SearchV2Req parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SearchV2Req parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SearchV2Req parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SearchV2Req parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SearchV2Req parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SearchV2Req parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SearchV2Req parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SearchV2Req parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SearchV2Req parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SearchV2Req parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<SearchV2Req> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCategory(int value) {
        this.category_ = value;
    }

    private void setDevice(Device value) {
        value.getClass();
        this.device_ = value;
    }

    private void setItemId(long value) {
        this.itemId_ = value;
    }

    private void setItemType(int value) {
        this.itemType_ = value;
    }

    private void setKeyword(String value) {
        value.getClass();
        this.keyword_ = value;
    }

    private void setKeywordBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.keyword_ = value.toStringUtf8();
    }

    private void setKeywordFrom(String value) {
        value.getClass();
        this.keywordFrom_ = value;
    }

    private void setKeywordFromBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.keywordFrom_ = value.toStringUtf8();
    }

    private void setOrder(String value) {
        value.getClass();
        this.order_ = value;
    }

    private void setOrderBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.order_ = value.toStringUtf8();
    }

    private void setOrderSort(int value) {
        this.orderSort_ = value;
    }

    private void setPage(int value) {
        this.page_ = value;
    }

    private void setPagesize(int value) {
        this.pagesize_ = value;
    }

    private void setSearchTrace(long value) {
        this.searchTrace_ = value;
    }

    private void setSearchType(String value) {
        value.getClass();
        this.searchType_ = value;
    }

    private void setSearchTypeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.searchType_ = value.toStringUtf8();
    }

    private void setSugIndex(int value) {
        this.sugIndex_ = value;
    }

    private void setTerm(String value) {
        value.getClass();
        this.term_ = value;
    }

    private void setTermBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.term_ = value.toStringUtf8();
    }

    private void setUgcOrder(String value) {
        value.getClass();
        this.ugcOrder_ = value;
    }

    private void setUgcOrderBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.ugcOrder_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SearchV2Req();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0000\u0000\u0001\u000f\u000f\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\u0208\n\u0208\u000b\u0004\f\u0002\r\u0208\u000e\t\u000f\u0002", new Object[]{"searchType_", "keyword_", "order_", "category_", "page_", "pagesize_", "orderSort_", "sugIndex_", "keywordFrom_", "term_", "itemType_", "itemId_", "ugcOrder_", "device_", "searchTrace_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SearchV2Req> parser = PARSER;
                if (parser == null) {
                    synchronized (SearchV2Req.class) {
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

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public int getCategory() {
        return this.category_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public Device getDevice() {
        Device value = this.device_;
        return value == null ? Device.getDefaultInstance() : value;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public long getItemId() {
        return this.itemId_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public int getItemType() {
        return this.itemType_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public String getKeyword() {
        return this.keyword_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public ByteString getKeywordBytes() {
        return ByteString.copyFromUtf8(this.keyword_);
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public String getKeywordFrom() {
        return this.keywordFrom_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public ByteString getKeywordFromBytes() {
        return ByteString.copyFromUtf8(this.keywordFrom_);
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public String getOrder() {
        return this.order_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public ByteString getOrderBytes() {
        return ByteString.copyFromUtf8(this.order_);
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public int getOrderSort() {
        return this.orderSort_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public int getPage() {
        return this.page_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public int getPagesize() {
        return this.pagesize_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public long getSearchTrace() {
        return this.searchTrace_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public String getSearchType() {
        return this.searchType_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public ByteString getSearchTypeBytes() {
        return ByteString.copyFromUtf8(this.searchType_);
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public int getSugIndex() {
        return this.sugIndex_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public String getTerm() {
        return this.term_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public ByteString getTermBytes() {
        return ByteString.copyFromUtf8(this.term_);
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public String getUgcOrder() {
        return this.ugcOrder_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public ByteString getUgcOrderBytes() {
        return ByteString.copyFromUtf8(this.ugcOrder_);
    }

    @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
    public boolean hasDevice() {
        return this.device_ != null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SearchV2Req, Builder> implements SearchV2ReqOrBuilder {
        private Builder() {
            super(SearchV2Req.DEFAULT_INSTANCE);
        }

        public Builder clearCategory() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearCategory();
            return this;
        }

        public Builder clearDevice() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearDevice();
            return this;
        }

        public Builder clearItemId() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearItemId();
            return this;
        }

        public Builder clearItemType() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearItemType();
            return this;
        }

        public Builder clearKeyword() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearKeyword();
            return this;
        }

        public Builder clearKeywordFrom() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearKeywordFrom();
            return this;
        }

        public Builder clearOrder() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearOrder();
            return this;
        }

        public Builder clearOrderSort() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearOrderSort();
            return this;
        }

        public Builder clearPage() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearPage();
            return this;
        }

        public Builder clearPagesize() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearPagesize();
            return this;
        }

        public Builder clearSearchTrace() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearSearchTrace();
            return this;
        }

        public Builder clearSearchType() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearSearchType();
            return this;
        }

        public Builder clearSugIndex() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearSugIndex();
            return this;
        }

        public Builder clearTerm() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearTerm();
            return this;
        }

        public Builder clearUgcOrder() {
            copyOnWrite();
            ((SearchV2Req) this.instance).clearUgcOrder();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public int getCategory() {
            return ((SearchV2Req) this.instance).getCategory();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public Device getDevice() {
            return ((SearchV2Req) this.instance).getDevice();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public long getItemId() {
            return ((SearchV2Req) this.instance).getItemId();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public int getItemType() {
            return ((SearchV2Req) this.instance).getItemType();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public String getKeyword() {
            return ((SearchV2Req) this.instance).getKeyword();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public ByteString getKeywordBytes() {
            return ((SearchV2Req) this.instance).getKeywordBytes();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public String getKeywordFrom() {
            return ((SearchV2Req) this.instance).getKeywordFrom();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public ByteString getKeywordFromBytes() {
            return ((SearchV2Req) this.instance).getKeywordFromBytes();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public String getOrder() {
            return ((SearchV2Req) this.instance).getOrder();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public ByteString getOrderBytes() {
            return ((SearchV2Req) this.instance).getOrderBytes();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public int getOrderSort() {
            return ((SearchV2Req) this.instance).getOrderSort();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public int getPage() {
            return ((SearchV2Req) this.instance).getPage();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public int getPagesize() {
            return ((SearchV2Req) this.instance).getPagesize();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public long getSearchTrace() {
            return ((SearchV2Req) this.instance).getSearchTrace();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public String getSearchType() {
            return ((SearchV2Req) this.instance).getSearchType();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public ByteString getSearchTypeBytes() {
            return ((SearchV2Req) this.instance).getSearchTypeBytes();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public int getSugIndex() {
            return ((SearchV2Req) this.instance).getSugIndex();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public String getTerm() {
            return ((SearchV2Req) this.instance).getTerm();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public ByteString getTermBytes() {
            return ((SearchV2Req) this.instance).getTermBytes();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public String getUgcOrder() {
            return ((SearchV2Req) this.instance).getUgcOrder();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public ByteString getUgcOrderBytes() {
            return ((SearchV2Req) this.instance).getUgcOrderBytes();
        }

        @Override // com.fenrafen.bilibili.tv.SearchV2ReqOrBuilder
        public boolean hasDevice() {
            return ((SearchV2Req) this.instance).hasDevice();
        }

        public Builder mergeDevice(Device value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).mergeDevice(value);
            return this;
        }

        public Builder setCategory(int value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setCategory(value);
            return this;
        }

        public Builder setDevice(Device value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setDevice(value);
            return this;
        }

        public Builder setDevice(Device.Builder builderForValue) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setDevice(builderForValue.build());
            return this;
        }

        public Builder setItemId(long value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setItemId(value);
            return this;
        }

        public Builder setItemType(int value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setItemType(value);
            return this;
        }

        public Builder setKeyword(String value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setKeyword(value);
            return this;
        }

        public Builder setKeywordBytes(ByteString value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setKeywordBytes(value);
            return this;
        }

        public Builder setKeywordFrom(String value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setKeywordFrom(value);
            return this;
        }

        public Builder setKeywordFromBytes(ByteString value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setKeywordFromBytes(value);
            return this;
        }

        public Builder setOrder(String value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setOrder(value);
            return this;
        }

        public Builder setOrderBytes(ByteString value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setOrderBytes(value);
            return this;
        }

        public Builder setOrderSort(int value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setOrderSort(value);
            return this;
        }

        public Builder setPage(int value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setPage(value);
            return this;
        }

        public Builder setPagesize(int value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setPagesize(value);
            return this;
        }

        public Builder setSearchTrace(long value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setSearchTrace(value);
            return this;
        }

        public Builder setSearchType(String value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setSearchType(value);
            return this;
        }

        public Builder setSearchTypeBytes(ByteString value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setSearchTypeBytes(value);
            return this;
        }

        public Builder setSugIndex(int value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setSugIndex(value);
            return this;
        }

        public Builder setTerm(String value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setTerm(value);
            return this;
        }

        public Builder setTermBytes(ByteString value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setTermBytes(value);
            return this;
        }

        public Builder setUgcOrder(String value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setUgcOrder(value);
            return this;
        }

        public Builder setUgcOrderBytes(ByteString value) {
            copyOnWrite();
            ((SearchV2Req) this.instance).setUgcOrderBytes(value);
            return this;
        }
    }
}
