package com.fenrafen.bilibili.tv;

import com.google.protobuf.GeneratedMessageLite;

public final class Uploader extends GeneratedMessageLite<Uploader, Uploader.Builder>
    implements UploaderOrBuilder {
  private Uploader() {
    upName_ = "";
    upFace_ = "";
    url_ = "";
  }
  public static final int UP_NAME_FIELD_NUMBER = 1;
  private java.lang.String upName_;
  public java.lang.String getUpName() {
    return upName_;
  }
  public com.google.protobuf.ByteString
      getUpNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(upName_);
  }
  private void setUpName(
      java.lang.String value) {
    value.getClass();
  upName_ = value;
  }
  private void clearUpName() {
    
    upName_ = getDefaultInstance().getUpName();
  }
  private void setUpNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    upName_ = value.toStringUtf8();
  }
  public static final int UP_MID_FIELD_NUMBER = 2;
  private long upMid_;
  @java.lang.Override
  public long getUpMid() {
    return upMid_;
  }
  private void setUpMid(long value) {
    
    upMid_ = value;
  }
  private void clearUpMid() {
    
    upMid_ = 0L;
  }
  public static final int UP_FACE_FIELD_NUMBER = 3;
  private java.lang.String upFace_;
  public java.lang.String getUpFace() {
    return upFace_;
  }
  public com.google.protobuf.ByteString
      getUpFaceBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(upFace_);
  }
  private void setUpFace(
      java.lang.String value) {
    value.getClass();
  upFace_ = value;
  }
  private void clearUpFace() {
    
    upFace_ = getDefaultInstance().getUpFace();
  }
  private void setUpFaceBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    upFace_ = value.toStringUtf8();
  }
  public static final int HAS_FOLLOW_FIELD_NUMBER = 4;
  private boolean hasFollow_;
  @java.lang.Override
  public boolean getHasFollow() {
    return hasFollow_;
  }
  private void setHasFollow(boolean value) {
    
    hasFollow_ = value;
  }
  private void clearHasFollow() {
    
    hasFollow_ = false;
  }

  public static final int CAN_FOLLOW_FIELD_NUMBER = 5;
  private boolean canFollow_;
  @java.lang.Override
  public boolean getCanFollow() {
    return canFollow_;
  }
  private void setCanFollow(boolean value) {
    
    canFollow_ = value;
  }
  private void clearCanFollow() {
    
    canFollow_ = false;
  }

  public static final int FANS_COUNT_FIELD_NUMBER = 6;
  private long fansCount_;
  @java.lang.Override
  public long getFansCount() {
    return fansCount_;
  }
  private void setFansCount(long value) {
    
    fansCount_ = value;
  }
  private void clearFansCount() {
    
    fansCount_ = 0L;
  }

  public static final int ARCHIVE_COUNT_FIELD_NUMBER = 7;
  private int archiveCount_;
  @java.lang.Override
  public int getArchiveCount() {
    return archiveCount_;
  }
  private void setArchiveCount(int value) {
    
    archiveCount_ = value;
  }
  private void clearArchiveCount() {
    
    archiveCount_ = 0;
  }

  public static final int URL_FIELD_NUMBER = 8;
  private java.lang.String url_;
  public java.lang.String getUrl() {
    return url_;
  }
  public com.google.protobuf.ByteString
      getUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(url_);
  }
  private void setUrl(
      java.lang.String value) {
    value.getClass();
  url_ = value;
  }
  private void clearUrl() {
    
    url_ = getDefaultInstance().getUrl();
  }
  private void setUrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    url_ = value.toStringUtf8();
  }
  public static final int OFFICIAL_INFO_FIELD_NUMBER = 9;
  private OfficialInfo officialInfo_;
  @java.lang.Override
  public boolean hasOfficialInfo() {
    return officialInfo_ != null;
  }
  @java.lang.Override
  public OfficialInfo getOfficialInfo() {
    return officialInfo_ == null ? OfficialInfo.getDefaultInstance() : officialInfo_;
  }
  private void setOfficialInfo(OfficialInfo value) {
    value.getClass();
  officialInfo_ = value;
    
  }
  private void mergeOfficialInfo(OfficialInfo value) {
    value.getClass();
  if (officialInfo_ != null &&
        officialInfo_ != OfficialInfo.getDefaultInstance()) {
      officialInfo_ =
        OfficialInfo.newBuilder(officialInfo_).mergeFrom(value).buildPartial();
    } else {
      officialInfo_ = value;
    }
    
  }
  private void clearOfficialInfo() {
    officialInfo_ = null;
    
  }
  public static Uploader parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Uploader parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Uploader parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Uploader parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Uploader parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Uploader parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Uploader parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Uploader parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Uploader parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Uploader parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Uploader parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Uploader parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Uploader prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Uploader, Builder> implements
      UploaderOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.Uploader.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string up_name = 1;</code>
     * @return The upName.
     */
    @java.lang.Override
    public java.lang.String getUpName() {
      return instance.getUpName();
    }
    /**
     * <code>string up_name = 1;</code>
     * @return The bytes for upName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUpNameBytes() {
      return instance.getUpNameBytes();
    }
    /**
     * <code>string up_name = 1;</code>
     * @param value The upName to set.
     * @return This builder for chaining.
     */
    public Builder setUpName(
        java.lang.String value) {
      copyOnWrite();
      instance.setUpName(value);
      return this;
    }
    /**
     * <code>string up_name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearUpName() {
      copyOnWrite();
      instance.clearUpName();
      return this;
    }
    /**
     * <code>string up_name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder setUpNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUpNameBytes(value);
      return this;
    }

    /**
     * <code>int64 up_mid = 2;</code>
     * @return The upMid.
     */
    @java.lang.Override
    public long getUpMid() {
      return instance.getUpMid();
    }
    /**
     * <code>int64 up_mid = 2;</code>
     * @param value The upMid to set.
     * @return This builder for chaining.
     */
    public Builder setUpMid(long value) {
      copyOnWrite();
      instance.setUpMid(value);
      return this;
    }
    /**
     * <code>int64 up_mid = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearUpMid() {
      copyOnWrite();
      instance.clearUpMid();
      return this;
    }

    /**
     * <pre>
     * up头像Url地址
     * </pre>
     *
     * <code>string up_face = 3;</code>
     * @return The upFace.
     */
    @java.lang.Override
    public java.lang.String getUpFace() {
      return instance.getUpFace();
    }
    /**
     * <pre>
     * up头像Url地址
     * </pre>
     *
     * <code>string up_face = 3;</code>
     * @return The bytes for upFace.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUpFaceBytes() {
      return instance.getUpFaceBytes();
    }
    /**
     * <pre>
     * up头像Url地址
     * </pre>
     *
     * <code>string up_face = 3;</code>
     * @param value The upFace to set.
     * @return This builder for chaining.
     */
    public Builder setUpFace(
        java.lang.String value) {
      copyOnWrite();
      instance.setUpFace(value);
      return this;
    }
    /**
     * <pre>
     * up头像Url地址
     * </pre>
     *
     * <code>string up_face = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearUpFace() {
      copyOnWrite();
      instance.clearUpFace();
      return this;
    }
    /**
     * <pre>
     * up头像Url地址
     * </pre>
     *
     * <code>string up_face = 3;</code>
     * @return This builder for chaining.
     */
    public Builder setUpFaceBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUpFaceBytes(value);
      return this;
    }

    /**
     * <pre>
     * up是否已经关注
     * </pre>
     *
     * <code>bool has_follow = 4;</code>
     * @return The hasFollow.
     */
    @java.lang.Override
    public boolean getHasFollow() {
      return instance.getHasFollow();
    }
    /**
     * <pre>
     * up是否已经关注
     * </pre>
     *
     * <code>bool has_follow = 4;</code>
     * @param value The hasFollow to set.
     * @return This builder for chaining.
     */
    public Builder setHasFollow(boolean value) {
      copyOnWrite();
      instance.setHasFollow(value);
      return this;
    }
    /**
     * <pre>
     * up是否已经关注
     * </pre>
     *
     * <code>bool has_follow = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearHasFollow() {
      copyOnWrite();
      instance.clearHasFollow();
      return this;
    }

    /**
     * <pre>
     * 是否可以进行关注动作
     * </pre>
     *
     * <code>bool can_follow = 5;</code>
     * @return The canFollow.
     */
    @java.lang.Override
    public boolean getCanFollow() {
      return instance.getCanFollow();
    }
    /**
     * <pre>
     * 是否可以进行关注动作
     * </pre>
     *
     * <code>bool can_follow = 5;</code>
     * @param value The canFollow to set.
     * @return This builder for chaining.
     */
    public Builder setCanFollow(boolean value) {
      copyOnWrite();
      instance.setCanFollow(value);
      return this;
    }
    /**
     * <pre>
     * 是否可以进行关注动作
     * </pre>
     *
     * <code>bool can_follow = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearCanFollow() {
      copyOnWrite();
      instance.clearCanFollow();
      return this;
    }

    /**
     * <pre>
     * up粉丝数量
     * </pre>
     *
     * <code>int64 fans_count = 6;</code>
     * @return The fansCount.
     */
    @java.lang.Override
    public long getFansCount() {
      return instance.getFansCount();
    }
    /**
     * <pre>
     * up粉丝数量
     * </pre>
     *
     * <code>int64 fans_count = 6;</code>
     * @param value The fansCount to set.
     * @return This builder for chaining.
     */
    public Builder setFansCount(long value) {
      copyOnWrite();
      instance.setFansCount(value);
      return this;
    }
    /**
     * <pre>
     * up粉丝数量
     * </pre>
     *
     * <code>int64 fans_count = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearFansCount() {
      copyOnWrite();
      instance.clearFansCount();
      return this;
    }

    /**
     * <pre>
     * 投稿数量
     * </pre>
     *
     * <code>int32 archive_count = 7;</code>
     * @return The archiveCount.
     */
    @java.lang.Override
    public int getArchiveCount() {
      return instance.getArchiveCount();
    }
    /**
     * <pre>
     * 投稿数量
     * </pre>
     *
     * <code>int32 archive_count = 7;</code>
     * @param value The archiveCount to set.
     * @return This builder for chaining.
     */
    public Builder setArchiveCount(int value) {
      copyOnWrite();
      instance.setArchiveCount(value);
      return this;
    }
    /**
     * <pre>
     * 投稿数量
     * </pre>
     *
     * <code>int32 archive_count = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearArchiveCount() {
      copyOnWrite();
      instance.clearArchiveCount();
      return this;
    }

    /**
     * <pre>
     * 用户空间跳转地址
     * </pre>
     *
     * <code>string url = 8;</code>
     * @return The url.
     */
    @java.lang.Override
    public java.lang.String getUrl() {
      return instance.getUrl();
    }
    /**
     * <pre>
     * 用户空间跳转地址
     * </pre>
     *
     * <code>string url = 8;</code>
     * @return The bytes for url.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return instance.getUrlBytes();
    }
    /**
     * <pre>
     * 用户空间跳转地址
     * </pre>
     *
     * <code>string url = 8;</code>
     * @param value The url to set.
     * @return This builder for chaining.
     */
    public Builder setUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }
    /**
     * <pre>
     * 用户空间跳转地址
     * </pre>
     *
     * <code>string url = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }
    /**
     * <pre>
     * 用户空间跳转地址
     * </pre>
     *
     * <code>string url = 8;</code>
     * @return This builder for chaining.
     */
    public Builder setUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }

    /**
     * <code>OfficialInfo official_info = 9;</code>
     */
    @java.lang.Override
    public boolean hasOfficialInfo() {
      return instance.hasOfficialInfo();
    }
    /**
     * <code>OfficialInfo official_info = 9;</code>
     */
    @java.lang.Override
    public OfficialInfo getOfficialInfo() {
      return instance.getOfficialInfo();
    }
    /**
     * <code>OfficialInfo official_info = 9;</code>
     */
    public Builder setOfficialInfo(OfficialInfo value) {
      copyOnWrite();
      instance.setOfficialInfo(value);
      return this;
      }
    /**
     * <code>OfficialInfo official_info = 9;</code>
     */
    public Builder setOfficialInfo(
        OfficialInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setOfficialInfo(builderForValue.build());
      return this;
    }
    /**
     * <code>OfficialInfo official_info = 9;</code>
     */
    public Builder mergeOfficialInfo(OfficialInfo value) {
      copyOnWrite();
      instance.mergeOfficialInfo(value);
      return this;
    }
    /**
     * <code>OfficialInfo official_info = 9;</code>
     */
    public Builder clearOfficialInfo() {
      copyOnWrite();
      instance.clearOfficialInfo();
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
        return new Uploader();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "upName_",
            "upMid_",
            "upFace_",
            "hasFollow_",
            "canFollow_",
            "fansCount_",
            "archiveCount_",
            "url_",
            "officialInfo_",
          };
          java.lang.String info =
              "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0003" +
              "\u0208\u0004\u0007\u0005\u0007\u0006\u0002\u0007\u0004\b\u0208\t\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Uploader> parser = PARSER;
        if (parser == null) {
          synchronized (Uploader.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Uploader>(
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


  private static final Uploader DEFAULT_INSTANCE;
  static {
    Uploader defaultInstance = new Uploader();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Uploader.class, defaultInstance);
  }

  public static Uploader getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Uploader> PARSER;

  public static com.google.protobuf.Parser<Uploader> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
