package com.bilibili.lib.moss.blog;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;

public final class LogReq extends GeneratedMessageLite<LogReq, LogReq.Builder> implements LogReqOrBuilder{
  private LogReq() {
    buvid_ = "";
    data_ = com.google.protobuf.ByteString.EMPTY;
    ctime_ = "";
    pname_ = "";
    pid_ = "";
    tname_ = "";
    tid_ = "";
    priority_ = "";
    tag_ = "";
    trace_ = "";
  }
  public static final int BUVID_FIELD_NUMBER = 1;
  private String buvid_;
  /**
   * <code>string buvid = 1;</code>
   */
  @Override
  public String getBuvid() {
    return buvid_;
  }
  /**
   * <code>string buvid = 1;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getBuvidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(buvid_);
  }
  /**
   * <code>string buvid = 1;</code>
   */
  private void setBuvid(
      String value) {
    value.getClass();
  
    buvid_ = value;
  }
  /**
   * <code>string buvid = 1;</code>
   */
  private void clearBuvid() {
    
    buvid_ = getDefaultInstance().getBuvid();
  }
  /**
   * <code>string buvid = 1;</code>
   */
  private void setBuvidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    buvid_ = value.toStringUtf8();
    
  }

  public static final int DATA_FIELD_NUMBER = 2;
  private com.google.protobuf.ByteString data_;
  /**
   * <code>bytes data = 2;</code>
   */
  @Override
  public com.google.protobuf.ByteString getData() {
    return data_;
  }
  /**
   * <code>bytes data = 2;</code>
   */
  private void setData(com.google.protobuf.ByteString value) {
    value.getClass();
  
    data_ = value;
  }
  /**
   * <code>bytes data = 2;</code>
   */
  private void clearData() {
    
    data_ = getDefaultInstance().getData();
  }

  public static final int CTIME_FIELD_NUMBER = 3;
  private String ctime_;
  /**
   * <code>string ctime = 3;</code>
   */
  @Override
  public String getCtime() {
    return ctime_;
  }
  /**
   * <code>string ctime = 3;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getCtimeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ctime_);
  }
  /**
   * <code>string ctime = 3;</code>
   */
  private void setCtime(
      String value) {
    value.getClass();
  
    ctime_ = value;
  }
  /**
   * <code>string ctime = 3;</code>
   */
  private void clearCtime() {
    
    ctime_ = getDefaultInstance().getCtime();
  }
  /**
   * <code>string ctime = 3;</code>
   */
  private void setCtimeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ctime_ = value.toStringUtf8();
    
  }

  public static final int PNAME_FIELD_NUMBER = 4;
  private String pname_;
  /**
   * <code>string pname = 4;</code>
   */
  @Override
  public String getPname() {
    return pname_;
  }
  /**
   * <code>string pname = 4;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getPnameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(pname_);
  }
  /**
   * <code>string pname = 4;</code>
   */
  private void setPname(
      String value) {
    value.getClass();
  
    pname_ = value;
  }
  /**
   * <code>string pname = 4;</code>
   */
  private void clearPname() {
    
    pname_ = getDefaultInstance().getPname();
  }
  /**
   * <code>string pname = 4;</code>
   */
  private void setPnameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    pname_ = value.toStringUtf8();
    
  }

  public static final int PID_FIELD_NUMBER = 5;
  private String pid_;
  /**
   * <code>string pid = 5;</code>
   */
  @Override
  public String getPid() {
    return pid_;
  }
  /**
   * <code>string pid = 5;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getPidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(pid_);
  }
  /**
   * <code>string pid = 5;</code>
   */
  private void setPid(
      String value) {
    value.getClass();
  
    pid_ = value;
  }
  /**
   * <code>string pid = 5;</code>
   */
  private void clearPid() {
    
    pid_ = getDefaultInstance().getPid();
  }
  /**
   * <code>string pid = 5;</code>
   */
  private void setPidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    pid_ = value.toStringUtf8();
    
  }

  public static final int TNAME_FIELD_NUMBER = 6;
  private String tname_;
  /**
   * <code>string tname = 6;</code>
   */
  @Override
  public String getTname() {
    return tname_;
  }
  /**
   * <code>string tname = 6;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getTnameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(tname_);
  }
  /**
   * <code>string tname = 6;</code>
   */
  private void setTname(
      String value) {
    value.getClass();
  
    tname_ = value;
  }
  /**
   * <code>string tname = 6;</code>
   */
  private void clearTname() {
    
    tname_ = getDefaultInstance().getTname();
  }
  /**
   * <code>string tname = 6;</code>
   */
  private void setTnameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    tname_ = value.toStringUtf8();
    
  }

  public static final int TID_FIELD_NUMBER = 7;
  private String tid_;
  /**
   * <code>string tid = 7;</code>
   */
  @Override
  public String getTid() {
    return tid_;
  }
  /**
   * <code>string tid = 7;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getTidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(tid_);
  }
  /**
   * <code>string tid = 7;</code>
   */
  private void setTid(
      String value) {
    value.getClass();
  
    tid_ = value;
  }
  /**
   * <code>string tid = 7;</code>
   */
  private void clearTid() {
    
    tid_ = getDefaultInstance().getTid();
  }
  /**
   * <code>string tid = 7;</code>
   */
  private void setTidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    tid_ = value.toStringUtf8();
    
  }

  public static final int PRIORITY_FIELD_NUMBER = 8;
  private String priority_;
  /**
   * <code>string priority = 8;</code>
   */
  @Override
  public String getPriority() {
    return priority_;
  }
  /**
   * <code>string priority = 8;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getPriorityBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(priority_);
  }
  /**
   * <code>string priority = 8;</code>
   */
  private void setPriority(
      String value) {
    value.getClass();
  
    priority_ = value;
  }
  /**
   * <code>string priority = 8;</code>
   */
  private void clearPriority() {
    
    priority_ = getDefaultInstance().getPriority();
  }
  /**
   * <code>string priority = 8;</code>
   */
  private void setPriorityBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    priority_ = value.toStringUtf8();
    
  }

  public static final int TAG_FIELD_NUMBER = 9;
  private String tag_;
  /**
   * <code>string tag = 9;</code>
   */
  @Override
  public String getTag() {
    return tag_;
  }
  /**
   * <code>string tag = 9;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getTagBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(tag_);
  }
  /**
   * <code>string tag = 9;</code>
   */
  private void setTag(
      String value) {
    value.getClass();
  
    tag_ = value;
  }
  /**
   * <code>string tag = 9;</code>
   */
  private void clearTag() {
    
    tag_ = getDefaultInstance().getTag();
  }
  /**
   * <code>string tag = 9;</code>
   */
  private void setTagBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    tag_ = value.toStringUtf8();
    
  }

  public static final int TRACE_FIELD_NUMBER = 10;
  private String trace_;
  /**
   * <code>string trace = 10;</code>
   */
  @Override
  public String getTrace() {
    return trace_;
  }
  /**
   * <code>string trace = 10;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getTraceBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(trace_);
  }
  /**
   * <code>string trace = 10;</code>
   */
  private void setTrace(
      String value) {
    value.getClass();
  
    trace_ = value;
  }
  /**
   * <code>string trace = 10;</code>
   */
  private void clearTrace() {
    
    trace_ = getDefaultInstance().getTrace();
  }
  /**
   * <code>string trace = 10;</code>
   */
  private void setTraceBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    trace_ = value.toStringUtf8();
    
  }

  public static LogReq parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LogReq parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LogReq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LogReq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LogReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LogReq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE,
        data,
        extensionRegistry);
  }
  public static LogReq parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LogReq parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LogReq parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static LogReq parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LogReq parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LogReq parseFrom(
      CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(LogReq prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        LogReq, Builder> implements
      LogReqOrBuilder {
    // Construct using com.bilibili.lib.moss.blog.LogReq.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string buvid = 1;</code>
     */
    @Override
    public String getBuvid() {
      return instance.getBuvid();
    }
    /**
     * <code>string buvid = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getBuvidBytes() {
      return instance.getBuvidBytes();
    }
    /**
     * <code>string buvid = 1;</code>
     */
    public Builder setBuvid(
        String value) {
      copyOnWrite();
      instance.setBuvid(value);
      return this;
    }
    /**
     * <code>string buvid = 1;</code>
     */
    public Builder clearBuvid() {
      copyOnWrite();
      instance.clearBuvid();
      return this;
    }
    /**
     * <code>string buvid = 1;</code>
     */
    public Builder setBuvidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBuvidBytes(value);
      return this;
    }

    /**
     * <code>bytes data = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString getData() {
      return instance.getData();
    }
    /**
     * <code>bytes data = 2;</code>
     */
    public Builder setData(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
    /**
     * <code>bytes data = 2;</code>
     */
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }

    /**
     * <code>string ctime = 3;</code>
     */
    @Override
    public String getCtime() {
      return instance.getCtime();
    }
    /**
     * <code>string ctime = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getCtimeBytes() {
      return instance.getCtimeBytes();
    }
    /**
     * <code>string ctime = 3;</code>
     */
    public Builder setCtime(
        String value) {
      copyOnWrite();
      instance.setCtime(value);
      return this;
    }
    /**
     * <code>string ctime = 3;</code>
     */
    public Builder clearCtime() {
      copyOnWrite();
      instance.clearCtime();
      return this;
    }
    /**
     * <code>string ctime = 3;</code>
     */
    public Builder setCtimeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCtimeBytes(value);
      return this;
    }

    /**
     * <code>string pname = 4;</code>
     */
    @Override
    public String getPname() {
      return instance.getPname();
    }
    /**
     * <code>string pname = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getPnameBytes() {
      return instance.getPnameBytes();
    }
    /**
     * <code>string pname = 4;</code>
     */
    public Builder setPname(
        String value) {
      copyOnWrite();
      instance.setPname(value);
      return this;
    }
    /**
     * <code>string pname = 4;</code>
     */
    public Builder clearPname() {
      copyOnWrite();
      instance.clearPname();
      return this;
    }
    /**
     * <code>string pname = 4;</code>
     */
    public Builder setPnameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPnameBytes(value);
      return this;
    }

    /**
     * <code>string pid = 5;</code>
     */
    @Override
    public String getPid() {
      return instance.getPid();
    }
    /**
     * <code>string pid = 5;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getPidBytes() {
      return instance.getPidBytes();
    }
    /**
     * <code>string pid = 5;</code>
     */
    public Builder setPid(
        String value) {
      copyOnWrite();
      instance.setPid(value);
      return this;
    }
    /**
     * <code>string pid = 5;</code>
     */
    public Builder clearPid() {
      copyOnWrite();
      instance.clearPid();
      return this;
    }
    /**
     * <code>string pid = 5;</code>
     */
    public Builder setPidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPidBytes(value);
      return this;
    }

    /**
     * <code>string tname = 6;</code>
     */
    @Override
    public String getTname() {
      return instance.getTname();
    }
    /**
     * <code>string tname = 6;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getTnameBytes() {
      return instance.getTnameBytes();
    }
    /**
     * <code>string tname = 6;</code>
     */
    public Builder setTname(
        String value) {
      copyOnWrite();
      instance.setTname(value);
      return this;
    }
    /**
     * <code>string tname = 6;</code>
     */
    public Builder clearTname() {
      copyOnWrite();
      instance.clearTname();
      return this;
    }
    /**
     * <code>string tname = 6;</code>
     */
    public Builder setTnameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTnameBytes(value);
      return this;
    }

    /**
     * <code>string tid = 7;</code>
     */
    @Override
    public String getTid() {
      return instance.getTid();
    }
    /**
     * <code>string tid = 7;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getTidBytes() {
      return instance.getTidBytes();
    }
    /**
     * <code>string tid = 7;</code>
     */
    public Builder setTid(
        String value) {
      copyOnWrite();
      instance.setTid(value);
      return this;
    }
    /**
     * <code>string tid = 7;</code>
     */
    public Builder clearTid() {
      copyOnWrite();
      instance.clearTid();
      return this;
    }
    /**
     * <code>string tid = 7;</code>
     */
    public Builder setTidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTidBytes(value);
      return this;
    }

    /**
     * <code>string priority = 8;</code>
     */
    @Override
    public String getPriority() {
      return instance.getPriority();
    }
    /**
     * <code>string priority = 8;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getPriorityBytes() {
      return instance.getPriorityBytes();
    }
    /**
     * <code>string priority = 8;</code>
     */
    public Builder setPriority(
        String value) {
      copyOnWrite();
      instance.setPriority(value);
      return this;
    }
    /**
     * <code>string priority = 8;</code>
     */
    public Builder clearPriority() {
      copyOnWrite();
      instance.clearPriority();
      return this;
    }
    /**
     * <code>string priority = 8;</code>
     */
    public Builder setPriorityBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPriorityBytes(value);
      return this;
    }

    /**
     * <code>string tag = 9;</code>
     */
    @Override
    public String getTag() {
      return instance.getTag();
    }
    /**
     * <code>string tag = 9;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getTagBytes() {
      return instance.getTagBytes();
    }
    /**
     * <code>string tag = 9;</code>
     */
    public Builder setTag(
        String value) {
      copyOnWrite();
      instance.setTag(value);
      return this;
    }
    /**
     * <code>string tag = 9;</code>
     */
    public Builder clearTag() {
      copyOnWrite();
      instance.clearTag();
      return this;
    }
    /**
     * <code>string tag = 9;</code>
     */
    public Builder setTagBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTagBytes(value);
      return this;
    }

    /**
     * <code>string trace = 10;</code>
     */
    @Override
    public String getTrace() {
      return instance.getTrace();
    }
    /**
     * <code>string trace = 10;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getTraceBytes() {
      return instance.getTraceBytes();
    }
    /**
     * <code>string trace = 10;</code>
     */
    public Builder setTrace(
        String value) {
      copyOnWrite();
      instance.setTrace(value);
      return this;
    }
    /**
     * <code>string trace = 10;</code>
     */
    public Builder clearTrace() {
      copyOnWrite();
      instance.clearTrace();
      return this;
    }
    /**
     * <code>string trace = 10;</code>
     */
    public Builder setTraceBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTraceBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LogReq();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "buvid_",
            "data_",
            "ctime_",
            "pname_",
            "pid_",
            "tname_",
            "tid_",
            "priority_",
            "tag_",
            "trace_",
          };
          String info =
              "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\n\u0003\u0208" +
              "\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<LogReq> parser = PARSER;
        if (parser == null) {
          synchronized (LogReq.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<LogReq>(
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


  private static final LogReq DEFAULT_INSTANCE;
  static {
    LogReq defaultInstance = new LogReq();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      LogReq.class, defaultInstance);
  }

  public static LogReq getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LogReq> PARSER;

  public static com.google.protobuf.Parser<LogReq> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
