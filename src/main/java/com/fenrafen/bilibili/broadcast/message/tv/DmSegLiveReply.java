package com.fenrafen.bilibili.broadcast.message.tv;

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

public final class DmSegLiveReply extends GeneratedMessageLite<DmSegLiveReply, DmSegLiveReply.Builder> implements DmSegLiveReplyOrBuilder {
  private DmSegLiveReply() {
    elems_ = emptyProtobufList();
  }

  public static final int ELEMS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<DanmakuElem> elems_;
  @Override
  public List<DanmakuElem> getElemsList() {
    return elems_;
  }
  public List<? extends DanmakuElemOrBuilder>
      getElemsOrBuilderList() {
    return elems_;
  }
  @Override
  public int getElemsCount() {
    return elems_.size();
  }
  @Override
  public DanmakuElem getElems(int index) {
    return elems_.get(index);
  }
  public DanmakuElemOrBuilder getElemsOrBuilder(
      int index) {
    return elems_.get(index);
  }
  private void ensureElemsIsMutable() {
    Internal.ProtobufList<DanmakuElem> tmp = elems_;
    if (!tmp.isModifiable()) {
      elems_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
   */
  private void setElems(
      int index, DanmakuElem value) {
    value.getClass();
  ensureElemsIsMutable();
    elems_.set(index, value);
  }
  /**
   * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
   */
  private void addElems(DanmakuElem value) {
    value.getClass();
  ensureElemsIsMutable();
    elems_.add(value);
  }
  /**
   * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
   */
  private void addElems(
      int index, DanmakuElem value) {
    value.getClass();
  ensureElemsIsMutable();
    elems_.add(index, value);
  }
  /**
   * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
   */
  @SuppressWarnings("ProtoBufferReturnValueIgnored")
  private void addAllElems(
      Iterable<? extends DanmakuElem> values) {
    ensureElemsIsMutable();
    AbstractMessageLite.addAll(
        values, elems_);
  }
  /**
   * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
   */
  private void clearElems() {
    elems_ = emptyProtobufList();
  }
  /**
   * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
   */
  private void removeElems(int index) {
    ensureElemsIsMutable();
    elems_.remove(index);
  }

  public static final int STATE_FIELD_NUMBER = 2;
  private int state_;
  @Override
  public int getState() {
    return state_;
  }
  private void setState(int value) {
    
    state_ = value;
  }
  private void clearState() {
    
    state_ = 0;
  }

  public static DmSegLiveReply parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmSegLiveReply parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmSegLiveReply parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmSegLiveReply parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmSegLiveReply parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmSegLiveReply parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmSegLiveReply parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DmSegLiveReply parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DmSegLiveReply parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DmSegLiveReply parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DmSegLiveReply parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DmSegLiveReply parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DmSegLiveReply prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.broadcast.message.tv.DmSegLiveReply}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DmSegLiveReply, Builder> implements
      DmSegLiveReplyOrBuilder {
    // Construct using com.fenrafen.bilibili.broadcast.message.tv.DmSegLiveReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public List<DanmakuElem> getElemsList() {
      return Collections.unmodifiableList(
          instance.getElemsList());
    }
    @Override
    public int getElemsCount() {
      return instance.getElemsCount();
    }/**
     * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
     */
    @Override
    public DanmakuElem getElems(int index) {
      return instance.getElems(index);
    }
    /**
     * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
     */
    public Builder setElems(
        int index, DanmakuElem value) {
      copyOnWrite();
      instance.setElems(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
     */
    public Builder setElems(
        int index, DanmakuElem.Builder builderForValue) {
      copyOnWrite();
      instance.setElems(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
     */
    public Builder addElems(DanmakuElem value) {
      copyOnWrite();
      instance.addElems(value);
      return this;
    }
    /**
     * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
     */
    public Builder addElems(
        int index, DanmakuElem value) {
      copyOnWrite();
      instance.addElems(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
     */
    public Builder addElems(
        DanmakuElem.Builder builderForValue) {
      copyOnWrite();
      instance.addElems(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
     */
    public Builder addElems(
        int index, DanmakuElem.Builder builderForValue) {
      copyOnWrite();
      instance.addElems(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
     */
    public Builder addAllElems(
        Iterable<? extends DanmakuElem> values) {
      copyOnWrite();
      instance.addAllElems(values);
      return this;
    }
    /**
     * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
     */
    public Builder clearElems() {
      copyOnWrite();
      instance.clearElems();
      return this;
    }
    /**
     * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
     */
    public Builder removeElems(int index) {
      copyOnWrite();
      instance.removeElems(index);
      return this;
    }

    @Override
    public int getState() {
      return instance.getState();
    }
    /**
     * <code>int32 state = 2;</code>
     * @param value The state to set.
     */
    public Builder setState(int value) {
      copyOnWrite();
      instance.setState(value);
      return this;
    }
    /**
     * <code>int32 state = 2;</code>
     */
    public Builder clearState() {
      copyOnWrite();
      instance.clearState();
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
        return new DmSegLiveReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "elems_",
            DanmakuElem.class,
            "state_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002" +
              "\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DmSegLiveReply> parser = PARSER;
        if (parser == null) {
          synchronized (DmSegLiveReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DmSegLiveReply>(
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


  private static final DmSegLiveReply DEFAULT_INSTANCE;
  static {
    DmSegLiveReply defaultInstance = new DmSegLiveReply();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DmSegLiveReply.class, defaultInstance);
  }

  public static DmSegLiveReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DmSegLiveReply> PARSER;

  public static Parser<DmSegLiveReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
