package com.fenrafen.bilibili.app.card.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SmallChannelSpecial extends GeneratedMessageLite<SmallChannelSpecial, SmallChannelSpecial.Builder> implements SmallChannelSpecialOrBuilder {
  public static final int BADGE_FIELD_NUMBER = 5;
  public static final int BASE_FIELD_NUMBER = 1;
  public static final int BG_COVER_FIELD_NUMBER = 2;
  public static final int DESC_1_FIELD_NUMBER = 3;
  public static final int DESC_2_FIELD_NUMBER = 4;
  private static final SmallChannelSpecial DEFAULT_INSTANCE;
  private static volatile Parser<SmallChannelSpecial> PARSER;
  public static final int RCMD_REASON_STYLE_2_FIELD_NUMBER = 6;
  private String badge_ = "";
  private Base base_;
  private String bgCover_ = "";
  private String desc1_ = "";
  private String desc2_ = "";
  private ReasonStyle rcmdReasonStyle2_;

  private SmallChannelSpecial() { }

  private void clearBadge() {
    this.badge_ = getDefaultInstance().getBadge();
  }

  private void clearBase() {
    this.base_ = null;
  }

  private void clearBgCover() {
    this.bgCover_ = getDefaultInstance().getBgCover();
  }

  private void clearDesc1() {
    this.desc1_ = getDefaultInstance().getDesc1();
  }

  private void clearDesc2() {
    this.desc2_ = getDefaultInstance().getDesc2();
  }

  private void clearRcmdReasonStyle2() {
    this.rcmdReasonStyle2_ = null;
  }

  public static SmallChannelSpecial getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private void mergeBase(Base value) {
    value.getClass();
    Base base = this.base_;
    if (base != null && base != Base.getDefaultInstance()) {
      this.base_ = Base.newBuilder(this.base_).mergeFrom(value).buildPartial();
    } else {
      this.base_ = value;
    }
  }

  private void mergeRcmdReasonStyle2(ReasonStyle value) {
    value.getClass();
    ReasonStyle reasonStyle = this.rcmdReasonStyle2_;
    if (reasonStyle != null && reasonStyle != ReasonStyle.getDefaultInstance()) {
      this.rcmdReasonStyle2_ = ReasonStyle.newBuilder(this.rcmdReasonStyle2_).mergeFrom(value).buildPartial();
    } else {
      this.rcmdReasonStyle2_ = value;
    }
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(SmallChannelSpecial prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static SmallChannelSpecial parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static SmallChannelSpecial parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SmallChannelSpecial parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SmallChannelSpecial parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SmallChannelSpecial parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SmallChannelSpecial parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SmallChannelSpecial parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static SmallChannelSpecial parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SmallChannelSpecial parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static SmallChannelSpecial parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SmallChannelSpecial parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SmallChannelSpecial parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Parser<SmallChannelSpecial> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setBadge(String value) {
    value.getClass();
    this.badge_ = value;
  }

  private void setBadgeBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.badge_ = value.toStringUtf8();
  }

  private void setBase(Base value) {
    value.getClass();
    this.base_ = value;
  }

  private void setBgCover(String value) {
    value.getClass();
    this.bgCover_ = value;
  }

  private void setBgCoverBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.bgCover_ = value.toStringUtf8();
  }

  private void setDesc1(String value) {
    value.getClass();
    this.desc1_ = value;
  }

  private void setDesc1Bytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.desc1_ = value.toStringUtf8();
  }

  private void setDesc2(String value) {
    value.getClass();
    this.desc2_ = value;
  }

  private void setDesc2Bytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.desc2_ = value.toStringUtf8();
  }

  private void setRcmdReasonStyle2(ReasonStyle value) {
    value.getClass();
    this.rcmdReasonStyle2_ = value;
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new SmallChannelSpecial();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"base_", "bgCover_", "desc1_", "desc2_", "badge_", "rcmdReasonStyle2_"};
        String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<SmallChannelSpecial> parser = PARSER;
        if (parser == null) {
          synchronized (SmallChannelSpecial.class) {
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
    }
    throw new UnsupportedOperationException();
  }

  public String getBadge() {
    return this.badge_;
  }

  public ByteString getBadgeBytes() {
    return ByteString.copyFromUtf8(this.badge_);
  }

  public Base getBase() {
    Base base = this.base_;
    return base == null ? Base.getDefaultInstance() : base;
  }

  public String getBgCover() {
    return this.bgCover_;
  }

  public ByteString getBgCoverBytes() {
    return ByteString.copyFromUtf8(this.bgCover_);
  }

  public String getDesc1() {
    return this.desc1_;
  }

  public ByteString getDesc1Bytes() {
    return ByteString.copyFromUtf8(this.desc1_);
  }

  public String getDesc2() {
    return this.desc2_;
  }

  public ByteString getDesc2Bytes() {
    return ByteString.copyFromUtf8(this.desc2_);
  }

  public ReasonStyle getRcmdReasonStyle2() {
    ReasonStyle reasonStyle = this.rcmdReasonStyle2_;
    return reasonStyle == null ? ReasonStyle.getDefaultInstance() : reasonStyle;
  }

  public boolean hasBase() {
    return this.base_ != null;
  }

  public boolean hasRcmdReasonStyle2() {
    return this.rcmdReasonStyle2_ != null;
  }

  static {
    SmallChannelSpecial defaultInstance = new SmallChannelSpecial();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(SmallChannelSpecial.class, defaultInstance);
  }

  public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SmallChannelSpecial, Builder> implements SmallChannelSpecialOrBuilder {
    public Builder clearBadge() {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).clearBadge();
      return this;
    }

    public Builder clearBase() {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).clearBase();
      return this;
    }

    public Builder clearBgCover() {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).clearBgCover();
      return this;
    }

    public Builder clearDesc1() {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).clearDesc1();
      return this;
    }

    public Builder clearDesc2() {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).clearDesc2();
      return this;
    }

    public Builder clearRcmdReasonStyle2() {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).clearRcmdReasonStyle2();
      return this;
    }

    public String getBadge() {
      return ((SmallChannelSpecial) this.instance).getBadge();
    }

    public ByteString getBadgeBytes() {
      return ((SmallChannelSpecial) this.instance).getBadgeBytes();
    }

    public Base getBase() {
      return ((SmallChannelSpecial) this.instance).getBase();
    }

    public String getBgCover() {
      return ((SmallChannelSpecial) this.instance).getBgCover();
    }

    public ByteString getBgCoverBytes() {
      return ((SmallChannelSpecial) this.instance).getBgCoverBytes();
    }

    public String getDesc1() {
      return ((SmallChannelSpecial) this.instance).getDesc1();
    }

    public ByteString getDesc1Bytes() {
      return ((SmallChannelSpecial) this.instance).getDesc1Bytes();
    }

    public String getDesc2() {
      return ((SmallChannelSpecial) this.instance).getDesc2();
    }

    public ByteString getDesc2Bytes() {
      return ((SmallChannelSpecial) this.instance).getDesc2Bytes();
    }

    public ReasonStyle getRcmdReasonStyle2() {
      return ((SmallChannelSpecial) this.instance).getRcmdReasonStyle2();
    }

    public boolean hasBase() {
      return ((SmallChannelSpecial) this.instance).hasBase();
    }

    public boolean hasRcmdReasonStyle2() {
      return ((SmallChannelSpecial) this.instance).hasRcmdReasonStyle2();
    }

    public Builder mergeBase(Base value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).mergeBase(value);
      return this;
    }

    public Builder mergeRcmdReasonStyle2(ReasonStyle value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).mergeRcmdReasonStyle2(value);
      return this;
    }

    public Builder setBadge(String value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setBadge(value);
      return this;
    }

    public Builder setBadgeBytes(ByteString value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setBadgeBytes(value);
      return this;
    }

    public Builder setBase(Base value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setBase(value);
      return this;
    }

    public Builder setBase(Base.Builder builderForValue) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setBase(builderForValue.build());
      return this;
    }

    public Builder setBgCover(String value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setBgCover(value);
      return this;
    }

    public Builder setBgCoverBytes(ByteString value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setBgCoverBytes(value);
      return this;
    }

    public Builder setDesc1(String value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setDesc1(value);
      return this;
    }

    public Builder setDesc1Bytes(ByteString value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setDesc1Bytes(value);
      return this;
    }

    public Builder setDesc2(String value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setDesc2(value);
      return this;
    }

    public Builder setDesc2Bytes(ByteString value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setDesc2Bytes(value);
      return this;
    }

    public Builder setRcmdReasonStyle2(ReasonStyle value) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setRcmdReasonStyle2(value);
      return this;
    }

    public Builder setRcmdReasonStyle2(com.fenrafen.bilibili.app.card.v1.ReasonStyle.Builder builderForValue) {
      copyOnWrite();
      ((SmallChannelSpecial) this.instance).setRcmdReasonStyle2(builderForValue.build());
      return this;
    }

    private Builder() {
      super(SmallChannelSpecial.DEFAULT_INSTANCE);
    }
  }
}
