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

public final class DynOurCityModuleCover extends
    GeneratedMessageLite<DynOurCityModuleCover, DynOurCityModuleCover.Builder> implements
    DynOurCityModuleCoverOrBuilder {

  private static final DynOurCityModuleCover DEFAULT_INSTANCE;
  public static final int BADGE_FIELD_NUMBER = 8;
  public static final int COVERS_FIELD_NUMBER = 1;
  public static final int COVER_LEFT_ICON_1_FIELD_NUMBER = 3;
  public static final int COVER_LEFT_ICON_2_FIELD_NUMBER = 5;
  public static final int COVER_LEFT_TEXT_1_FIELD_NUMBER = 4;
  public static final int COVER_LEFT_TEXT_2_FIELD_NUMBER = 6;
  public static final int COVER_LEFT_TEXT_3_FIELD_NUMBER = 7;
  private static volatile Parser<DynOurCityModuleCover> PARSER = null;
  public static final int STYLE_FIELD_NUMBER = 2;
  private int coverLeftIcon1_;
  private int coverLeftIcon2_;
  private int style_;
  private Internal.ProtobufList<String> covers_ = GeneratedMessageLite.emptyProtobufList();
  private String coverLeftText1_ = "";
  private String coverLeftText2_ = "";
  private String coverLeftText3_ = "";
  private Internal.ProtobufList<VideoBadge> badge_ = GeneratedMessageLite.emptyProtobufList();

  private DynOurCityModuleCover() {
  }

  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE: {
        return new DynOurCityModuleCover();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[]{"covers_", "style_", "coverLeftIcon1_", "coverLeftText1_",
            "coverLeftIcon2_", "coverLeftText2_", "coverLeftText3_", "badge_",
            VideoBadge.class};
        String info =
            "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0002\u0000\u0001\u021a\u0002\u0004\u0003\u0004"
                + "\u0004\u0208\u0005\u0004\u0006\u0208\u0007\u0208\b\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DynOurCityModuleCover> parser = PARSER;
        if (parser == null) {
          synchronized (DynOurCityModuleCover.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<DynOurCityModuleCover>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return Byte.valueOf((byte) 1);
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  public ByteString getCoversBytes(int index) {
    return ByteString.copyFromUtf8(covers_.get(index));
  }

  private void addAllBadge(Iterable<? extends VideoBadge> values) {
    ensureBadgeIsMutable();
    AbstractMessageLite.addAll(values, badge_);
  }

  private void addAllCovers(Iterable<String> values) {
    ensureCoversIsMutable();
    AbstractMessageLite.addAll(values, covers_);
  }

  private void addBadge(VideoBadge value) {
    value.getClass();
    ensureBadgeIsMutable();
    badge_.add(value);
  }

  private void addBadge(int index, VideoBadge value) {
    value.getClass();
    ensureBadgeIsMutable();
    badge_.add(index, value);
  }

  private void addCovers(String value) {
    value.getClass();
    ensureCoversIsMutable();
    covers_.add(value);
  }

  private void addCoversBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    ensureCoversIsMutable();
    covers_.add(value.toStringUtf8());
  }

  private void clearBadge() {
    badge_ = GeneratedMessageLite.emptyProtobufList();
  }

  private void clearCoverLeftIcon1() {
    coverLeftIcon1_ = 0;
  }

  private void clearCoverLeftIcon2() {
    coverLeftIcon2_ = 0;
  }

  private void clearCoverLeftText1() {
    coverLeftText1_ = getDefaultInstance().getCoverLeftText1();
  }

  private void clearCoverLeftText2() {
    coverLeftText2_ = getDefaultInstance().getCoverLeftText2();
  }

  private void clearCoverLeftText3() {
    coverLeftText3_ = getDefaultInstance().getCoverLeftText3();
  }

  private void clearCovers() {
    covers_ = GeneratedMessageLite.emptyProtobufList();
  }

  private void clearStyle() {
    style_ = 0;
  }

  private void ensureBadgeIsMutable() {
    Internal.ProtobufList<VideoBadge> badge = badge_;
    if (!badge.isModifiable()) {
      badge_ = GeneratedMessageLite.mutableCopy(badge);
    }
  }

  private void ensureCoversIsMutable() {
    Internal.ProtobufList<String> covers = covers_;
    if (!covers.isModifiable()) {
      covers_ = GeneratedMessageLite.mutableCopy(covers);
    }
  }

  public static DynOurCityModuleCover getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(DynOurCityModuleCover prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static DynOurCityModuleCover parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static DynOurCityModuleCover parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  private void removeBadge(int index) {
    ensureBadgeIsMutable();
    badge_.remove(index);
  }

  private void setBadge(int index, VideoBadge value) {
    value.getClass();
    ensureBadgeIsMutable();
    badge_.set(index, value);
  }

  private void setCoverLeftIcon1(int value) {
    coverLeftIcon1_ = value;
  }

  private void setCoverLeftIcon2(int value) {
    coverLeftIcon2_ = value;
  }

  private void setCoverLeftText1(String value) {
    value.getClass();
    coverLeftText1_ = value;
  }

  private void setCoverLeftText1Bytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    coverLeftText1_ = value.toStringUtf8();
  }

  private void setCoverLeftText2(String value) {
    value.getClass();
    coverLeftText2_ = value;
  }

  private void setCoverLeftText2Bytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    coverLeftText2_ = value.toStringUtf8();
  }

  private void setCoverLeftText3(String value) {
    value.getClass();
    coverLeftText3_ = value;
  }

  private void setCoverLeftText3Bytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    coverLeftText3_ = value.toStringUtf8();
  }

  private void setCovers(int index, String value) {
    value.getClass();
    ensureCoversIsMutable();
    covers_.set(index, value);
  }

  private void setStyle(int value) {
    style_ = value;
  }

  public static DynOurCityModuleCover parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DynOurCityModuleCover parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DynOurCityModuleCover parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DynOurCityModuleCover parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DynOurCityModuleCover parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static DynOurCityModuleCover parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DynOurCityModuleCover parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static DynOurCityModuleCover parseFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DynOurCityModuleCover parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DynOurCityModuleCover parseFrom(ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Parser<DynOurCityModuleCover> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public VideoBadge getBadge(int index) {
    return badge_.get(index);
  }

  public int getBadgeCount() {
    return badge_.size();
  }

  public List<VideoBadge> getBadgeList() {
    return badge_;
  }

  public VideoBadgeOrBuilder getBadgeOrBuilder(int index) {
    return badge_.get(index);
  }

  public List<? extends VideoBadgeOrBuilder> getBadgeOrBuilderList() {
    return badge_;
  }

  public int getCoverLeftIcon1() {
    return coverLeftIcon1_;
  }

  public int getCoverLeftIcon2() {
    return coverLeftIcon2_;
  }

  public String getCoverLeftText1() {
    return coverLeftText1_;
  }

  public ByteString getCoverLeftText1Bytes() {
    return ByteString.copyFromUtf8(coverLeftText1_);
  }

  public String getCoverLeftText2() {
    return coverLeftText2_;
  }

  public ByteString getCoverLeftText2Bytes() {
    return ByteString.copyFromUtf8(coverLeftText2_);
  }

  public String getCoverLeftText3() {
    return coverLeftText3_;
  }

  public ByteString getCoverLeftText3Bytes() {
    return ByteString.copyFromUtf8(coverLeftText3_);
  }

  public String getCovers(int index) {
    return covers_.get(index);
  }

  public int getCoversCount() {
    return covers_.size();
  }

  public List<String> getCoversList() {
    return covers_;
  }

  public int getStyle() {
    return style_;
  }

  static {
    DEFAULT_INSTANCE = new DynOurCityModuleCover();
    GeneratedMessageLite.registerDefaultInstance(DynOurCityModuleCover.class, DEFAULT_INSTANCE);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<DynOurCityModuleCover, Builder> implements DynOurCityModuleCoverOrBuilder {

    private Builder() {
      super(DynOurCityModuleCover.DEFAULT_INSTANCE);
    }

    public Builder addAllBadge(Iterable<? extends VideoBadge> values) {
      copyOnWrite();
      instance.addAllBadge(values);
      return this;
    }

    public Builder addAllCovers(Iterable<String> values) {
      copyOnWrite();
      instance.addAllCovers(values);
      return this;
    }

    public Builder addBadge(VideoBadge.Builder builderForValue) {
      copyOnWrite();
      instance.addBadge(builderForValue.build());
      return this;
    }

    public Builder addBadge(VideoBadge value) {
      copyOnWrite();
      instance.addBadge(value);
      return this;
    }

    public Builder addBadge(int index, VideoBadge.Builder builderForValue) {
      copyOnWrite();
      instance.addBadge(index, builderForValue.build());
      return this;
    }

    public Builder addBadge(int index, VideoBadge value) {
      copyOnWrite();
      instance.addBadge(index, value);
      return this;
    }

    public Builder addCovers(String value) {
      copyOnWrite();
      instance.addCovers(value);
      return this;
    }

    public Builder addCoversBytes(ByteString value) {
      copyOnWrite();
      instance.addCoversBytes(value);
      return this;
    }

    public Builder clearBadge() {
      copyOnWrite();
      instance.clearBadge();
      return this;
    }

    public Builder clearCoverLeftIcon1() {
      copyOnWrite();
      instance.clearCoverLeftIcon1();
      return this;
    }

    public Builder clearCoverLeftIcon2() {
      copyOnWrite();
      instance.clearCoverLeftIcon2();
      return this;
    }

    public Builder clearCoverLeftText1() {
      copyOnWrite();
      instance.clearCoverLeftText1();
      return this;
    }

    public Builder clearCoverLeftText2() {
      copyOnWrite();
      instance.clearCoverLeftText2();
      return this;
    }

    public Builder clearCoverLeftText3() {
      copyOnWrite();
      instance.clearCoverLeftText3();
      return this;
    }

    public Builder clearCovers() {
      copyOnWrite();
      instance.clearCovers();
      return this;
    }

    public Builder clearStyle() {
      copyOnWrite();
      instance.clearStyle();
      return this;
    }

    public VideoBadge getBadge(int index) {
      return instance.getBadge(index);
    }

    public int getBadgeCount() {
      return instance.getBadgeCount();
    }

    public List<VideoBadge> getBadgeList() {
      return Collections.unmodifiableList(instance.getBadgeList());
    }

    public int getCoverLeftIcon1() {
      return instance.getCoverLeftIcon1();
    }

    public int getCoverLeftIcon2() {
      return instance.getCoverLeftIcon2();
    }

    public String getCoverLeftText1() {
      return instance.getCoverLeftText1();
    }

    public ByteString getCoverLeftText1Bytes() {
      return instance.getCoverLeftText1Bytes();
    }

    public String getCoverLeftText2() {
      return instance.getCoverLeftText2();
    }

    public ByteString getCoverLeftText2Bytes() {
      return instance.getCoverLeftText2Bytes();
    }

    public String getCoverLeftText3() {
      return instance.getCoverLeftText3();
    }

    public ByteString getCoverLeftText3Bytes() {
      return instance.getCoverLeftText3Bytes();
    }

    public String getCovers(int index) {
      return instance.getCovers(index);
    }

    public ByteString getCoversBytes(int index) {
      return instance.getCoversBytes(index);
    }

    public int getCoversCount() {
      return instance.getCoversCount();
    }

    public List<String> getCoversList() {
      return Collections.unmodifiableList(instance.getCoversList());
    }

    public int getStyle() {
      return instance.getStyle();
    }

    public Builder removeBadge(int index) {
      copyOnWrite();
      instance.removeBadge(index);
      return this;
    }

    public Builder setBadge(int index, VideoBadge.Builder builderForValue) {
      copyOnWrite();
      instance.setBadge(index, builderForValue.build());
      return this;
    }

    public Builder setBadge(int index, VideoBadge value) {
      copyOnWrite();
      instance.setBadge(index, value);
      return this;
    }

    public Builder setCoverLeftIcon1(int value) {
      copyOnWrite();
      instance.setCoverLeftIcon1(value);
      return this;
    }

    public Builder setCoverLeftIcon2(int value) {
      copyOnWrite();
      instance.setCoverLeftIcon2(value);
      return this;
    }

    public Builder setCoverLeftText1(String value) {
      copyOnWrite();
      instance.setCoverLeftText1(value);
      return this;
    }

    public Builder setCoverLeftText1Bytes(ByteString value) {
      copyOnWrite();
      instance.setCoverLeftText1Bytes(value);
      return this;
    }

    public Builder setCoverLeftText2(String value) {
      copyOnWrite();
      instance.setCoverLeftText2(value);
      return this;
    }

    public Builder setCoverLeftText2Bytes(ByteString value) {
      copyOnWrite();
      instance.setCoverLeftText2Bytes(value);
      return this;
    }

    public Builder setCoverLeftText3(String value) {
      copyOnWrite();
      instance.setCoverLeftText3(value);
      return this;
    }

    public Builder setCoverLeftText3Bytes(ByteString value) {
      copyOnWrite();
      instance.setCoverLeftText3Bytes(value);
      return this;
    }

    public Builder setCovers(int index, String value) {
      copyOnWrite();
      instance.setCovers(index, value);
      return this;
    }

    public Builder setStyle(int value) {
      copyOnWrite();
      instance.setStyle(value);
      return this;
    }
  }
}
