package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class PlayURLReply extends
    GeneratedMessageLite<PlayURLReply, PlayURLReply.Builder> implements
    PlayURLReplyOrBuilder {
  private PlayURLReply() {
    format_ = "";
    durl_ = emptyProtobufList();
    supportFormats_ = emptyProtobufList();
  }
  public static final int QUALITY_FIELD_NUMBER = 1;
  private int quality_;
  /**
   * <pre>
   * 清晰度
   * </pre>
   *
   * <code>uint32 quality = 1;</code>
   * @return The quality.
   */
  @java.lang.Override
  public int getQuality() {
    return quality_;
  }
  /**
   * <pre>
   * 清晰度
   * </pre>
   *
   * <code>uint32 quality = 1;</code>
   * @param value The quality to set.
   */
  private void setQuality(int value) {
    
    quality_ = value;
  }
  /**
   * <pre>
   * 清晰度
   * </pre>
   *
   * <code>uint32 quality = 1;</code>
   */
  private void clearQuality() {
    
    quality_ = 0;
  }

  public static final int FORMAT_FIELD_NUMBER = 2;
  private java.lang.String format_;
  /**
   * <pre>
   * 视频格式
   * </pre>
   *
   * <code>string format = 2;</code>
   * @return The format.
   */
  @java.lang.Override
  public java.lang.String getFormat() {
    return format_;
  }
  /**
   * <pre>
   * 视频格式
   * </pre>
   *
   * <code>string format = 2;</code>
   * @return The bytes for format.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFormatBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(format_);
  }
  /**
   * <pre>
   * 视频格式
   * </pre>
   *
   * <code>string format = 2;</code>
   * @param value The format to set.
   */
  private void setFormat(
      java.lang.String value) {
    value.getClass();
  
    format_ = value;
  }
  /**
   * <pre>
   * 视频格式
   * </pre>
   *
   * <code>string format = 2;</code>
   */
  private void clearFormat() {
    
    format_ = getDefaultInstance().getFormat();
  }
  /**
   * <pre>
   * 视频格式
   * </pre>
   *
   * <code>string format = 2;</code>
   * @param value The bytes for format to set.
   */
  private void setFormatBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    format_ = value.toStringUtf8();
    
  }

  public static final int TIMELENGTH_FIELD_NUMBER = 3;
  private long timelength_;
  /**
   * <pre>
   * 视频总长度(ms)
   * </pre>
   *
   * <code>uint64 timelength = 3;</code>
   * @return The timelength.
   */
  @java.lang.Override
  public long getTimelength() {
    return timelength_;
  }
  /**
   * <pre>
   * 视频总长度(ms)
   * </pre>
   *
   * <code>uint64 timelength = 3;</code>
   * @param value The timelength to set.
   */
  private void setTimelength(long value) {
    
    timelength_ = value;
  }
  /**
   * <pre>
   * 视频总长度(ms)
   * </pre>
   *
   * <code>uint64 timelength = 3;</code>
   */
  private void clearTimelength() {
    
    timelength_ = 0L;
  }

  public static final int VIDEO_CODECID_FIELD_NUMBER = 4;
  private int videoCodecid_;
  /**
   * <pre>
   * 视频编码
   * </pre>
   *
   * <code>uint32 video_codecid = 4;</code>
   * @return The videoCodecid.
   */
  @java.lang.Override
  public int getVideoCodecid() {
    return videoCodecid_;
  }
  /**
   * <pre>
   * 视频编码
   * </pre>
   *
   * <code>uint32 video_codecid = 4;</code>
   * @param value The videoCodecid to set.
   */
  private void setVideoCodecid(int value) {
    
    videoCodecid_ = value;
  }
  /**
   * <pre>
   * 视频编码
   * </pre>
   *
   * <code>uint32 video_codecid = 4;</code>
   */
  private void clearVideoCodecid() {
    
    videoCodecid_ = 0;
  }

  public static final int FNVER_FIELD_NUMBER = 5;
  private int fnver_;
  /**
   * <pre>
   * 视频文件的版本
   * </pre>
   *
   * <code>uint32 fnver = 5;</code>
   * @return The fnver.
   */
  @java.lang.Override
  public int getFnver() {
    return fnver_;
  }
  /**
   * <pre>
   * 视频文件的版本
   * </pre>
   *
   * <code>uint32 fnver = 5;</code>
   * @param value The fnver to set.
   */
  private void setFnver(int value) {
    
    fnver_ = value;
  }
  /**
   * <pre>
   * 视频文件的版本
   * </pre>
   *
   * <code>uint32 fnver = 5;</code>
   */
  private void clearFnver() {
    
    fnver_ = 0;
  }

  public static final int FNVAL_FIELD_NUMBER = 6;
  private int fnval_;
  /**
   * <pre>
   * 视频文件的格式
   * </pre>
   *
   * <code>uint32 fnval = 6;</code>
   * @return The fnval.
   */
  @java.lang.Override
  public int getFnval() {
    return fnval_;
  }
  /**
   * <pre>
   * 视频文件的格式
   * </pre>
   *
   * <code>uint32 fnval = 6;</code>
   * @param value The fnval to set.
   */
  private void setFnval(int value) {
    
    fnval_ = value;
  }
  /**
   * <pre>
   * 视频文件的格式
   * </pre>
   *
   * <code>uint32 fnval = 6;</code>
   */
  private void clearFnval() {
    
    fnval_ = 0;
  }

  public static final int VIDEO_PROJECT_FIELD_NUMBER = 7;
  private boolean videoProject_;
  /**
   * <pre>
   * 是否存在视频资源
   * </pre>
   *
   * <code>bool video_project = 7;</code>
   * @return The videoProject.
   */
  @java.lang.Override
  public boolean getVideoProject() {
    return videoProject_;
  }
  /**
   * <pre>
   * 是否存在视频资源
   * </pre>
   *
   * <code>bool video_project = 7;</code>
   * @param value The videoProject to set.
   */
  private void setVideoProject(boolean value) {
    
    videoProject_ = value;
  }
  /**
   * <pre>
   * 是否存在视频资源
   * </pre>
   *
   * <code>bool video_project = 7;</code>
   */
  private void clearVideoProject() {
    
    videoProject_ = false;
  }

  public static final int DURL_FIELD_NUMBER = 8;
  private com.google.protobuf.Internal.ProtobufList<ResponseUrl> durl_;
  /**
   * <pre>
   * 视频片段列表
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
   */
  @java.lang.Override
  public java.util.List<ResponseUrl> getDurlList() {
    return durl_;
  }
  /**
   * <pre>
   * 视频片段列表
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
   */
  public java.util.List<? extends ResponseUrlOrBuilder> 
      getDurlOrBuilderList() {
    return durl_;
  }
  /**
   * <pre>
   * 视频片段列表
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
   */
  @java.lang.Override
  public int getDurlCount() {
    return durl_.size();
  }
  /**
   * <pre>
   * 视频片段列表
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
   */
  @java.lang.Override
  public ResponseUrl getDurl(int index) {
    return durl_.get(index);
  }
  /**
   * <pre>
   * 视频片段列表
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
   */
  public ResponseUrlOrBuilder getDurlOrBuilder(
      int index) {
    return durl_.get(index);
  }
  private void ensureDurlIsMutable() {
    com.google.protobuf.Internal.ProtobufList<ResponseUrl> tmp = durl_;
    if (!tmp.isModifiable()) {
      durl_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <pre>
   * 视频片段列表
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
   */
  private void setDurl(
      int index, ResponseUrl value) {
    value.getClass();
  ensureDurlIsMutable();
    durl_.set(index, value);
  }
  /**
   * <pre>
   * 视频片段列表
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
   */
  private void addDurl(ResponseUrl value) {
    value.getClass();
  ensureDurlIsMutable();
    durl_.add(value);
  }
  /**
   * <pre>
   * 视频片段列表
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
   */
  private void addDurl(
      int index, ResponseUrl value) {
    value.getClass();
  ensureDurlIsMutable();
    durl_.add(index, value);
  }
  /**
   * <pre>
   * 视频片段列表
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
   */
  private void addAllDurl(
      java.lang.Iterable<? extends ResponseUrl> values) {
    ensureDurlIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, durl_);
  }
  /**
   * <pre>
   * 视频片段列表
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
   */
  private void clearDurl() {
    durl_ = emptyProtobufList();
  }
  /**
   * <pre>
   * 视频片段列表
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
   */
  private void removeDurl(int index) {
    ensureDurlIsMutable();
    durl_.remove(index);
  }

  public static final int DASH_FIELD_NUMBER = 9;
  private ResponseDash dash_;
  /**
   * <pre>
   * DASH视频文件信息
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.ResponseDash dash = 9;</code>
   */
  @java.lang.Override
  public boolean hasDash() {
    return dash_ != null;
  }
  /**
   * <pre>
   * DASH视频文件信息
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.ResponseDash dash = 9;</code>
   */
  @java.lang.Override
  public ResponseDash getDash() {
    return dash_ == null ? ResponseDash.getDefaultInstance() : dash_;
  }
  /**
   * <pre>
   * DASH视频文件信息
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.ResponseDash dash = 9;</code>
   */
  private void setDash(ResponseDash value) {
    value.getClass();
  dash_ = value;
    
    }
  /**
   * <pre>
   * DASH视频文件信息
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.ResponseDash dash = 9;</code>
   */
  private void clearDash() {  dash_ = null;
    
  }
  /**
   * <pre>
   * DASH视频文件信息
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.ResponseDash dash = 9;</code>
   */
  private void mergeDash(ResponseDash value) {
    value.getClass();
  if (dash_ != null &&
        dash_ != ResponseDash.getDefaultInstance()) {
      dash_ =
        ResponseDash.newBuilder(dash_).mergeFrom(value).buildPartial();
    } else {
      dash_ = value;
    }
    
  }

  public static final int NO_REXCODE_FIELD_NUMBER = 10;
  private int noRexcode_;
  /**
   * <pre>
   * 变更配置分为标准接清晰度提示
   * </pre>
   *
   * <code>int32 no_rexcode = 10;</code>
   * @return The noRexcode.
   */
  @java.lang.Override
  public int getNoRexcode() {
    return noRexcode_;
  }
  /**
   * <pre>
   * 变更配置分为标准接清晰度提示
   * </pre>
   *
   * <code>int32 no_rexcode = 10;</code>
   * @param value The noRexcode to set.
   */
  private void setNoRexcode(int value) {
    
    noRexcode_ = value;
  }
  /**
   * <pre>
   * 变更配置分为标准接清晰度提示
   * </pre>
   *
   * <code>int32 no_rexcode = 10;</code>
   */
  private void clearNoRexcode() {
    
    noRexcode_ = 0;
  }

  public static final int UPGRADE_LIMIT_FIELD_NUMBER = 11;
  private UpgradeLimit upgradeLimit_;
  /**
   * <pre>
   * APP 升级提示
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.UpgradeLimit upgrade_limit = 11;</code>
   */
  @java.lang.Override
  public boolean hasUpgradeLimit() {
    return upgradeLimit_ != null;
  }
  /**
   * <pre>
   * APP 升级提示
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.UpgradeLimit upgrade_limit = 11;</code>
   */
  @java.lang.Override
  public UpgradeLimit getUpgradeLimit() {
    return upgradeLimit_ == null ? UpgradeLimit.getDefaultInstance() : upgradeLimit_;
  }
  /**
   * <pre>
   * APP 升级提示
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.UpgradeLimit upgrade_limit = 11;</code>
   */
  private void setUpgradeLimit(UpgradeLimit value) {
    value.getClass();
  upgradeLimit_ = value;
    
    }
  /**
   * <pre>
   * APP 升级提示
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.UpgradeLimit upgrade_limit = 11;</code>
   */
  private void clearUpgradeLimit() {  upgradeLimit_ = null;
    
  }
  /**
   * <pre>
   * APP 升级提示
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.UpgradeLimit upgrade_limit = 11;</code>
   */
  private void mergeUpgradeLimit(UpgradeLimit value) {
    value.getClass();
  if (upgradeLimit_ != null &&
        upgradeLimit_ != UpgradeLimit.getDefaultInstance()) {
      upgradeLimit_ =
        UpgradeLimit.newBuilder(upgradeLimit_).mergeFrom(value).buildPartial();
    } else {
      upgradeLimit_ = value;
    }
    
  }

  public static final int SUPPORT_FORMATS_FIELD_NUMBER = 12;
  private com.google.protobuf.Internal.ProtobufList<FormatDescription> supportFormats_;
  /**
   * <pre>
   * 支持极的清列表以及描述
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
   */
  @java.lang.Override
  public java.util.List<FormatDescription> getSupportFormatsList() {
    return supportFormats_;
  }
  /**
   * <pre>
   * 支持极的清列表以及描述
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
   */
  public java.util.List<? extends FormatDescriptionOrBuilder> 
      getSupportFormatsOrBuilderList() {
    return supportFormats_;
  }
  /**
   * <pre>
   * 支持极的清列表以及描述
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
   */
  @java.lang.Override
  public int getSupportFormatsCount() {
    return supportFormats_.size();
  }
  /**
   * <pre>
   * 支持极的清列表以及描述
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
   */
  @java.lang.Override
  public FormatDescription getSupportFormats(int index) {
    return supportFormats_.get(index);
  }
  /**
   * <pre>
   * 支持极的清列表以及描述
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
   */
  public FormatDescriptionOrBuilder getSupportFormatsOrBuilder(
      int index) {
    return supportFormats_.get(index);
  }
  private void ensureSupportFormatsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<FormatDescription> tmp = supportFormats_;
    if (!tmp.isModifiable()) {
      supportFormats_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <pre>
   * 支持极的清列表以及描述
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
   */
  private void setSupportFormats(
      int index, FormatDescription value) {
    value.getClass();
  ensureSupportFormatsIsMutable();
    supportFormats_.set(index, value);
  }
  /**
   * <pre>
   * 支持极的清列表以及描述
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
   */
  private void addSupportFormats(FormatDescription value) {
    value.getClass();
  ensureSupportFormatsIsMutable();
    supportFormats_.add(value);
  }
  /**
   * <pre>
   * 支持极的清列表以及描述
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
   */
  private void addSupportFormats(
      int index, FormatDescription value) {
    value.getClass();
  ensureSupportFormatsIsMutable();
    supportFormats_.add(index, value);
  }
  /**
   * <pre>
   * 支持极的清列表以及描述
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
   */
  private void addAllSupportFormats(
      java.lang.Iterable<? extends FormatDescription> values) {
    ensureSupportFormatsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, supportFormats_);
  }
  /**
   * <pre>
   * 支持极的清列表以及描述
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
   */
  private void clearSupportFormats() {
    supportFormats_ = emptyProtobufList();
  }
  /**
   * <pre>
   * 支持极的清列表以及描述
   * </pre>
   *
   * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
   */
  private void removeSupportFormats(int index) {
    ensureSupportFormatsIsMutable();
    supportFormats_.remove(index);
  }

  public static final int TYPE_FIELD_NUMBER = 13;
  private int type_;
  /**
   * <pre>
   * 视频来源 MP4/DASH
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.VideoType type = 13;</code>
   * @return The enum numeric value on the wire for type.
   */
  @java.lang.Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * <pre>
   * 视频来源 MP4/DASH
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.VideoType type = 13;</code>
   * @return The type.
   */
  @java.lang.Override
  public VideoType getType() {
    VideoType result = VideoType.forNumber(type_);
    return result == null ? VideoType.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * 视频来源 MP4/DASH
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.VideoType type = 13;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
      type_ = value;
  }
  /**
   * <pre>
   * 视频来源 MP4/DASH
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.VideoType type = 13;</code>
   * @param value The type to set.
   */
  private void setType(VideoType value) {
    type_ = value.getNumber();
    
  }
  /**
   * <pre>
   * 视频来源 MP4/DASH
   * </pre>
   *
   * <code>.bilibili.app.playurl.v1.VideoType type = 13;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static PlayURLReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PlayURLReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PlayURLReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PlayURLReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PlayURLReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PlayURLReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PlayURLReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PlayURLReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PlayURLReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PlayURLReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PlayURLReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PlayURLReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PlayURLReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.app.playurl.v1.PlayURLReply}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        PlayURLReply, Builder> implements
      PlayURLReplyOrBuilder {
    // Construct using com.fenrafen.bilibili.app.playurl.v1.PlayURLReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 清晰度
     * </pre>
     *
     * <code>uint32 quality = 1;</code>
     * @return The quality.
     */
    @java.lang.Override
    public int getQuality() {
      return instance.getQuality();
    }
    /**
     * <pre>
     * 清晰度
     * </pre>
     *
     * <code>uint32 quality = 1;</code>
     * @param value The quality to set.
     * @return This builder for chaining.
     */
    public Builder setQuality(int value) {
      copyOnWrite();
      instance.setQuality(value);
      return this;
    }
    /**
     * <pre>
     * 清晰度
     * </pre>
     *
     * <code>uint32 quality = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearQuality() {
      copyOnWrite();
      instance.clearQuality();
      return this;
    }

    /**
     * <pre>
     * 视频格式
     * </pre>
     *
     * <code>string format = 2;</code>
     * @return The format.
     */
    @java.lang.Override
    public java.lang.String getFormat() {
      return instance.getFormat();
    }
    /**
     * <pre>
     * 视频格式
     * </pre>
     *
     * <code>string format = 2;</code>
     * @return The bytes for format.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFormatBytes() {
      return instance.getFormatBytes();
    }
    /**
     * <pre>
     * 视频格式
     * </pre>
     *
     * <code>string format = 2;</code>
     * @param value The format to set.
     * @return This builder for chaining.
     */
    public Builder setFormat(
        java.lang.String value) {
      copyOnWrite();
      instance.setFormat(value);
      return this;
    }
    /**
     * <pre>
     * 视频格式
     * </pre>
     *
     * <code>string format = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearFormat() {
      copyOnWrite();
      instance.clearFormat();
      return this;
    }
    /**
     * <pre>
     * 视频格式
     * </pre>
     *
     * <code>string format = 2;</code>
     * @param value The bytes for format to set.
     * @return This builder for chaining.
     */
    public Builder setFormatBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFormatBytes(value);
      return this;
    }

    /**
     * <pre>
     * 视频总长度(ms)
     * </pre>
     *
     * <code>uint64 timelength = 3;</code>
     * @return The timelength.
     */
    @java.lang.Override
    public long getTimelength() {
      return instance.getTimelength();
    }
    /**
     * <pre>
     * 视频总长度(ms)
     * </pre>
     *
     * <code>uint64 timelength = 3;</code>
     * @param value The timelength to set.
     * @return This builder for chaining.
     */
    public Builder setTimelength(long value) {
      copyOnWrite();
      instance.setTimelength(value);
      return this;
    }
    /**
     * <pre>
     * 视频总长度(ms)
     * </pre>
     *
     * <code>uint64 timelength = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearTimelength() {
      copyOnWrite();
      instance.clearTimelength();
      return this;
    }

    /**
     * <pre>
     * 视频编码
     * </pre>
     *
     * <code>uint32 video_codecid = 4;</code>
     * @return The videoCodecid.
     */
    @java.lang.Override
    public int getVideoCodecid() {
      return instance.getVideoCodecid();
    }
    /**
     * <pre>
     * 视频编码
     * </pre>
     *
     * <code>uint32 video_codecid = 4;</code>
     * @param value The videoCodecid to set.
     * @return This builder for chaining.
     */
    public Builder setVideoCodecid(int value) {
      copyOnWrite();
      instance.setVideoCodecid(value);
      return this;
    }
    /**
     * <pre>
     * 视频编码
     * </pre>
     *
     * <code>uint32 video_codecid = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearVideoCodecid() {
      copyOnWrite();
      instance.clearVideoCodecid();
      return this;
    }

    /**
     * <pre>
     * 视频文件的版本
     * </pre>
     *
     * <code>uint32 fnver = 5;</code>
     * @return The fnver.
     */
    @java.lang.Override
    public int getFnver() {
      return instance.getFnver();
    }
    /**
     * <pre>
     * 视频文件的版本
     * </pre>
     *
     * <code>uint32 fnver = 5;</code>
     * @param value The fnver to set.
     * @return This builder for chaining.
     */
    public Builder setFnver(int value) {
      copyOnWrite();
      instance.setFnver(value);
      return this;
    }
    /**
     * <pre>
     * 视频文件的版本
     * </pre>
     *
     * <code>uint32 fnver = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearFnver() {
      copyOnWrite();
      instance.clearFnver();
      return this;
    }

    /**
     * <pre>
     * 视频文件的格式
     * </pre>
     *
     * <code>uint32 fnval = 6;</code>
     * @return The fnval.
     */
    @java.lang.Override
    public int getFnval() {
      return instance.getFnval();
    }
    /**
     * <pre>
     * 视频文件的格式
     * </pre>
     *
     * <code>uint32 fnval = 6;</code>
     * @param value The fnval to set.
     * @return This builder for chaining.
     */
    public Builder setFnval(int value) {
      copyOnWrite();
      instance.setFnval(value);
      return this;
    }
    /**
     * <pre>
     * 视频文件的格式
     * </pre>
     *
     * <code>uint32 fnval = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearFnval() {
      copyOnWrite();
      instance.clearFnval();
      return this;
    }

    /**
     * <pre>
     * 是否存在视频资源
     * </pre>
     *
     * <code>bool video_project = 7;</code>
     * @return The videoProject.
     */
    @java.lang.Override
    public boolean getVideoProject() {
      return instance.getVideoProject();
    }
    /**
     * <pre>
     * 是否存在视频资源
     * </pre>
     *
     * <code>bool video_project = 7;</code>
     * @param value The videoProject to set.
     * @return This builder for chaining.
     */
    public Builder setVideoProject(boolean value) {
      copyOnWrite();
      instance.setVideoProject(value);
      return this;
    }
    /**
     * <pre>
     * 是否存在视频资源
     * </pre>
     *
     * <code>bool video_project = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearVideoProject() {
      copyOnWrite();
      instance.clearVideoProject();
      return this;
    }

    /**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    @java.lang.Override
    public java.util.List<ResponseUrl> getDurlList() {
      return java.util.Collections.unmodifiableList(
          instance.getDurlList());
    }
    /**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    @java.lang.Override
    public int getDurlCount() {
      return instance.getDurlCount();
    }/**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    @java.lang.Override
    public ResponseUrl getDurl(int index) {
      return instance.getDurl(index);
    }
    /**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    public Builder setDurl(
        int index, ResponseUrl value) {
      copyOnWrite();
      instance.setDurl(index, value);
      return this;
    }
    /**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    public Builder setDurl(
        int index, ResponseUrl.Builder builderForValue) {
      copyOnWrite();
      instance.setDurl(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    public Builder addDurl(ResponseUrl value) {
      copyOnWrite();
      instance.addDurl(value);
      return this;
    }
    /**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    public Builder addDurl(
        int index, ResponseUrl value) {
      copyOnWrite();
      instance.addDurl(index, value);
      return this;
    }
    /**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    public Builder addDurl(
        ResponseUrl.Builder builderForValue) {
      copyOnWrite();
      instance.addDurl(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    public Builder addDurl(
        int index, ResponseUrl.Builder builderForValue) {
      copyOnWrite();
      instance.addDurl(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    public Builder addAllDurl(
        java.lang.Iterable<? extends ResponseUrl> values) {
      copyOnWrite();
      instance.addAllDurl(values);
      return this;
    }
    /**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    public Builder clearDurl() {
      copyOnWrite();
      instance.clearDurl();
      return this;
    }
    /**
     * <pre>
     * 视频片段列表
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.ResponseUrl durl = 8;</code>
     */
    public Builder removeDurl(int index) {
      copyOnWrite();
      instance.removeDurl(index);
      return this;
    }

    /**
     * <pre>
     * DASH视频文件信息
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.ResponseDash dash = 9;</code>
     */
    @java.lang.Override
    public boolean hasDash() {
      return instance.hasDash();
    }
    /**
     * <pre>
     * DASH视频文件信息
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.ResponseDash dash = 9;</code>
     */
    @java.lang.Override
    public ResponseDash getDash() {
      return instance.getDash();
    }
    /**
     * <pre>
     * DASH视频文件信息
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.ResponseDash dash = 9;</code>
     */
    public Builder setDash(ResponseDash value) {
      copyOnWrite();
      instance.setDash(value);
      return this;
      }
    /**
     * <pre>
     * DASH视频文件信息
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.ResponseDash dash = 9;</code>
     */
    public Builder setDash(
        ResponseDash.Builder builderForValue) {
      copyOnWrite();
      instance.setDash(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * DASH视频文件信息
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.ResponseDash dash = 9;</code>
     */
    public Builder mergeDash(ResponseDash value) {
      copyOnWrite();
      instance.mergeDash(value);
      return this;
    }
    /**
     * <pre>
     * DASH视频文件信息
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.ResponseDash dash = 9;</code>
     */
    public Builder clearDash() {  copyOnWrite();
      instance.clearDash();
      return this;
    }

    /**
     * <pre>
     * 变更配置分为标准接清晰度提示
     * </pre>
     *
     * <code>int32 no_rexcode = 10;</code>
     * @return The noRexcode.
     */
    @java.lang.Override
    public int getNoRexcode() {
      return instance.getNoRexcode();
    }
    /**
     * <pre>
     * 变更配置分为标准接清晰度提示
     * </pre>
     *
     * <code>int32 no_rexcode = 10;</code>
     * @param value The noRexcode to set.
     * @return This builder for chaining.
     */
    public Builder setNoRexcode(int value) {
      copyOnWrite();
      instance.setNoRexcode(value);
      return this;
    }
    /**
     * <pre>
     * 变更配置分为标准接清晰度提示
     * </pre>
     *
     * <code>int32 no_rexcode = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearNoRexcode() {
      copyOnWrite();
      instance.clearNoRexcode();
      return this;
    }

    /**
     * <pre>
     * APP 升级提示
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.UpgradeLimit upgrade_limit = 11;</code>
     */
    @java.lang.Override
    public boolean hasUpgradeLimit() {
      return instance.hasUpgradeLimit();
    }
    /**
     * <pre>
     * APP 升级提示
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.UpgradeLimit upgrade_limit = 11;</code>
     */
    @java.lang.Override
    public UpgradeLimit getUpgradeLimit() {
      return instance.getUpgradeLimit();
    }
    /**
     * <pre>
     * APP 升级提示
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.UpgradeLimit upgrade_limit = 11;</code>
     */
    public Builder setUpgradeLimit(UpgradeLimit value) {
      copyOnWrite();
      instance.setUpgradeLimit(value);
      return this;
      }
    /**
     * <pre>
     * APP 升级提示
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.UpgradeLimit upgrade_limit = 11;</code>
     */
    public Builder setUpgradeLimit(
        UpgradeLimit.Builder builderForValue) {
      copyOnWrite();
      instance.setUpgradeLimit(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * APP 升级提示
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.UpgradeLimit upgrade_limit = 11;</code>
     */
    public Builder mergeUpgradeLimit(UpgradeLimit value) {
      copyOnWrite();
      instance.mergeUpgradeLimit(value);
      return this;
    }
    /**
     * <pre>
     * APP 升级提示
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.UpgradeLimit upgrade_limit = 11;</code>
     */
    public Builder clearUpgradeLimit() {  copyOnWrite();
      instance.clearUpgradeLimit();
      return this;
    }

    /**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    @java.lang.Override
    public java.util.List<FormatDescription> getSupportFormatsList() {
      return java.util.Collections.unmodifiableList(
          instance.getSupportFormatsList());
    }
    /**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    @java.lang.Override
    public int getSupportFormatsCount() {
      return instance.getSupportFormatsCount();
    }/**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    @java.lang.Override
    public FormatDescription getSupportFormats(int index) {
      return instance.getSupportFormats(index);
    }
    /**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    public Builder setSupportFormats(
        int index, FormatDescription value) {
      copyOnWrite();
      instance.setSupportFormats(index, value);
      return this;
    }
    /**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    public Builder setSupportFormats(
        int index, FormatDescription.Builder builderForValue) {
      copyOnWrite();
      instance.setSupportFormats(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    public Builder addSupportFormats(FormatDescription value) {
      copyOnWrite();
      instance.addSupportFormats(value);
      return this;
    }
    /**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    public Builder addSupportFormats(
        int index, FormatDescription value) {
      copyOnWrite();
      instance.addSupportFormats(index, value);
      return this;
    }
    /**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    public Builder addSupportFormats(
        FormatDescription.Builder builderForValue) {
      copyOnWrite();
      instance.addSupportFormats(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    public Builder addSupportFormats(
        int index, FormatDescription.Builder builderForValue) {
      copyOnWrite();
      instance.addSupportFormats(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    public Builder addAllSupportFormats(
        java.lang.Iterable<? extends FormatDescription> values) {
      copyOnWrite();
      instance.addAllSupportFormats(values);
      return this;
    }
    /**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    public Builder clearSupportFormats() {
      copyOnWrite();
      instance.clearSupportFormats();
      return this;
    }
    /**
     * <pre>
     * 支持极的清列表以及描述
     * </pre>
     *
     * <code>repeated .bilibili.app.playurl.v1.FormatDescription support_formats = 12;</code>
     */
    public Builder removeSupportFormats(int index) {
      copyOnWrite();
      instance.removeSupportFormats(index);
      return this;
    }

    /**
     * <pre>
     * 视频来源 MP4/DASH
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.VideoType type = 13;</code>
     * @return The enum numeric value on the wire for type.
     */
    @java.lang.Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * <pre>
     * 视频来源 MP4/DASH
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.VideoType type = 13;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * <pre>
     * 视频来源 MP4/DASH
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.VideoType type = 13;</code>
     * @return The type.
     */
    @java.lang.Override
    public VideoType getType() {
      return instance.getType();
    }
    /**
     * <pre>
     * 视频来源 MP4/DASH
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.VideoType type = 13;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(VideoType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <pre>
     * 视频来源 MP4/DASH
     * </pre>
     *
     * <code>.bilibili.app.playurl.v1.VideoType type = 13;</code>
     * @return This builder for chaining.
     */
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
        return new PlayURLReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "quality_",
            "format_",
            "timelength_",
            "videoCodecid_",
            "fnver_",
            "fnval_",
            "videoProject_",
            "durl_",
            ResponseUrl.class,
            "dash_",
            "noRexcode_",
            "upgradeLimit_",
            "supportFormats_",
            FormatDescription.class,
            "type_",
          };
          java.lang.String info =
              "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0002\u0000\u0001\u000b" +
              "\u0002\u0208\u0003\u0003\u0004\u000b\u0005\u000b\u0006\u000b\u0007\u0007\b\u001b" +
              "\t\t\n\u0004\u000b\t\f\u001b\r\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<PlayURLReply> parser = PARSER;
        if (parser == null) {
          synchronized (PlayURLReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PlayURLReply>(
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


  private static final PlayURLReply DEFAULT_INSTANCE;
  static {
    PlayURLReply defaultInstance = new PlayURLReply();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PlayURLReply.class, defaultInstance);
  }

  public static PlayURLReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PlayURLReply> PARSER;

  public static com.google.protobuf.Parser<PlayURLReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
