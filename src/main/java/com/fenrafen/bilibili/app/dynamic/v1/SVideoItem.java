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
import java.util.Collections;
import java.util.List;

public final class SVideoItem extends
    GeneratedMessageLite<SVideoItem, SVideoItem.Builder> implements SVideoItemOrBuilder {
  private SVideoItem() {
    cardType_ = "";
    modules_ = emptyProtobufList();
    dynIdStr_ = "";
  }
  public static final int CARD_TYPE_FIELD_NUMBER = 1;
  private String cardType_;
  /**
   * @return The cardType.
   */
  @Override
  public String getCardType() {
    return cardType_;
  }
  /**
   * @return The bytes for cardType.
   */
  @Override
  public ByteString
      getCardTypeBytes() {
    return ByteString.copyFromUtf8(cardType_);
  }
  /**
   * @param value The cardType to set.
   */
  private void setCardType(
      String value) {
    value.getClass();
  cardType_ = value;
  }
  private void clearCardType() {

    cardType_ = getDefaultInstance().getCardType();
  }
  /**
   * @param value The bytes for cardType to set.
   */
  private void setCardTypeBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    cardType_ = value.toStringUtf8();

  }

  public static final int MODULES_FIELD_NUMBER = 2;
  private Internal.ProtobufList<SVideoModule> modules_;
  @Override
  public List<SVideoModule> getModulesList() {
    return modules_;
  }
  public List<? extends SVideoModuleOrBuilder>
      getModulesOrBuilderList() {
    return modules_;
  }
  @Override
  public int getModulesCount() {
    return modules_.size();
  }
  @Override
  public SVideoModule getModules(int index) {
    return modules_.get(index);
  }
  public SVideoModuleOrBuilder getModulesOrBuilder(
      int index) {
    return modules_.get(index);
  }
  private void ensureModulesIsMutable() {
    Internal.ProtobufList<SVideoModule> tmp = modules_;
    if (!tmp.isModifiable()) {
      modules_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setModules(
      int index, SVideoModule value) {
    value.getClass();
  ensureModulesIsMutable();
    modules_.set(index, value);
  }
  private void addModules(SVideoModule value) {
    value.getClass();
  ensureModulesIsMutable();
    modules_.add(value);
  }
  private void addModules(
      int index, SVideoModule value) {
    value.getClass();
  ensureModulesIsMutable();
    modules_.add(index, value);
  }
  private void addAllModules(
      Iterable<? extends SVideoModule> values) {
    ensureModulesIsMutable();
    AbstractMessageLite.addAll(
        values, modules_);
  }
  private void clearModules() {
    modules_ = emptyProtobufList();
  }
  private void removeModules(int index) {
    ensureModulesIsMutable();
    modules_.remove(index);
  }

  public static final int DYN_ID_STR_FIELD_NUMBER = 3;
  private String dynIdStr_;
  /**
   * @return The dynIdStr.
   */
  @Override
  public String getDynIdStr() {
    return dynIdStr_;
  }
  /**
   * @return The bytes for dynIdStr.
   */
  @Override
  public ByteString
      getDynIdStrBytes() {
    return ByteString.copyFromUtf8(dynIdStr_);
  }
  /**
   * @param value The dynIdStr to set.
   */
  private void setDynIdStr(
      String value) {
    value.getClass();
  dynIdStr_ = value;
  }
  private void clearDynIdStr() {

    dynIdStr_ = getDefaultInstance().getDynIdStr();
  }
  /**
   * @param value The bytes for dynIdStr to set.
   */
  private void setDynIdStrBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    dynIdStr_ = value.toStringUtf8();

  }

  public static SVideoItem parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SVideoItem parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SVideoItem parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SVideoItem parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SVideoItem parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SVideoItem parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SVideoItem parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SVideoItem parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SVideoItem parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SVideoItem parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SVideoItem parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SVideoItem parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SVideoItem prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SVideoItem, Builder> implements
      SVideoItemOrBuilder {
    // Construct using com.fenrafen.bilibili.app.dynamic.v1.SVideoItem.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The cardType.
     */
    @Override
    public String getCardType() {
      return instance.getCardType();
    }
    /**
     * @return The bytes for cardType.
     */
    @Override
    public ByteString
        getCardTypeBytes() {
      return instance.getCardTypeBytes();
    }
    /**
     * @param value The cardType to set.
     * @return This builder for chaining.
     */
    public Builder setCardType(
        String value) {
      copyOnWrite();
      instance.setCardType(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearCardType() {
      copyOnWrite();
      instance.clearCardType();
      return this;
    }
    /**
     * @param value The bytes for cardType to set.
     * @return This builder for chaining.
     */
    public Builder setCardTypeBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCardTypeBytes(value);
      return this;
    }

    @Override
    public List<SVideoModule> getModulesList() {
      return Collections.unmodifiableList(
          instance.getModulesList());
    }
    @Override
    public int getModulesCount() {
      return instance.getModulesCount();
    }
    @Override
    public SVideoModule getModules(int index) {
      return instance.getModules(index);
    }
    public Builder setModules(
        int index, SVideoModule value) {
      copyOnWrite();
      instance.setModules(index, value);
      return this;
    }
    public Builder setModules(
        int index, SVideoModule.Builder builderForValue) {
      copyOnWrite();
      instance.setModules(index, builderForValue.build());
      return this;
    }
    public Builder addModules(SVideoModule value) {
      copyOnWrite();
      instance.addModules(value);
      return this;
    }
    public Builder addModules(
        int index, SVideoModule value) {
      copyOnWrite();
      instance.addModules(index, value);
      return this;
    }
    public Builder addModules(
        SVideoModule.Builder builderForValue) {
      copyOnWrite();
      instance.addModules(builderForValue.build());
      return this;
    }
    public Builder addModules(
        int index, SVideoModule.Builder builderForValue) {
      copyOnWrite();
      instance.addModules(index, builderForValue.build());
      return this;
    }
    public Builder addAllModules(
        Iterable<? extends SVideoModule> values) {
      copyOnWrite();
      instance.addAllModules(values);
      return this;
    }
    public Builder clearModules() {
      copyOnWrite();
      instance.clearModules();
      return this;
    }
    public Builder removeModules(int index) {
      copyOnWrite();
      instance.removeModules(index);
      return this;
    }

    /**
     * @return The dynIdStr.
     */
    @Override
    public String getDynIdStr() {
      return instance.getDynIdStr();
    }
    /**
     * @return The bytes for dynIdStr.
     */
    @Override
    public ByteString
        getDynIdStrBytes() {
      return instance.getDynIdStrBytes();
    }
    /**
     * @param value The dynIdStr to set.
     * @return This builder for chaining.
     */
    public Builder setDynIdStr(
        String value) {
      copyOnWrite();
      instance.setDynIdStr(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDynIdStr() {
      copyOnWrite();
      instance.clearDynIdStr();
      return this;
    }
    /**
     * @param value The bytes for dynIdStr to set.
     * @return This builder for chaining.
     */
    public Builder setDynIdStrBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDynIdStrBytes(value);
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
        return new SVideoItem();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "cardType_",
            "modules_",
            SVideoModule.class,
            "dynIdStr_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u001b\u0003" +
              "\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SVideoItem> parser = PARSER;
        if (parser == null) {
          synchronized (SVideoItem.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SVideoItem>(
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


  private static final SVideoItem DEFAULT_INSTANCE;
  static {
    SVideoItem defaultInstance = new SVideoItem();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      SVideoItem.class, defaultInstance);
  }

  public static SVideoItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SVideoItem> PARSER;

  public static com.google.protobuf.Parser<SVideoItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
