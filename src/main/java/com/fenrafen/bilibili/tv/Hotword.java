package com.fenrafen.bilibili.tv;

public final class Hotword extends
        com.google.protobuf.GeneratedMessageLite<
                Hotword, Hotword.Builder> implements
        HotwordOrBuilder {
  private Hotword() {
    from_ = "";
    keyword_ = "";
    relateTp_ = "";
    cornermarkTp_ = "";
    cornermarkUrl_ = "";
    image_ = "";
    intervName_ = "";
    serverInfoc_ = "";
    action_ = "";
    serverInfo_ = "";
    query_ = "";
    internalTrackId_ = "";
    backgroundImage_ = "";
  }
  public static final int FROM_FIELD_NUMBER = 1;
  private java.lang.String from_;
  /**
   * <code>string from = 1;</code>
   */
  public java.lang.String getFrom() {
    return from_;
  }
  /**
   * <code>string from = 1;</code>
   */
  public com.google.protobuf.ByteString
  getFromBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(from_);
  }
  /**
   * <code>string from = 1;</code>
   */
  private void setFrom(
      java.lang.String value) {
    value.getClass();
    from_ = value;
  }
  /**
   * <code>string from = 1;</code>
   */
  private void clearFrom() {

    from_ = getDefaultInstance().getFrom();
  }
  /**
   * <code>string from = 1;</code>
   */
  private void setFromBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    from_ = value.toStringUtf8();

  }

  public static final int KEYWORD_FIELD_NUMBER = 2;
  private java.lang.String keyword_;
  /**
   * <code>string keyword = 2;</code>
   */
  public java.lang.String getKeyword() {
    return keyword_;
  }
  /**
   * <code>string keyword = 2;</code>
   */
  public com.google.protobuf.ByteString
  getKeywordBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(keyword_);
  }
  /**
   * <code>string keyword = 2;</code>
   */
  private void setKeyword(
      java.lang.String value) {
    value.getClass();
    keyword_ = value;
  }
  /**
   * <code>string keyword = 2;</code>
   */
  private void clearKeyword() {

    keyword_ = getDefaultInstance().getKeyword();
  }
  /**
   * <code>string keyword = 2;</code>
   */
  private void setKeywordBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    keyword_ = value.toStringUtf8();

  }

  public static final int RELATE_TP_FIELD_NUMBER = 3;
  private java.lang.String relateTp_;
  /**
   * <code>string relate_tp = 3;</code>
   */
  public java.lang.String getRelateTp() {
    return relateTp_;
  }
  /**
   * <code>string relate_tp = 3;</code>
   */
  public com.google.protobuf.ByteString
  getRelateTpBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(relateTp_);
  }
  /**
   * <code>string relate_tp = 3;</code>
   */
  private void setRelateTp(
      java.lang.String value) {
    value.getClass();
    relateTp_ = value;
  }
  /**
   * <code>string relate_tp = 3;</code>
   */
  private void clearRelateTp() {

    relateTp_ = getDefaultInstance().getRelateTp();
  }
  /**
   * <code>string relate_tp = 3;</code>
   */
  private void setRelateTpBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    relateTp_ = value.toStringUtf8();

  }

  public static final int RELATE_OID_FIELD_NUMBER = 4;
  private long relateOid_;
  /**
   * <code>int64 relate_oid = 4;</code>
   */
  public long getRelateOid() {
    return relateOid_;
  }
  /**
   * <code>int64 relate_oid = 4;</code>
   */
  private void setRelateOid(long value) {

    relateOid_ = value;
  }
  /**
   * <code>int64 relate_oid = 4;</code>
   */
  private void clearRelateOid() {

    relateOid_ = 0L;
  }

  public static final int CORNERMARK_TP_FIELD_NUMBER = 5;
  private java.lang.String cornermarkTp_;
  /**
   * <code>string cornermark_tp = 5;</code>
   */
  public java.lang.String getCornermarkTp() {
    return cornermarkTp_;
  }
  /**
   * <code>string cornermark_tp = 5;</code>
   */
  public com.google.protobuf.ByteString
  getCornermarkTpBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cornermarkTp_);
  }
  /**
   * <code>string cornermark_tp = 5;</code>
   */
  private void setCornermarkTp(
      java.lang.String value) {
    value.getClass();
    cornermarkTp_ = value;
  }
  /**
   * <code>string cornermark_tp = 5;</code>
   */
  private void clearCornermarkTp() {

    cornermarkTp_ = getDefaultInstance().getCornermarkTp();
  }
  /**
   * <code>string cornermark_tp = 5;</code>
   */
  private void setCornermarkTpBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cornermarkTp_ = value.toStringUtf8();

  }

  public static final int CORNERMARK_URL_FIELD_NUMBER = 6;
  private java.lang.String cornermarkUrl_;
  /**
   * <code>string cornermark_url = 6;</code>
   */
  public java.lang.String getCornermarkUrl() {
    return cornermarkUrl_;
  }
  /**
   * <code>string cornermark_url = 6;</code>
   */
  public com.google.protobuf.ByteString
  getCornermarkUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cornermarkUrl_);
  }
  /**
   * <code>string cornermark_url = 6;</code>
   */
  private void setCornermarkUrl(
      java.lang.String value) {
    value.getClass();
    cornermarkUrl_ = value;
  }
  /**
   * <code>string cornermark_url = 6;</code>
   */
  private void clearCornermarkUrl() {

    cornermarkUrl_ = getDefaultInstance().getCornermarkUrl();
  }
  /**
   * <code>string cornermark_url = 6;</code>
   */
  private void setCornermarkUrlBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cornermarkUrl_ = value.toStringUtf8();

  }

  public static final int IMAGE_FIELD_NUMBER = 7;
  private java.lang.String image_;
  /**
   * <code>string image = 7;</code>
   */
  public java.lang.String getImage() {
    return image_;
  }
  /**
   * <code>string image = 7;</code>
   */
  public com.google.protobuf.ByteString
  getImageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(image_);
  }
  /**
   * <code>string image = 7;</code>
   */
  private void setImage(
      java.lang.String value) {
    value.getClass();
    image_ = value;
  }
  /**
   * <code>string image = 7;</code>
   */
  private void clearImage() {

    image_ = getDefaultInstance().getImage();
  }
  /**
   * <code>string image = 7;</code>
   */
  private void setImageBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    image_ = value.toStringUtf8();

  }

  public static final int INTERV_NAME_FIELD_NUMBER = 8;
  private java.lang.String intervName_;
  /**
   * <code>string interv_name = 8;</code>
   */
  public java.lang.String getIntervName() {
    return intervName_;
  }
  /**
   * <code>string interv_name = 8;</code>
   */
  public com.google.protobuf.ByteString
  getIntervNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(intervName_);
  }
  /**
   * <code>string interv_name = 8;</code>
   */
  private void setIntervName(
      java.lang.String value) {
    value.getClass();
    intervName_ = value;
  }
  /**
   * <code>string interv_name = 8;</code>
   */
  private void clearIntervName() {

    intervName_ = getDefaultInstance().getIntervName();
  }
  /**
   * <code>string interv_name = 8;</code>
   */
  private void setIntervNameBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    intervName_ = value.toStringUtf8();

  }

  public static final int SERVER_INFOC_FIELD_NUMBER = 9;
  private java.lang.String serverInfoc_;
  /**
   * <code>string server_infoc = 9;</code>
   */
  public java.lang.String getServerInfoc() {
    return serverInfoc_;
  }
  /**
   * <code>string server_infoc = 9;</code>
   */
  public com.google.protobuf.ByteString
  getServerInfocBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(serverInfoc_);
  }
  /**
   * <code>string server_infoc = 9;</code>
   */
  private void setServerInfoc(
      java.lang.String value) {
    value.getClass();
    serverInfoc_ = value;
  }
  /**
   * <code>string server_infoc = 9;</code>
   */
  private void clearServerInfoc() {

    serverInfoc_ = getDefaultInstance().getServerInfoc();
  }
  /**
   * <code>string server_infoc = 9;</code>
   */
  private void setServerInfocBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    serverInfoc_ = value.toStringUtf8();

  }

  public static final int STIME_FIELD_NUMBER = 10;
  private long stime_;
  /**
   * <code>int64 stime = 10;</code>
   */
  public long getStime() {
    return stime_;
  }
  /**
   * <code>int64 stime = 10;</code>
   */
  private void setStime(long value) {

    stime_ = value;
  }
  /**
   * <code>int64 stime = 10;</code>
   */
  private void clearStime() {

    stime_ = 0L;
  }

  public static final int ETIME_FIELD_NUMBER = 11;
  private long etime_;
  /**
   * <code>int64 etime = 11;</code>
   */
  public long getEtime() {
    return etime_;
  }
  /**
   * <code>int64 etime = 11;</code>
   */
  private void setEtime(long value) {

    etime_ = value;
  }
  /**
   * <code>int64 etime = 11;</code>
   */
  private void clearEtime() {

    etime_ = 0L;
  }

  public static final int ACTION_FIELD_NUMBER = 12;
  private java.lang.String action_;
  /**
   * <code>string action = 12;</code>
   */
  public java.lang.String getAction() {
    return action_;
  }
  /**
   * <code>string action = 12;</code>
   */
  public com.google.protobuf.ByteString
  getActionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(action_);
  }
  /**
   * <code>string action = 12;</code>
   */
  private void setAction(
      java.lang.String value) {
    value.getClass();
    action_ = value;
  }
  /**
   * <code>string action = 12;</code>
   */
  private void clearAction() {

    action_ = getDefaultInstance().getAction();
  }
  /**
   * <code>string action = 12;</code>
   */
  private void setActionBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    action_ = value.toStringUtf8();

  }

  public static final int SERVER_INFO_FIELD_NUMBER = 13;
  private java.lang.String serverInfo_;
  /**
   * <code>string server_info = 13;</code>
   */
  public java.lang.String getServerInfo() {
    return serverInfo_;
  }
  /**
   * <code>string server_info = 13;</code>
   */
  public com.google.protobuf.ByteString
  getServerInfoBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(serverInfo_);
  }
  /**
   * <code>string server_info = 13;</code>
   */
  private void setServerInfo(
      java.lang.String value) {
    value.getClass();
    serverInfo_ = value;
  }
  /**
   * <code>string server_info = 13;</code>
   */
  private void clearServerInfo() {

    serverInfo_ = getDefaultInstance().getServerInfo();
  }
  /**
   * <code>string server_info = 13;</code>
   */
  private void setServerInfoBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    serverInfo_ = value.toStringUtf8();

  }

  public static final int QUERY_FIELD_NUMBER = 14;
  private java.lang.String query_;
  /**
   * <code>string query = 14;</code>
   */
  public java.lang.String getQuery() {
    return query_;
  }
  /**
   * <code>string query = 14;</code>
   */
  public com.google.protobuf.ByteString
  getQueryBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(query_);
  }
  /**
   * <code>string query = 14;</code>
   */
  private void setQuery(
      java.lang.String value) {
    value.getClass();
    query_ = value;
  }
  /**
   * <code>string query = 14;</code>
   */
  private void clearQuery() {

    query_ = getDefaultInstance().getQuery();
  }
  /**
   * <code>string query = 14;</code>
   */
  private void setQueryBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    query_ = value.toStringUtf8();

  }

  public static final int INTERNAL_TRACK_ID_FIELD_NUMBER = 15;
  private java.lang.String internalTrackId_;
  /**
   * <code>string internal_track_id = 15;</code>
   */
  public java.lang.String getInternalTrackId() {
    return internalTrackId_;
  }
  /**
   * <code>string internal_track_id = 15;</code>
   */
  public com.google.protobuf.ByteString
  getInternalTrackIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(internalTrackId_);
  }
  /**
   * <code>string internal_track_id = 15;</code>
   */
  private void setInternalTrackId(
      java.lang.String value) {
    value.getClass();
    internalTrackId_ = value;
  }
  /**
   * <code>string internal_track_id = 15;</code>
   */
  private void clearInternalTrackId() {

    internalTrackId_ = getDefaultInstance().getInternalTrackId();
  }
  /**
   * <code>string internal_track_id = 15;</code>
   */
  private void setInternalTrackIdBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    internalTrackId_ = value.toStringUtf8();

  }

  public static final int BACKGROUND_IMAGE_FIELD_NUMBER = 16;
  private java.lang.String backgroundImage_;
  /**
   * <code>string background_image = 16;</code>
   */
  public java.lang.String getBackgroundImage() {
    return backgroundImage_;
  }
  /**
   * <code>string background_image = 16;</code>
   */
  public com.google.protobuf.ByteString
  getBackgroundImageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(backgroundImage_);
  }
  /**
   * <code>string background_image = 16;</code>
   */
  private void setBackgroundImage(
      java.lang.String value) {
    value.getClass();
    backgroundImage_ = value;
  }
  /**
   * <code>string background_image = 16;</code>
   */
  private void clearBackgroundImage() {

    backgroundImage_ = getDefaultInstance().getBackgroundImage();
  }
  /**
   * <code>string background_image = 16;</code>
   */
  private void setBackgroundImageBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    backgroundImage_ = value.toStringUtf8();

  }

  public static final int EXT_FIELD_NUMBER = 17;
  private HotwordExt ext_;
  /**
   * <code>HotwordExt ext = 17;</code>
   */
  public boolean hasExt() {
    return ext_ != null;
  }
  /**
   * <code>HotwordExt ext = 17;</code>
   */
  public HotwordExt getExt() {
    return ext_ == null ? HotwordExt.getDefaultInstance() : ext_;
  }
  /**
   * <code>HotwordExt ext = 17;</code>
   */
  private void setExt(HotwordExt value) {
    value.getClass();
    ext_ = value;

  }
  /**
   * <code>HotwordExt ext = 17;</code>
   */
  private void clearExt() { ext_ = null;

  }
  /**
   * <code>HotwordExt ext = 17;</code>
   */
  private void mergeExt(HotwordExt value) {
    value.getClass();
    if (ext_ != null &&
            ext_ != HotwordExt.getDefaultInstance()) {
      ext_ =
              HotwordExt.newBuilder(ext_).mergeFrom(value).buildPartial();
    } else {
      ext_ = value;
    }

  }

  public static Hotword parseFrom(
      java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Hotword parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Hotword parseFrom(
      com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Hotword parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Hotword parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Hotword parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Hotword parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Hotword parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Hotword parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Hotword parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Hotword parseFrom(
      com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Hotword parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Hotword prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
                  Hotword, Builder> implements
          HotwordOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.Hotword.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string from = 1;</code>
     */
    public java.lang.String getFrom() {
      return instance.getFrom();
    }
    /**
     * <code>string from = 1;</code>
     */
    public com.google.protobuf.ByteString
    getFromBytes() {
      return instance.getFromBytes();
    }
    /**
     * <code>string from = 1;</code>
     */
    public Builder setFrom(
            java.lang.String value) {
      copyOnWrite();
      instance.setFrom(value);
      return this;
    }
    /**
     * <code>string from = 1;</code>
     */
    public Builder clearFrom() {
      copyOnWrite();
      instance.clearFrom();
      return this;
    }
    /**
     * <code>string from = 1;</code>
     */
    public Builder setFromBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFromBytes(value);
      return this;
    }

    /**
     * <code>string keyword = 2;</code>
     */
    public java.lang.String getKeyword() {
      return instance.getKeyword();
    }
    /**
     * <code>string keyword = 2;</code>
     */
    public com.google.protobuf.ByteString
    getKeywordBytes() {
      return instance.getKeywordBytes();
    }
    /**
     * <code>string keyword = 2;</code>
     */
    public Builder setKeyword(
            java.lang.String value) {
      copyOnWrite();
      instance.setKeyword(value);
      return this;
    }
    /**
     * <code>string keyword = 2;</code>
     */
    public Builder clearKeyword() {
      copyOnWrite();
      instance.clearKeyword();
      return this;
    }
    /**
     * <code>string keyword = 2;</code>
     */
    public Builder setKeywordBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setKeywordBytes(value);
      return this;
    }

    /**
     * <code>string relate_tp = 3;</code>
     */
    public java.lang.String getRelateTp() {
      return instance.getRelateTp();
    }
    /**
     * <code>string relate_tp = 3;</code>
     */
    public com.google.protobuf.ByteString
    getRelateTpBytes() {
      return instance.getRelateTpBytes();
    }
    /**
     * <code>string relate_tp = 3;</code>
     */
    public Builder setRelateTp(
            java.lang.String value) {
      copyOnWrite();
      instance.setRelateTp(value);
      return this;
    }
    /**
     * <code>string relate_tp = 3;</code>
     */
    public Builder clearRelateTp() {
      copyOnWrite();
      instance.clearRelateTp();
      return this;
    }
    /**
     * <code>string relate_tp = 3;</code>
     */
    public Builder setRelateTpBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRelateTpBytes(value);
      return this;
    }

    /**
     * <code>int64 relate_oid = 4;</code>
     */
    public long getRelateOid() {
      return instance.getRelateOid();
    }
    /**
     * <code>int64 relate_oid = 4;</code>
     */
    public Builder setRelateOid(long value) {
      copyOnWrite();
      instance.setRelateOid(value);
      return this;
    }
    /**
     * <code>int64 relate_oid = 4;</code>
     */
    public Builder clearRelateOid() {
      copyOnWrite();
      instance.clearRelateOid();
      return this;
    }

    /**
     * <code>string cornermark_tp = 5;</code>
     */
    public java.lang.String getCornermarkTp() {
      return instance.getCornermarkTp();
    }
    /**
     * <code>string cornermark_tp = 5;</code>
     */
    public com.google.protobuf.ByteString
    getCornermarkTpBytes() {
      return instance.getCornermarkTpBytes();
    }
    /**
     * <code>string cornermark_tp = 5;</code>
     */
    public Builder setCornermarkTp(
            java.lang.String value) {
      copyOnWrite();
      instance.setCornermarkTp(value);
      return this;
    }
    /**
     * <code>string cornermark_tp = 5;</code>
     */
    public Builder clearCornermarkTp() {
      copyOnWrite();
      instance.clearCornermarkTp();
      return this;
    }
    /**
     * <code>string cornermark_tp = 5;</code>
     */
    public Builder setCornermarkTpBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCornermarkTpBytes(value);
      return this;
    }

    /**
     * <code>string cornermark_url = 6;</code>
     */
    public java.lang.String getCornermarkUrl() {
      return instance.getCornermarkUrl();
    }
    /**
     * <code>string cornermark_url = 6;</code>
     */
    public com.google.protobuf.ByteString
    getCornermarkUrlBytes() {
      return instance.getCornermarkUrlBytes();
    }
    /**
     * <code>string cornermark_url = 6;</code>
     */
    public Builder setCornermarkUrl(
            java.lang.String value) {
      copyOnWrite();
      instance.setCornermarkUrl(value);
      return this;
    }
    /**
     * <code>string cornermark_url = 6;</code>
     */
    public Builder clearCornermarkUrl() {
      copyOnWrite();
      instance.clearCornermarkUrl();
      return this;
    }
    /**
     * <code>string cornermark_url = 6;</code>
     */
    public Builder setCornermarkUrlBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCornermarkUrlBytes(value);
      return this;
    }

    /**
     * <code>string image = 7;</code>
     */
    public java.lang.String getImage() {
      return instance.getImage();
    }
    /**
     * <code>string image = 7;</code>
     */
    public com.google.protobuf.ByteString
    getImageBytes() {
      return instance.getImageBytes();
    }
    /**
     * <code>string image = 7;</code>
     */
    public Builder setImage(
            java.lang.String value) {
      copyOnWrite();
      instance.setImage(value);
      return this;
    }
    /**
     * <code>string image = 7;</code>
     */
    public Builder clearImage() {
      copyOnWrite();
      instance.clearImage();
      return this;
    }
    /**
     * <code>string image = 7;</code>
     */
    public Builder setImageBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setImageBytes(value);
      return this;
    }

    /**
     * <code>string interv_name = 8;</code>
     */
    public java.lang.String getIntervName() {
      return instance.getIntervName();
    }
    /**
     * <code>string interv_name = 8;</code>
     */
    public com.google.protobuf.ByteString
    getIntervNameBytes() {
      return instance.getIntervNameBytes();
    }
    /**
     * <code>string interv_name = 8;</code>
     */
    public Builder setIntervName(
            java.lang.String value) {
      copyOnWrite();
      instance.setIntervName(value);
      return this;
    }
    /**
     * <code>string interv_name = 8;</code>
     */
    public Builder clearIntervName() {
      copyOnWrite();
      instance.clearIntervName();
      return this;
    }
    /**
     * <code>string interv_name = 8;</code>
     */
    public Builder setIntervNameBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIntervNameBytes(value);
      return this;
    }

    /**
     * <code>string server_infoc = 9;</code>
     */
    public java.lang.String getServerInfoc() {
      return instance.getServerInfoc();
    }
    /**
     * <code>string server_infoc = 9;</code>
     */
    public com.google.protobuf.ByteString
    getServerInfocBytes() {
      return instance.getServerInfocBytes();
    }
    /**
     * <code>string server_infoc = 9;</code>
     */
    public Builder setServerInfoc(
            java.lang.String value) {
      copyOnWrite();
      instance.setServerInfoc(value);
      return this;
    }
    /**
     * <code>string server_infoc = 9;</code>
     */
    public Builder clearServerInfoc() {
      copyOnWrite();
      instance.clearServerInfoc();
      return this;
    }
    /**
     * <code>string server_infoc = 9;</code>
     */
    public Builder setServerInfocBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setServerInfocBytes(value);
      return this;
    }

    /**
     * <code>int64 stime = 10;</code>
     */
    public long getStime() {
      return instance.getStime();
    }
    /**
     * <code>int64 stime = 10;</code>
     */
    public Builder setStime(long value) {
      copyOnWrite();
      instance.setStime(value);
      return this;
    }
    /**
     * <code>int64 stime = 10;</code>
     */
    public Builder clearStime() {
      copyOnWrite();
      instance.clearStime();
      return this;
    }

    /**
     * <code>int64 etime = 11;</code>
     */
    public long getEtime() {
      return instance.getEtime();
    }
    /**
     * <code>int64 etime = 11;</code>
     */
    public Builder setEtime(long value) {
      copyOnWrite();
      instance.setEtime(value);
      return this;
    }
    /**
     * <code>int64 etime = 11;</code>
     */
    public Builder clearEtime() {
      copyOnWrite();
      instance.clearEtime();
      return this;
    }

    /**
     * <code>string action = 12;</code>
     */
    public java.lang.String getAction() {
      return instance.getAction();
    }
    /**
     * <code>string action = 12;</code>
     */
    public com.google.protobuf.ByteString
    getActionBytes() {
      return instance.getActionBytes();
    }
    /**
     * <code>string action = 12;</code>
     */
    public Builder setAction(
            java.lang.String value) {
      copyOnWrite();
      instance.setAction(value);
      return this;
    }
    /**
     * <code>string action = 12;</code>
     */
    public Builder clearAction() {
      copyOnWrite();
      instance.clearAction();
      return this;
    }
    /**
     * <code>string action = 12;</code>
     */
    public Builder setActionBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setActionBytes(value);
      return this;
    }

    /**
     * <code>string server_info = 13;</code>
     */
    public java.lang.String getServerInfo() {
      return instance.getServerInfo();
    }
    /**
     * <code>string server_info = 13;</code>
     */
    public com.google.protobuf.ByteString
    getServerInfoBytes() {
      return instance.getServerInfoBytes();
    }
    /**
     * <code>string server_info = 13;</code>
     */
    public Builder setServerInfo(
            java.lang.String value) {
      copyOnWrite();
      instance.setServerInfo(value);
      return this;
    }
    /**
     * <code>string server_info = 13;</code>
     */
    public Builder clearServerInfo() {
      copyOnWrite();
      instance.clearServerInfo();
      return this;
    }
    /**
     * <code>string server_info = 13;</code>
     */
    public Builder setServerInfoBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setServerInfoBytes(value);
      return this;
    }

    /**
     * <code>string query = 14;</code>
     */
    public java.lang.String getQuery() {
      return instance.getQuery();
    }
    /**
     * <code>string query = 14;</code>
     */
    public com.google.protobuf.ByteString
    getQueryBytes() {
      return instance.getQueryBytes();
    }
    /**
     * <code>string query = 14;</code>
     */
    public Builder setQuery(
            java.lang.String value) {
      copyOnWrite();
      instance.setQuery(value);
      return this;
    }
    /**
     * <code>string query = 14;</code>
     */
    public Builder clearQuery() {
      copyOnWrite();
      instance.clearQuery();
      return this;
    }
    /**
     * <code>string query = 14;</code>
     */
    public Builder setQueryBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setQueryBytes(value);
      return this;
    }

    /**
     * <code>string internal_track_id = 15;</code>
     */
    public java.lang.String getInternalTrackId() {
      return instance.getInternalTrackId();
    }
    /**
     * <code>string internal_track_id = 15;</code>
     */
    public com.google.protobuf.ByteString
    getInternalTrackIdBytes() {
      return instance.getInternalTrackIdBytes();
    }
    /**
     * <code>string internal_track_id = 15;</code>
     */
    public Builder setInternalTrackId(
            java.lang.String value) {
      copyOnWrite();
      instance.setInternalTrackId(value);
      return this;
    }
    /**
     * <code>string internal_track_id = 15;</code>
     */
    public Builder clearInternalTrackId() {
      copyOnWrite();
      instance.clearInternalTrackId();
      return this;
    }
    /**
     * <code>string internal_track_id = 15;</code>
     */
    public Builder setInternalTrackIdBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInternalTrackIdBytes(value);
      return this;
    }

    /**
     * <code>string background_image = 16;</code>
     */
    public java.lang.String getBackgroundImage() {
      return instance.getBackgroundImage();
    }
    /**
     * <code>string background_image = 16;</code>
     */
    public com.google.protobuf.ByteString
    getBackgroundImageBytes() {
      return instance.getBackgroundImageBytes();
    }
    /**
     * <code>string background_image = 16;</code>
     */
    public Builder setBackgroundImage(
            java.lang.String value) {
      copyOnWrite();
      instance.setBackgroundImage(value);
      return this;
    }
    /**
     * <code>string background_image = 16;</code>
     */
    public Builder clearBackgroundImage() {
      copyOnWrite();
      instance.clearBackgroundImage();
      return this;
    }
    /**
     * <code>string background_image = 16;</code>
     */
    public Builder setBackgroundImageBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBackgroundImageBytes(value);
      return this;
    }

    /**
     * <code>HotwordExt ext = 17;</code>
     */
    public boolean hasExt() {
      return instance.hasExt();
    }
    /**
     * <code>HotwordExt ext = 17;</code>
     */
    public HotwordExt getExt() {
      return instance.getExt();
    }
    /**
     * <code>HotwordExt ext = 17;</code>
     */
    public Builder setExt(HotwordExt value) {
      copyOnWrite();
      instance.setExt(value);
      return this;
    }
    /**
     * <code>HotwordExt ext = 17;</code>
     */
    public Builder setExt(
            HotwordExt.Builder builderForValue) {
      copyOnWrite();
      instance.setExt(builderForValue.build());
      return this;
    }
    /**
     * <code>HotwordExt ext = 17;</code>
     */
    public Builder clearExt() {
      copyOnWrite();
      instance.clearExt();
      return this;
    }
    /**
     * <code>HotwordExt ext = 17;</code>
     */
    public Builder mergeExt(HotwordExt value) {
      copyOnWrite();
      instance.mergeExt(value);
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
        return new Hotword();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "from_",
            "keyword_",
            "relateTp_",
            "relateOid_",
            "cornermarkTp_",
            "cornermarkUrl_",
            "image_",
            "intervName_",
            "serverInfoc_",
            "stime_",
            "etime_",
            "action_",
            "serverInfo_",
            "query_",
            "internalTrackId_",
            "backgroundImage_",
            "ext_",
          };
          java.lang.String info =
              "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0002" +
              "\u000b\u0002\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Hotword> parser = PARSER;
        if (parser == null) {
          synchronized (Hotword.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Hotword>(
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


  private static final Hotword DEFAULT_INSTANCE;
  static {
    Hotword defaultInstance = new Hotword();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Hotword.class, defaultInstance);
  }

  public static Hotword getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Hotword> PARSER;

  public static com.google.protobuf.Parser<Hotword> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
