package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public  final class DmSegMobileReq extends
    GeneratedMessageLite<
        DmSegMobileReq, DmSegMobileReq.Builder> implements
    DmSegMobileReqOrBuilder {
  private DmSegMobileReq() {
    benchmarkDetail_ = "";
    glEsVer_ = "";
  }
  /**
   * <code>int64 pid = 1;</code>
   */
  public static final int PID_FIELD_NUMBER = 1;
  private long pid_;
  /**
   * <code>int64 pid = 1;</code>
   */
  @java.lang.Override
  public long getPid() {
    return pid_;
  }
  /**
   * <code>int64 pid = 1;</code>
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

  /**
   * <code>int64 oid = 2;</code>
   */
  public static final int OID_FIELD_NUMBER = 2;
  private long oid_;
  /**
   * <code>int64 oid = 2;</code>
   */
  @java.lang.Override
  public long getOid() {
    return oid_;
  }
  /**
   * <code>int64 oid = 2;</code>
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

  /**
   * <code>int32 type = 3;</code>
   */
  public static final int TYPE_FIELD_NUMBER = 3;
  private int type_;
  /**
   * <code>int32 type = 3;</code>
   */
  @java.lang.Override
  public int getType() {
    return type_;
  }
  /**
   * <code>int32 type = 3;</code>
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

  /**
   * <code>int64 segment_index = 4;</code>
   */
  public static final int SEGMENT_INDEX_FIELD_NUMBER = 4;
  private long segmentIndex_;
  /**
   * <code>int64 segment_index = 4;</code>
   */
  @java.lang.Override
  public long getSegmentIndex() {
    return segmentIndex_;
  }
  /**
   * <code>int64 segment_index = 4;</code>
   */
  private void setSegmentIndex(long value) {
    
    segmentIndex_ = value;
  }
  /**
   * <code>int64 segment_index = 4;</code>
   */
  private void clearSegmentIndex() {
    
    segmentIndex_ = 0L;
  }

  /**
   * <code>int32 teenagers_mode = 5;</code>
   */
  public static final int TEENAGERS_MODE_FIELD_NUMBER = 5;
  private int teenagersMode_;
  /**
   * <code>int32 teenagers_mode = 5;</code>
   */
  @java.lang.Override
  public int getTeenagersMode() {
    return teenagersMode_;
  }
  /**
   * <code>int32 teenagers_mode = 5;</code>
   */
  private void setTeenagersMode(int value) {
    
    teenagersMode_ = value;
  }
  /**
   * <code>int32 teenagers_mode = 5;</code>
   */
  private void clearTeenagersMode() {
    
    teenagersMode_ = 0;
  }

  /**
   * <code>int64 from = 6;</code>
   */
  public static final int FROM_FIELD_NUMBER = 6;
  private long from_;
  /**
   * <code>int64 from = 6;</code>
   */
  @java.lang.Override
  public long getFrom() {
    return from_;
  }
  /**
   * <code>int64 from = 6;</code>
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

  /**
   * <code>int32 memory = 7;</code>
   */
  public static final int MEMORY_FIELD_NUMBER = 7;
  private int memory_;
  /**
   * <code>int32 memory = 7;</code>
   */
  @java.lang.Override
  public int getMemory() {
    return memory_;
  }
  /**
   * <code>int32 memory = 7;</code>
   */
  private void setMemory(int value) {
    
    memory_ = value;
  }
  /**
   * <code>int32 memory = 7;</code>
   */
  private void clearMemory() {
    
    memory_ = 0;
  }

  /**
   * <code>int32 benchmark_score = 8;</code>
   */
  public static final int BENCHMARK_SCORE_FIELD_NUMBER = 8;
  private int benchmarkScore_;
  /**
   * <code>int32 benchmark_score = 8;</code>
   */
  @java.lang.Override
  public int getBenchmarkScore() {
    return benchmarkScore_;
  }
  /**
   * <code>int32 benchmark_score = 8;</code>
   */
  private void setBenchmarkScore(int value) {
    
    benchmarkScore_ = value;
  }
  /**
   * <code>int32 benchmark_score = 8;</code>
   */
  private void clearBenchmarkScore() {
    
    benchmarkScore_ = 0;
  }

  /**
   * <code>string benchmark_detail = 9;</code>
   */
  public static final int BENCHMARK_DETAIL_FIELD_NUMBER = 9;
  private String benchmarkDetail_;
  /**
   * <code>string benchmark_detail = 9;</code>
   */
  @java.lang.Override
  public String getBenchmarkDetail() {
    return benchmarkDetail_;
  }
  /**
   * <code>string benchmark_detail = 9;</code>
   */
  @java.lang.Override
  public ByteString
      getBenchmarkDetailBytes() {
    return ByteString.copyFromUtf8(benchmarkDetail_);
  }
  /**
   * <code>string benchmark_detail = 9;</code>
   */
  private void setBenchmarkDetail(
      String value) {
    value.getClass();
  
    benchmarkDetail_ = value;
  }
  /**
   * <code>string benchmark_detail = 9;</code>
   */
  private void clearBenchmarkDetail() {
    
    benchmarkDetail_ = getDefaultInstance().getBenchmarkDetail();
  }
  /**
   * <code>string benchmark_detail = 9;</code>
   */
  private void setBenchmarkDetailBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    benchmarkDetail_ = value.toStringUtf8();
    
  }

  /**
   * <code>string gl_es_ver = 10;</code>
   */
  public static final int GL_ES_VER_FIELD_NUMBER = 10;
  private String glEsVer_;
  /**
   * <code>string gl_es_ver = 10;</code>
   */
  @java.lang.Override
  public String getGlEsVer() {
    return glEsVer_;
  }
  /**
   * <code>string gl_es_ver = 10;</code>
   */
  @java.lang.Override
  public ByteString
      getGlEsVerBytes() {
    return ByteString.copyFromUtf8(glEsVer_);
  }
  /**
   * <code>string gl_es_ver = 10;</code>
   */
  private void setGlEsVer(
      String value) {
    value.getClass();
  
    glEsVer_ = value;
  }
  /**
   * <code>string gl_es_ver = 10;</code>
   */
  private void clearGlEsVer() {
    
    glEsVer_ = getDefaultInstance().getGlEsVer();
  }
  /**
   * <code>string gl_es_ver = 10;</code>
   */
  private void setGlEsVerBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    glEsVer_ = value.toStringUtf8();
    
  }

  /**
   * <code>int32 danmaku_type = 11;</code>
   */
  public static final int DANMAKU_TYPE_FIELD_NUMBER = 11;
  private int danmakuType_;
  /**
   * <code>int32 danmaku_type = 11;</code>
   */
  @java.lang.Override
  public int getDanmakuType() {
    return danmakuType_;
  }
  /**
   * <code>int32 danmaku_type = 11;</code>
   */
  private void setDanmakuType(int value) {
    
    danmakuType_ = value;
  }
  /**
   * <code>int32 danmaku_type = 11;</code>
   */
  private void clearDanmakuType() {
    
    danmakuType_ = 0;
  }

  public static DmSegMobileReq parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmSegMobileReq parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmSegMobileReq parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmSegMobileReq parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmSegMobileReq parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmSegMobileReq parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmSegMobileReq parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DmSegMobileReq parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DmSegMobileReq parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DmSegMobileReq parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DmSegMobileReq parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DmSegMobileReq parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DmSegMobileReq prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DmSegMobileReq, Builder> implements
      DmSegMobileReqOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.DmSegMobileReq.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int64 pid = 1;</code>
     */
    @java.lang.Override
    public long getPid() {
      return instance.getPid();
    }
    /**
     * <code>int64 pid = 1;</code>
     */
    public Builder setPid(long value) {
      copyOnWrite();
      instance.setPid(value);
      return this;
    }
    /**
     * <code>int64 pid = 1;</code>
     */
    public Builder clearPid() {
      copyOnWrite();
      instance.clearPid();
      return this;
    }

    /**
     * <code>int64 oid = 2;</code>
     */
    @java.lang.Override
    public long getOid() {
      return instance.getOid();
    }
    /**
     * <code>int64 oid = 2;</code>
     */
    public Builder setOid(long value) {
      copyOnWrite();
      instance.setOid(value);
      return this;
    }
    /**
     * <code>int64 oid = 2;</code>
     */
    public Builder clearOid() {
      copyOnWrite();
      instance.clearOid();
      return this;
    }

    /**
     * <code>int32 type = 3;</code>
     */
    @java.lang.Override
    public int getType() {
      return instance.getType();
    }
    /**
     * <code>int32 type = 3;</code>
     */
    public Builder setType(int value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>int32 type = 3;</code>
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>int64 segment_index = 4;</code>
     */
    @java.lang.Override
    public long getSegmentIndex() {
      return instance.getSegmentIndex();
    }
    /**
     * <code>int64 segment_index = 4;</code>
     */
    public Builder setSegmentIndex(long value) {
      copyOnWrite();
      instance.setSegmentIndex(value);
      return this;
    }
    /**
     * <code>int64 segment_index = 4;</code>
     */
    public Builder clearSegmentIndex() {
      copyOnWrite();
      instance.clearSegmentIndex();
      return this;
    }

    /**
     * <code>int32 teenagers_mode = 5;</code>
     */
    @java.lang.Override
    public int getTeenagersMode() {
      return instance.getTeenagersMode();
    }
    /**
     * <code>int32 teenagers_mode = 5;</code>
     */
    public Builder setTeenagersMode(int value) {
      copyOnWrite();
      instance.setTeenagersMode(value);
      return this;
    }
    /**
     * <code>int32 teenagers_mode = 5;</code>
     */
    public Builder clearTeenagersMode() {
      copyOnWrite();
      instance.clearTeenagersMode();
      return this;
    }

    /**
     * <code>int64 from = 6;</code>
     */
    @java.lang.Override
    public long getFrom() {
      return instance.getFrom();
    }
    /**
     * <code>int64 from = 6;</code>
     */
    public Builder setFrom(long value) {
      copyOnWrite();
      instance.setFrom(value);
      return this;
    }
    /**
     * <code>int64 from = 6;</code>
     */
    public Builder clearFrom() {
      copyOnWrite();
      instance.clearFrom();
      return this;
    }

    /**
     * <code>int32 memory = 7;</code>
     */
    @java.lang.Override
    public int getMemory() {
      return instance.getMemory();
    }
    /**
     * <code>int32 memory = 7;</code>
     */
    public Builder setMemory(int value) {
      copyOnWrite();
      instance.setMemory(value);
      return this;
    }
    /**
     * <code>int32 memory = 7;</code>
     */
    public Builder clearMemory() {
      copyOnWrite();
      instance.clearMemory();
      return this;
    }

    /**
     * <code>int32 benchmark_score = 8;</code>
     */
    @java.lang.Override
    public int getBenchmarkScore() {
      return instance.getBenchmarkScore();
    }
    /**
     * <code>int32 benchmark_score = 8;</code>
     */
    public Builder setBenchmarkScore(int value) {
      copyOnWrite();
      instance.setBenchmarkScore(value);
      return this;
    }
    /**
     * <code>int32 benchmark_score = 8;</code>
     */
    public Builder clearBenchmarkScore() {
      copyOnWrite();
      instance.clearBenchmarkScore();
      return this;
    }

    /**
     * <code>string benchmark_detail = 9;</code>
     */
    @java.lang.Override
    public String getBenchmarkDetail() {
      return instance.getBenchmarkDetail();
    }
    /**
     * <code>string benchmark_detail = 9;</code>
     */
    @java.lang.Override
    public ByteString
        getBenchmarkDetailBytes() {
      return instance.getBenchmarkDetailBytes();
    }
    /**
     * <code>string benchmark_detail = 9;</code>
     */
    public Builder setBenchmarkDetail(
        String value) {
      copyOnWrite();
      instance.setBenchmarkDetail(value);
      return this;
    }
    /**
     * <code>string benchmark_detail = 9;</code>
     */
    public Builder clearBenchmarkDetail() {
      copyOnWrite();
      instance.clearBenchmarkDetail();
      return this;
    }
    /**
     * <code>string benchmark_detail = 9;</code>
     */
    public Builder setBenchmarkDetailBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBenchmarkDetailBytes(value);
      return this;
    }

    /**
     * <code>string gl_es_ver = 10;</code>
     */
    @java.lang.Override
    public String getGlEsVer() {
      return instance.getGlEsVer();
    }
    /**
     * <code>string gl_es_ver = 10;</code>
     */
    @java.lang.Override
    public ByteString
        getGlEsVerBytes() {
      return instance.getGlEsVerBytes();
    }
    /**
     * <code>string gl_es_ver = 10;</code>
     */
    public Builder setGlEsVer(
        String value) {
      copyOnWrite();
      instance.setGlEsVer(value);
      return this;
    }
    /**
     * <code>string gl_es_ver = 10;</code>
     */
    public Builder clearGlEsVer() {
      copyOnWrite();
      instance.clearGlEsVer();
      return this;
    }
    /**
     * <code>string gl_es_ver = 10;</code>
     */
    public Builder setGlEsVerBytes(
        ByteString value) {
      copyOnWrite();
      instance.setGlEsVerBytes(value);
      return this;
    }

    /**
     * <code>int32 danmaku_type = 11;</code>
     */
    @java.lang.Override
    public int getDanmakuType() {
      return instance.getDanmakuType();
    }
    /**
     * <code>int32 danmaku_type = 11;</code>
     */
    public Builder setDanmakuType(int value) {
      copyOnWrite();
      instance.setDanmakuType(value);
      return this;
    }
    /**
     * <code>int32 danmaku_type = 11;</code>
     */
    public Builder clearDanmakuType() {
      copyOnWrite();
      instance.clearDanmakuType();
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DmSegMobileReq();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "pid_",
            "oid_",
            "type_",
            "segmentIndex_",
            "teenagersMode_",
            "from_",
            "memory_",
            "benchmarkScore_",
            "benchmarkDetail_",
            "glEsVer_",
            "danmakuType_",
          };
          String info =
              "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0002\u0002\u0002" +
              "\u0003\u0004\u0004\u0002\u0005\u0004\u0006\u0002\u0007\u0004\b\u0004\t\u0208\n\u0208" +
              "\u000b\u0004";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DmSegMobileReq> parser = PARSER;
        if (parser == null) {
          synchronized (DmSegMobileReq.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DmSegMobileReq>(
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


  private static final DmSegMobileReq DEFAULT_INSTANCE;
  static {
    DmSegMobileReq defaultInstance = new DmSegMobileReq();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DmSegMobileReq.class, defaultInstance);
  }

  public static DmSegMobileReq getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DmSegMobileReq> PARSER;

  public static Parser<DmSegMobileReq> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
