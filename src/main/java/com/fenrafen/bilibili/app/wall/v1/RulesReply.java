package com.fenrafen.bilibili.app.wall.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class RulesReply extends GeneratedMessageLite<RulesReply, RulesReply.Builder> implements RulesReplyOrBuilder {
  private static final RulesReply DEFAULT_INSTANCE;
  public static final int RULESINFO_FIELD_NUMBER = 1;
  private static volatile Parser<RulesReply> PARSER;
  private MapFieldLite<String, RulesInfo> rulesInfo_ = MapFieldLite.emptyMapField();

  private static final class RulesInfoDefaultEntryHolder {
    static final MapEntryLite<String, RulesInfo> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, RulesInfo.getDefaultInstance());
  }

  public boolean containsRulesInfo(String key) {
    if (key != null) {
      return internalGetRulesInfo().containsKey(key);
    }
    throw null;
  }

  public static RulesReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private Map<String, RulesInfo> getMutableRulesInfoMap() {
    return internalGetMutableRulesInfo();
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static RulesReply parseDelimitedFrom(InputStream input) throws IOException {
    return (RulesReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static RulesReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (RulesReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RulesReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (RulesReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static RulesReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (RulesReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static RulesReply parseFrom(InputStream input) throws IOException {
    return (RulesReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static RulesReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (RulesReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RulesReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return (RulesReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static RulesReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (RulesReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static RulesReply parseFrom(CodedInputStream input) throws IOException {
    return (RulesReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static RulesReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (RulesReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RulesReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (RulesReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static RulesReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (RulesReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Parser<RulesReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new RulesReply();
      case NEW_BUILDER:
        return new Builder();
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"rulesInfo_", RulesInfoDefaultEntryHolder.defaultEntry});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<RulesReply> parser = PARSER;
        if (parser == null) {
          synchronized (RulesReply.class) {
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

  @Deprecated
  public Map<String, RulesInfo> getRulesInfo() {
    return getRulesInfoMap();
  }

  public int getRulesInfoCount() {
    return internalGetRulesInfo().size();
  }

  public Map<String, RulesInfo> getRulesInfoMap() {
    return Collections.unmodifiableMap(internalGetRulesInfo());
  }

  public RulesInfo getRulesInfoOrDefault(String key, RulesInfo defaultValue) {
    if (key != null) {
      MapFieldLite<String, RulesInfo> map = internalGetRulesInfo();
      return map.containsKey(key) ? (RulesInfo) map.get(key) : defaultValue;
    }
    throw null;
  }

  public RulesInfo getRulesInfoOrThrow(String key) {
    if (key != null) {
      MapFieldLite<String, RulesInfo> map = internalGetRulesInfo();
      if (map.containsKey(key)) {
        return (RulesInfo) map.get(key);
      }
      throw new IllegalArgumentException();
    }
    throw null;
  }

  private MapFieldLite<String, RulesInfo> internalGetMutableRulesInfo() {
    if (!this.rulesInfo_.isMutable()) {
      this.rulesInfo_ = this.rulesInfo_.mutableCopy();
    }
    return this.rulesInfo_;
  }

  private MapFieldLite<String, RulesInfo> internalGetRulesInfo() {
    return this.rulesInfo_;
  }

  private RulesReply() {
  }

  public static Builder newBuilder(RulesReply prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<RulesReply, Builder> implements RulesReplyOrBuilder {
    public boolean containsRulesInfo(String key) {
      if (key != null) {
        return ((RulesReply) this.instance).getRulesInfoMap().containsKey(key);
      }
      throw null;
    }

    public Builder clearRulesInfo() {
      copyOnWrite();
      ((RulesReply) this.instance).getMutableRulesInfoMap().clear();
      return this;
    }

    @Deprecated
    public Map<String, RulesInfo> getRulesInfo() {
      return getRulesInfoMap();
    }

    public int getRulesInfoCount() {
      return ((RulesReply) this.instance).getRulesInfoMap().size();
    }

    public Map<String, RulesInfo> getRulesInfoMap() {
      return Collections.unmodifiableMap(((RulesReply) this.instance).getRulesInfoMap());
    }

    public RulesInfo getRulesInfoOrDefault(String key, RulesInfo defaultValue) {
      if (key != null) {
        Map<String, RulesInfo> map = ((RulesReply) this.instance).getRulesInfoMap();
        return map.containsKey(key) ? (RulesInfo) map.get(key) : defaultValue;
      }
      throw null;
    }

    public RulesInfo getRulesInfoOrThrow(String key) {
      if (key != null) {
        Map<String, RulesInfo> map = ((RulesReply) this.instance).getRulesInfoMap();
        if (map.containsKey(key)) {
          return (RulesInfo) map.get(key);
        }
        throw new IllegalArgumentException();
      }
      throw null;
    }

    public Builder putAllRulesInfo(Map<String, RulesInfo> values) {
      copyOnWrite();
      ((RulesReply) this.instance).getMutableRulesInfoMap().putAll(values);
      return this;
    }

    public Builder putRulesInfo(String key, RulesInfo value) {
      if (key == null) {
        throw null;
      } else if (value != null) {
        copyOnWrite();
        ((RulesReply) this.instance).getMutableRulesInfoMap().put(key, value);
        return this;
      } else {
        throw null;
      }
    }

    public Builder removeRulesInfo(String key) {
      if (key != null) {
        copyOnWrite();
        ((RulesReply) this.instance).getMutableRulesInfoMap().remove(key);
        return this;
      }
      throw null;
    }

    private Builder() {
      super(RulesReply.DEFAULT_INSTANCE);
    }
  }

  static {
    RulesReply defaultInstance = new RulesReply();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(RulesReply.class, defaultInstance);
  }
}
