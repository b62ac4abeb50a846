package com.fenrafen.bilibili.broadcast.message.tv;

/**
 * <pre>
 * 通用推送结构
 * </pre>
 *
 * Protobuf type {@code com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify}
 */
public final class CommonPushNotify extends
    com.google.protobuf.GeneratedMessageLite<
        CommonPushNotify, CommonPushNotify.Builder> implements
    CommonPushNotifyOrBuilder {
  private CommonPushNotify() {
    cmd_ = "";
    data_ = "";
  }
  public static final int CMD_FIELD_NUMBER = 1;
  private java.lang.String cmd_;
  /**
   * <pre>
   * 命令 
   * </pre>
   *
   * <code>string cmd = 1;</code>
   */
  @java.lang.Override
  public java.lang.String getCmd() {
    return cmd_;
  }
  /**
   * <pre>
   * 命令 
   * </pre>
   *
   * <code>string cmd = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCmdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cmd_);
  }
  /**
   * <pre>
   * 命令 
   * </pre>
   *
   * <code>string cmd = 1;</code>
   */
  private void setCmd(
      java.lang.String value) {
    // throws on null
    value.getClass();
  
    cmd_ = value;
  }
  /**
   * <pre>
   * 命令 
   * </pre>
   *
   * <code>string cmd = 1;</code>
   */
  private void clearCmd() {
    
    cmd_ = getDefaultInstance().getCmd();
  }
  /**
   * <pre>
   * 命令 
   * </pre>
   *
   * <code>string cmd = 1;</code>
   */
  private void setCmdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    cmd_ = value.toStringUtf8();
  }

  public static final int DATA_FIELD_NUMBER = 2;
  private java.lang.String data_;
  /**
   * <pre>
   * 内容 
   * </pre>
   *
   * <code>string data = 2;</code>
   */
  @java.lang.Override
  public java.lang.String getData() {
    return data_;
  }
  /**
   * <pre>
   * 内容 
   * </pre>
   *
   * <code>string data = 2;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDataBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(data_);
  }
  /**
   * <pre>
   * 内容 
   * </pre>
   *
   * <code>string data = 2;</code>
   */
  private void setData(
      java.lang.String value) {
    // throws on null
    value.getClass();
  
    data_ = value;
  }
  /**
   * <pre>
   * 内容 
   * </pre>
   *
   * <code>string data = 2;</code>
   */
  private void clearData() {
    
    data_ = getDefaultInstance().getData();
  }
  /**
   * <pre>
   * 内容 
   * </pre>
   *
   * <code>string data = 2;</code>
   */
  private void setDataBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    data_ = value.toStringUtf8();
  }

  public static CommonPushNotify parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CommonPushNotify parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommonPushNotify parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CommonPushNotify parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommonPushNotify parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CommonPushNotify parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommonPushNotify parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CommonPushNotify parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CommonPushNotify parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CommonPushNotify parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CommonPushNotify parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CommonPushNotify parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * 通用推送结构
   * </pre>
   *
   * Protobuf type {@code com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify, Builder> implements
      com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotifyOrBuilder {
    // Construct using com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 命令 
     * </pre>
     *
     * <code>string cmd = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getCmd() {
      return instance.getCmd();
    }
    /**
     * <pre>
     * 命令 
     * </pre>
     *
     * <code>string cmd = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCmdBytes() {
      return instance.getCmdBytes();
    }
    /**
     * <pre>
     * 命令 
     * </pre>
     *
     * <code>string cmd = 1;</code>
     */
    public Builder setCmd(
        java.lang.String value) {
      copyOnWrite();
      instance.setCmd(value);
      return this;
    }
    /**
     * <pre>
     * 命令 
     * </pre>
     *
     * <code>string cmd = 1;</code>
     */ 
    public Builder clearCmd() {
      copyOnWrite();
      instance.clearCmd();
      return this;
    }
    /**
     * <pre>
     * 命令 
     * </pre>
     *
     * <code>string cmd = 1;</code>
     */
    public Builder setCmdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCmdBytes(value);
      return this;
    }

    /**
     * <pre>
     * 内容 
     * </pre>
     *
     * <code>string data = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getData() {
      return instance.getData();
    }
    /**
     * <pre>
     * 内容 
     * </pre>
     *
     * <code>string data = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDataBytes() {
      return instance.getDataBytes();
    }
    /**
     * <pre>
     * 内容 
     * </pre>
     *
     * <code>string data = 2;</code>
     */
    public Builder setData(
        java.lang.String value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
    /**
     * <pre>
     * 内容 
     * </pre>
     *
     * <code>string data = 2;</code>
     */ 
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }
    /**
     * <pre>
     * 内容 
     * </pre>
     *
     * <code>string data = 2;</code>
     */
    public Builder setDataBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDataBytes(value);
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
        return new com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "cmd_",
            "data_",
          };
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify>(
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


  private static final com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify DEFAULT_INSTANCE;
  static {
    CommonPushNotify defaultInstance = new CommonPushNotify();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CommonPushNotify.class, defaultInstance);
  }

  public static com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CommonPushNotify> PARSER;

  public static com.google.protobuf.Parser<CommonPushNotify> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
