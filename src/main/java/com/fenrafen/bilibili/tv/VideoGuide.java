package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code com.fenrafen.bilibili.tv.VideoGuide}
 */
public final class VideoGuide extends
        GeneratedMessageLite<VideoGuide, VideoGuide.Builder> implements
        VideoGuideOrBuilder {
  private VideoGuide() {
    commandDms_ = emptyProtobufList();
  }
  public static final int COMMANDDMS_FIELD_NUMBER = 2;
  private Internal.ProtobufList<CommandDm> commandDms_;
  /**
   * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
   */
  @java.lang.Override
  public List<CommandDm> getCommandDmsList() {
    return commandDms_;
  }
  /**
   * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
   */
  public List<? extends CommandDmOrBuilder>
      getCommandDmsOrBuilderList() {
    return commandDms_;
  }
  /**
   * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
   */
  @java.lang.Override
  public int getCommandDmsCount() {
    return commandDms_.size();
  }
  /**
   * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
   */
  @java.lang.Override
  public CommandDm getCommandDms(int index) {
    return commandDms_.get(index);
  }
  /**
   * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
   */
  public CommandDmOrBuilder getCommandDmsOrBuilder(
      int index) {
    return commandDms_.get(index);
  }
  private void ensureCommandDmsIsMutable() {
    Internal.ProtobufList<CommandDm> tmp = commandDms_;
    if (!tmp.isModifiable()) {
      commandDms_ =
              GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  /**
   * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
   */
  private void setCommandDms(
      int index, CommandDm value) {
    value.getClass();
    ensureCommandDmsIsMutable();
    commandDms_.set(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
   */
  private void addCommandDms(CommandDm value) {
    value.getClass();
    ensureCommandDmsIsMutable();
    commandDms_.add(value);
  }
  /**
   * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
   */
  private void addCommandDms(
      int index, CommandDm value) {
    value.getClass();
    ensureCommandDmsIsMutable();
    commandDms_.add(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
   */
  private void addAllCommandDms(
          Iterable<? extends CommandDm> values) {
    ensureCommandDmsIsMutable();
    AbstractMessageLite.addAll(
            values, commandDms_);
  }
  /**
   * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
   */
  private void clearCommandDms() {
    commandDms_ = emptyProtobufList();
  }
  /**
   * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
   */
  private void removeCommandDms(int index) {
    ensureCommandDmsIsMutable();
    commandDms_.remove(index);
  }

  public static VideoGuide parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static VideoGuide parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VideoGuide parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static VideoGuide parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VideoGuide parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static VideoGuide parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VideoGuide parseFrom(InputStream input)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static VideoGuide parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VideoGuide parseDelimitedFrom(InputStream input)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static VideoGuide parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VideoGuide parseFrom(
          CodedInputStream input)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static VideoGuide parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(VideoGuide prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.tv.VideoGuide}
   */
  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  VideoGuide, Builder> implements
          VideoGuideOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.VideoGuide.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    @java.lang.Override
    public List<CommandDm> getCommandDmsList() {
      return Collections.unmodifiableList(
              instance.getCommandDmsList());
    }
    /**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    @java.lang.Override
    public int getCommandDmsCount() {
      return instance.getCommandDmsCount();
    }/**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    @java.lang.Override
    public CommandDm getCommandDms(int index) {
      return instance.getCommandDms(index);
    }
    /**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    public Builder setCommandDms(
            int index, CommandDm value) {
      copyOnWrite();
      instance.setCommandDms(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    public Builder setCommandDms(
            int index, CommandDm.Builder builderForValue) {
      copyOnWrite();
      instance.setCommandDms(index,
              builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    public Builder addCommandDms(CommandDm value) {
      copyOnWrite();
      instance.addCommandDms(value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    public Builder addCommandDms(
            int index, CommandDm value) {
      copyOnWrite();
      instance.addCommandDms(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    public Builder addCommandDms(
            CommandDm.Builder builderForValue) {
      copyOnWrite();
      instance.addCommandDms(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    public Builder addCommandDms(
            int index, CommandDm.Builder builderForValue) {
      copyOnWrite();
      instance.addCommandDms(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    public Builder addAllCommandDms(
            Iterable<? extends CommandDm> values) {
      copyOnWrite();
      instance.addAllCommandDms(values);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    public Builder clearCommandDms() {
      copyOnWrite();
      instance.clearCommandDms();
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommandDm commandDms = 2;</code>
     */
    public Builder removeCommandDms(int index) {
      copyOnWrite();
      instance.removeCommandDms(index);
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
        return new VideoGuide();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
                "commandDms_",
                CommandDm.class,
        };
        String info =
                "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0001\u0000\u0002\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<VideoGuide> parser = PARSER;
        if (parser == null) {
          synchronized (VideoGuide.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<VideoGuide>(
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


  private static final VideoGuide DEFAULT_INSTANCE;
  static {
    VideoGuide defaultInstance = new VideoGuide();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
            VideoGuide.class, defaultInstance);
  }

  public static VideoGuide getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<VideoGuide> PARSER;

  public static Parser<VideoGuide> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
