package com.fenrafen.bilibili.tv;

import com.google.protobuf.GeneratedMessageLite;

public final class MediaExtra extends
    GeneratedMessageLite<MediaExtra, MediaExtra.Builder> implements
    MediaExtraOrBuilder {
  private MediaExtra() {
    mobiApp_ = "";
    bvId_ = "";
  }
  public static final int TYPE_FIELD_NUMBER = 1;
  private long type_;
  @java.lang.Override
  public long getType() {
    return type_;
  }
  private void setType(long value) {
    
    type_ = value;
  }
  private void clearType() {
    
    type_ = 0L;
  }

  public static final int BIZ_ID_FIELD_NUMBER = 2;
  private long bizId_;
  @java.lang.Override
  public long getBizId() {
    return bizId_;
  }
  private void setBizId(long value) {
    
    bizId_ = value;
  }
  private void clearBizId() {
    
    bizId_ = 0L;
  }

  public static final int OTYPE_FIELD_NUMBER = 3;
  private long otype_;
  @java.lang.Override
  public long getOtype() {
    return otype_;
  }
  private void setOtype(long value) {
    
    otype_ = value;
  }
  private void clearOtype() {
    
    otype_ = 0L;
  }

  public static final int OID_FIELD_NUMBER = 4;
  private long oid_;
  @java.lang.Override
  public long getOid() {
    return oid_;
  }
  private void setOid(long value) {
    
    oid_ = value;
  }
  private void clearOid() {
    
    oid_ = 0L;
  }

  public static final int CID_FIELD_NUMBER = 5;
  private long cid_;
  @java.lang.Override
  public long getCid() {
    return cid_;
  }
  private void setCid(long value) {
    
    cid_ = value;
  }
  private void clearCid() {
    
    cid_ = 0L;
  }

  public static final int DESC_FIELD_NUMBER = 6;
  private boolean desc_;
  @java.lang.Override
  public boolean getDesc() {
    return desc_;
  }
  private void setDesc(boolean value) {
    
    desc_ = value;
  }
  private void clearDesc() {
    
    desc_ = false;
  }

  public static final int MOBI_APP_FIELD_NUMBER = 7;
  private java.lang.String mobiApp_;
  @java.lang.Override
  public java.lang.String getMobiApp() {
    return mobiApp_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMobiAppBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mobiApp_);
  }
  private void setMobiApp(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    mobiApp_ = value;
  }
  private void clearMobiApp() {

    mobiApp_ = getDefaultInstance().getMobiApp();
  }
  private void setMobiAppBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    mobiApp_ = value.toStringUtf8();

  }

  public static final int BV_ID_FIELD_NUMBER = 8;
  private java.lang.String bvId_;
  @java.lang.Override
  public java.lang.String getBvId() {
    return bvId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getBvIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(bvId_);
  }
  private void setBvId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    bvId_ = value;
  }
  private void clearBvId() {

    bvId_ = getDefaultInstance().getBvId();
  }
  private void setBvIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    bvId_ = value.toStringUtf8();

  }

  public static MediaExtra parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MediaExtra parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MediaExtra parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MediaExtra parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MediaExtra parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MediaExtra parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MediaExtra parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MediaExtra parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static MediaExtra parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static MediaExtra parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MediaExtra parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MediaExtra parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.tv.MediaExtra prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        MediaExtra, Builder>
      implements
      com.fenrafen.bilibili.tv.MediaExtraOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.MediaExtra.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public long getType() {
      return instance.getType();
    }
    public Builder setType(long value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    @java.lang.Override
    public long getBizId() {
      return instance.getBizId();
    }
    public Builder setBizId(long value) {
      copyOnWrite();
      instance.setBizId(value);
      return this;
    }
    public Builder clearBizId() {
      copyOnWrite();
      instance.clearBizId();
      return this;
    }

    @java.lang.Override
    public long getOtype() {
      return instance.getOtype();
    }
    public Builder setOtype(long value) {
      copyOnWrite();
      instance.setOtype(value);
      return this;
    }
    public Builder clearOtype() {
      copyOnWrite();
      instance.clearOtype();
      return this;
    }

    @java.lang.Override
    public long getOid() {
      return instance.getOid();
    }
    public Builder setOid(long value) {
      copyOnWrite();
      instance.setOid(value);
      return this;
    }
    public Builder clearOid() {
      copyOnWrite();
      instance.clearOid();
      return this;
    }

    @java.lang.Override
    public long getCid() {
      return instance.getCid();
    }
    public Builder setCid(long value) {
      copyOnWrite();
      instance.setCid(value);
      return this;
    }
    public Builder clearCid() {
      copyOnWrite();
      instance.clearCid();
      return this;
    }

    @java.lang.Override
    public boolean getDesc() {
      return instance.getDesc();
    }
    public Builder setDesc(boolean value) {
      copyOnWrite();
      instance.setDesc(value);
      return this;
    }
    public Builder clearDesc() {
      copyOnWrite();
      instance.clearDesc();
      return this;
    }

    @java.lang.Override
    public java.lang.String getMobiApp() {
      return instance.getMobiApp();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMobiAppBytes() {
      return instance.getMobiAppBytes();
    }
    public Builder setMobiApp(
        java.lang.String value) {
      copyOnWrite();
      instance.setMobiApp(value);
      return this;
    }
    public Builder clearMobiApp() {
      copyOnWrite();
      instance.clearMobiApp();
      return this;
    }
    public Builder setMobiAppBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMobiAppBytes(value);
      return this;
    }

    @java.lang.Override
    public java.lang.String getBvId() {
      return instance.getBvId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBvIdBytes() {
      return instance.getBvIdBytes();
    }
    public Builder setBvId(
        java.lang.String value) {
      copyOnWrite();
      instance.setBvId(value);
      return this;
    }
    public Builder clearBvId() {
      copyOnWrite();
      instance.clearBvId();
      return this;
    }
    public Builder setBvIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBvIdBytes(value);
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
        return new com.fenrafen.bilibili.tv.MediaExtra();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "type_",
            "bizId_",
            "otype_",
            "oid_",
            "cid_",
            "desc_",
            "mobiApp_",
            "bvId_",
          };
          java.lang.String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002" +
              "\u0004\u0002\u0005\u0002\u0006\u0007\u0007Ȉ\bȈ";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.tv.MediaExtra> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.tv.MediaExtra.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bilibili.tv.MediaExtra>(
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


  private static final com.fenrafen.bilibili.tv.MediaExtra DEFAULT_INSTANCE;
  static {
    MediaExtra defaultInstance = new MediaExtra();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      MediaExtra.class, defaultInstance);
  }

  public static com.fenrafen.bilibili.tv.MediaExtra getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<MediaExtra> PARSER;

  public static com.google.protobuf.Parser<MediaExtra> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
