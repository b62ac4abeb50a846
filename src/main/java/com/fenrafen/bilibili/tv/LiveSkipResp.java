package com.fenrafen.bilibili.tv;

import com.google.protobuf.GeneratedMessageLite;

public final class LiveSkipResp extends
    GeneratedMessageLite<LiveSkipResp, LiveSkipResp.Builder> implements
    LiveSkipRespOrBuilder {
  private LiveSkipResp() {
    etime_ = "";
    curTime_ = "";
  }
  public static final int ETIME_FIELD_NUMBER = 1;
  private java.lang.String etime_;
  @java.lang.Override
  public java.lang.String getEtime() {
    return etime_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getEtimeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(etime_);
  }
  private void setEtime(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    etime_ = value;
  }
  private void clearEtime() {

    etime_ = getDefaultInstance().getEtime();
  }
  private void setEtimeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    etime_ = value.toStringUtf8();

  }

  public static final int CUR_TIME_FIELD_NUMBER = 2;
  private java.lang.String curTime_;
  @java.lang.Override
  public java.lang.String getCurTime() {
    return curTime_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCurTimeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(curTime_);
  }
  private void setCurTime(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    curTime_ = value;
  }
  private void clearCurTime() {

    curTime_ = getDefaultInstance().getCurTime();
  }
  private void setCurTimeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    curTime_ = value.toStringUtf8();

  }

  public static final int CONTENT_ID_FIELD_NUMBER = 3;
  private long contentId_;
  @java.lang.Override
  public long getContentId() {
    return contentId_;
  }
  private void setContentId(long value) {
    
    contentId_ = value;
  }
  private void clearContentId() {
    
    contentId_ = 0L;
  }

  public static final int TYPE_FIELD_NUMBER = 4;
  private int type_;
  @java.lang.Override
  public int getType() {
    return type_;
  }
  private void setType(int value) {
    
    type_ = value;
  }
  private void clearType() {
    
    type_ = 0;
  }

  public static LiveSkipResp parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LiveSkipResp parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LiveSkipResp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LiveSkipResp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LiveSkipResp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LiveSkipResp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LiveSkipResp parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LiveSkipResp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static LiveSkipResp parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static LiveSkipResp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LiveSkipResp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LiveSkipResp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.tv.LiveSkipResp prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        LiveSkipResp, Builder>
      implements
      com.fenrafen.bilibili.tv.LiveSkipRespOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.LiveSkipResp.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public java.lang.String getEtime() {
      return instance.getEtime();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEtimeBytes() {
      return instance.getEtimeBytes();
    }
    public Builder setEtime(
        java.lang.String value) {
      copyOnWrite();
      instance.setEtime(value);
      return this;
    }
    public Builder clearEtime() {
      copyOnWrite();
      instance.clearEtime();
      return this;
    }
    public Builder setEtimeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setEtimeBytes(value);
      return this;
    }

    @java.lang.Override
    public java.lang.String getCurTime() {
      return instance.getCurTime();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCurTimeBytes() {
      return instance.getCurTimeBytes();
    }
    public Builder setCurTime(
        java.lang.String value) {
      copyOnWrite();
      instance.setCurTime(value);
      return this;
    }
    public Builder clearCurTime() {
      copyOnWrite();
      instance.clearCurTime();
      return this;
    }
    public Builder setCurTimeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCurTimeBytes(value);
      return this;
    }

    @java.lang.Override
    public long getContentId() {
      return instance.getContentId();
    }
    public Builder setContentId(long value) {
      copyOnWrite();
      instance.setContentId(value);
      return this;
    }
    public Builder clearContentId() {
      copyOnWrite();
      instance.clearContentId();
      return this;
    }

    @java.lang.Override
    public int getType() {
      return instance.getType();
    }
    public Builder setType(int value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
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
        return new com.fenrafen.bilibili.tv.LiveSkipResp();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "etime_",
            "curTime_",
            "contentId_",
            "type_",
          };
          java.lang.String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\u0002" +
              "\u0004\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.tv.LiveSkipResp> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.tv.LiveSkipResp.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bilibili.tv.LiveSkipResp>(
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


  private static final com.fenrafen.bilibili.tv.LiveSkipResp DEFAULT_INSTANCE;
  static {
    LiveSkipResp defaultInstance = new LiveSkipResp();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      LiveSkipResp.class, defaultInstance);
  }

  public static com.fenrafen.bilibili.tv.LiveSkipResp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LiveSkipResp> PARSER;

  public static com.google.protobuf.Parser<LiveSkipResp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
