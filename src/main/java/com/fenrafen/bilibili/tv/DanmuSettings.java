package com.fenrafen.bilibili.tv;

import com.google.protobuf.GeneratedMessageLite;

/**
 * <pre>
 * 弹幕设定选项
 * </pre>
 */
public final class DanmuSettings extends
        GeneratedMessageLite<DanmuSettings, DanmuSettings.Builder> implements
        DanmuSettingsOrBuilder {
  private DanmuSettings() {
  }
  public static final int AVOID_OBSTRUCTION_FIELD_NUMBER = 1;
  private AvoidObstruction avoidObstruction_;
  /**
   * <pre>
   * 避障
   * </pre>
   */
  @java.lang.Override
  public boolean hasAvoidObstruction() {
    return avoidObstruction_ != null;
  }
  /**
   * <pre>
   * 避障
   * </pre>
   */
  @java.lang.Override
  public AvoidObstruction getAvoidObstruction() {
    return avoidObstruction_ == null ? AvoidObstruction.getDefaultInstance() : avoidObstruction_;
  }
  /**
   * <pre>
   * 避障
   * </pre>
   */
  private void setAvoidObstruction(AvoidObstruction value) {
    value.getClass();
  avoidObstruction_ = value;
    
    }
  /**
   * <pre>
   * 避障
   * </pre>
   */
  private void mergeAvoidObstruction(AvoidObstruction value) {
    value.getClass();
  if (avoidObstruction_ != null &&
        avoidObstruction_ != AvoidObstruction.getDefaultInstance()) {
      avoidObstruction_ =
        AvoidObstruction.newBuilder(avoidObstruction_).mergeFrom(value).buildPartial();
    } else {
      avoidObstruction_ = value;
    }
    
  }
  /**
   * <pre>
   * 避障
   * </pre>
   */
  private void clearAvoidObstruction() {
    avoidObstruction_ = null;
  }

  public static DanmuSettings parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DanmuSettings parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DanmuSettings parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DanmuSettings parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DanmuSettings parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DanmuSettings parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DanmuSettings parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DanmuSettings parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DanmuSettings parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DanmuSettings parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DanmuSettings parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DanmuSettings parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DanmuSettings prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * 弹幕设定选项
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DanmuSettings, Builder> implements
      DanmuSettingsOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.DanmuSettings.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 避障
     * </pre>
     */
    @Override
    public boolean hasAvoidObstruction() {
      return instance.hasAvoidObstruction();
    }
    /**
     * <pre>
     * 避障
     * </pre>
     */
    @Override
    public AvoidObstruction getAvoidObstruction() {
      return instance.getAvoidObstruction();
    }
    /**
     * <pre>
     * 避障
     * </pre>
     */
    public Builder setAvoidObstruction(AvoidObstruction value) {
      copyOnWrite();
      instance.setAvoidObstruction(value);
      return this;
      }
    /**
     * <pre>
     * 避障
     * </pre>
     */
    public Builder setAvoidObstruction(
        AvoidObstruction.Builder builderForValue) {
      copyOnWrite();
      instance.setAvoidObstruction(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 避障
     * </pre>
     */
    public Builder mergeAvoidObstruction(AvoidObstruction value) {
      copyOnWrite();
      instance.mergeAvoidObstruction(value);
      return this;
    }
    /**
     * <pre>
     * 避障
     * </pre>
     */
    public Builder clearAvoidObstruction() {
      copyOnWrite();
      instance.clearAvoidObstruction();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DanmuSettings();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "avoidObstruction_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<DanmuSettings> parser = PARSER;
        if (parser == null) {
          synchronized (DanmuSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DanmuSettings>(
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


  private static final DanmuSettings DEFAULT_INSTANCE;
  static {
    DanmuSettings defaultInstance = new DanmuSettings();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DanmuSettings.class, defaultInstance);
  }

  public static DanmuSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DanmuSettings> PARSER;

  public static com.google.protobuf.Parser<DanmuSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
