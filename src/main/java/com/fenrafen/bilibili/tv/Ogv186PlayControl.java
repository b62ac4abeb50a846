package com.fenrafen.bilibili.tv;

import com.google.protobuf.GeneratedMessageLite;

public final class Ogv186PlayControl extends
    GeneratedMessageLite<Ogv186PlayControl, Ogv186PlayControl.Builder> implements
    Ogv186PlayControlOrBuilder {
  private Ogv186PlayControl() {
  }
  public static final int AUTO_SHOW_CONTROL_FIELD_NUMBER = 1;
  private boolean autoShowControl_;
  /**
   * <code>bool auto_show_control = 1;</code>
   */
  @java.lang.Override
  public boolean getAutoShowControl() {
    return autoShowControl_;
  }
  /**
   * <code>bool auto_show_control = 1;</code>
   */
  private void setAutoShowControl(boolean value) {
    
    autoShowControl_ = value;
  }
  /**
   * <code>bool auto_show_control = 1;</code>
   */
  private void clearAutoShowControl() {

    autoShowControl_ = false;
  }

  public static final int AUTO_SHOW_DURATION_MS_FIELD_NUMBER = 2;
  private long autoShowDurationMs_;
  /**
   * <code>int64 auto_show_duration_ms = 2;</code>
   */
  @java.lang.Override
  public long getAutoShowDurationMs() {
    return autoShowDurationMs_;
  }
  /**
   * <code>int64 auto_show_duration_ms = 2;</code>
   */
  private void setAutoShowDurationMs(long value) {
    
    autoShowDurationMs_ = value;
  }
  /**
   * <code>int64 auto_show_duration_ms = 2;</code>
   */
  private void clearAutoShowDurationMs() {

    autoShowDurationMs_ = 0L;
  }

  public static final int DEFAULT_FOCUS_FIELD_NUMBER = 3;
  private boolean defaultFocus_;
  /**
   * <code>bool default_focus = 3;</code>
   */
  @java.lang.Override
  public boolean getDefaultFocus() {
    return defaultFocus_;
  }
  /**
   * <code>bool default_focus = 3;</code>
   */
  private void setDefaultFocus(boolean value) {
    
    defaultFocus_ = value;
  }
  /**
   * <code>bool default_focus = 3;</code>
   */
  private void clearDefaultFocus() {

    defaultFocus_ = false;
  }

  public static Ogv186PlayControl parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Ogv186PlayControl parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ogv186PlayControl parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Ogv186PlayControl parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ogv186PlayControl parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Ogv186PlayControl parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Ogv186PlayControl parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Ogv186PlayControl parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ogv186PlayControl parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Ogv186PlayControl parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Ogv186PlayControl parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Ogv186PlayControl parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Ogv186PlayControl prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Ogv186PlayControl, Builder> implements
      Ogv186PlayControlOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.Ogv186PlayControl.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>bool auto_show_control = 1;</code>
     */
    @java.lang.Override
    public boolean getAutoShowControl() {
      return instance.getAutoShowControl();
    }
    /**
     * <code>bool auto_show_control = 1;</code>
     */
    public Builder setAutoShowControl(boolean value) {
      copyOnWrite();
      instance.setAutoShowControl(value);
      return this;
    }
    /**
     * <code>bool auto_show_control = 1;</code>
     */
    public Builder clearAutoShowControl() {
      copyOnWrite();
      instance.clearAutoShowControl();
      return this;
    }

    /**
     * <code>int64 auto_show_duration_ms = 2;</code>
     */
    @java.lang.Override
    public long getAutoShowDurationMs() {
      return instance.getAutoShowDurationMs();
    }
    /**
     * <code>int64 auto_show_duration_ms = 2;</code>
     */
    public Builder setAutoShowDurationMs(long value) {
      copyOnWrite();
      instance.setAutoShowDurationMs(value);
      return this;
    }
    /**
     * <code>int64 auto_show_duration_ms = 2;</code>
     */
    public Builder clearAutoShowDurationMs() {
      copyOnWrite();
      instance.clearAutoShowDurationMs();
      return this;
    }

    /**
     * <code>bool default_focus = 3;</code>
     */
    @java.lang.Override
    public boolean getDefaultFocus() {
      return instance.getDefaultFocus();
    }
    /**
     * <code>bool default_focus = 3;</code>
     */
    public Builder setDefaultFocus(boolean value) {
      copyOnWrite();
      instance.setDefaultFocus(value);
      return this;
    }
    /**
     * <code>bool default_focus = 3;</code>
     */
    public Builder clearDefaultFocus() {
      copyOnWrite();
      instance.clearDefaultFocus();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Ogv186PlayControl();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "autoShowControl_",
            "autoShowDurationMs_",
            "defaultFocus_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002" +
              "\u0002\u0003\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Ogv186PlayControl> parser = PARSER;
        if (parser == null) {
          synchronized (Ogv186PlayControl.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Ogv186PlayControl>(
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


  private static final Ogv186PlayControl DEFAULT_INSTANCE;
  static {
    Ogv186PlayControl defaultInstance = new Ogv186PlayControl();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Ogv186PlayControl.class, defaultInstance);
  }

  public static Ogv186PlayControl getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Ogv186PlayControl> PARSER;

  public static com.google.protobuf.Parser<Ogv186PlayControl> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
