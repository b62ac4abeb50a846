package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class PlayViewReq extends
    GeneratedMessageLite<PlayViewReq, PlayViewReq.Builder> implements
    PlayViewReqOrBuilder {
  private PlayViewReq() {
    spmid_ = "";
    fromSpmid_ = "";
  }
  public static final int EP_ID_FIELD_NUMBER = 1;
  private long epId_;
  /**
   * <code>int64 ep_id = 1;</code>
   * @return The epId.
   */
  @java.lang.Override
  public long getEpId() {
    return epId_;
  }
  /**
   * <code>int64 ep_id = 1;</code>
   * @param value The epId to set.
   */
  private void setEpId(long value) {
    
    epId_ = value;
  }
  /**
   * <code>int64 ep_id = 1;</code>
   */
  private void clearEpId() {
    
    epId_ = 0L;
  }

  public static final int CID_FIELD_NUMBER = 2;
  private long cid_;
  /**
   * <code>int64 cid = 2;</code>
   * @return The cid.
   */
  @java.lang.Override
  public long getCid() {
    return cid_;
  }
  /**
   * <code>int64 cid = 2;</code>
   * @param value The cid to set.
   */
  private void setCid(long value) {
    
    cid_ = value;
  }
  /**
   * <code>int64 cid = 2;</code>
   */
  private void clearCid() {
    
    cid_ = 0L;
  }

  public static final int QN_FIELD_NUMBER = 3;
  private long qn_;
  /**
   * <code>int64 qn = 3;</code>
   * @return The qn.
   */
  @java.lang.Override
  public long getQn() {
    return qn_;
  }
  /**
   * <code>int64 qn = 3;</code>
   * @param value The qn to set.
   */
  private void setQn(long value) {
    
    qn_ = value;
  }
  /**
   * <code>int64 qn = 3;</code>
   */
  private void clearQn() {
    
    qn_ = 0L;
  }

  public static final int FNVER_FIELD_NUMBER = 4;
  private int fnver_;
  /**
   * <code>int32 fnver = 4;</code>
   * @return The fnver.
   */
  @java.lang.Override
  public int getFnver() {
    return fnver_;
  }
  /**
   * <code>int32 fnver = 4;</code>
   * @param value The fnver to set.
   */
  private void setFnver(int value) {
    
    fnver_ = value;
  }
  /**
   * <code>int32 fnver = 4;</code>
   */
  private void clearFnver() {
    
    fnver_ = 0;
  }

  public static final int FNVAL_FIELD_NUMBER = 5;
  private int fnval_;
  /**
   * <code>int32 fnval = 5;</code>
   * @return The fnval.
   */
  @java.lang.Override
  public int getFnval() {
    return fnval_;
  }
  /**
   * <code>int32 fnval = 5;</code>
   * @param value The fnval to set.
   */
  private void setFnval(int value) {
    
    fnval_ = value;
  }
  /**
   * <code>int32 fnval = 5;</code>
   */
  private void clearFnval() {
    
    fnval_ = 0;
  }

  public static final int DOWNLOAD_FIELD_NUMBER = 6;
  private int download_;
  /**
   * <code>int32 download = 6;</code>
   * @return The download.
   */
  @java.lang.Override
  public int getDownload() {
    return download_;
  }
  /**
   * <code>int32 download = 6;</code>
   * @param value The download to set.
   */
  private void setDownload(int value) {
    
    download_ = value;
  }
  /**
   * <code>int32 download = 6;</code>
   */
  private void clearDownload() {
    
    download_ = 0;
  }

  public static final int FORCE_HOST_FIELD_NUMBER = 7;
  private int forceHost_;
  /**
   * <code>int32 force_host = 7;</code>
   * @return The forceHost.
   */
  @java.lang.Override
  public int getForceHost() {
    return forceHost_;
  }
  /**
   * <code>int32 force_host = 7;</code>
   * @param value The forceHost to set.
   */
  private void setForceHost(int value) {
    
    forceHost_ = value;
  }
  /**
   * <code>int32 force_host = 7;</code>
   */
  private void clearForceHost() {
    
    forceHost_ = 0;
  }

  public static final int FOURK_FIELD_NUMBER = 8;
  private boolean fourk_;
  /**
   * <code>bool fourk = 8;</code>
   * @return The fourk.
   */
  @java.lang.Override
  public boolean getFourk() {
    return fourk_;
  }
  /**
   * <code>bool fourk = 8;</code>
   * @param value The fourk to set.
   */
  private void setFourk(boolean value) {
    
    fourk_ = value;
  }
  /**
   * <code>bool fourk = 8;</code>
   */
  private void clearFourk() {
    
    fourk_ = false;
  }

  public static final int SPMID_FIELD_NUMBER = 9;
  private java.lang.String spmid_;
  /**
   * <code>string spmid = 9;</code>
   * @return The spmid.
   */
  @java.lang.Override
  public java.lang.String getSpmid() {
    return spmid_;
  }
  /**
   * <code>string spmid = 9;</code>
   * @return The bytes for spmid.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSpmidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(spmid_);
  }
  /**
   * <code>string spmid = 9;</code>
   * @param value The spmid to set.
   */
  private void setSpmid(
      java.lang.String value) {
    value.getClass();
  
    spmid_ = value;
  }
  /**
   * <code>string spmid = 9;</code>
   */
  private void clearSpmid() {
    
    spmid_ = getDefaultInstance().getSpmid();
  }
  /**
   * <code>string spmid = 9;</code>
   * @param value The bytes for spmid to set.
   */
  private void setSpmidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    spmid_ = value.toStringUtf8();
    
  }

  public static final int FROM_SPMID_FIELD_NUMBER = 10;
  private java.lang.String fromSpmid_;
  /**
   * <code>string from_spmid = 10;</code>
   * @return The fromSpmid.
   */
  @java.lang.Override
  public java.lang.String getFromSpmid() {
    return fromSpmid_;
  }
  /**
   * <code>string from_spmid = 10;</code>
   * @return The bytes for fromSpmid.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFromSpmidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(fromSpmid_);
  }
  /**
   * <code>string from_spmid = 10;</code>
   * @param value The fromSpmid to set.
   */
  private void setFromSpmid(
      java.lang.String value) {
    value.getClass();
  
    fromSpmid_ = value;
  }
  /**
   * <code>string from_spmid = 10;</code>
   */
  private void clearFromSpmid() {
    
    fromSpmid_ = getDefaultInstance().getFromSpmid();
  }
  /**
   * <code>string from_spmid = 10;</code>
   * @param value The bytes for fromSpmid to set.
   */
  private void setFromSpmidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    fromSpmid_ = value.toStringUtf8();
    
  }

  public static final int TEENAGERS_MODE_FIELD_NUMBER = 11;
  private int teenagersMode_;
  /**
   * <code>int32 teenagers_mode = 11;</code>
   * @return The teenagersMode.
   */
  @java.lang.Override
  public int getTeenagersMode() {
    return teenagersMode_;
  }
  /**
   * <code>int32 teenagers_mode = 11;</code>
   * @param value The teenagersMode to set.
   */
  private void setTeenagersMode(int value) {
    
    teenagersMode_ = value;
  }
  /**
   * <code>int32 teenagers_mode = 11;</code>
   */
  private void clearTeenagersMode() {
    
    teenagersMode_ = 0;
  }

  public static final int PREFER_CODEC_TYPE_FIELD_NUMBER = 12;
  private int preferCodecType_;
  /**
   * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
   * @return The enum numeric value on the wire for preferCodecType.
   */
  @java.lang.Override
  public int getPreferCodecTypeValue() {
    return preferCodecType_;
  }
  /**
   * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
   * @return The preferCodecType.
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.playurl.v1.CodeType getPreferCodecType() {
    com.fenrafen.bilibili.app.playurl.v1.CodeType result = com.fenrafen.bilibili.app.playurl.v1.CodeType.forNumber(preferCodecType_);
    return result == null ? com.fenrafen.bilibili.app.playurl.v1.CodeType.UNRECOGNIZED : result;
  }
  /**
   * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
   * @param value The enum numeric value on the wire for preferCodecType to set.
   */
  private void setPreferCodecTypeValue(int value) {
      preferCodecType_ = value;
  }
  /**
   * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
   * @param value The preferCodecType to set.
   */
  private void setPreferCodecType(com.fenrafen.bilibili.app.playurl.v1.CodeType value) {
    preferCodecType_ = value.getNumber();
    
  }
  /**
   * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
   */
  private void clearPreferCodecType() {
    
    preferCodecType_ = 0;
  }

  public static final int IS_PREVIEW_FIELD_NUMBER = 13;
  private boolean isPreview_;
  /**
   * <code>bool is_preview = 13;</code>
   * @return The isPreview.
   */
  @java.lang.Override
  public boolean getIsPreview() {
    return isPreview_;
  }
  /**
   * <code>bool is_preview = 13;</code>
   * @param value The isPreview to set.
   */
  private void setIsPreview(boolean value) {
    
    isPreview_ = value;
  }
  /**
   * <code>bool is_preview = 13;</code>
   */
  private void clearIsPreview() {
    
    isPreview_ = false;
  }


  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq, Builder> implements
      com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReqOrBuilder {
    // Construct using com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int64 ep_id = 1;</code>
     * @return The epId.
     */
    @java.lang.Override
    public long getEpId() {
      return instance.getEpId();
    }
    /**
     * <code>int64 ep_id = 1;</code>
     * @param value The epId to set.
     * @return This builder for chaining.
     */
    public Builder setEpId(long value) {
      copyOnWrite();
      instance.setEpId(value);
      return this;
    }
    /**
     * <code>int64 ep_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearEpId() {
      copyOnWrite();
      instance.clearEpId();
      return this;
    }

    /**
     * <code>int64 cid = 2;</code>
     * @return The cid.
     */
    @java.lang.Override
    public long getCid() {
      return instance.getCid();
    }
    /**
     * <code>int64 cid = 2;</code>
     * @param value The cid to set.
     * @return This builder for chaining.
     */
    public Builder setCid(long value) {
      copyOnWrite();
      instance.setCid(value);
      return this;
    }
    /**
     * <code>int64 cid = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearCid() {
      copyOnWrite();
      instance.clearCid();
      return this;
    }

    /**
     * <code>int64 qn = 3;</code>
     * @return The qn.
     */
    @java.lang.Override
    public long getQn() {
      return instance.getQn();
    }
    /**
     * <code>int64 qn = 3;</code>
     * @param value The qn to set.
     * @return This builder for chaining.
     */
    public Builder setQn(long value) {
      copyOnWrite();
      instance.setQn(value);
      return this;
    }
    /**
     * <code>int64 qn = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearQn() {
      copyOnWrite();
      instance.clearQn();
      return this;
    }

    /**
     * <code>int32 fnver = 4;</code>
     * @return The fnver.
     */
    @java.lang.Override
    public int getFnver() {
      return instance.getFnver();
    }
    /**
     * <code>int32 fnver = 4;</code>
     * @param value The fnver to set.
     * @return This builder for chaining.
     */
    public Builder setFnver(int value) {
      copyOnWrite();
      instance.setFnver(value);
      return this;
    }
    /**
     * <code>int32 fnver = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearFnver() {
      copyOnWrite();
      instance.clearFnver();
      return this;
    }

    /**
     * <code>int32 fnval = 5;</code>
     * @return The fnval.
     */
    @java.lang.Override
    public int getFnval() {
      return instance.getFnval();
    }
    /**
     * <code>int32 fnval = 5;</code>
     * @param value The fnval to set.
     * @return This builder for chaining.
     */
    public Builder setFnval(int value) {
      copyOnWrite();
      instance.setFnval(value);
      return this;
    }
    /**
     * <code>int32 fnval = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearFnval() {
      copyOnWrite();
      instance.clearFnval();
      return this;
    }

    /**
     * <code>int32 download = 6;</code>
     * @return The download.
     */
    @java.lang.Override
    public int getDownload() {
      return instance.getDownload();
    }
    /**
     * <code>int32 download = 6;</code>
     * @param value The download to set.
     * @return This builder for chaining.
     */
    public Builder setDownload(int value) {
      copyOnWrite();
      instance.setDownload(value);
      return this;
    }
    /**
     * <code>int32 download = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearDownload() {
      copyOnWrite();
      instance.clearDownload();
      return this;
    }

    /**
     * <code>int32 force_host = 7;</code>
     * @return The forceHost.
     */
    @java.lang.Override
    public int getForceHost() {
      return instance.getForceHost();
    }
    /**
     * <code>int32 force_host = 7;</code>
     * @param value The forceHost to set.
     * @return This builder for chaining.
     */
    public Builder setForceHost(int value) {
      copyOnWrite();
      instance.setForceHost(value);
      return this;
    }
    /**
     * <code>int32 force_host = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearForceHost() {
      copyOnWrite();
      instance.clearForceHost();
      return this;
    }

    /**
     * <code>bool fourk = 8;</code>
     * @return The fourk.
     */
    @java.lang.Override
    public boolean getFourk() {
      return instance.getFourk();
    }
    /**
     * <code>bool fourk = 8;</code>
     * @param value The fourk to set.
     * @return This builder for chaining.
     */
    public Builder setFourk(boolean value) {
      copyOnWrite();
      instance.setFourk(value);
      return this;
    }
    /**
     * <code>bool fourk = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearFourk() {
      copyOnWrite();
      instance.clearFourk();
      return this;
    }

    /**
     * <code>string spmid = 9;</code>
     * @return The spmid.
     */
    @java.lang.Override
    public java.lang.String getSpmid() {
      return instance.getSpmid();
    }
    /**
     * <code>string spmid = 9;</code>
     * @return The bytes for spmid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSpmidBytes() {
      return instance.getSpmidBytes();
    }
    /**
     * <code>string spmid = 9;</code>
     * @param value The spmid to set.
     * @return This builder for chaining.
     */
    public Builder setSpmid(
        java.lang.String value) {
      copyOnWrite();
      instance.setSpmid(value);
      return this;
    }
    /**
     * <code>string spmid = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearSpmid() {
      copyOnWrite();
      instance.clearSpmid();
      return this;
    }
    /**
     * <code>string spmid = 9;</code>
     * @param value The bytes for spmid to set.
     * @return This builder for chaining.
     */
    public Builder setSpmidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSpmidBytes(value);
      return this;
    }

    /**
     * <code>string from_spmid = 10;</code>
     * @return The fromSpmid.
     */
    @java.lang.Override
    public java.lang.String getFromSpmid() {
      return instance.getFromSpmid();
    }
    /**
     * <code>string from_spmid = 10;</code>
     * @return The bytes for fromSpmid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFromSpmidBytes() {
      return instance.getFromSpmidBytes();
    }
    /**
     * <code>string from_spmid = 10;</code>
     * @param value The fromSpmid to set.
     * @return This builder for chaining.
     */
    public Builder setFromSpmid(
        java.lang.String value) {
      copyOnWrite();
      instance.setFromSpmid(value);
      return this;
    }
    /**
     * <code>string from_spmid = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearFromSpmid() {
      copyOnWrite();
      instance.clearFromSpmid();
      return this;
    }
    /**
     * <code>string from_spmid = 10;</code>
     * @param value The bytes for fromSpmid to set.
     * @return This builder for chaining.
     */
    public Builder setFromSpmidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFromSpmidBytes(value);
      return this;
    }

    /**
     * <code>int32 teenagers_mode = 11;</code>
     * @return The teenagersMode.
     */
    @java.lang.Override
    public int getTeenagersMode() {
      return instance.getTeenagersMode();
    }
    /**
     * <code>int32 teenagers_mode = 11;</code>
     * @param value The teenagersMode to set.
     * @return This builder for chaining.
     */
    public Builder setTeenagersMode(int value) {
      copyOnWrite();
      instance.setTeenagersMode(value);
      return this;
    }
    /**
     * <code>int32 teenagers_mode = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearTeenagersMode() {
      copyOnWrite();
      instance.clearTeenagersMode();
      return this;
    }

    /**
     * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
     * @return The enum numeric value on the wire for preferCodecType.
     */
    @java.lang.Override
    public int getPreferCodecTypeValue() {
      return instance.getPreferCodecTypeValue();
    }
    /**
     * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
     * @param value The enum numeric value on the wire for preferCodecType to set.
     * @return This builder for chaining.
     */
    public Builder setPreferCodecTypeValue(int value) {
      copyOnWrite();
      instance.setPreferCodecTypeValue(value);
      return this;
    }
    /**
     * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
     * @return The preferCodecType.
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.playurl.v1.CodeType getPreferCodecType() {
      return instance.getPreferCodecType();
    }
    /**
     * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
     * @param value The preferCodecType to set.
     * @return This builder for chaining.
     */
    public Builder setPreferCodecType(com.fenrafen.bilibili.app.playurl.v1.CodeType value) {
      copyOnWrite();
      instance.setPreferCodecType(value);
      return this;
    }
    /**
     * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearPreferCodecType() {
      copyOnWrite();
      instance.clearPreferCodecType();
      return this;
    }

    /**
     * <code>bool is_preview = 13;</code>
     * @return The isPreview.
     */
    @java.lang.Override
    public boolean getIsPreview() {
      return instance.getIsPreview();
    }
    /**
     * <code>bool is_preview = 13;</code>
     * @param value The isPreview to set.
     * @return This builder for chaining.
     */
    public Builder setIsPreview(boolean value) {
      copyOnWrite();
      instance.setIsPreview(value);
      return this;
    }
    /**
     * <code>bool is_preview = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsPreview() {
      copyOnWrite();
      instance.clearIsPreview();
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
        return new com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "epId_",
            "cid_",
            "qn_",
            "fnver_",
            "fnval_",
            "download_",
            "forceHost_",
            "fourk_",
            "spmid_",
            "fromSpmid_",
            "teenagersMode_",
            "preferCodecType_",
            "isPreview_",
          };
          java.lang.String info =
              "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u000b\u0007\u0004\b\u0007\t\u0208\n\u0208\u000b\u0004\f\f\r\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq>(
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


  private static final com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq DEFAULT_INSTANCE;
  static {
    PlayViewReq defaultInstance = new PlayViewReq();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PlayViewReq.class, defaultInstance);
  }

  public static com.fenrafen.bilibili.pgc.gateway.player.v1.PlayViewReq getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PlayViewReq> PARSER;

  public static com.google.protobuf.Parser<PlayViewReq> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
