package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

public final class ReplyEmoteMeta extends
    GeneratedMessageLite<ReplyEmoteMeta, ReplyEmoteMeta.Builder> implements
    // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.web.interfaces.v1.ReplyEmoteMeta)
    ReplyEmoteMetaOrBuilder {
  private ReplyEmoteMeta() {
  }

  public static final int SIZE_FIELD_NUMBER = 1;
  private int size_;

  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
   *
   * @return The enum numeric value on the wire for size.
   */
  @java.lang.Override
  public int getSizeValue() {
    return size_;
  }

  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
   *
   * @return The size.
   */
  @java.lang.Override
  public ReplyEmoteMetaSize getSize() {
    ReplyEmoteMetaSize result = ReplyEmoteMetaSize.forNumber(size_);
    return result == null ? ReplyEmoteMetaSize.UNRECOGNIZED : result;
  }

  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
   *
   * @param value The enum numeric value on the wire for size to set.
   */
  private void setSizeValue(int value) {

    size_ = value;
  }

  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
   *
   * @param value The size to set.
   */
  private void setSize(ReplyEmoteMetaSize value) {
    size_ = value.getNumber();
  }

  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
   */
  private void clearSize() {

    size_ = 0;
  }

  public static ReplyEmoteMeta parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static ReplyEmoteMeta parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ReplyEmoteMeta parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static ReplyEmoteMeta parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ReplyEmoteMeta parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static ReplyEmoteMeta parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ReplyEmoteMeta parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }

  public static ReplyEmoteMeta parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ReplyEmoteMeta parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static ReplyEmoteMeta parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ReplyEmoteMeta parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }

  public static ReplyEmoteMeta parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(ReplyEmoteMeta prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.web.interfaces.v1.ReplyEmoteMeta}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          ReplyEmoteMeta, Builder>
      implements
      // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.web.interfaces.v1.ReplyEmoteMeta)
      ReplyEmoteMetaOrBuilder {
    // Construct using com.fenrafen.bilibili.web.interfaces.v1.ReplyEmoteMeta.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
     *
     * @return The enum numeric value on the wire for size.
     */
    @java.lang.Override
    public int getSizeValue() {
      return instance.getSizeValue();
    }

    /**
     * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
     *
     * @param value The enum numeric value on the wire for size to set.
     * @return This builder for chaining.
     */
    public Builder setSizeValue(int value) {
      copyOnWrite();
      instance.setSizeValue(value);
      return this;
    }

    /**
     * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
     *
     * @return The size.
     */
    @java.lang.Override
    public ReplyEmoteMetaSize getSize() {
      return instance.getSize();
    }

    /**
     * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
     *
     * @param value The size to set.
     * @return This builder for chaining.
     */
    public Builder setSize(ReplyEmoteMetaSize value) {
      copyOnWrite();
      instance.setSize(value);
      return this;
    }

    /**
     * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearSize() {
      copyOnWrite();
      instance.clearSize();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.web.interfaces.v1.ReplyEmoteMeta)
  }

  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ReplyEmoteMeta();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[]{
            "size_",
        };
        java.lang.String info =
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ReplyEmoteMeta> parser = PARSER;
        if (parser == null) {
          synchronized (ReplyEmoteMeta.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ReplyEmoteMeta>(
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


  // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.web.interfaces.v1.ReplyEmoteMeta)
  private static final ReplyEmoteMeta DEFAULT_INSTANCE;

  static {
    ReplyEmoteMeta defaultInstance = new ReplyEmoteMeta();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        ReplyEmoteMeta.class, defaultInstance);
  }

  public static ReplyEmoteMeta getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ReplyEmoteMeta> PARSER;

  public static com.google.protobuf.Parser<ReplyEmoteMeta> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
