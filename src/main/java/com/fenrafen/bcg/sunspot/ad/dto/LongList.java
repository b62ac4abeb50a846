package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** Protobuf lite message holding a repeated {@code int64} field {@code data}. */
public final class LongList extends GeneratedMessageLite<LongList, LongList.Builder> implements LongListOrBuilder {
  private static final com.fenrafen.bcg.sunspot.ad.dto.LongList DEFAULT_INSTANCE;

  public static final int DATA_FIELD_NUMBER = 1;

  private static volatile Parser<com.fenrafen.bcg.sunspot.ad.dto.LongList> PARSER;

  private int dataMemoizedSerializedSize = -1;
  private Internal.LongList data_ = emptyLongList();

  private LongList() {}

  @Override
  public long getData(int i) {
    return data_.getLong(i);
  }

  @Override
  public int getDataCount() {
    return data_.size();
  }

  @Override
  public java.util.List<java.lang.Long> getDataList() {
    return data_;
  }

  // Replaces the shared immutable list with a mutable copy before writing.
  private void ensureDataIsMutable() {
    Internal.LongList tmp = data_;
    if (!tmp.isModifiable()) {
      data_ = GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void addData(long value) {
    ensureDataIsMutable();
    data_.addLong(value);
  }

  private void addAllData(Iterable<? extends Long> values) {
    ensureDataIsMutable();
    AbstractMessageLite.addAll(
        values, data_);
  }

  private void setData(
      int index, long value) {
    ensureDataIsMutable();
    data_.setLong(index, value);
  }

  private void clearData() {
    data_ = emptyLongList();
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseFrom(
      ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseFrom(
      byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseFrom(
      java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseDelimitedFrom(
      java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseFrom(CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseFrom(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(com.fenrafen.bcg.sunspot.ad.dto.LongList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<com.fenrafen.bcg.sunspot.ad.dto.LongList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseFrom(
      java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.LongList parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @Override
  @SuppressWarnings({"unused", "dereference"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.fenrafen.bcg.sunspot.ad.dto.LongList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "data_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001%";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily created with double-checked locking.
        Parser<com.fenrafen.bcg.sunspot.ad.dto.LongList> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bcg.sunspot.ad.dto.LongList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bcg.sunspot.ad.dto.LongList>(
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

  public static final class Builder
      extends GeneratedMessageLite.Builder<
          com.fenrafen.bcg.sunspot.ad.dto.LongList, Builder>
      implements
      LongListOrBuilder {
    // Construct using com.fenrafen.bcg.sunspot.ad.dto.LongList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public java.util.List<java.lang.Long> getDataList() {
      return java.util.Collections.unmodifiableList(
          instance.getDataList());
    }

    @Override
    public int getDataCount() {
      return instance.getDataCount();
    }

    @Override
    public long getData(int i) {
      return instance.getData(i);
    }

    public Builder setData(
        int i, long value) {
      copyOnWrite();
      instance.setData(i, value);
      return this;
    }

    public Builder addData(long value) {
      copyOnWrite();
      instance.addData(value);
      return this;
    }

    public Builder addAllData(
        Iterable<? extends Long> values) {
      copyOnWrite();
      instance.addAllData(values);
      return this;
    }

    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }
  }

  static {
    DEFAULT_INSTANCE = new com.fenrafen.bcg.sunspot.ad.dto.LongList();
    GeneratedMessageLite.registerDefaultInstance(com.fenrafen.bcg.sunspot.ad.dto.LongList.class, DEFAULT_INSTANCE);
  }
}
