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

public final class CardUGC extends GeneratedMessageLite<CardUGC, CardUGC.Builder> implements CardUGCOrBuilder {
  public static final int AVID_FIELD_NUMBER = 7;
  public static final int BADGE_FIELD_NUMBER = 11;
  public static final int CAN_PLAY_FIELD_NUMBER = 12;
  public static final int CID_FIELD_NUMBER = 8;
  public static final int COVER_FIELD_NUMBER = 2;
  public static final int COVER_LEFT_TEXT_1_FIELD_NUMBER = 4;
  public static final int COVER_LEFT_TEXT_2_FIELD_NUMBER = 5;
  public static final int COVER_LEFT_TEXT_3_FIELD_NUMBER = 6;
  private static final CardUGC DEFAULT_INSTANCE;
  public static final int DIMENSION_FIELD_NUMBER = 10;
  public static final int MEDIA_TYPE_FIELD_NUMBER = 9;
  private static volatile Parser<CardUGC> PARSER = null;
  public static final int TITLE_FIELD_NUMBER = 1;
  public static final int URI_FIELD_NUMBER = 3;
  private long avid_;
  private Internal.ProtobufList<VideoBadge> badge_ = emptyProtobufList();
  private int canPlay_;
  private long cid_;
  private String cover_ = "";
  private String coverLeftText1_ = "";
  private String coverLeftText2_ = "";
  private String coverLeftText3_ = "";
  private Dimension dimension_;
  private int mediaType_;
  private String title_ = "";
  private String uri_ = "";

  private CardUGC() {
  }

