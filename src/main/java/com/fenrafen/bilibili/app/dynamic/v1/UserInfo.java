package com.fenrafen.bilibili.app.dynamic.v1;

public final class UserInfo extends
    com.google.protobuf.GeneratedMessageLite<
        UserInfo, UserInfo.Builder> implements
    UserInfoOrBuilder {
  private UserInfo() {
    name_ = "";
    face_ = "";
    uri_ = "";
  }
  public static final int MID_FIELD_NUMBER = 1;
  private long mid_;
  /**
   * <code>int64 mid = 1;</code>
   * @return The mid.
   */
  @java.lang.Override
  public long getMid() {
    return mid_;
  }
  /**
   * <code>int64 mid = 1;</code>
   * @param value The mid to set.
   */
  private void setMid(long value) {
    
    mid_ = value;
  }
  /**
   * <code>int64 mid = 1;</code>
   */
  private void clearMid() {

    mid_ = 0L;
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private java.lang.String name_;
  /**
   * <code>string name = 2;</code>
   * @return The name.
   */
  @java.lang.Override
  public java.lang.String getName() {
    return name_;
  }
  /**
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 2;</code>
   * @param value The name to set.
   */
  private void setName(
      java.lang.String value) {
    value.getClass();

    name_ = value;
  }
  /**
   * <code>string name = 2;</code>
   */
  private void clearName() {

    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 2;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();

  }

  public static final int FACE_FIELD_NUMBER = 3;
  private java.lang.String face_;
  /**
   * <code>string face = 3;</code>
   * @return The face.
   */
  @java.lang.Override
  public java.lang.String getFace() {
    return face_;
  }
  /**
   * <code>string face = 3;</code>
   * @return The bytes for face.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFaceBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(face_);
  }
  /**
   * <code>string face = 3;</code>
   * @param value The face to set.
   */
  private void setFace(
      java.lang.String value) {
    value.getClass();

    face_ = value;
  }
  /**
   * <code>string face = 3;</code>
   */
  private void clearFace() {

    face_ = getDefaultInstance().getFace();
  }
  /**
   * <code>string face = 3;</code>
   * @param value The bytes for face to set.
   */
  private void setFaceBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    face_ = value.toStringUtf8();

  }

  public static final int OFFICIAL_FIELD_NUMBER = 4;
  private OfficialVerify official_;
  /**
   * <code>OfficialVerify official = 4;</code>
   */
  @java.lang.Override
  public boolean hasOfficial() {
    return official_ != null;
  }
  /**
   * <code>OfficialVerify official = 4;</code>
   * @return The official.
   */
  @java.lang.Override
  public OfficialVerify getOfficial() {
    return official_ == null ? OfficialVerify.getDefaultInstance() : official_;
  }
  /**
   * <code>OfficialVerify official = 4;</code>
   */
  private void setOfficial(OfficialVerify value) {
    value.getClass();
  official_ = value;
    }
  /**
   * <code>OfficialVerify official = 4;</code>
   */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeOfficial(OfficialVerify value) {
    value.getClass();
  if (official_ != null &&
        official_ != OfficialVerify.getDefaultInstance()) {
      official_ =
        OfficialVerify.newBuilder(official_).mergeFrom(value).buildPartial();
    } else {
      official_ = value;
    }
      
  }
  /**
   * <code>OfficialVerify official = 4;</code>
   */
  private void clearOfficial() {  official_ = null;

  }

  public static final int VIP_FIELD_NUMBER = 5;
  private VipInfo vip_;
  /**
   * <code>VipInfo vip = 5;</code>
   */
  @java.lang.Override
  public boolean hasVip() {
    return vip_ != null;
  }
  /**
   * <code>VipInfo vip = 5;</code>
   * @return The vip.
   */
  @java.lang.Override
  public VipInfo getVip() {
    return vip_ == null ? VipInfo.getDefaultInstance() : vip_;
  }
  /**
   * <code>VipInfo vip = 5;</code>
   */
  private void setVip(VipInfo value) {
    value.getClass();
  vip_ = value;
    }
  /**
   * <code>VipInfo vip = 5;</code>
   */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeVip(VipInfo value) {
    value.getClass();
  if (vip_ != null &&
        vip_ != VipInfo.getDefaultInstance()) {
      vip_ =
        VipInfo.newBuilder(vip_).mergeFrom(value).buildPartial();
    } else {
      vip_ = value;
    }
      
  }
  /**
   * <code>VipInfo vip = 5;</code>
   */
  private void clearVip() {  vip_ = null;

  }

  public static final int LIVE_FIELD_NUMBER = 6;
  private LiveInfo live_;
  /**
   * <code>LiveInfo live = 6;</code>
   */
  @java.lang.Override
  public boolean hasLive() {
    return live_ != null;
  }
  /**
   * <code>LiveInfo live = 6;</code>
   * @return The live.
   */
  @java.lang.Override
  public LiveInfo getLive() {
    return live_ == null ? LiveInfo.getDefaultInstance() : live_;
  }
  /**
   * <code>LiveInfo live = 6;</code>
   */
  private void setLive(LiveInfo value) {
    value.getClass();
  live_ = value;
    }
  /**
   * <code>LiveInfo live = 6;</code>
   */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeLive(LiveInfo value) {
    value.getClass();
  if (live_ != null &&
        live_ != LiveInfo.getDefaultInstance()) {
      live_ =
        LiveInfo.newBuilder(live_).mergeFrom(value).buildPartial();
    } else {
      live_ = value;
    }
      
  }
  /**
   * <code>LiveInfo live = 6;</code>
   */
  private void clearLive() {  live_ = null;

  }

  public static final int URI_FIELD_NUMBER = 7;
  private java.lang.String uri_;
  /**
   * <code>string uri = 7;</code>
   * @return The uri.
   */
  @java.lang.Override
  public java.lang.String getUri() {
    return uri_;
  }
  /**
   * <code>string uri = 7;</code>
   * @return The bytes for uri.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUriBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uri_);
  }
  /**
   * <code>string uri = 7;</code>
   * @param value The uri to set.
   */
  private void setUri(
      java.lang.String value) {
    value.getClass();

    uri_ = value;
  }
  /**
   * <code>string uri = 7;</code>
   */
  private void clearUri() {

    uri_ = getDefaultInstance().getUri();
  }
  /**
   * <code>string uri = 7;</code>
   * @param value The bytes for uri to set.
   */
  private void setUriBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    uri_ = value.toStringUtf8();

  }

  public static final int PENDANT_FIELD_NUMBER = 8;
  private UserPendant pendant_;
  /**
   * <code>UserPendant pendant = 8;</code>
   */
  @java.lang.Override
  public boolean hasPendant() {
    return pendant_ != null;
  }
  /**
   * <code>UserPendant pendant = 8;</code>
   * @return The pendant.
   */
  @java.lang.Override
  public UserPendant getPendant() {
    return pendant_ == null ? UserPendant.getDefaultInstance() : pendant_;
  }
  /**
   * <code>UserPendant pendant = 8;</code>
   */
  private void setPendant(UserPendant value) {
    value.getClass();
  pendant_ = value;
    }
  /**
   * <code>UserPendant pendant = 8;</code>
   */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePendant(UserPendant value) {
    value.getClass();
  if (pendant_ != null &&
        pendant_ != UserPendant.getDefaultInstance()) {
      pendant_ =
        UserPendant.newBuilder(pendant_).mergeFrom(value).buildPartial();
    } else {
      pendant_ = value;
    }
      
  }
  /**
   * <code>UserPendant pendant = 8;</code>
   */
  private void clearPendant() {  pendant_ = null;

  }

  public static final int NAMEPLATE_FIELD_NUMBER = 9;
  private Nameplate nameplate_;
  /**
   * <code>Nameplate nameplate = 9;</code>
   */
  @java.lang.Override
  public boolean hasNameplate() {
    return nameplate_ != null;
  }
  /**
   * <code>Nameplate nameplate = 9;</code>
   * @return The nameplate.
   */
  @java.lang.Override
  public Nameplate getNameplate() {
    return nameplate_ == null ? Nameplate.getDefaultInstance() : nameplate_;
  }
  /**
   * <code>Nameplate nameplate = 9;</code>
   */
  private void setNameplate(Nameplate value) {
    value.getClass();
  nameplate_ = value;
    }
  /**
   * <code>Nameplate nameplate = 9;</code>
   */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeNameplate(Nameplate value) {
    value.getClass();
  if (nameplate_ != null &&
        nameplate_ != Nameplate.getDefaultInstance()) {
      nameplate_ =
        Nameplate.newBuilder(nameplate_).mergeFrom(value).buildPartial();
    } else {
      nameplate_ = value;
    }
      
  }
  /**
   * <code>Nameplate nameplate = 9;</code>
   */
  private void clearNameplate() {  nameplate_ = null;

  }

  public static UserInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static UserInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static UserInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(UserInfo prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        UserInfo, Builder> implements
      UserInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int64 mid = 1;</code>
     * @return The mid.
     */
    @java.lang.Override
    public long getMid() {
      return instance.getMid();
    }
    /**
     * <code>int64 mid = 1;</code>
     * @param value The mid to set.
     * @return This builder for chaining.
     */
    public Builder setMid(long value) {
      copyOnWrite();
      instance.setMid(value);
      return this;
    }
    /**
     * <code>int64 mid = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMid() {
      copyOnWrite();
      instance.clearMid();
      return this;
    }

    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      return instance.getName();
    }
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>string name = 2;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>string name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code>string name = 2;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <code>string face = 3;</code>
     * @return The face.
     */
    @java.lang.Override
    public java.lang.String getFace() {
      return instance.getFace();
    }
    /**
     * <code>string face = 3;</code>
     * @return The bytes for face.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFaceBytes() {
      return instance.getFaceBytes();
    }
    /**
     * <code>string face = 3;</code>
     * @param value The face to set.
     * @return This builder for chaining.
     */
    public Builder setFace(
        java.lang.String value) {
      copyOnWrite();
      instance.setFace(value);
      return this;
    }
    /**
     * <code>string face = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearFace() {
      copyOnWrite();
      instance.clearFace();
      return this;
    }
    /**
     * <code>string face = 3;</code>
     * @param value The bytes for face to set.
     * @return This builder for chaining.
     */
    public Builder setFaceBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFaceBytes(value);
      return this;
    }

    /**
     * <code>OfficialVerify official = 4;</code>
     */
    @java.lang.Override
    public boolean hasOfficial() {
      return instance.hasOfficial();
    }
    /**
     * <code>OfficialVerify official = 4;</code>
     * @return The official.
     */
    @java.lang.Override
    public OfficialVerify getOfficial() {
      return instance.getOfficial();
    }
    /**
     * <code>OfficialVerify official = 4;</code>
     */
    public Builder setOfficial(OfficialVerify value) {
      copyOnWrite();
      instance.setOfficial(value);
      return this;
      }
    /**
     * <code>OfficialVerify official = 4;</code>
     */
    public Builder setOfficial(
        OfficialVerify.Builder builderForValue) {
      copyOnWrite();
      instance.setOfficial(builderForValue.build());
      return this;
    }
    /**
     * <code>OfficialVerify official = 4;</code>
     */
    public Builder mergeOfficial(OfficialVerify value) {
      copyOnWrite();
      instance.mergeOfficial(value);
      return this;
    }
    /**
     * <code>OfficialVerify official = 4;</code>
     */
    public Builder clearOfficial() {  copyOnWrite();
      instance.clearOfficial();
      return this;
    }

    /**
     * <code>VipInfo vip = 5;</code>
     */
    @java.lang.Override
    public boolean hasVip() {
      return instance.hasVip();
    }
    /**
     * <code>VipInfo vip = 5;</code>
     * @return The vip.
     */
    @java.lang.Override
    public VipInfo getVip() {
      return instance.getVip();
    }
    /**
     * <code>VipInfo vip = 5;</code>
     */
    public Builder setVip(VipInfo value) {
      copyOnWrite();
      instance.setVip(value);
      return this;
      }
    /**
     * <code>VipInfo vip = 5;</code>
     */
    public Builder setVip(
        VipInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setVip(builderForValue.build());
      return this;
    }
    /**
     * <code>VipInfo vip = 5;</code>
     */
    public Builder mergeVip(VipInfo value) {
      copyOnWrite();
      instance.mergeVip(value);
      return this;
    }
    /**
     * <code>VipInfo vip = 5;</code>
     */
    public Builder clearVip() {  copyOnWrite();
      instance.clearVip();
      return this;
    }

    /**
     * <code>LiveInfo live = 6;</code>
     */
    @java.lang.Override
    public boolean hasLive() {
      return instance.hasLive();
    }
    /**
     * <code>LiveInfo live = 6;</code>
     * @return The live.
     */
    @java.lang.Override
    public LiveInfo getLive() {
      return instance.getLive();
    }
    /**
     * <code>LiveInfo live = 6;</code>
     */
    public Builder setLive(LiveInfo value) {
      copyOnWrite();
      instance.setLive(value);
      return this;
      }
    /**
     * <code>LiveInfo live = 6;</code>
     */
    public Builder setLive(
        LiveInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setLive(builderForValue.build());
      return this;
    }
    /**
     * <code>LiveInfo live = 6;</code>
     */
    public Builder mergeLive(LiveInfo value) {
      copyOnWrite();
      instance.mergeLive(value);
      return this;
    }
    /**
     * <code>LiveInfo live = 6;</code>
     */
    public Builder clearLive() {  copyOnWrite();
      instance.clearLive();
      return this;
    }

    /**
     * <code>string uri = 7;</code>
     * @return The uri.
     */
    @java.lang.Override
    public java.lang.String getUri() {
      return instance.getUri();
    }
    /**
     * <code>string uri = 7;</code>
     * @return The bytes for uri.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUriBytes() {
      return instance.getUriBytes();
    }
    /**
     * <code>string uri = 7;</code>
     * @param value The uri to set.
     * @return This builder for chaining.
     */
    public Builder setUri(
        java.lang.String value) {
      copyOnWrite();
      instance.setUri(value);
      return this;
    }
    /**
     * <code>string uri = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearUri() {
      copyOnWrite();
      instance.clearUri();
      return this;
    }
    /**
     * <code>string uri = 7;</code>
     * @param value The bytes for uri to set.
     * @return This builder for chaining.
     */
    public Builder setUriBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUriBytes(value);
      return this;
    }

    /**
     * <code>UserPendant pendant = 8;</code>
     */
    @java.lang.Override
    public boolean hasPendant() {
      return instance.hasPendant();
    }
    /**
     * <code>UserPendant pendant = 8;</code>
     * @return The pendant.
     */
    @java.lang.Override
    public UserPendant getPendant() {
      return instance.getPendant();
    }
    /**
     * <code>UserPendant pendant = 8;</code>
     */
    public Builder setPendant(UserPendant value) {
      copyOnWrite();
      instance.setPendant(value);
      return this;
      }
    /**
     * <code>UserPendant pendant = 8;</code>
     */
    public Builder setPendant(
        UserPendant.Builder builderForValue) {
      copyOnWrite();
      instance.setPendant(builderForValue.build());
      return this;
    }
    /**
     * <code>UserPendant pendant = 8;</code>
     */
    public Builder mergePendant(UserPendant value) {
      copyOnWrite();
      instance.mergePendant(value);
      return this;
    }
    /**
     * <code>UserPendant pendant = 8;</code>
     */
    public Builder clearPendant() {  copyOnWrite();
      instance.clearPendant();
      return this;
    }

    /**
     * <code>Nameplate nameplate = 9;</code>
     */
    @java.lang.Override
    public boolean hasNameplate() {
      return instance.hasNameplate();
    }
    /**
     * <code>Nameplate nameplate = 9;</code>
     * @return The nameplate.
     */
    @java.lang.Override
    public Nameplate getNameplate() {
      return instance.getNameplate();
    }
    /**
     * <code>Nameplate nameplate = 9;</code>
     */
    public Builder setNameplate(Nameplate value) {
      copyOnWrite();
      instance.setNameplate(value);
      return this;
      }
    /**
     * <code>Nameplate nameplate = 9;</code>
     */
    public Builder setNameplate(
        Nameplate.Builder builderForValue) {
      copyOnWrite();
      instance.setNameplate(builderForValue.build());
      return this;
    }
    /**
     * <code>Nameplate nameplate = 9;</code>
     */
    public Builder mergeNameplate(Nameplate value) {
      copyOnWrite();
      instance.mergeNameplate(value);
      return this;
    }
    /**
     * <code>Nameplate nameplate = 9;</code>
     */
    public Builder clearNameplate() {  copyOnWrite();
      instance.clearNameplate();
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
        return new UserInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new java.lang.Object[] {
            "mid_",
            "name_",
            "face_",
            "official_",
            "vip_",
            "live_",
            "uri_",
            "pendant_",
            "nameplate_",
          };
          java.lang.String info =
              "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208" +
              "\u0004\t\u0005\t\u0006\t\u0007\u0208\b\t\t\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<UserInfo> parser = PARSER;
        if (parser == null) {
          synchronized (UserInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UserInfo>(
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


  private static final UserInfo DEFAULT_INSTANCE;
  static {
    UserInfo defaultInstance = new UserInfo();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      UserInfo.class, defaultInstance);
  }

  public static UserInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UserInfo> PARSER;

  public static com.google.protobuf.Parser<UserInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
