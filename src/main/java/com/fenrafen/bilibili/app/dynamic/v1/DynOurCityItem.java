package com.fenrafen.bilibili.app.dynamic.v1;

public final class DynOurCityItem extends
    com.google.protobuf.GeneratedMessageLite<
        DynOurCityItem, DynOurCityItem.Builder> implements
    DynOurCityItemOrBuilder {
  private DynOurCityItem() {
    cardType_ = "";
    uri_ = "";
    modules_ = emptyProtobufList();
  }
  public static final int CARD_TYPE_FIELD_NUMBER = 1;
  private java.lang.String cardType_;
  /**
   * <code>string card_type = 1;</code>
   */
  @java.lang.Override
  public java.lang.String getCardType() {
    return cardType_;
  }
  /**
   * <code>string card_type = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCardTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cardType_);
  }
  /**
   * <code>string card_type = 1;</code>
   */
  private void setCardType(
      java.lang.String value) {
    value.getClass();
  
    cardType_ = value;
  }
  /**
   * <code>string card_type = 1;</code>
   */
  private void clearCardType() {
    
    cardType_ = getDefaultInstance().getCardType();
  }
  /**
   * <code>string card_type = 1;</code>
   */
  private void setCardTypeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cardType_ = value.toStringUtf8();
  }

  public static final int DYN_ID_FIELD_NUMBER = 2;
  private long dynId_;
  /**
   * <code>int64 dyn_id = 2;</code>
   */
  @java.lang.Override
  public long getDynId() {
    return dynId_;
  }
  /**
   * <code>int64 dyn_id = 2;</code>
   */
  private void setDynId(long value) {
    
    dynId_ = value;
  }
  /**
   * <code>int64 dyn_id = 2;</code>
   */
  private void clearDynId() {

    dynId_ = 0L;
  }

  public static final int URI_FIELD_NUMBER = 3;
  private java.lang.String uri_;
  /**
   * <code>string uri = 3;</code>
   */
  @java.lang.Override
  public java.lang.String getUri() {
    return uri_;
  }
  /**
   * <code>string uri = 3;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUriBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uri_);
  }
  /**
   * <code>string uri = 3;</code>
   */
  private void setUri(
      java.lang.String value) {
    value.getClass();
  
    uri_ = value;
  }
  /**
   * <code>string uri = 3;</code>
   */
  private void clearUri() {
    
    uri_ = getDefaultInstance().getUri();
  }
  /**
   * <code>string uri = 3;</code>
   */
  private void setUriBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    uri_ = value.toStringUtf8();
  }

  public static final int MODULES_FIELD_NUMBER = 4;
  private com.google.protobuf.Internal.ProtobufList<DynOurCityModule> modules_;
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  @java.lang.Override
  public java.util.List<DynOurCityModule> getModulesList() {
    return modules_;
  }
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  public java.util.List<? extends DynOurCityModuleOrBuilder>
      getModulesOrBuilderList() {
    return modules_;
  }
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  @java.lang.Override
  public int getModulesCount() {
    return modules_.size();
  }
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  @java.lang.Override
  public DynOurCityModule getModules(int index) {
    return modules_.get(index);
  }
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  public DynOurCityModuleOrBuilder getModulesOrBuilder(
      int index) {
    return modules_.get(index);
  }
  private void ensureModulesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<DynOurCityModule> tmp = modules_;
    if (!tmp.isModifiable()) {
      modules_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  private void setModules(
      int index, DynOurCityModule value) {
    value.getClass();
  ensureModulesIsMutable();
    modules_.set(index, value);
  }
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  private void addModules(DynOurCityModule value) {
    value.getClass();
  ensureModulesIsMutable();
    modules_.add(value);
  }
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  private void addModules(
      int index, DynOurCityModule value) {
    value.getClass();
  ensureModulesIsMutable();
    modules_.add(index, value);
  }
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  private void addAllModules(
      java.lang.Iterable<? extends DynOurCityModule> values) {
    ensureModulesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, modules_);
  }
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  private void clearModules() {
    modules_ = emptyProtobufList();
  }
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  private void removeModules(int index) {
    ensureModulesIsMutable();
    modules_.remove(index);
  }

  public static final int RID_FIELD_NUMBER = 5;
  private long rid_;
  /**
   * <code>int64 rid = 5;</code>
   */
  @java.lang.Override
  public long getRid() {
    return rid_;
  }
  /**
   * <code>int64 rid = 5;</code>
   */
  private void setRid(long value) {
    
    rid_ = value;
  }
  /**
   * <code>int64 rid = 5;</code>
   */
  private void clearRid() {

    rid_ = 0L;
  }

  public static DynOurCityItem parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DynOurCityItem parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DynOurCityItem parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DynOurCityItem parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DynOurCityItem parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DynOurCityItem parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DynOurCityItem parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DynOurCityItem parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DynOurCityItem parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DynOurCityItem parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DynOurCityItem parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DynOurCityItem parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DynOurCityItem prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        DynOurCityItem, Builder> implements
      DynOurCityItemOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string card_type = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getCardType() {
      return instance.getCardType();
    }
    /**
     * <code>string card_type = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCardTypeBytes() {
      return instance.getCardTypeBytes();
    }
    /**
     * <code>string card_type = 1;</code>
     */
    public Builder setCardType(
        java.lang.String value) {
      copyOnWrite();
      instance.setCardType(value);
      return this;
    }
    /**
     * <code>string card_type = 1;</code>
     */
    public Builder clearCardType() {
      copyOnWrite();
      instance.clearCardType();
      return this;
    }
    /**
     * <code>string card_type = 1;</code>
     */
    public Builder setCardTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCardTypeBytes(value);
      return this;
    }

    /**
     * <code>int64 dyn_id = 2;</code>
     */
    @java.lang.Override
    public long getDynId() {
      return instance.getDynId();
    }
    /**
     * <code>int64 dyn_id = 2;</code>
     */
    public Builder setDynId(long value) {
      copyOnWrite();
      instance.setDynId(value);
      return this;
    }
    /**
     * <code>int64 dyn_id = 2;</code>
     */
    public Builder clearDynId() {
      copyOnWrite();
      instance.clearDynId();
      return this;
    }

    /**
     * <code>string uri = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getUri() {
      return instance.getUri();
    }
    /**
     * <code>string uri = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUriBytes() {
      return instance.getUriBytes();
    }
    /**
     * <code>string uri = 3;</code>
     */
    public Builder setUri(
        java.lang.String value) {
      copyOnWrite();
      instance.setUri(value);
      return this;
    }
    /**
     * <code>string uri = 3;</code>
     */
    public Builder clearUri() {
      copyOnWrite();
      instance.clearUri();
      return this;
    }
    /**
     * <code>string uri = 3;</code>
     */
    public Builder setUriBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUriBytes(value);
      return this;
    }

    /**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    @java.lang.Override
    public java.util.List<DynOurCityModule> getModulesList() {
      return java.util.Collections.unmodifiableList(
          instance.getModulesList());
    }
    /**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    @java.lang.Override
    public int getModulesCount() {
      return instance.getModulesCount();
    }/**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    @java.lang.Override
    public DynOurCityModule getModules(int index) {
      return instance.getModules(index);
    }
    /**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    public Builder setModules(
        int index, DynOurCityModule value) {
      copyOnWrite();
      instance.setModules(index, value);
      return this;
    }
    /**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    public Builder setModules(
        int index, DynOurCityModule.Builder builderForValue) {
      copyOnWrite();
      instance.setModules(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    public Builder addModules(DynOurCityModule value) {
      copyOnWrite();
      instance.addModules(value);
      return this;
    }
    /**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    public Builder addModules(
        int index, DynOurCityModule value) {
      copyOnWrite();
      instance.addModules(index, value);
      return this;
    }
    /**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    public Builder addModules(
        DynOurCityModule.Builder builderForValue) {
      copyOnWrite();
      instance.addModules(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    public Builder addModules(
        int index, DynOurCityModule.Builder builderForValue) {
      copyOnWrite();
      instance.addModules(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    public Builder addAllModules(
        java.lang.Iterable<? extends DynOurCityModule> values) {
      copyOnWrite();
      instance.addAllModules(values);
      return this;
    }
    /**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    public Builder clearModules() {
      copyOnWrite();
      instance.clearModules();
      return this;
    }
    /**
     * <code>repeated DynOurCityModule modules = 4;</code>
     */
    public Builder removeModules(int index) {
      copyOnWrite();
      instance.removeModules(index);
      return this;
    }

    /**
     * <code>int64 rid = 5;</code>
     */
    @java.lang.Override
    public long getRid() {
      return instance.getRid();
    }
    /**
     * <code>int64 rid = 5;</code>
     */
    public Builder setRid(long value) {
      copyOnWrite();
      instance.setRid(value);
      return this;
    }
    /**
     * <code>int64 rid = 5;</code>
     */
    public Builder clearRid() {
      copyOnWrite();
      instance.clearRid();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DynOurCityItem();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "cardType_",
            "dynId_",
            "uri_",
            "modules_",
            DynOurCityModule.class,
            "rid_",
          };
          java.lang.String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001Ȉ\u0002\u0002\u0003" +
              "Ȉ\u0004\u001b\u0005\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<DynOurCityItem> parser = PARSER;
        if (parser == null) {
          synchronized (DynOurCityItem.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DynOurCityItem>(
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


  private static final DynOurCityItem DEFAULT_INSTANCE;
  static {
    DynOurCityItem defaultInstance = new DynOurCityItem();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DynOurCityItem.class, defaultInstance);
  }

  public static DynOurCityItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DynOurCityItem> PARSER;

  public static com.google.protobuf.Parser<DynOurCityItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
