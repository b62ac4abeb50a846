package com.fenrafen.bilibili.app.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Relation extends
        GeneratedMessageLite<Relation, Relation.Builder> implements
        RelationOrBuilder {
  private Relation() {
  }
  public static final int STATUS_FIELD_NUMBER = 1;
  private int status_;
  @Override
  public int getStatus() {
    return status_;
  }
  private void setStatus(int value) {
    status_ = value;
  }
  private void clearStatus() {
    status_ = 0;
  }

  public static final int IS_FOLLOW_FIELD_NUMBER = 2;
  private int isFollow_;
  @Override
  public int getIsFollow() {
    return isFollow_;
  }
  private void setIsFollow(int value) {
    isFollow_ = value;
  }
  private void clearIsFollow() {
    isFollow_ = 0;
  }

  public static final int IS_FOLLOWED_FIELD_NUMBER = 3;
  private int isFollowed_;
  @Override
  public int getIsFollowed() {
    return isFollowed_;
  }
  private void setIsFollowed(int value) {
    isFollowed_ = value;
  }
  private void clearIsFollowed() {
    isFollowed_ = 0;
  }

  public static Relation parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Relation parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Relation parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Relation parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Relation parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Relation parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Relation parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Relation parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Relation parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Relation parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Relation parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Relation parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Relation prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Relation, Builder> implements
      RelationOrBuilder {
    // Construct using com.fenrafen.bilibili.app.interfaces.v1.Relation.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public int getStatus() {
      return instance.getStatus();
    }
    public Builder setStatus(int value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    public Builder clearStatus() {
      copyOnWrite();
      instance.clearStatus();
      return this;
    }

    @Override
    public int getIsFollow() {
      return instance.getIsFollow();
    }
    public Builder setIsFollow(int value) {
      copyOnWrite();
      instance.setIsFollow(value);
      return this;
    }
    public Builder clearIsFollow() {
      copyOnWrite();
      instance.clearIsFollow();
      return this;
    }

    @Override
    public int getIsFollowed() {
      return instance.getIsFollowed();
    }
    public Builder setIsFollowed(int value) {
      copyOnWrite();
      instance.setIsFollowed(value);
      return this;
    }
    public Builder clearIsFollowed() {
      copyOnWrite();
      instance.clearIsFollowed();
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
        return new Relation();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "status_",
            "isFollow_",
            "isFollowed_",
          };
          // Three int32 fields, numbered 1 to 3
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003" +
              "\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Relation> parser = PARSER;
        if (parser == null) {
          synchronized (Relation.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Relation>(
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


  private static final Relation DEFAULT_INSTANCE;
  static {
    Relation defaultInstance = new Relation();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Relation.class, defaultInstance);
  }

  public static Relation getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Relation> PARSER;

  public static Parser<Relation> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
