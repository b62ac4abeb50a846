package com.fenrafen.bilibili.broadcast.message.tv;

public  final class LiveSkipNotify extends
    com.google.protobuf.GeneratedMessageLite<
        LiveSkipNotify, LiveSkipNotify.Builder> implements
    LiveSkipNotifyOrBuilder {
  private LiveSkipNotify() {
  }
  public static final int LIVE_ID_FIELD_NUMBER = 1;
  private long liveId_;
  /**
   * <pre>
   * 直播场次id
   * </pre>
   *
   * <code>int64 live_id = 1;</code>
   * @return The liveId.
   */
  @java.lang.Override
  public long getLiveId() {
    return liveId_;
  }
  /**
   * <pre>
   * 直播场次id
   * </pre>
   *
   * <code>int64 live_id = 1;</code>
   * @param value The liveId to set.
   */
  private void setLiveId(long value) {
    
    liveId_ = value;
  }
  /**
   * <pre>
   * 直播场次id
   * </pre>
   *
   * <code>int64 live_id = 1;</code>
   */
  private void clearLiveId() {
    
    liveId_ = 0L;
  }

  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify, Builder> implements
      com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotifyOrBuilder {
    // Construct using com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 直播场次id
     * </pre>
     *
     * <code>int64 live_id = 1;</code>
     * @return The liveId.
     */
    @java.lang.Override
    public long getLiveId() {
      return instance.getLiveId();
    }
    /**
     * <pre>
     * 直播场次id
     * </pre>
     *
     * <code>int64 live_id = 1;</code>
     * @param value The liveId to set.
     * @return This builder for chaining.
     */
    public Builder setLiveId(long value) {
      copyOnWrite();
      instance.setLiveId(value);
      return this;
    }
    /**
     * <pre>
     * 直播场次id
     * </pre>
     *
     * <code>int64 live_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearLiveId() {
      copyOnWrite();
      instance.clearLiveId();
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
        return new com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "liveId_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify>(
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


  private static final com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify DEFAULT_INSTANCE;
  static {
    LiveSkipNotify defaultInstance = new LiveSkipNotify();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      LiveSkipNotify.class, defaultInstance);
  }

  public static com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LiveSkipNotify> PARSER;

  public static com.google.protobuf.Parser<LiveSkipNotify> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
