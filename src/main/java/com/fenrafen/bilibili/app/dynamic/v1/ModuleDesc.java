package com.fenrafen.bilibili.app.dynamic.v1;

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

public final class ModuleDesc extends
        GeneratedMessageLite<ModuleDesc, ModuleDesc.Builder> implements
        ModuleDescOrBuilder {
  private ModuleDesc() {
    desc_ = emptyProtobufList();
  }
  public static final int DESC_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Description> desc_;
  @Override
  @SuppressWarnings("unchecked")
  public java.util.List<Description> getDescList() {
    return (java.util.List<Description>) desc_;
  }
  @SuppressWarnings("unchecked")
  public java.util.List<? extends DescriptionOrBuilder>
      getDescOrBuilderList() {
    return (java.util.List<? extends DescriptionOrBuilder>) desc_;
  }
  @Override
  public int getDescCount() {
    return desc_.size();
  }
  @Override
  public Description getDesc(int index) {
    return desc_.get(index);
  }
  public DescriptionOrBuilder getDescOrBuilder(
      int index) {
    return desc_.get(index);
  }
  private void ensureDescIsMutable() {
    Internal.ProtobufList<Description> tmp = desc_;
    if (!tmp.isModifiable()) {
      desc_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setDesc(
      int index, Description value) {
    value.getClass();
  ensureDescIsMutable();
    desc_.set(index, value);
  }
  private void addDesc(Description value) {
    value.getClass();
  ensureDescIsMutable();
    desc_.add(value);
  }
  private void addDesc(
      int index, Description value) {
    value.getClass();
  ensureDescIsMutable();
    desc_.add(index, value);
  }
  private void addAllDesc(
      Iterable<? extends Description> values) {
    ensureDescIsMutable();
    AbstractMessageLite.addAll(
        values, desc_);
  }
  private void clearDesc() {
    desc_ = emptyProtobufList();
  }
  private void removeDesc(int index) {
    ensureDescIsMutable();
    desc_.remove(index);
  }

  public static ModuleDesc parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleDesc parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleDesc parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleDesc parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleDesc parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleDesc parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleDesc parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ModuleDesc parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleDesc parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ModuleDesc parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleDesc parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ModuleDesc parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ModuleDesc prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ModuleDesc, Builder> implements
      ModuleDescOrBuilder {
    // Construct using com.fenrafen.bilibili.app.dynamic.v1.ModuleDesc.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public java.util.List<Description> getDescList() {
      return java.util.Collections.unmodifiableList(
          instance.getDescList());
    }
    @Override
    public int getDescCount() {
      return instance.getDescCount();
    }
    @Override
    public Description getDesc(int index) {
      return instance.getDesc(index);
    }
    public Builder setDesc(
        int index, Description value) {
      copyOnWrite();
      instance.setDesc(index, value);
      return this;
    }
    public Builder setDesc(
        int index, Description.Builder builderForValue) {
      copyOnWrite();
      instance.setDesc(index,
          builderForValue.build());
      return this;
    }
    public Builder addDesc(Description value) {
      copyOnWrite();
      instance.addDesc(value);
      return this;
    }
    public Builder addDesc(
        int index, Description value) {
      copyOnWrite();
      instance.addDesc(index, value);
      return this;
    }
    public Builder addDesc(
        Description.Builder builderForValue) {
      copyOnWrite();
      instance.addDesc(builderForValue.build());
      return this;
    }
    public Builder addDesc(
        int index, Description.Builder builderForValue) {
      copyOnWrite();
      instance.addDesc(index,
          builderForValue.build());
      return this;
    }
    public Builder addAllDesc(
        Iterable<? extends Description> values) {
      copyOnWrite();
      instance.addAllDesc(values);
      return this;
    }
    public Builder clearDesc() {
      copyOnWrite();
      instance.clearDesc();
      return this;
    }
    public Builder removeDesc(int index) {
      copyOnWrite();
      instance.removeDesc(index);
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
        return new ModuleDesc();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field layout read by the protobuf lite runtime
          Object[] objects = new Object[] {
            "desc_",
            Description.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ModuleDesc> parser = PARSER;
        if (parser == null) {
          synchronized (ModuleDesc.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ModuleDesc>(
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


  private static final ModuleDesc DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ModuleDesc();
    GeneratedMessageLite.registerDefaultInstance(
      ModuleDesc.class, DEFAULT_INSTANCE);
  }

  public static ModuleDesc getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ModuleDesc> PARSER;

  public static Parser<ModuleDesc> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
