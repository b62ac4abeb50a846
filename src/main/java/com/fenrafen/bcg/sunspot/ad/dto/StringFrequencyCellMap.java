package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StringFrequencyCellMap extends
        GeneratedMessageLite<StringFrequencyCellMap, StringFrequencyCellMap.Builder>
        implements StringFrequencyCellMapOrBuilder {
  private StringFrequencyCellMap() {
  }
  public static final int DATA_FIELD_NUMBER = 1;
  private static final class DataDefaultEntryHolder {
    static final MapEntryLite<
        String, FrequencyCellDto> defaultEntry =
            MapEntryLite
            .<String, FrequencyCellDto>newDefaultInstance(
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.MESSAGE,
                FrequencyCellDto.getDefaultInstance());
  }
  private com.google.protobuf.MapFieldLite<
      String, FrequencyCellDto> data_ = MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<String, FrequencyCellDto>
  internalGetData() {
    return data_;
  }
  private com.google.protobuf.MapFieldLite<String, FrequencyCellDto>
  internalGetMutableData() {
    if (!data_.isMutable()) {
      data_ = data_.mutableCopy();
    }
    return data_;
  }
  private java.util.Map<String, FrequencyCellDto>
  getMutableDataMap() {
    return internalGetMutableData();
  }

  @Override
  public int getDataCount() {
    return internalGetData().size();
  }
  /**
   * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
   */
  @Override

  public boolean containsData(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetData().containsKey(key);
  }
  /**
   * Use {@link #getDataMap()} instead.
   */
  @java.lang.Deprecated
  @Override
  public java.util.Map<String, FrequencyCellDto> getData() {
    return getDataMap();
  }
  /**
   * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
   */
  @Override

  public java.util.Map<String, FrequencyCellDto> getDataMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetData());
  }
  /**
   * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
   */
  @Override

  public FrequencyCellDto getDataOrDefault(
      String key,
      FrequencyCellDto defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, FrequencyCellDto> map =
        internalGetData();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
   */
  @Override

  public FrequencyCellDto getDataOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, FrequencyCellDto> map =
        internalGetData();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static StringFrequencyCellMap parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StringFrequencyCellMap parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StringFrequencyCellMap parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StringFrequencyCellMap parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StringFrequencyCellMap parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StringFrequencyCellMap parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StringFrequencyCellMap parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StringFrequencyCellMap parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StringFrequencyCellMap parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static StringFrequencyCellMap parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StringFrequencyCellMap parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StringFrequencyCellMap parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(StringFrequencyCellMap prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        StringFrequencyCellMap, Builder> implements
      StringFrequencyCellMapOrBuilder {
    // Construct using com.fenrafen.bcg.sunspot.ad.dto.StringFrequencyCellMap.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public int getDataCount() {
      return instance.getDataMap().size();
    }
    /**
     * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
     */
    @Override

    public boolean containsData(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return instance.getDataMap().containsKey(key);
    }
    /**
     * Use {@link #getDataMap()} instead.
     */
    @java.lang.Deprecated
    @Override
    public java.util.Map<String, FrequencyCellDto> getData() {
      return getDataMap();
    }
    /**
     * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
     */
    @Override

    public java.util.Map<String, FrequencyCellDto> getDataMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getDataMap());
    }
    /**
     * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
     */
    @Override

    public FrequencyCellDto getDataOrDefault(
        String key,
        FrequencyCellDto defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, FrequencyCellDto> map =
          instance.getDataMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
     */
    @Override

    public FrequencyCellDto getDataOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, FrequencyCellDto> map =
          instance.getDataMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearData() {
      copyOnWrite();
      instance.getMutableDataMap().clear();
      return this;
    }
    /**
     * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
     */

    public Builder removeData(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableDataMap().remove(key);
      return this;
    }
    /**
     * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
     */
    public Builder putData(
        String key,
        FrequencyCellDto value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableDataMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
     */
    public Builder putAllData(
        java.util.Map<String, FrequencyCellDto> values) {
      copyOnWrite();
      instance.getMutableDataMap().putAll(values);
      return this;
    }
  }
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  @java.lang.Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StringFrequencyCellMap();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "data_",
            DataDefaultEntryHolder.defaultEntry,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<StringFrequencyCellMap> parser = PARSER;
        if (parser == null) {
          synchronized (StringFrequencyCellMap.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<StringFrequencyCellMap>(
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


  private static final StringFrequencyCellMap DEFAULT_INSTANCE;
  static {
    StringFrequencyCellMap defaultInstance = new StringFrequencyCellMap();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      StringFrequencyCellMap.class, defaultInstance);
  }

  public static StringFrequencyCellMap getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<StringFrequencyCellMap> PARSER;

  public static com.google.protobuf.Parser<StringFrequencyCellMap> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
