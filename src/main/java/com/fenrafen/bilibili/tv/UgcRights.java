package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UgcRights extends
    GeneratedMessageLite<UgcRights, UgcRights.Builder> implements
    UgcRightsOrBuilder {
  public static final int ALLOW_LIKE_FIELD_NUMBER = 1;
  private int allowLike_;
  /**
   * <code>int32 allow_like = 1;</code>
   * @return The allowLike.
   */
  @Override
  public int getAllowLike() {
    return allowLike_;
  }
  /**
   * <code>int32 allow_like = 1;</code>
   * @param value The allowLike to set.
   */
  private void setAllowLike(int value) {

    allowLike_ = value;
  }
  /**
   * <code>int32 allow_like = 1;</code>
   */
  private void clearAllowLike() {

    allowLike_ = 0;
  }

  public static final int ALLOW_FOLLOW_FIELD_NUMBER = 2;
  private int allowFollow_;
  /**
   * <code>int32 allow_follow = 2;</code>
   * @return The allowFollow.
   */
  @Override
  public int getAllowFollow() {
    return allowFollow_;
  }
  /**
   * <code>int32 allow_follow = 2;</code>
   * @param value The allowFollow to set.
   */
  private void setAllowFollow(int value) {

    allowFollow_ = value;
  }
  /**
   * <code>int32 allow_follow = 2;</code>
   */
  private void clearAllowFollow() {

    allowFollow_ = 0;
  }

  public static UgcRights parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UgcRights parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UgcRights parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UgcRights parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UgcRights parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UgcRights parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UgcRights parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static UgcRights parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UgcRights parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UgcRights parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UgcRights parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UgcRights parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(UgcRights prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        UgcRights, Builder> implements
      UgcRightsOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 allow_like = 1;</code>
     * @return The allowLike.
     */
    @Override
    public int getAllowLike() {
      return instance.getAllowLike();
    }
    /**
     * <code>int32 allow_like = 1;</code>
     * @param value The allowLike to set.
     * @return This builder for chaining.
     */
    public Builder setAllowLike(int value) {
      copyOnWrite();
      instance.setAllowLike(value);
      return this;
    }
    /**
     * <code>int32 allow_like = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAllowLike() {
      copyOnWrite();
      instance.clearAllowLike();
      return this;
    }

    /**
     * <code>int32 allow_follow = 2;</code>
     * @return The allowFollow.
     */
    @Override
    public int getAllowFollow() {
      return instance.getAllowFollow();
    }
    /**
     * <code>int32 allow_follow = 2;</code>
     * @param value The allowFollow to set.
     * @return This builder for chaining.
     */
    public Builder setAllowFollow(int value) {
      copyOnWrite();
      instance.setAllowFollow(value);
      return this;
    }
    /**
     * <code>int32 allow_follow = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearAllowFollow() {
      copyOnWrite();
      instance.clearAllowFollow();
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
        return new UgcRights();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "allowLike_",
            "allowFollow_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<UgcRights> parser = PARSER;
        if (parser == null) {
          synchronized (UgcRights.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UgcRights>(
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


  private static final UgcRights DEFAULT_INSTANCE;
  static {
    UgcRights defaultInstance = new UgcRights();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UgcRights.class, defaultInstance);
  }

  public static UgcRights getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UgcRights> PARSER;

  public static com.google.protobuf.Parser<UgcRights> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
