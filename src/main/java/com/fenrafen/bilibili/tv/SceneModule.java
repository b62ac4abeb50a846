package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SceneModule extends
    GeneratedMessageLite<SceneModule, SceneModule.Builder> implements
    SceneModuleOrBuilder {
  private SceneModule() {
    moduleEntity_ = "";
    moduleEntityName_ = "";
  }
  public static final int MODULE_TYPE_FIELD_NUMBER = 1;
  private long moduleType_;
  @Override
  public long getModuleType() {
    return moduleType_;
  }
  private void setModuleType(long value) {

    moduleType_ = value;
  }
  private void clearModuleType() {

    moduleType_ = 0L;
  }

  public static final int MODULE_ENTITY_FIELD_NUMBER = 2;
  private String moduleEntity_;
  @Override
  public String getModuleEntity() {
    return moduleEntity_;
  }
  @Override
  public ByteString
      getModuleEntityBytes() {
    return ByteString.copyFromUtf8(moduleEntity_);
  }
  private void setModuleEntity(
      String value) {
    value.getClass();
  
    moduleEntity_ = value;
  }
  private void setModuleEntityBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    moduleEntity_ = value.toStringUtf8();

  }
  private void clearModuleEntity() {

    moduleEntity_ = getDefaultInstance().getModuleEntity();
  }

  public static final int MODULE_ENTITY_ID_FIELD_NUMBER = 3;
  private long moduleEntityId_;
  @Override
  public long getModuleEntityId() {
    return moduleEntityId_;
  }
  private void setModuleEntityId(long value) {

    moduleEntityId_ = value;
  }
  private void clearModuleEntityId() {

    moduleEntityId_ = 0L;
  }

  public static final int MODULE_ENTITY_NAME_FIELD_NUMBER = 4;
  private String moduleEntityName_;
  @Override
  public String getModuleEntityName() {
    return moduleEntityName_;
  }
  @Override
  public ByteString
      getModuleEntityNameBytes() {
    return ByteString.copyFromUtf8(moduleEntityName_);
  }
  private void setModuleEntityName(
      String value) {
    value.getClass();
  
    moduleEntityName_ = value;
  }
  private void setModuleEntityNameBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    moduleEntityName_ = value.toStringUtf8();

  }
  private void clearModuleEntityName() {

    moduleEntityName_ = getDefaultInstance().getModuleEntityName();
  }

  public static final int MODULE_ENTITY_POS_FIELD_NUMBER = 5;
  private int moduleEntityPos_;
  @Override
  public int getModuleEntityPos() {
    return moduleEntityPos_;
  }
  private void setModuleEntityPos(int value) {

    moduleEntityPos_ = value;
  }
  private void clearModuleEntityPos() {

    moduleEntityPos_ = 0;
  }

  public static SceneModule parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SceneModule parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SceneModule parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SceneModule parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SceneModule parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SceneModule parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SceneModule parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SceneModule parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SceneModule parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SceneModule parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SceneModule parseFrom(CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SceneModule parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SceneModule prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SceneModule, Builder> implements
      SceneModuleOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public long getModuleType() {
      return instance.getModuleType();
    }
    public Builder setModuleType(long value) {
      copyOnWrite();
      instance.setModuleType(value);
      return this;
    }
    public Builder clearModuleType() {
      copyOnWrite();
      instance.clearModuleType();
      return this;
    }

    @Override
    public String getModuleEntity() {
      return instance.getModuleEntity();
    }
    @Override
    public ByteString
        getModuleEntityBytes() {
      return instance.getModuleEntityBytes();
    }
    public Builder setModuleEntity(
        String value) {
      copyOnWrite();
      instance.setModuleEntity(value);
      return this;
    }
    public Builder setModuleEntityBytes(
        ByteString value) {
      copyOnWrite();
      instance.setModuleEntityBytes(value);
      return this;
    }
    public Builder clearModuleEntity() {
      copyOnWrite();
      instance.clearModuleEntity();
      return this;
    }

    @Override
    public long getModuleEntityId() {
      return instance.getModuleEntityId();
    }
    public Builder setModuleEntityId(long value) {
      copyOnWrite();
      instance.setModuleEntityId(value);
      return this;
    }
    public Builder clearModuleEntityId() {
      copyOnWrite();
      instance.clearModuleEntityId();
      return this;
    }

    @Override
    public String getModuleEntityName() {
      return instance.getModuleEntityName();
    }
    @Override
    public ByteString
        getModuleEntityNameBytes() {
      return instance.getModuleEntityNameBytes();
    }
    public Builder setModuleEntityName(
        String value) {
      copyOnWrite();
      instance.setModuleEntityName(value);
      return this;
    }
    public Builder setModuleEntityNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setModuleEntityNameBytes(value);
      return this;
    }
    public Builder clearModuleEntityName() {
      copyOnWrite();
      instance.clearModuleEntityName();
      return this;
    }

    @Override
    public int getModuleEntityPos() {
      return instance.getModuleEntityPos();
    }
    public Builder setModuleEntityPos(int value) {
      copyOnWrite();
      instance.setModuleEntityPos(value);
      return this;
    }
    public Builder clearModuleEntityPos() {
      copyOnWrite();
      instance.clearModuleEntityPos();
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
        return new SceneModule();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "moduleType_",
            "moduleEntity_",
            "moduleEntityId_",
            "moduleEntityName_",
            "moduleEntityPos_",
          };
          String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
              "\u0003\u0002\u0004\u0208\u0005\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<SceneModule> parser = PARSER;
        if (parser == null) {
          synchronized (SceneModule.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SceneModule>(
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


  private static final SceneModule DEFAULT_INSTANCE;
  static {
    SceneModule defaultInstance = new SceneModule();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      SceneModule.class, defaultInstance);
  }

  public static SceneModule getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<SceneModule> PARSER;

  public static Parser<SceneModule> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
