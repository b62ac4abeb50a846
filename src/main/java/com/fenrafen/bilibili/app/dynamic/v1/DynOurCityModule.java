package com.fenrafen.bilibili.app.dynamic.v1;

public final class DynOurCityModule extends
    com.google.protobuf.GeneratedMessageLite<
        DynOurCityModule, DynOurCityModule.Builder> implements
    DynOurCityModuleOrBuilder {
  private DynOurCityModule() {
    moduleType_ = "";
  }
  private int moduleItemCase_ = 0;
  private java.lang.Object moduleItem_;
  public enum ModuleItemCase {
    MODULE_COVER(2),
    MODULE_DESC(3),
    MODULE_AUTHOR(4),
    MODULE_EXTEND(5),
    MODULEITEM_NOT_SET(0);
    private final int value;
    private ModuleItemCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ModuleItemCase valueOf(int value) {
      return forNumber(value);
    }

    public static ModuleItemCase forNumber(int value) {
      switch (value) {
        case 2: return MODULE_COVER;
        case 3: return MODULE_DESC;
        case 4: return MODULE_AUTHOR;
        case 5: return MODULE_EXTEND;
        case 0: return MODULEITEM_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public ModuleItemCase
  getModuleItemCase() {
    return ModuleItemCase.forNumber(
        moduleItemCase_);
  }

  private void clearModuleItem() {
    moduleItemCase_ = 0;
    moduleItem_ = null;
  }

  public static final int MODULE_TYPE_FIELD_NUMBER = 1;
  private java.lang.String moduleType_;
  /**
   * <pre>
   * 标识类型
   * </pre>
   *
   * <code>string module_type = 1;</code>
   * @return The moduleType.
   */
  public java.lang.String getModuleType() {
    return moduleType_;
  }
  /**
   * <pre>
   * 标识类型
   * </pre>
   *
   * <code>string module_type = 1;</code>
   * @return The bytes for moduleType.
   */
  public com.google.protobuf.ByteString
      getModuleTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(moduleType_);
  }
  /**
   * <pre>
   * 标识类型
   * </pre>
   *
   * <code>string module_type = 1;</code>
   * @param value The moduleType to set.
   */
  private void setModuleType(
      java.lang.String value) {
    value.getClass();
  
    moduleType_ = value;
  }
  /**
   * <pre>
   * 标识类型
   * </pre>
   *
   * <code>string module_type = 1;</code>
   */
  private void clearModuleType() {
    
    moduleType_ = getDefaultInstance().getModuleType();
  }
  /**
   * <pre>
   * 标识类型
   * </pre>
   *
   * <code>string module_type = 1;</code>
   * @param value The bytes for moduleType to set.
   */
  private void setModuleTypeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    moduleType_ = value.toStringUtf8();
    
  }

  public static final int MODULE_COVER_FIELD_NUMBER = 2;
  /**
   * <pre>
   * 封面模块
   * </pre>
   *
   * <code>DynOurCityModuleCover module_cover = 2;</code>
   * @return Whether the moduleCover field is set.
   */
  public boolean hasModuleCover() {
    return moduleItemCase_ == 2;
  }
  /**
   * <pre>
   * 封面模块
   * </pre>
   *
   * <code>DynOurCityModuleCover module_cover = 2;</code>
   * @return The moduleCover.
   */
  public com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover getModuleCover() {
    if (moduleItemCase_ == 2) {
       return (com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover.getDefaultInstance();
  }
  /**
   * <pre>
   * 封面模块
   * </pre>
   *
   * <code>DynOurCityModuleCover module_cover = 2;</code>
   */
  private void setModuleCover(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 2;
  }
  /**
   * <pre>
   * 封面模块
   * </pre>
   *
   * <code>DynOurCityModuleCover module_cover = 2;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeModuleCover(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover value) {
    value.getClass();
  if (moduleItemCase_ == 2 && moduleItem_
      != com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover.getDefaultInstance()) {
    moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover) moduleItem_)
        .mergeFrom(value).buildPartial();
  } else {
    moduleItem_ = value;
  }
    moduleItemCase_ = 2;
  }
  /**
   * <pre>
   * 封面模块
   * </pre>
   *
   * <code>DynOurCityModuleCover module_cover = 2;</code>
   */
  private void clearModuleCover() {
    if (moduleItemCase_ == 2) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_DESC_FIELD_NUMBER = 3;
  /**
   * <pre>
   * 文本描述模块
   * </pre>
   *
   * <code>DynOurCityModuleDesc module_desc = 3;</code>
   * @return Whether the moduleDesc field is set.
   */
  public boolean hasModuleDesc() {
    return moduleItemCase_ == 3;
  }
  /**
   * <pre>
   * 文本描述模块
   * </pre>
   *
   * <code>DynOurCityModuleDesc module_desc = 3;</code>
   * @return The moduleDesc.
   */
  public com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc getModuleDesc() {
    if (moduleItemCase_ == 3) {
       return (com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc.getDefaultInstance();
  }
  /**
   * <pre>
   * 文本描述模块
   * </pre>
   *
   * <code>DynOurCityModuleDesc module_desc = 3;</code>
   */
  private void setModuleDesc(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 3;
  }
  /**
   * <pre>
   * 文本描述模块
   * </pre>
   *
   * <code>DynOurCityModuleDesc module_desc = 3;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeModuleDesc(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc value) {
    value.getClass();
  if (moduleItemCase_ == 3 && moduleItem_
      != com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc.getDefaultInstance()) {
    moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc) moduleItem_)
        .mergeFrom(value).buildPartial();
  } else {
    moduleItem_ = value;
  }
    moduleItemCase_ = 3;
  }
  /**
   * <pre>
   * 文本描述模块
   * </pre>
   *
   * <code>DynOurCityModuleDesc module_desc = 3;</code>
   */
  private void clearModuleDesc() {
    if (moduleItemCase_ == 3) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_AUTHOR_FIELD_NUMBER = 4;
  /**
   * <pre>
   * 作者模块
   * </pre>
   *
   * <code>DynOurCityModuleAuthor module_author = 4;</code>
   * @return Whether the moduleAuthor field is set.
   */
  public boolean hasModuleAuthor() {
    return moduleItemCase_ == 4;
  }
  /**
   * <pre>
   * 作者模块
   * </pre>
   *
   * <code>DynOurCityModuleAuthor module_author = 4;</code>
   * @return The moduleAuthor.
   */
  public com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor getModuleAuthor() {
    if (moduleItemCase_ == 4) {
       return (com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor.getDefaultInstance();
  }
  /**
   * <pre>
   * 作者模块
   * </pre>
   *
   * <code>DynOurCityModuleAuthor module_author = 4;</code>
   */
  private void setModuleAuthor(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 4;
  }
  /**
   * <pre>
   * 作者模块
   * </pre>
   *
   * <code>DynOurCityModuleAuthor module_author = 4;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeModuleAuthor(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor value) {
    value.getClass();
  if (moduleItemCase_ == 4 && moduleItem_
      != com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor.getDefaultInstance()) {
    moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor) moduleItem_)
        .mergeFrom(value).buildPartial();
  } else {
    moduleItem_ = value;
  }
    moduleItemCase_ = 4;
  }
  /**
   * <pre>
   * 作者模块
   * </pre>
   *
   * <code>DynOurCityModuleAuthor module_author = 4;</code>
   */
  private void clearModuleAuthor() {
    if (moduleItemCase_ == 4) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static final int MODULE_EXTEND_FIELD_NUMBER = 5;
  /**
   * <pre>
   * 附加模块
   * </pre>
   *
   * <code>DynOurCityModuleExtend module_extend = 5;</code>
   * @return Whether the moduleExtend field is set.
   */
  public boolean hasModuleExtend() {
    return moduleItemCase_ == 5;
  }
  /**
   * <pre>
   * 附加模块
   * </pre>
   *
   * <code>DynOurCityModuleExtend module_extend = 5;</code>
   * @return The moduleExtend.
   */
  public com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend getModuleExtend() {
    if (moduleItemCase_ == 5) {
       return (com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend) moduleItem_;
    }
    return com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend.getDefaultInstance();
  }
  /**
   * <pre>
   * 附加模块
   * </pre>
   *
   * <code>DynOurCityModuleExtend module_extend = 5;</code>
   */
  private void setModuleExtend(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend value) {
    value.getClass();
  moduleItem_ = value;
    moduleItemCase_ = 5;
  }
  /**
   * <pre>
   * 附加模块
   * </pre>
   *
   * <code>DynOurCityModuleExtend module_extend = 5;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeModuleExtend(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend value) {
    value.getClass();
  if (moduleItemCase_ == 5 && moduleItem_
      != com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend.getDefaultInstance()) {
    moduleItem_ = com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend.newBuilder((com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend) moduleItem_)
        .mergeFrom(value).buildPartial();
  } else {
    moduleItem_ = value;
  }
    moduleItemCase_ = 5;
  }
  /**
   * <pre>
   * 附加模块
   * </pre>
   *
   * <code>DynOurCityModuleExtend module_extend = 5;</code>
   */
  private void clearModuleExtend() {
    if (moduleItemCase_ == 5) {
      moduleItemCase_ = 0;
      moduleItem_ = null;
    }
  }

  public static DynOurCityModule parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DynOurCityModule parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DynOurCityModule parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DynOurCityModule parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DynOurCityModule parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DynOurCityModule parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DynOurCityModule parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DynOurCityModule parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DynOurCityModule parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DynOurCityModule parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DynOurCityModule parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DynOurCityModule parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModule prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code DynOurCityModule}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModule, Builder> implements
      com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleOrBuilder {
    // Construct using com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModule.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 标识类型
     * </pre>
     *
     * <code>string module_type = 1;</code>
     * @return The moduleType.
     */
    @java.lang.Override
    public java.lang.String getModuleType() {
      return instance.getModuleType();
    }
    /**
     * <pre>
     * 标识类型
     * </pre>
     *
     * <code>string module_type = 1;</code>
     * @return The bytes for moduleType.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getModuleTypeBytes() {
      return instance.getModuleTypeBytes();
    }
    /**
     * <pre>
     * 标识类型
     * </pre>
     *
     * <code>string module_type = 1;</code>
     * @param value The moduleType to set.
     * @return This builder for chaining.
     */
    public Builder setModuleType(
        java.lang.String value) {
      copyOnWrite();
      instance.setModuleType(value);
      return this;
    }
    /**
     * <pre>
     * 标识类型
     * </pre>
     *
     * <code>string module_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearModuleType() {
      copyOnWrite();
      instance.clearModuleType();
      return this;
    }
    /**
     * <pre>
     * 标识类型
     * </pre>
     *
     * <code>string module_type = 1;</code>
     * @param value The bytes for moduleType to set.
     * @return This builder for chaining.
     */
    public Builder setModuleTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setModuleTypeBytes(value);
      return this;
    }

    @java.lang.Override
    public ModuleItemCase
        getModuleItemCase() {
      return instance.getModuleItemCase();
    }

    public Builder clearModuleItem() {
      copyOnWrite();
      instance.clearModuleItem();
      return this;
    }


    /**
     * <pre>
     * 封面模块
     * </pre>
     *
     * <code>DynOurCityModuleCover module_cover = 2;</code>
     * @return Whether the moduleCover field is set.
     */
    @java.lang.Override
    public boolean hasModuleCover() {
      return instance.hasModuleCover();
    }
    /**
     * <pre>
     * 封面模块
     * </pre>
     *
     * <code>DynOurCityModuleCover module_cover = 2;</code>
     * @return The moduleCover.
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover getModuleCover() {
      return instance.getModuleCover();
    }
    /**
     * <pre>
     * 封面模块
     * </pre>
     *
     * <code>DynOurCityModuleCover module_cover = 2;</code>
     */
    public Builder setModuleCover(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover value) {
      copyOnWrite();
      instance.setModuleCover(value);
      return this;
      }
    /**
     * <pre>
     * 封面模块
     * </pre>
     *
     * <code>DynOurCityModuleCover module_cover = 2;</code>
     */
    public Builder setModuleCover(
        com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleCover(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 封面模块
     * </pre>
     *
     * <code>DynOurCityModuleCover module_cover = 2;</code>
     */
    public Builder mergeModuleCover(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover value) {
      copyOnWrite();
      instance.mergeModuleCover(value);
      return this;
    }
    /**
     * <pre>
     * 封面模块
     * </pre>
     *
     * <code>DynOurCityModuleCover module_cover = 2;</code>
     */
    public Builder clearModuleCover() {
      copyOnWrite();
      instance.clearModuleCover();
      return this;
    }

    /**
     * <pre>
     * 文本描述模块
     * </pre>
     *
     * <code>DynOurCityModuleDesc module_desc = 3;</code>
     * @return Whether the moduleDesc field is set.
     */
    @java.lang.Override
    public boolean hasModuleDesc() {
      return instance.hasModuleDesc();
    }
    /**
     * <pre>
     * 文本描述模块
     * </pre>
     *
     * <code>DynOurCityModuleDesc module_desc = 3;</code>
     * @return The moduleDesc.
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc getModuleDesc() {
      return instance.getModuleDesc();
    }
    /**
     * <pre>
     * 文本描述模块
     * </pre>
     *
     * <code>DynOurCityModuleDesc module_desc = 3;</code>
     */
    public Builder setModuleDesc(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc value) {
      copyOnWrite();
      instance.setModuleDesc(value);
      return this;
      }
    /**
     * <pre>
     * 文本描述模块
     * </pre>
     *
     * <code>DynOurCityModuleDesc module_desc = 3;</code>
     */
    public Builder setModuleDesc(
        com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleDesc(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 文本描述模块
     * </pre>
     *
     * <code>DynOurCityModuleDesc module_desc = 3;</code>
     */
    public Builder mergeModuleDesc(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc value) {
      copyOnWrite();
      instance.mergeModuleDesc(value);
      return this;
    }
    /**
     * <pre>
     * 文本描述模块
     * </pre>
     *
     * <code>DynOurCityModuleDesc module_desc = 3;</code>
     */
    public Builder clearModuleDesc() {
      copyOnWrite();
      instance.clearModuleDesc();
      return this;
    }

    /**
     * <pre>
     * 作者模块
     * </pre>
     *
     * <code>DynOurCityModuleAuthor module_author = 4;</code>
     * @return Whether the moduleAuthor field is set.
     */
    @java.lang.Override
    public boolean hasModuleAuthor() {
      return instance.hasModuleAuthor();
    }
    /**
     * <pre>
     * 作者模块
     * </pre>
     *
     * <code>DynOurCityModuleAuthor module_author = 4;</code>
     * @return The moduleAuthor.
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor getModuleAuthor() {
      return instance.getModuleAuthor();
    }
    /**
     * <pre>
     * 作者模块
     * </pre>
     *
     * <code>DynOurCityModuleAuthor module_author = 4;</code>
     */
    public Builder setModuleAuthor(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor value) {
      copyOnWrite();
      instance.setModuleAuthor(value);
      return this;
      }
    /**
     * <pre>
     * 作者模块
     * </pre>
     *
     * <code>DynOurCityModuleAuthor module_author = 4;</code>
     */
    public Builder setModuleAuthor(
        com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleAuthor(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 作者模块
     * </pre>
     *
     * <code>DynOurCityModuleAuthor module_author = 4;</code>
     */
    public Builder mergeModuleAuthor(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor value) {
      copyOnWrite();
      instance.mergeModuleAuthor(value);
      return this;
    }
    /**
     * <pre>
     * 作者模块
     * </pre>
     *
     * <code>DynOurCityModuleAuthor module_author = 4;</code>
     */
    public Builder clearModuleAuthor() {
      copyOnWrite();
      instance.clearModuleAuthor();
      return this;
    }

    /**
     * <pre>
     * 附加模块
     * </pre>
     *
     * <code>DynOurCityModuleExtend module_extend = 5;</code>
     * @return Whether the moduleExtend field is set.
     */
    @java.lang.Override
    public boolean hasModuleExtend() {
      return instance.hasModuleExtend();
    }
    /**
     * <pre>
     * 附加模块
     * </pre>
     *
     * <code>DynOurCityModuleExtend module_extend = 5;</code>
     * @return The moduleExtend.
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend getModuleExtend() {
      return instance.getModuleExtend();
    }
    /**
     * <pre>
     * 附加模块
     * </pre>
     *
     * <code>DynOurCityModuleExtend module_extend = 5;</code>
     */
    public Builder setModuleExtend(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend value) {
      copyOnWrite();
      instance.setModuleExtend(value);
      return this;
      }
    /**
     * <pre>
     * 附加模块
     * </pre>
     *
     * <code>DynOurCityModuleExtend module_extend = 5;</code>
     */
    public Builder setModuleExtend(
        com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend.Builder builderForValue) {
      copyOnWrite();
      instance.setModuleExtend(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 附加模块
     * </pre>
     *
     * <code>DynOurCityModuleExtend module_extend = 5;</code>
     */
    public Builder mergeModuleExtend(com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend value) {
      copyOnWrite();
      instance.mergeModuleExtend(value);
      return this;
    }
    /**
     * <pre>
     * 附加模块
     * </pre>
     *
     * <code>DynOurCityModuleExtend module_extend = 5;</code>
     */
    public Builder clearModuleExtend() {
      copyOnWrite();
      instance.clearModuleExtend();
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
        return new com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModule();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "moduleItem_",
            "moduleItemCase_",
            "moduleType_",
            com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleCover.class,
            com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDesc.class,
            com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleAuthor.class,
            com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleExtend.class,
          };
          java.lang.String info =
              "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002<" +
              "\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModule> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModule.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModule>(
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


  private static final com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModule DEFAULT_INSTANCE;
  static {
    DynOurCityModule defaultInstance = new DynOurCityModule();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DynOurCityModule.class, defaultInstance);
  }

  public static com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModule getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DynOurCityModule> PARSER;

  public static com.google.protobuf.Parser<DynOurCityModule> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
