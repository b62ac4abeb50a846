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

public final class UpExtInfo extends GeneratedMessageLite<UpExtInfo, UpExtInfo.Builder> implements UpExtInfoOrBuilder {
  private static final UpExtInfo DEFAULT_INSTANCE;
  public static final int IP_LOCATION_FIELD_NUMBER = 2;
  public static final int LIVE_ROOM_FIELD_NUMBER = 4;
  public static final int MCN_NAME_FIELD_NUMBER = 3;
  private static volatile Parser<UpExtInfo> PARSER;
  public static final int UP_NAME_FIELD_NUMBER = 1;
  private String ipLocation_ = "";
  private String liveRoom_ = "";
  private String mcnName_ = "";
  private String upName_ = "";

  public static final class Builder extends GeneratedMessageLite.Builder<UpExtInfo, Builder> implements UpExtInfoOrBuilder {
    private Builder() {
      super(UpExtInfo.DEFAULT_INSTANCE);
    }

    public String getIpLocation() {
      return ((UpExtInfo) this.instance).getIpLocation();
    }

    public ByteString getIpLocationBytes() {
      return ((UpExtInfo) this.instance).getIpLocationBytes();
    }

    public Builder setIpLocation(String value) {
      copyOnWrite();
      ((UpExtInfo) this.instance).setIpLocation(value);
      return this;
    }

    public Builder setIpLocationBytes(ByteString value) {
      copyOnWrite();
      ((UpExtInfo) this.instance).setIpLocationBytes(value);
      return this;
    }

    public Builder clearIpLocation() {
      copyOnWrite();
      ((UpExtInfo) this.instance).clearIpLocation();
      return this;
    }

    public String getMcnName() {
      return ((UpExtInfo) this.instance).getMcnName();
    }

    public ByteString getMcnNameBytes() {
      return ((UpExtInfo) this.instance).getMcnNameBytes();
    }

    public Builder setMcnName(String value) {
      copyOnWrite();
      ((UpExtInfo) this.instance).setMcnName(value);
      return this;
    }

    public Builder setMcnNameBytes(ByteString value) {
      copyOnWrite();
      ((UpExtInfo) this.instance).setMcnNameBytes(value);
      return this;
    }

    public Builder clearMcnName() {
      copyOnWrite();
      ((UpExtInfo) this.instance).clearMcnName();
      return this;
    }

    public String getLiveRoom() {
      return ((UpExtInfo) this.instance).getLiveRoom();
    }

    public ByteString getLiveRoomBytes() {
      return ((UpExtInfo) this.instance).getLiveRoomBytes();
    }

    public Builder setLiveRoom(String value) {
      copyOnWrite();
      ((UpExtInfo) this.instance).setLiveRoom(value);
      return this;
    }

    public Builder setLiveRoomBytes(ByteString value) {
      copyOnWrite();
      ((UpExtInfo) this.instance).setLiveRoomBytes(value);
      return this;
    }

    public Builder clearLiveRoom() {
      copyOnWrite();
      ((UpExtInfo) this.instance).clearLiveRoom();
      return this;
    }

    public String getUpName() {
      return ((UpExtInfo) this.instance).getUpName();
    }

    public ByteString getUpNameBytes() {
      return ((UpExtInfo) this.instance).getUpNameBytes();
    }

    public Builder setUpName(String value) {
      copyOnWrite();
      ((UpExtInfo) this.instance).setUpName(value);
      return this;
    }

    public Builder setUpNameBytes(ByteString value) {
      copyOnWrite();
      ((UpExtInfo) this.instance).setUpNameBytes(value);
      return this;
    }

    public Builder clearUpName() {
      copyOnWrite();
      ((UpExtInfo) this.instance).clearUpName();
      return this;
    }
  }

  // Protobuf-lite dispatch hook: instances, builders, schema info and the shared parser.
  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new UpExtInfo();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        Object[] objects = {"upName_", "ipLocation_", "mcnName_", "liveRoom_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208", objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<UpExtInfo> parser = PARSER;
        if (parser == null) {
          synchronized (UpExtInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  private UpExtInfo() {
  }

  public String getUpName() {
    return this.upName_;
  }

  public ByteString getUpNameBytes() {
    return ByteString.copyFromUtf8(this.upName_);
  }

  private void setUpName(String value) {
    value.getClass();
    this.upName_ = value;
  }

  private void setUpNameBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.upName_ = value.toStringUtf8();
  }

  private void clearUpName() {
    this.upName_ = getDefaultInstance().getUpName();
  }

  public String getIpLocation() {
    return this.ipLocation_;
  }

  public ByteString getIpLocationBytes() {
    return ByteString.copyFromUtf8(this.ipLocation_);
  }

  private void setIpLocation(String value) {
    value.getClass();
    this.ipLocation_ = value;
  }

  private void setIpLocationBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.ipLocation_ = value.toStringUtf8();
  }

  private void clearIpLocation() {
    this.ipLocation_ = getDefaultInstance().getIpLocation();
  }

  public String getMcnName() {
    return this.mcnName_;
  }

  public ByteString getMcnNameBytes() {
    return ByteString.copyFromUtf8(this.mcnName_);
  }

  private void setMcnName(String value) {
    value.getClass();
    this.mcnName_ = value;
  }

  private void setMcnNameBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.mcnName_ = value.toStringUtf8();
  }

  private void clearMcnName() {
    this.mcnName_ = getDefaultInstance().getMcnName();
  }

  public String getLiveRoom() {
    return this.liveRoom_;
  }

  public ByteString getLiveRoomBytes() {
    return ByteString.copyFromUtf8(this.liveRoom_);
  }

  private void setLiveRoom(String value) {
    value.getClass();
    this.liveRoom_ = value;
  }

  private void setLiveRoomBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.liveRoom_ = value.toStringUtf8();
  }

  private void clearLiveRoom() {
    this.liveRoom_ = getDefaultInstance().getLiveRoom();
  }

  public static UpExtInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static UpExtInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static UpExtInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static UpExtInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static UpExtInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static UpExtInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static UpExtInfo parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static UpExtInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static UpExtInfo parseDelimitedFrom(InputStream input) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static UpExtInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static UpExtInfo parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static UpExtInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(UpExtInfo prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  static {
    UpExtInfo upExtInfo = new UpExtInfo();
    DEFAULT_INSTANCE = upExtInfo;
    GeneratedMessageLite.registerDefaultInstance(UpExtInfo.class, upExtInfo);
  }

  public static UpExtInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<UpExtInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
