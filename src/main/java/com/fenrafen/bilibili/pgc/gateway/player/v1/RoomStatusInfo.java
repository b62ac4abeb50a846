package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class RoomStatusInfo extends GeneratedMessageLite<
    RoomStatusInfo, RoomStatusInfo.Builder> implements
    RoomStatusInfoOrBuilder {
  private RoomStatusInfo() {
  }
  public static final int LIVE_STATUS_FIELD_NUMBER = 1;
  private long liveStatus_;
  @java.lang.Override
  public long getLiveStatus() {
    return liveStatus_;
  }

  private void setLiveStatus(long value) {
    
    liveStatus_ = value;
  }
  private void clearLiveStatus() {

    liveStatus_ = 0L;
  }

  public static final int LIVE_SCREEN_TYPE_FIELD_NUMBER = 2;
  private long liveScreenType_;
  @java.lang.Override
  public long getLiveScreenType() {
    return liveScreenType_;
  }

  private void setLiveScreenType(long value) {
    
    liveScreenType_ = value;
  }
  private void clearLiveScreenType() {

    liveScreenType_ = 0L;
  }

  public static final int LIVE_MARK_FIELD_NUMBER = 3;
  private long liveMark_;
  @java.lang.Override
  public long getLiveMark() {
    return liveMark_;
  }

  private void setLiveMark(long value) {
    
    liveMark_ = value;
  }
  private void clearLiveMark() {

    liveMark_ = 0L;
  }

  public static final int LOCK_STATUS_FIELD_NUMBER = 4;
  private long lockStatus_;
  @java.lang.Override
  public long getLockStatus() {
    return lockStatus_;
  }

  private void setLockStatus(long value) {
    
    lockStatus_ = value;
  }
  private void clearLockStatus() {

    lockStatus_ = 0L;
  }

  public static final int LOCK_TIME_FIELD_NUMBER = 5;
  private long lockTime_;
  @java.lang.Override
  public long getLockTime() {
    return lockTime_;
  }

  private void setLockTime(long value) {
    
    lockTime_ = value;
  }
  private void clearLockTime() {

    lockTime_ = 0L;
  }

  public static final int HIDDEN_STATUS_FIELD_NUMBER = 6;
  private long hiddenStatus_;
  @java.lang.Override
  public long getHiddenStatus() {
    return hiddenStatus_;
  }

  private void setHiddenStatus(long value) {
    
    hiddenStatus_ = value;
  }
  private void clearHiddenStatus() {

    hiddenStatus_ = 0L;
  }

  public static final int HIDDEN_TIME_FIELD_NUMBER = 7;
  private long hiddenTime_;
  @java.lang.Override
  public long getHiddenTime() {
    return hiddenTime_;
  }

  private void setHiddenTime(long value) {
    
    hiddenTime_ = value;
  }
  private void clearHiddenTime() {

    hiddenTime_ = 0L;
  }

  public static final int LIVE_TYPE_FIELD_NUMBER = 8;
  private long liveType_;
  @java.lang.Override
  public long getLiveType() {
    return liveType_;
  }

  private void setLiveType(long value) {
    
    liveType_ = value;
  }
  private void clearLiveType() {

    liveType_ = 0L;
  }

  public static final int ROOM_SHIELD_FIELD_NUMBER = 9;
  private long roomShield_;
  @java.lang.Override
  public long getRoomShield() {
    return roomShield_;
  }

  private void setRoomShield(long value) {
    
    roomShield_ = value;
  }
  private void clearRoomShield() {

    roomShield_ = 0L;
  }

  public static RoomStatusInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomStatusInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomStatusInfo parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomStatusInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomStatusInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomStatusInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomStatusInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RoomStatusInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoomStatusInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RoomStatusInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoomStatusInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RoomStatusInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(RoomStatusInfo prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        RoomStatusInfo, Builder> implements
      RoomStatusInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public long getLiveStatus() {
      return instance.getLiveStatus();
    }
    public Builder setLiveStatus(long value) {
      copyOnWrite();
      instance.setLiveStatus(value);
      return this;
    }
    public Builder clearLiveStatus() {
      copyOnWrite();
      instance.clearLiveStatus();
      return this;
    }

    @java.lang.Override
    public long getLiveScreenType() {
      return instance.getLiveScreenType();
    }
    public Builder setLiveScreenType(long value) {
      copyOnWrite();
      instance.setLiveScreenType(value);
      return this;
    }
    public Builder clearLiveScreenType() {
      copyOnWrite();
      instance.clearLiveScreenType();
      return this;
    }

    @java.lang.Override
    public long getLiveMark() {
      return instance.getLiveMark();
    }
    public Builder setLiveMark(long value) {
      copyOnWrite();
      instance.setLiveMark(value);
      return this;
    }
    public Builder clearLiveMark() {
      copyOnWrite();
      instance.clearLiveMark();
      return this;
    }

    @java.lang.Override
    public long getLockStatus() {
      return instance.getLockStatus();
    }
    public Builder setLockStatus(long value) {
      copyOnWrite();
      instance.setLockStatus(value);
      return this;
    }
    public Builder clearLockStatus() {
      copyOnWrite();
      instance.clearLockStatus();
      return this;
    }

    @java.lang.Override
    public long getLockTime() {
      return instance.getLockTime();
    }
    public Builder setLockTime(long value) {
      copyOnWrite();
      instance.setLockTime(value);
      return this;
    }
    public Builder clearLockTime() {
      copyOnWrite();
      instance.clearLockTime();
      return this;
    }

    @java.lang.Override
    public long getHiddenStatus() {
      return instance.getHiddenStatus();
    }
    public Builder setHiddenStatus(long value) {
      copyOnWrite();
      instance.setHiddenStatus(value);
      return this;
    }
    public Builder clearHiddenStatus() {
      copyOnWrite();
      instance.clearHiddenStatus();
      return this;
    }

    @java.lang.Override
    public long getHiddenTime() {
      return instance.getHiddenTime();
    }
    public Builder setHiddenTime(long value) {
      copyOnWrite();
      instance.setHiddenTime(value);
      return this;
    }
    public Builder clearHiddenTime() {
      copyOnWrite();
      instance.clearHiddenTime();
      return this;
    }

    @java.lang.Override
    public long getLiveType() {
      return instance.getLiveType();
    }
    public Builder setLiveType(long value) {
      copyOnWrite();
      instance.setLiveType(value);
      return this;
    }
    public Builder clearLiveType() {
      copyOnWrite();
      instance.clearLiveType();
      return this;
    }

    @java.lang.Override
    public long getRoomShield() {
      return instance.getRoomShield();
    }
    public Builder setRoomShield(long value) {
      copyOnWrite();
      instance.setRoomShield(value);
      return this;
    }
    public Builder clearRoomShield() {
      copyOnWrite();
      instance.clearRoomShield();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RoomStatusInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "liveStatus_",
            "liveScreenType_",
            "liveMark_",
            "lockStatus_",
            "lockTime_",
            "hiddenStatus_",
            "hiddenTime_",
            "liveType_",
            "roomShield_",
          };
          java.lang.String info =
              "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002" +
              "\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0002\b\u0002\t\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RoomStatusInfo> parser = PARSER;
        if (parser == null) {
          synchronized (RoomStatusInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RoomStatusInfo>(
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


  private static final RoomStatusInfo DEFAULT_INSTANCE;
  static {
    RoomStatusInfo defaultInstance = new RoomStatusInfo();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RoomStatusInfo.class, defaultInstance);
  }

  public static RoomStatusInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RoomStatusInfo> PARSER;

  public static com.google.protobuf.Parser<RoomStatusInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
