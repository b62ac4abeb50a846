package com.fenrafen.bilibili.app.dynamic.v1;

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

public final class ModuleExtend extends GeneratedMessageLite<
    ModuleExtend, ModuleExtend.Builder> implements
    ModuleExtendOrBuilder {
  private ModuleExtend() {
    extend_ = emptyProtobufList();
  }
  public static final int EXTEND_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Extend> extend_;
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  @java.lang.Override
  public java.util.List<Extend> getExtendList() {
    return extend_;
  }
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  public java.util.List<? extends ExtendOrBuilder> 
      getExtendOrBuilderList() {
    return extend_;
  }
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  @java.lang.Override
  public int getExtendCount() {
    return extend_.size();
  }
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  @java.lang.Override
  public Extend getExtend(int index) {
    return extend_.get(index);
  }
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  public ExtendOrBuilder getExtendOrBuilder(
      int index) {
    return extend_.get(index);
  }
  private void ensureExtendIsMutable() {
    Internal.ProtobufList<Extend> tmp = extend_;
    if (!tmp.isModifiable()) {
      extend_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
   }
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  private void setExtend(
      int index, Extend value) {
    value.getClass();  // for run-time null check
    ensureExtendIsMutable();
    extend_.set(index, value);
  }
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  private void addExtend(Extend value) {
    value.getClass();  // for run-time null check
    ensureExtendIsMutable();
    extend_.add(value);
  }
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  private void addExtend(
      int index, Extend value) {
    value.getClass();  // for run-time null check
    ensureExtendIsMutable();
    extend_.add(index, value);
  }
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  private void addAllExtend(
      java.lang.Iterable<? extends Extend> values) {
    ensureExtendIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, extend_);
  }
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  private void clearExtend() {
    extend_ = emptyProtobufList();
  }
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  private void removeExtend(int index) {
    ensureExtendIsMutable();
    extend_.remove(index);
  }

  public static ModuleExtend parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleExtend parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleExtend parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleExtend parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleExtend parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleExtend parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleExtend parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ModuleExtend parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleExtend parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ModuleExtend parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleExtend parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ModuleExtend parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ModuleExtend prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @java.lang.Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ModuleExtend();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "extend_",
            Extend.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ModuleExtend> parser = PARSER;
        if (parser == null) {
          synchronized (ModuleExtend.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ModuleExtend>(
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


  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ModuleExtend, Builder> implements
      ModuleExtendOrBuilder {
    // Construct using com.fenrafen.bilibili.app.dynamic.v1.ModuleExtend.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    @java.lang.Override
    public java.util.List<Extend> getExtendList() {
      return java.util.Collections.unmodifiableList(
          instance.getExtendList());
    }
    /**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    @java.lang.Override
    public int getExtendCount() {
      return instance.getExtendCount();
    }/**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    @java.lang.Override
    public Extend getExtend(int index) {
      return instance.getExtend(index);
    }
    /**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    public Builder setExtend(
        int index, Extend value) {
      copyOnWrite();
      instance.setExtend(index, value);
      return this;
    }
    /**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    public Builder setExtend(
        int index, Extend.Builder builderForValue) {
      copyOnWrite();
      instance.setExtend(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    public Builder addExtend(Extend value) {
      copyOnWrite();
      instance.addExtend(value);
      return this;
    }
    /**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    public Builder addExtend(
        int index, Extend value) {
      copyOnWrite();
      instance.addExtend(index, value);
      return this;
    }
    /**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    public Builder addExtend(
        Extend.Builder builderForValue) {
      copyOnWrite();
      instance.addExtend(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    public Builder addExtend(
        int index, Extend.Builder builderForValue) {
      copyOnWrite();
      instance.addExtend(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    public Builder addAllExtend(
        java.lang.Iterable<? extends Extend> values) {
      copyOnWrite();
      instance.addAllExtend(values);
      return this;
    }
    /**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    public Builder clearExtend() {
      copyOnWrite();
      instance.clearExtend();
      return this;
    }
    /**
     * <pre>
     *拓展
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
     */
    public Builder removeExtend(int index) {
      copyOnWrite();
      instance.removeExtend(index);
      return this;
    }
  }


  @SuppressWarnings("unchecked")
  public static ModuleExtend getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ModuleExtend> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
  private static final ModuleExtend DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ModuleExtend();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ModuleExtend.class, DEFAULT_INSTANCE);
  }

  private static volatile com.google.protobuf.Parser<ModuleExtend> PARSER;

}
