package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** Protobuf lite message with a code, a message text and an {@link AdResponseDto} payload. */
public final class ServiceResponseDto
        extends GeneratedMessageLite<ServiceResponseDto, ServiceResponseDto.Builder>
        implements ServiceResponseDtoOrBuilder {
  private static final com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto DEFAULT_INSTANCE;

  public static final int CODE_FIELD_NUMBER = 1;

  public static final int DATA_FIELD_NUMBER = 3;

  public static final int MESSAGE_FIELD_NUMBER = 2;

  private static volatile Parser<com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto> PARSER;

  private int code_;
  private AdResponseDto data_;
  private java.lang.String message_ = "";

  private ServiceResponseDto() {
  }

  @Override
  public int getCode() {
    return code_;
  }

  private void setCode(int value) {
    code_ = value;
  }

  private void clearCode() {

    code_ = 0;
  }

  @Override
  public AdResponseDto getData() {
    return data_ == null ? AdResponseDto.getDefaultInstance() : data_;
  }

  private void setData(AdResponseDto value) {
    value.getClass();
    data_ = value;
  }

  private void clearData() {
    data_ = null;
  }

  @Override
  public boolean hasData() {
    return data_ != null;
  }

  // Merges into the current value unless it is unset or the default instance.
  private void mergeData(AdResponseDto value) {
    value.getClass();
    if (data_ != null
            && data_ != AdResponseDto.getDefaultInstance()) {
      data_ =
              AdResponseDto.newBuilder(data_).mergeFrom(value).buildPartial();
    } else {
      data_ = value;
    }
  }

  @Override
  public java.lang.String getMessage() {
    return message_;
  }

  @Override
  public ByteString getMessageBytes() {
    return ByteString.copyFromUtf8(message_);
  }

  private void setMessage(
          java.lang.String value) {
    value.getClass();
    message_ = value;
  }

  private void clearMessage() {

    message_ = getDefaultInstance().getMessage();
  }

  private void setMessageBytes(
          ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    message_ = value.toStringUtf8();
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseFrom(
          ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseFrom(
          byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseFrom(
          java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseDelimitedFrom(
          java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseFrom(CodedInputStream input)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseFrom(
          CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseFrom(
          java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto parseFrom(
          java.nio.ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  @SuppressWarnings({"unused", "dereference"})
  protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects =
                new Object[] {
                        "code_",
                        "message_",
                        "data_",
                };
        String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004" +
                        "\u0002\u0208\u0003\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily created with double-checked locking.
        Parser<com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto>(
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
          com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto, Builder>
          implements
          ServiceResponseDtoOrBuilder {
    // Construct using com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public int getCode() {
      return instance.getCode();
    }

    public Builder setCode(int value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }

    public Builder clearCode() {
      copyOnWrite();
      instance.clearCode();
      return this;
    }

    @Override
    public AdResponseDto getData() {
      return instance.getData();
    }

    public Builder setData(
            AdResponseDto value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }

    public Builder setData(
            AdResponseDto.Builder builderForValue) {
      copyOnWrite();
      instance.setData(builderForValue.build());
      return this;
    }

    public Builder mergeData(AdResponseDto value) {
      copyOnWrite();
      instance.mergeData(value);
      return this;
    }

    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }

    @Override
    public boolean hasData() {
      return instance.hasData();
    }

    @Override
    public java.lang.String getMessage() {
      return instance.getMessage();
    }

    @Override
    public ByteString
    getMessageBytes() {
      return instance.getMessageBytes();
    }

    public Builder setMessage(
            java.lang.String value) {
      copyOnWrite();
      instance.setMessage(value);
      return this;
    }

    public Builder clearMessage() {
      copyOnWrite();
      instance.clearMessage();
      return this;
    }

    public Builder setMessageBytes(
            ByteString value) {
      copyOnWrite();
      instance.setMessageBytes(value);
      return this;
    }
  }

  static {
    DEFAULT_INSTANCE = new com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto();
    GeneratedMessageLite.registerDefaultInstance(com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto.class, DEFAULT_INSTANCE);
  }
}