  @Override // com.google.protobuf.GeneratedMessageLite
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke m, Object arg0, Object arg1) {
    switch (m) {
      case NEW_MUTABLE_INSTANCE:
        return new CardUGC();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = {"title_", "cover_", "uri_", "coverLeftText1_", "coverLeftText2_", "coverLeftText3_", "avid_", "cid_", "mediaType_", "dimension_", "badge_", VideoBadge.class, "canPlay_"};
        return newMessageInfo(DEFAULT_INSTANCE, "\0\f\0\0\u0001\f\f\0\u0001\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0002\b\u0002\t\f\n\t\u000b\u001b\f\u0004", objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<CardUGC> parser = PARSER;
        if (parser == null) {
          synchronized (CardUGC.class) {
            parser = PARSER;
            if (parser == null) {
              GeneratedMessageLite.DefaultInstanceBasedParser<CardUGC> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              parser = defaultInstanceBasedParser;
              PARSER = defaultInstanceBasedParser;
            }
          }
          return parser;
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
    CardUGC defaultInstance = new CardUGC();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(CardUGC.class, defaultInstance);
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public String getTitle() {
    return this.title_;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public ByteString getTitleBytes() {
    return ByteString.copyFromUtf8(this.title_);
  }

  private void setTitle(String value) {
    value.getClass();
    this.title_ = value;
  }

  private void setTitleBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.title_ = value.toStringUtf8();
  }

  private void clearTitle() {
    this.title_ = getDefaultInstance().getTitle();
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public String getCover() {
    return this.cover_;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public ByteString getCoverBytes() {
    return ByteString.copyFromUtf8(this.cover_);
  }

  private void setCover(String value) {
    value.getClass();
    this.cover_ = value;
  }

  private void setCoverBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.cover_ = value.toStringUtf8();
  }

  private void clearCover() {
    this.cover_ = getDefaultInstance().getCover();
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public String getUri() {
    return this.uri_;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public ByteString getUriBytes() {
    return ByteString.copyFromUtf8(this.uri_);
  }

  private void setUri(String value) {
    value.getClass();
    this.uri_ = value;
  }

  private void setUriBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.uri_ = value.toStringUtf8();
  }

  private void clearUri() {
    this.uri_ = getDefaultInstance().getUri();
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public String getCoverLeftText1() {
    return this.coverLeftText1_;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public ByteString getCoverLeftText1Bytes() {
    return ByteString.copyFromUtf8(this.coverLeftText1_);
  }

  private void setCoverLeftText1(String value) {
    value.getClass();
    this.coverLeftText1_ = value;
  }

  private void setCoverLeftText1Bytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.coverLeftText1_ = value.toStringUtf8();
  }

  private void clearCoverLeftText1() {
    this.coverLeftText1_ = getDefaultInstance().getCoverLeftText1();
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public String getCoverLeftText2() {
    return this.coverLeftText2_;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public ByteString getCoverLeftText2Bytes() {
    return ByteString.copyFromUtf8(this.coverLeftText2_);
  }

  private void setCoverLeftText2(String value) {
    value.getClass();
    this.coverLeftText2_ = value;
  }

  private void setCoverLeftText2Bytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.coverLeftText2_ = value.toStringUtf8();
  }

  private void clearCoverLeftText2() {
    this.coverLeftText2_ = getDefaultInstance().getCoverLeftText2();
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public String getCoverLeftText3() {
    return this.coverLeftText3_;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public ByteString getCoverLeftText3Bytes() {
    return ByteString.copyFromUtf8(this.coverLeftText3_);
  }

  private void setCoverLeftText3(String value) {
    value.getClass();
    this.coverLeftText3_ = value;
  }

  private void setCoverLeftText3Bytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.coverLeftText3_ = value.toStringUtf8();
  }

  private void clearCoverLeftText3() {
    this.coverLeftText3_ = getDefaultInstance().getCoverLeftText3();
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public long getAvid() {
    return this.avid_;
  }

  private void setAvid(long value) {
    this.avid_ = value;
  }

  private void clearAvid() {
    this.avid_ = 0;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public long getCid() {
    return this.cid_;
  }

  private void setCid(long value) {
    this.cid_ = value;
  }

  private void clearCid() {
    this.cid_ = 0;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public int getMediaTypeValue() {
    return this.mediaType_;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public MediaType getMediaType() {
    MediaType result = MediaType.forNumber(this.mediaType_);
    return result == null ? MediaType.UNRECOGNIZED : result;
  }

  private void setMediaTypeValue(int value) {
    this.mediaType_ = value;
  }

  private void setMediaType(MediaType value) {
    this.mediaType_ = value.getNumber();
  }

  private void clearMediaType() {
    this.mediaType_ = 0;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public boolean hasDimension() {
    return this.dimension_ != null;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public Dimension getDimension() {
    Dimension dimension = this.dimension_;
    return dimension == null ? Dimension.getDefaultInstance() : dimension;
  }

  private void setDimension(Dimension value) {
    value.getClass();
    this.dimension_ = value;
  }

  private void mergeDimension(Dimension value) {
    value.getClass();
    Dimension dimension = this.dimension_;
    if (dimension == null || dimension == Dimension.getDefaultInstance()) {
      this.dimension_ = value;
    } else {
      this.dimension_ = Dimension.newBuilder(this.dimension_).mergeFrom(value).buildPartial();
    }
  }

  private void clearDimension() {
    this.dimension_ = null;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public List<VideoBadge> getBadgeList() {
    return this.badge_;
  }

  public List<? extends VideoBadgeOrBuilder> getBadgeOrBuilderList() {
    return this.badge_;
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public int getBadgeCount() {
    return this.badge_.size();
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public VideoBadge getBadge(int index) {
    return this.badge_.get(index);
  }

  public VideoBadgeOrBuilder getBadgeOrBuilder(int index) {
    return this.badge_.get(index);
  }

  private void ensureBadgeIsMutable() {
    Internal.ProtobufList<VideoBadge> tmp = this.badge_;
    if (!tmp.isModifiable()) {
      this.badge_ = GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void setBadge(int index, VideoBadge value) {
    value.getClass();
    ensureBadgeIsMutable();
    this.badge_.set(index, value);
  }

  private void addBadge(VideoBadge value) {
    value.getClass();
    ensureBadgeIsMutable();
    this.badge_.add(value);
  }

  private void addBadge(int index, VideoBadge value) {
    value.getClass();
    ensureBadgeIsMutable();
    this.badge_.add(index, value);
  }

  private void addAllBadge(Iterable<? extends VideoBadge> values) {
    ensureBadgeIsMutable();
    AbstractMessageLite.addAll(values, this.badge_);
  }

  private void clearBadge() {
    this.badge_ = emptyProtobufList();
  }

  private void removeBadge(int index) {
    ensureBadgeIsMutable();
    this.badge_.remove(index);
  }

  @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
  public int getCanPlay() {
    return this.canPlay_;
  }

  private void setCanPlay(int value) {
    this.canPlay_ = value;
  }

  private void clearCanPlay() {
    this.canPlay_ = 0;
  }

  public static CardUGC parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CardUGC parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CardUGC parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CardUGC parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CardUGC parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CardUGC parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CardUGC parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static CardUGC parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static CardUGC parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static CardUGC parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static CardUGC parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static CardUGC parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(CardUGC prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<CardUGC, Builder> implements CardUGCOrBuilder {
    private Builder() {
      super(CardUGC.DEFAULT_INSTANCE);
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public String getTitle() {
      return ((CardUGC) this.instance).getTitle();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public ByteString getTitleBytes() {
      return ((CardUGC) this.instance).getTitleBytes();
    }

    public Builder setTitle(String value) {
      copyOnWrite();
      ((CardUGC) this.instance).setTitle(value);
      return this;
    }

    public Builder setTitleBytes(ByteString value) {
      copyOnWrite();
      ((CardUGC) this.instance).setTitleBytes(value);
      return this;
    }

    public Builder clearTitle() {
      copyOnWrite();
      ((CardUGC) this.instance).clearTitle();
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public String getCover() {
      return ((CardUGC) this.instance).getCover();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public ByteString getCoverBytes() {
      return ((CardUGC) this.instance).getCoverBytes();
    }

    public Builder setCover(String value) {
      copyOnWrite();
      ((CardUGC) this.instance).setCover(value);
      return this;
    }

    public Builder setCoverBytes(ByteString value) {
      copyOnWrite();
      ((CardUGC) this.instance).setCoverBytes(value);
      return this;
    }

    public Builder clearCover() {
      copyOnWrite();
      ((CardUGC) this.instance).clearCover();
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public String getUri() {
      return ((CardUGC) this.instance).getUri();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public ByteString getUriBytes() {
      return ((CardUGC) this.instance).getUriBytes();
    }

    public Builder setUri(String value) {
      copyOnWrite();
      ((CardUGC) this.instance).setUri(value);
      return this;
    }

    public Builder setUriBytes(ByteString value) {
      copyOnWrite();
      ((CardUGC) this.instance).setUriBytes(value);
      return this;
    }

    public Builder clearUri() {
      copyOnWrite();
      ((CardUGC) this.instance).clearUri();
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public String getCoverLeftText1() {
      return ((CardUGC) this.instance).getCoverLeftText1();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public ByteString getCoverLeftText1Bytes() {
      return ((CardUGC) this.instance).getCoverLeftText1Bytes();
    }

    public Builder setCoverLeftText1(String value) {
      copyOnWrite();
      ((CardUGC) this.instance).setCoverLeftText1(value);
      return this;
    }

    public Builder setCoverLeftText1Bytes(ByteString value) {
      copyOnWrite();
      ((CardUGC) this.instance).setCoverLeftText1Bytes(value);
      return this;
    }

    public Builder clearCoverLeftText1() {
      copyOnWrite();
      ((CardUGC) this.instance).clearCoverLeftText1();
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public String getCoverLeftText2() {
      return ((CardUGC) this.instance).getCoverLeftText2();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public ByteString getCoverLeftText2Bytes() {
      return ((CardUGC) this.instance).getCoverLeftText2Bytes();
    }

    public Builder setCoverLeftText2(String value) {
      copyOnWrite();
      ((CardUGC) this.instance).setCoverLeftText2(value);
      return this;
    }

    public Builder setCoverLeftText2Bytes(ByteString value) {
      copyOnWrite();
      ((CardUGC) this.instance).setCoverLeftText2Bytes(value);
      return this;
    }

    public Builder clearCoverLeftText2() {
      copyOnWrite();
      ((CardUGC) this.instance).clearCoverLeftText2();
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public String getCoverLeftText3() {
      return ((CardUGC) this.instance).getCoverLeftText3();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public ByteString getCoverLeftText3Bytes() {
      return ((CardUGC) this.instance).getCoverLeftText3Bytes();
    }

    public Builder setCoverLeftText3(String value) {
      copyOnWrite();
      ((CardUGC) this.instance).setCoverLeftText3(value);
      return this;
    }

    public Builder setCoverLeftText3Bytes(ByteString value) {
      copyOnWrite();
      ((CardUGC) this.instance).setCoverLeftText3Bytes(value);
      return this;
    }

    public Builder clearCoverLeftText3() {
      copyOnWrite();
      ((CardUGC) this.instance).clearCoverLeftText3();
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public long getAvid() {
      return ((CardUGC) this.instance).getAvid();
    }

    public Builder setAvid(long value) {
      copyOnWrite();
      ((CardUGC) this.instance).setAvid(value);
      return this;
    }

    public Builder clearAvid() {
      copyOnWrite();
      ((CardUGC) this.instance).clearAvid();
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public long getCid() {
      return ((CardUGC) this.instance).getCid();
    }

    public Builder setCid(long value) {
      copyOnWrite();
      ((CardUGC) this.instance).setCid(value);
      return this;
    }

    public Builder clearCid() {
      copyOnWrite();
      ((CardUGC) this.instance).clearCid();
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public int getMediaTypeValue() {
      return ((CardUGC) this.instance).getMediaTypeValue();
    }

    public Builder setMediaTypeValue(int value) {
      copyOnWrite();
      ((CardUGC) this.instance).setMediaTypeValue(value);
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public MediaType getMediaType() {
      return ((CardUGC) this.instance).getMediaType();
    }

    public Builder setMediaType(MediaType value) {
      copyOnWrite();
      ((CardUGC) this.instance).setMediaType(value);
      return this;
    }

    public Builder clearMediaType() {
      copyOnWrite();
      ((CardUGC) this.instance).clearMediaType();
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public boolean hasDimension() {
      return ((CardUGC) this.instance).hasDimension();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public Dimension getDimension() {
      return ((CardUGC) this.instance).getDimension();
    }

    public Builder setDimension(Dimension value) {
      copyOnWrite();
      ((CardUGC) this.instance).setDimension(value);
      return this;
    }

    public Builder setDimension(Dimension.Builder builderForValue) {
      copyOnWrite();
      ((CardUGC) this.instance).setDimension(builderForValue.build());
      return this;
    }

    public Builder mergeDimension(Dimension value) {
      copyOnWrite();
      ((CardUGC) this.instance).mergeDimension(value);
      return this;
    }

    public Builder clearDimension() {
      copyOnWrite();
      ((CardUGC) this.instance).clearDimension();
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public List<VideoBadge> getBadgeList() {
      return Collections.unmodifiableList(((CardUGC) this.instance).getBadgeList());
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public int getBadgeCount() {
      return ((CardUGC) this.instance).getBadgeCount();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public VideoBadge getBadge(int index) {
      return ((CardUGC) this.instance).getBadge(index);
    }

    public Builder setBadge(int index, VideoBadge value) {
      copyOnWrite();
      ((CardUGC) this.instance).setBadge(index, value);
      return this;
    }

    public Builder setBadge(int index, VideoBadge.Builder builderForValue) {
      copyOnWrite();
      ((CardUGC) this.instance).setBadge(index, builderForValue.build());
      return this;
    }

    public Builder addBadge(VideoBadge value) {
      copyOnWrite();
      ((CardUGC) this.instance).addBadge(value);
      return this;
    }

    public Builder addBadge(int index, VideoBadge value) {
      copyOnWrite();
      ((CardUGC) this.instance).addBadge(index, value);
      return this;
    }

    public Builder addBadge(VideoBadge.Builder builderForValue) {
      copyOnWrite();
      ((CardUGC) this.instance).addBadge(builderForValue.build());
      return this;
    }

    public Builder addBadge(int index, VideoBadge.Builder builderForValue) {
      copyOnWrite();
      ((CardUGC) this.instance).addBadge(index, builderForValue.build());
      return this;
    }

    public Builder addAllBadge(Iterable<? extends VideoBadge> values) {
      copyOnWrite();
      ((CardUGC) this.instance).addAllBadge(values);
      return this;
    }

    public Builder clearBadge() {
      copyOnWrite();
      ((CardUGC) this.instance).clearBadge();
      return this;
    }

    public Builder removeBadge(int index) {
      copyOnWrite();
      ((CardUGC) this.instance).removeBadge(index);
      return this;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.CardUGCOrBuilder
    public int getCanPlay() {
      return ((CardUGC) this.instance).getCanPlay();
    }

    public Builder setCanPlay(int value) {
      copyOnWrite();
      ((CardUGC) this.instance).setCanPlay(value);
      return this;
    }

    public Builder clearCanPlay() {
      copyOnWrite();
      ((CardUGC) this.instance).clearCanPlay();
      return this;
    }
  }

  public static CardUGC getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<CardUGC> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
