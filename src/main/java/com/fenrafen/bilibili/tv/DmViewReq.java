package com.fenrafen.bilibili.tv;

public final class DmViewReq extends
        com.google.protobuf.GeneratedMessageLite<
                DmViewReq, DmViewReq.Builder> implements
        DmViewReqOrBuilder {
  private DmViewReq() {
    spmid_ = "";
    guestAccessKey_ = "";
    benchmarkDetail_ = "";
    glEsVer_ = "";
  }
  public static final int PID_FIELD_NUMBER = 1;
  private long pid_;
  /**
   * <code>int64 pid = 1;</code>
   * @return The pid.
   */
  @java.lang.Override
  public long getPid() {
    return pid_;
  }
  /**
   * <code>int64 pid = 1;</code>
   * @param value The pid to set.
   */
  private void setPid(long value) {

    pid_ = value;
  }
  /**
   * <code>int64 pid = 1;</code>
   */
  private void clearPid() {

    pid_ = 0L;
  }

  public static final int OID_FIELD_NUMBER = 2;
  private long oid_;
  /**
   * <code>int64 oid = 2;</code>
   * @return The oid.
   */
  @java.lang.Override
  public long getOid() {
    return oid_;
  }
  /**
   * <code>int64 oid = 2;</code>
   * @param value The oid to set.
   */
  private void setOid(long value) {

    oid_ = value;
  }
  /**
   * <code>int64 oid = 2;</code>
   */
  private void clearOid() {

    oid_ = 0L;
  }

  public static final int TYPE_FIELD_NUMBER = 3;
  private int type_;
  /**
   * <code>int32 type = 3;</code>
   * @return The type.
   */
  @java.lang.Override
  public int getType() {
    return type_;
  }
  /**
   * <code>int32 type = 3;</code>
   * @param value The type to set.
   */
  private void setType(int value) {

    type_ = value;
  }
  /**
   * <code>int32 type = 3;</code>
   */
  private void clearType() {

    type_ = 0;
  }

  public static final int SPMID_FIELD_NUMBER = 4;
  private java.lang.String spmid_;
  /**
   * <code>string spmid = 4;</code>
   * @return The spmid.
   */
  @java.lang.Override
  public java.lang.String getSpmid() {
    return spmid_;
  }
  /**
   * <code>string spmid = 4;</code>
   * @return The bytes for spmid.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSpmidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(spmid_);
  }
  /**
   * <code>string spmid = 4;</code>
   * @param value The spmid to set.
   */
  private void setSpmid(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    spmid_ = value;
  }
  /**
   * <code>string spmid = 4;</code>
   */
  private void clearSpmid() {

    spmid_ = getDefaultInstance().getSpmid();
  }
  /**
   * <code>string spmid = 4;</code>
   * @param value The bytes for spmid to set.
   */
  private void setSpmidBytes(
          com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    spmid_ = value.toStringUtf8();

  }

  public static final int IS_HARD_BOOT_FIELD_NUMBER = 5;
  private int isHardBoot_;
  /**
   * <code>int32 is_hard_boot = 5;</code>
   * @return The isHardBoot.
   */
  @java.lang.Override
  public int getIsHardBoot() {
    return isHardBoot_;
  }
  /**
   * <code>int32 is_hard_boot = 5;</code>
   * @param value The isHardBoot to set.
   */
  private void setIsHardBoot(int value) {

    isHardBoot_ = value;
  }
  /**
   * <code>int32 is_hard_boot = 5;</code>
   */
  private void clearIsHardBoot() {

    isHardBoot_ = 0;
  }

  public static final int FROM_FIELD_NUMBER = 6;
  private long from_;
  /**
   * <code>int64 from = 6;</code>
   * @return The from.
   */
  @java.lang.Override
  public long getFrom() {
    return from_;
  }
  /**
   * <code>int64 from = 6;</code>
   * @param value The from to set.
   */
  private void setFrom(long value) {

    from_ = value;
  }
  /**
   * <code>int64 from = 6;</code>
   */
  private void clearFrom() {

    from_ = 0L;
  }

  public static final int DANMAKU_WHITE_USER_FIELD_NUMBER = 7;
  private boolean danmakuWhiteUser_;
  /**
   * <code>bool danmaku_white_user = 7;</code>
   * @return The danmakuWhiteUser.
   */
  @java.lang.Override
  public boolean getDanmakuWhiteUser() {
    return danmakuWhiteUser_;
  }
  /**
   * <code>bool danmaku_white_user = 7;</code>
   * @param value The danmakuWhiteUser to set.
   */
  private void setDanmakuWhiteUser(boolean value) {

    danmakuWhiteUser_ = value;
  }
  /**
   * <code>bool danmaku_white_user = 7;</code>
   */
  private void clearDanmakuWhiteUser() {

    danmakuWhiteUser_ = false;
  }

  public static final int TEENAGER_MODE_FIELD_NUMBER = 8;
  private int teenagerMode_;
  /**
   * <code>int32 teenager_mode = 8;</code>
   * @return The teenagerMode.
   */
  @java.lang.Override
  public int getTeenagerMode() {
    return teenagerMode_;
  }
  /**
   * <code>int32 teenager_mode = 8;</code>
   * @param value The teenagerMode to set.
   */
  private void setTeenagerMode(int value) {

    teenagerMode_ = value;
  }
  /**
   * <code>int32 teenager_mode = 8;</code>
   */
  private void clearTeenagerMode() {

    teenagerMode_ = 0;
  }

  public static final int MEMORY_FIELD_NUMBER = 9;
  private int memory_;
  /**
   * <code>int32 memory = 9;</code>
   * @return The memory.
   */
  @java.lang.Override
  public int getMemory() {
    return memory_;
  }
  /**
   * <code>int32 memory = 9;</code>
   * @param value The memory to set.
   */
  private void setMemory(int value) {

    memory_ = value;
  }
  /**
   * <code>int32 memory = 9;</code>
   */
  private void clearMemory() {

    memory_ = 0;
  }

  public static final int GUEST_ACCESS_KEY_FIELD_NUMBER = 10;
  private java.lang.String guestAccessKey_;
  /**
   * <code>string guest_access_key = 10;</code>
   * @return The guestAccessKey.
   */
  @java.lang.Override
  public java.lang.String getGuestAccessKey() {
    return guestAccessKey_;
  }
  /**
   * <code>string guest_access_key = 10;</code>
   * @return The bytes for guestAccessKey.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getGuestAccessKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(guestAccessKey_);
  }
  /**
   * <code>string guest_access_key = 10;</code>
   * @param value The guestAccessKey to set.
   */
  private void setGuestAccessKey(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    guestAccessKey_ = value;
  }
  /**
   * <code>string guest_access_key = 10;</code>
   */
  private void clearGuestAccessKey() {

    guestAccessKey_ = getDefaultInstance().getGuestAccessKey();
  }
  /**
   * <code>string guest_access_key = 10;</code>
   * @param value The bytes for guestAccessKey to set.
   */
  private void setGuestAccessKeyBytes(
          com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    guestAccessKey_ = value.toStringUtf8();

  }

  public static final int BENCHMARK_SCORE_FIELD_NUMBER = 11;
  private int benchmarkScore_;
  /**
   * <code>int32 benchmark_score = 11;</code>
   * @return The benchmarkScore.
   */
  @java.lang.Override
  public int getBenchmarkScore() {
    return benchmarkScore_;
  }
  /**
   * <code>int32 benchmark_score = 11;</code>
   * @param value The benchmarkScore to set.
   */
  private void setBenchmarkScore(int value) {

    benchmarkScore_ = value;
  }
  /**
   * <code>int32 benchmark_score = 11;</code>
   */
  private void clearBenchmarkScore() {

    benchmarkScore_ = 0;
  }

  public static final int BENCHMARK_DETAIL_FIELD_NUMBER = 12;
  private java.lang.String benchmarkDetail_;
  /**
   * <code>string benchmark_detail = 12;</code>
   * @return The benchmarkDetail.
   */
  @java.lang.Override
  public java.lang.String getBenchmarkDetail() {
    return benchmarkDetail_;
  }
  /**
   * <code>string benchmark_detail = 12;</code>
   * @return The bytes for benchmarkDetail.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getBenchmarkDetailBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(benchmarkDetail_);
  }
  /**
   * <code>string benchmark_detail = 12;</code>
   * @param value The benchmarkDetail to set.
   */
  private void setBenchmarkDetail(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    benchmarkDetail_ = value;
  }
  /**
   * <code>string benchmark_detail = 12;</code>
   */
  private void clearBenchmarkDetail() {

    benchmarkDetail_ = getDefaultInstance().getBenchmarkDetail();
  }
  /**
   * <code>string benchmark_detail = 12;</code>
   * @param value The bytes for benchmarkDetail to set.
   */
  private void setBenchmarkDetailBytes(
          com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    benchmarkDetail_ = value.toStringUtf8();

  }

  public static final int GL_ES_VER_FIELD_NUMBER = 13;
  private java.lang.String glEsVer_;
  /**
   * <code>string gl_es_ver = 13;</code>
   * @return The glEsVer.
   */
  @java.lang.Override
  public java.lang.String getGlEsVer() {
    return glEsVer_;
  }
  /**
   * <code>string gl_es_ver = 13;</code>
   * @return The bytes for glEsVer.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getGlEsVerBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(glEsVer_);
  }
  /**
   * <code>string gl_es_ver = 13;</code>
   * @param value The glEsVer to set.
   */
  private void setGlEsVer(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    glEsVer_ = value;
  }
  /**
   * <code>string gl_es_ver = 13;</code>
   */
  private void clearGlEsVer() {

    glEsVer_ = getDefaultInstance().getGlEsVer();
  }
  /**
   * <code>string gl_es_ver = 13;</code>
   * @param value The bytes for glEsVer to set.
   */
  private void setGlEsVerBytes(
          com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    glEsVer_ = value.toStringUtf8();

  }

  public static final int DANMAKU_TYPE_FIELD_NUMBER = 14;
  private int danmakuType_;
  /**
   * <code>int32 danmaku_type = 14;</code>
   * @return The danmakuType.
   */
  @java.lang.Override
  public int getDanmakuType() {
    return danmakuType_;
  }
  /**
   * <code>int32 danmaku_type = 14;</code>
   * @param value The danmakuType to set.
   */
  private void setDanmakuType(int value) {

    danmakuType_ = value;
  }
  /**
   * <code>int32 danmaku_type = 14;</code>
   */
  private void clearDanmakuType() {

    danmakuType_ = 0;
  }

  public static com.fenrafen.bilibili.tv.DmViewReq parseFrom(
          java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.tv.DmViewReq parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.tv.DmViewReq parseFrom(
          com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.tv.DmViewReq parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.tv.DmViewReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.tv.DmViewReq parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.tv.DmViewReq parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.tv.DmViewReq parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.tv.DmViewReq parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.tv.DmViewReq parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.tv.DmViewReq parseFrom(
          com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.tv.DmViewReq parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.tv.DmViewReq prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
                  com.fenrafen.bilibili.tv.DmViewReq, Builder> implements
          com.fenrafen.bilibili.tv.DmViewReqOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.DmViewReq.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>int64 pid = 1;</code>
     * @return The pid.
     */
    @java.lang.Override
    public long getPid() {
      return instance.getPid();
    }
    /**
     * <code>int64 pid = 1;</code>
     * @param value The pid to set.
     * @return This builder for chaining.
     */
    public Builder setPid(long value) {
      copyOnWrite();
      instance.setPid(value);
      return this;
    }
    /**
     * <code>int64 pid = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPid() {
      copyOnWrite();
      instance.clearPid();
      return this;
    }

    /**
     * <code>int64 oid = 2;</code>
     * @return The oid.
     */
    @java.lang.Override
    public long getOid() {
      return instance.getOid();
    }
    /**
     * <code>int64 oid = 2;</code>
     * @param value The oid to set.
     * @return This builder for chaining.
     */
    public Builder setOid(long value) {
      copyOnWrite();
      instance.setOid(value);
      return this;
    }
    /**
     * <code>int64 oid = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearOid() {
      copyOnWrite();
      instance.clearOid();
      return this;
    }

    /**
     * <code>int32 type = 3;</code>
     * @return The type.
     */
    @java.lang.Override
    public int getType() {
      return instance.getType();
    }
    /**
     * <code>int32 type = 3;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(int value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>int32 type = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>string spmid = 4;</code>
     * @return The spmid.
     */
    @java.lang.Override
    public java.lang.String getSpmid() {
      return instance.getSpmid();
    }
    /**
     * <code>string spmid = 4;</code>
     * @return The bytes for spmid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSpmidBytes() {
      return instance.getSpmidBytes();
    }
    /**
     * <code>string spmid = 4;</code>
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
     * <code>string spmid = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearSpmid() {
      copyOnWrite();
      instance.clearSpmid();
      return this;
    }
    /**
     * <code>string spmid = 4;</code>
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
     * <code>int32 is_hard_boot = 5;</code>
     * @return The isHardBoot.
     */
    @java.lang.Override
    public int getIsHardBoot() {
      return instance.getIsHardBoot();
    }
    /**
     * <code>int32 is_hard_boot = 5;</code>
     * @param value The isHardBoot to set.
     * @return This builder for chaining.
     */
    public Builder setIsHardBoot(int value) {
      copyOnWrite();
      instance.setIsHardBoot(value);
      return this;
    }
    /**
     * <code>int32 is_hard_boot = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsHardBoot() {
      copyOnWrite();
      instance.clearIsHardBoot();
      return this;
    }

    /**
     * <code>int64 from = 6;</code>
     * @return The from.
     */
    @java.lang.Override
    public long getFrom() {
      return instance.getFrom();
    }
    /**
     * <code>int64 from = 6;</code>
     * @param value The from to set.
     * @return This builder for chaining.
     */
    public Builder setFrom(long value) {
      copyOnWrite();
      instance.setFrom(value);
      return this;
    }
    /**
     * <code>int64 from = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearFrom() {
      copyOnWrite();
      instance.clearFrom();
      return this;
    }

    /**
     * <code>bool danmaku_white_user = 7;</code>
     * @return The danmakuWhiteUser.
     */
    @java.lang.Override
    public boolean getDanmakuWhiteUser() {
      return instance.getDanmakuWhiteUser();
    }
    /**
     * <code>bool danmaku_white_user = 7;</code>
     * @param value The danmakuWhiteUser to set.
     * @return This builder for chaining.
     */
    public Builder setDanmakuWhiteUser(boolean value) {
      copyOnWrite();
      instance.setDanmakuWhiteUser(value);
      return this;
    }
    /**
     * <code>bool danmaku_white_user = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearDanmakuWhiteUser() {
      copyOnWrite();
      instance.clearDanmakuWhiteUser();
      return this;
    }

    /**
     * <code>int32 teenager_mode = 8;</code>
     * @return The teenagerMode.
     */
    @java.lang.Override
    public int getTeenagerMode() {
      return instance.getTeenagerMode();
    }
    /**
     * <code>int32 teenager_mode = 8;</code>
     * @param value The teenagerMode to set.
     * @return This builder for chaining.
     */
    public Builder setTeenagerMode(int value) {
      copyOnWrite();
      instance.setTeenagerMode(value);
      return this;
    }
    /**
     * <code>int32 teenager_mode = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearTeenagerMode() {
      copyOnWrite();
      instance.clearTeenagerMode();
      return this;
    }

    /**
     * <code>int32 memory = 9;</code>
     * @return The memory.
     */
    @java.lang.Override
    public int getMemory() {
      return instance.getMemory();
    }
    /**
     * <code>int32 memory = 9;</code>
     * @param value The memory to set.
     * @return This builder for chaining.
     */
    public Builder setMemory(int value) {
      copyOnWrite();
      instance.setMemory(value);
      return this;
    }
    /**
     * <code>int32 memory = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearMemory() {
      copyOnWrite();
      instance.clearMemory();
      return this;
    }

    /**
     * <code>string guest_access_key = 10;</code>
     * @return The guestAccessKey.
     */
    @java.lang.Override
    public java.lang.String getGuestAccessKey() {
      return instance.getGuestAccessKey();
    }
    /**
     * <code>string guest_access_key = 10;</code>
     * @return The bytes for guestAccessKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGuestAccessKeyBytes() {
      return instance.getGuestAccessKeyBytes();
    }
    /**
     * <code>string guest_access_key = 10;</code>
     * @param value The guestAccessKey to set.
     * @return This builder for chaining.
     */
    public Builder setGuestAccessKey(
            java.lang.String value) {
      copyOnWrite();
      instance.setGuestAccessKey(value);
      return this;
    }
    /**
     * <code>string guest_access_key = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearGuestAccessKey() {
      copyOnWrite();
      instance.clearGuestAccessKey();
      return this;
    }
    /**
     * <code>string guest_access_key = 10;</code>
     * @param value The bytes for guestAccessKey to set.
     * @return This builder for chaining.
     */
    public Builder setGuestAccessKeyBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGuestAccessKeyBytes(value);
      return this;
    }

    /**
     * <code>int32 benchmark_score = 11;</code>
     * @return The benchmarkScore.
     */
    @java.lang.Override
    public int getBenchmarkScore() {
      return instance.getBenchmarkScore();
    }
    /**
     * <code>int32 benchmark_score = 11;</code>
     * @param value The benchmarkScore to set.
     * @return This builder for chaining.
     */
    public Builder setBenchmarkScore(int value) {
      copyOnWrite();
      instance.setBenchmarkScore(value);
      return this;
    }
    /**
     * <code>int32 benchmark_score = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearBenchmarkScore() {
      copyOnWrite();
      instance.clearBenchmarkScore();
      return this;
    }

    /**
     * <code>string benchmark_detail = 12;</code>
     * @return The benchmarkDetail.
     */
    @java.lang.Override
    public java.lang.String getBenchmarkDetail() {
      return instance.getBenchmarkDetail();
    }
    /**
     * <code>string benchmark_detail = 12;</code>
     * @return The bytes for benchmarkDetail.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBenchmarkDetailBytes() {
      return instance.getBenchmarkDetailBytes();
    }
    /**
     * <code>string benchmark_detail = 12;</code>
     * @param value The benchmarkDetail to set.
     * @return This builder for chaining.
     */
    public Builder setBenchmarkDetail(
            java.lang.String value) {
      copyOnWrite();
      instance.setBenchmarkDetail(value);
      return this;
    }
    /**
     * <code>string benchmark_detail = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearBenchmarkDetail() {
      copyOnWrite();
      instance.clearBenchmarkDetail();
      return this;
    }
    /**
     * <code>string benchmark_detail = 12;</code>
     * @param value The bytes for benchmarkDetail to set.
     * @return This builder for chaining.
     */
    public Builder setBenchmarkDetailBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBenchmarkDetailBytes(value);
      return this;
    }

    /**
     * <code>string gl_es_ver = 13;</code>
     * @return The glEsVer.
     */
    @java.lang.Override
    public java.lang.String getGlEsVer() {
      return instance.getGlEsVer();
    }
    /**
     * <code>string gl_es_ver = 13;</code>
     * @return The bytes for glEsVer.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGlEsVerBytes() {
      return instance.getGlEsVerBytes();
    }
    /**
     * <code>string gl_es_ver = 13;</code>
     * @param value The glEsVer to set.
     * @return This builder for chaining.
     */
    public Builder setGlEsVer(
            java.lang.String value) {
      copyOnWrite();
      instance.setGlEsVer(value);
      return this;
    }
    /**
     * <code>string gl_es_ver = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearGlEsVer() {
      copyOnWrite();
      instance.clearGlEsVer();
      return this;
    }
    /**
     * <code>string gl_es_ver = 13;</code>
     * @param value The bytes for glEsVer to set.
     * @return This builder for chaining.
     */
    public Builder setGlEsVerBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGlEsVerBytes(value);
      return this;
    }

    /**
     * <code>int32 danmaku_type = 14;</code>
     * @return The danmakuType.
     */
    @java.lang.Override
    public int getDanmakuType() {
      return instance.getDanmakuType();
    }
    /**
     * <code>int32 danmaku_type = 14;</code>
     * @param value The danmakuType to set.
     * @return This builder for chaining.
     */
    public Builder setDanmakuType(int value) {
      copyOnWrite();
      instance.setDanmakuType(value);
      return this;
    }
    /**
     * <code>int32 danmaku_type = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearDanmakuType() {
      copyOnWrite();
      instance.clearDanmakuType();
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
        return new com.fenrafen.bilibili.tv.DmViewReq();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {
                "pid_",
                "oid_",
                "type_",
                "spmid_",
                "isHardBoot_",
                "from_",
                "danmakuWhiteUser_",
                "teenagerMode_",
                "memory_",
                "guestAccessKey_",
                "benchmarkScore_",
                "benchmarkDetail_",
                "glEsVer_",
                "danmakuType_",
        };
        java.lang.String info =
                "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0004\u0004" +
                        "\u0208\u0005\u0004\u0006\u0002\u0007\u0007\b\u0004\t\u0004\n\u0208\u000b\u0004\f\u0208\r\u0208\u000e\u0004";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.tv.DmViewReq> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.tv.DmViewReq.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<com.fenrafen.bilibili.tv.DmViewReq>(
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


  private static final com.fenrafen.bilibili.tv.DmViewReq DEFAULT_INSTANCE;
  static {
    DmViewReq defaultInstance = new DmViewReq();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DmViewReq.class, defaultInstance);
  }

  public static com.fenrafen.bilibili.tv.DmViewReq getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DmViewReq> PARSER;

  public static com.google.protobuf.Parser<DmViewReq> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
