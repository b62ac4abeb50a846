package com.fenrafen.bilibili.app.wall.v1;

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

public final class RulesInfo extends GeneratedMessageLite<RulesInfo, RulesInfo.Builder> implements RulesInfoOrBuilder {
  private static final RulesInfo DEFAULT_INSTANCE;
  public static final int RULESINFO_FIELD_NUMBER = 1;
  private static volatile Parser<RulesInfo> PARSER;
  private Internal.ProtobufList<RuleInfo> rulesInfo_ = emptyProtobufList();

  private void addAllRulesInfo(Iterable<? extends RuleInfo> values) {
    ensureRulesInfoIsMutable();
    AbstractMessageLite.addAll(values, this.rulesInfo_);
  }

  private void addRulesInfo(int index, RuleInfo value) {
    value.getClass();
    ensureRulesInfoIsMutable();
    this.rulesInfo_.add(index, value);
  }

  private void addRulesInfo(RuleInfo value) {
    value.getClass();
    ensureRulesInfoIsMutable();
    this.rulesInfo_.add(value);
  }

  private void clearRulesInfo() {
    this.rulesInfo_ = emptyProtobufList();
  }

  private void ensureRulesInfoIsMutable() {
    Internal.ProtobufList<RuleInfo> tmp = this.rulesInfo_;
    if (!tmp.isModifiable()) {
      this.rulesInfo_ = GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  public static RulesInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static RulesInfo parseDelimitedFrom(InputStream input) throws IOException {
    return (RulesInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static RulesInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (RulesInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RulesInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (RulesInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static RulesInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (RulesInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static RulesInfo parseFrom(InputStream input) throws IOException {
    return (RulesInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static RulesInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (RulesInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RulesInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return (RulesInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static RulesInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (RulesInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static RulesInfo parseFrom(CodedInputStream input) throws IOException {
    return (RulesInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static RulesInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (RulesInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RulesInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (RulesInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static RulesInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (RulesInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Parser<RulesInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void removeRulesInfo(int index) {
    ensureRulesInfoIsMutable();
    this.rulesInfo_.remove(index);
  }

  private void setRulesInfo(int index, RuleInfo value) {
    value.getClass();
    ensureRulesInfoIsMutable();
    this.rulesInfo_.set(index, value);
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new RulesInfo();
      case NEW_BUILDER:
        return new Builder();
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"rulesInfo_", RuleInfo.class});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<RulesInfo> parser = PARSER;
        if (parser == null) {
          synchronized (RulesInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public RuleInfo getRulesInfo(int index) {
    return this.rulesInfo_.get(index);
  }

  public int getRulesInfoCount() {
    return this.rulesInfo_.size();
  }

  public List<RuleInfo> getRulesInfoList() {
    return this.rulesInfo_;
  }

  public RuleInfoOrBuilder getRulesInfoOrBuilder(int index) {
    return this.rulesInfo_.get(index);
  }

  public List<? extends RuleInfoOrBuilder> getRulesInfoOrBuilderList() {
    return this.rulesInfo_;
  }

  private RulesInfo() {
  }

  public static Builder newBuilder(RulesInfo prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  static {
    RulesInfo defaultInstance = new RulesInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(RulesInfo.class, defaultInstance);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<RulesInfo, Builder> implements RulesInfoOrBuilder {
    public Builder addAllRulesInfo(Iterable<? extends RuleInfo> values) {
      copyOnWrite();
      ((RulesInfo) this.instance).addAllRulesInfo(values);
      return this;
    }

    public Builder addRulesInfo(RuleInfo value) {
      copyOnWrite();
      ((RulesInfo) this.instance).addRulesInfo(value);
      return this;
    }

    public Builder clearRulesInfo() {
      copyOnWrite();
      ((RulesInfo) this.instance).clearRulesInfo();
      return this;
    }

    public RuleInfo getRulesInfo(int index) {
      return ((RulesInfo) this.instance).getRulesInfo(index);
    }

    public int getRulesInfoCount() {
      return ((RulesInfo) this.instance).getRulesInfoCount();
    }

    public List<RuleInfo> getRulesInfoList() {
      return Collections.unmodifiableList(((RulesInfo) this.instance).getRulesInfoList());
    }

    public Builder removeRulesInfo(int index) {
      copyOnWrite();
      ((RulesInfo) this.instance).removeRulesInfo(index);
      return this;
    }

    public Builder setRulesInfo(int index, RuleInfo value) {
      copyOnWrite();
      ((RulesInfo) this.instance).setRulesInfo(index, value);
      return this;
    }

    private Builder() {
      super(RulesInfo.DEFAULT_INSTANCE);
    }

    public Builder addRulesInfo(int index, RuleInfo value) {
      copyOnWrite();
      ((RulesInfo) this.instance).addRulesInfo(index, value);
      return this;
    }

    public Builder setRulesInfo(int index, RuleInfo.Builder builderForValue) {
      copyOnWrite();
      ((RulesInfo) this.instance).setRulesInfo(index, (RuleInfo) builderForValue.build());
      return this;
    }

    public Builder addRulesInfo(RuleInfo.Builder builderForValue) {
      copyOnWrite();
      ((RulesInfo) this.instance).addRulesInfo((RuleInfo) builderForValue.build());
      return this;
    }

    public Builder addRulesInfo(int index, RuleInfo.Builder builderForValue) {
      copyOnWrite();
      ((RulesInfo) this.instance).addRulesInfo(index, (RuleInfo) builderForValue.build());
      return this;
    }
  }
}
