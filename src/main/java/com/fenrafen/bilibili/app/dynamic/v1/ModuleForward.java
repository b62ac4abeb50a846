package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public  final class ModuleForward extends
    GeneratedMessageLite<
        ModuleForward, ModuleForward.Builder> implements
    // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.app.dynamic.v1.ModuleForward)
    ModuleForwardOrBuilder {
  private ModuleForward() {
    cardType_ = "";
    modules_ = emptyProtobufList();
  }
  public static final int CARD_TYPE_FIELD_NUMBER = 1;
  private String cardType_;
  /**
   * <pre>
   *转发对象卡片类型
   * </pre>
   *
   * <code>string card_type = 1;</code>
   * @return The cardType.
   */
  @Override
  public String getCardType() {
    return cardType_;
  }
  /**
   * <pre>
   *转发对象卡片类型
   * </pre>
   *
   * <code>string card_type = 1;</code>
   * @return The bytes for cardType.
   */
  @Override
  public ByteString
      getCardTypeBytes() {
    return ByteString.copyFromUtf8(cardType_);
  }
  /**
   * <pre>
   *转发对象卡片类型
   * </pre>
   *
   * <code>string card_type = 1;</code>
   * @param value The cardType to set.
   */
  private void setCardType(
      String value) {
    value.getClass();

    cardType_ = value;
  }
  /**
   * <pre>
   *转发对象卡片类型
   * </pre>
   *
   * <code>string card_type = 1;</code>
   */
  private void clearCardType() {
    cardType_ = getDefaultInstance().getCardType();
  }
  /**
   * <pre>
   *转发对象卡片类型
   * </pre>
   *
   * <code>string card_type = 1;</code>
   * @param value The bytes for cardType to set.
   */
  private void setCardTypeBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    cardType_ = value.toStringUtf8();

  }

  public static final int MODULES_FIELD_NUMBER = 2;
  private Internal.ProtobufList<Module> modules_;
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  @Override
  public List<Module> getModulesList() {
    return modules_;
  }
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  public List<? extends ModuleOrBuilder>
      getModulesOrBuilderList() {
    return modules_;
  }
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  @Override
  public int getModulesCount() {
    return modules_.size();
  }
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  @Override
  public Module getModules(int index) {
    return modules_.get(index);
  }
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  public ModuleOrBuilder getModulesOrBuilder(
      int index) {
    return modules_.get(index);
  }
  private void ensureModulesIsMutable() {
    Internal.ProtobufList<Module> tmp = modules_;
    if (!tmp.isModifiable()) {
      modules_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  private void setModules(
      int index, Module value) {
    value.getClass();
    ensureModulesIsMutable();
    modules_.set(index, value);
  }
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  private void addModules(Module value) {
    value.getClass();
    ensureModulesIsMutable();
    modules_.add(value);
  }
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  private void addModules(
      int index, Module value) {
    value.getClass();
    ensureModulesIsMutable();
    modules_.add(index, value);
  }
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  private void addAllModules(
      Iterable<? extends Module> values) {
    ensureModulesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, modules_);
  }
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  private void clearModules() {
    modules_ = emptyProtobufList();
  }
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  private void removeModules(int index) {
    ensureModulesIsMutable();
    modules_.remove(index);
  }

  public static ModuleForward parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleForward parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleForward parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleForward parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleForward parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleForward parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleForward parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ModuleForward parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleForward parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ModuleForward parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleForward parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ModuleForward parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ModuleForward prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   *转发信息
   * </pre>
   *
   * Protobuf type {@code com.fenrafen.bilibili.app.dynamic.v1.ModuleForward}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ModuleForward, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.app.dynamic.v1.ModuleForward)
      ModuleForwardOrBuilder {
    // Construct using com.fenrafen.bilibili.app.dynamic.v1.ModuleForward.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *转发对象卡片类型
     * </pre>
     *
     * <code>string card_type = 1;</code>
     * @return The cardType.
     */
    @Override
    public String getCardType() {
      return instance.getCardType();
    }
    /**
     * <pre>
     *转发对象卡片类型
     * </pre>
     *
     * <code>string card_type = 1;</code>
     * @return The bytes for cardType.
     */
    @Override
    public ByteString
        getCardTypeBytes() {
      return instance.getCardTypeBytes();
    }
    /**
     * <pre>
     *转发对象卡片类型
     * </pre>
     *
     * <code>string card_type = 1;</code>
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
     * <pre>
     *转发对象卡片类型
     * </pre>
     *
     * <code>string card_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearCardType() {
      copyOnWrite();
      instance.clearCardType();
      return this;
    }
    /**
     * <pre>
     *转发对象卡片类型
     * </pre>
     *
     * <code>string card_type = 1;</code>
     * @param value The bytes for cardType to set.
     * @return This builder for chaining.
     */
    public Builder setCardTypeBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCardTypeBytes(value);
      return this;
    }

    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    @Override
    public List<Module> getModulesList() {
      return Collections.unmodifiableList(
          instance.getModulesList());
    }
    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    @Override
    public int getModulesCount() {
      return instance.getModulesCount();
    }
    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    @Override
    public Module getModules(int index) {
      return instance.getModules(index);
    }
    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    public Builder setModules(
        int index, Module value) {
      copyOnWrite();
      instance.setModules(index, value);
      return this;
    }
    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    public Builder setModules(
        int index, Module.Builder builderForValue) {
      copyOnWrite();
      instance.setModules(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    public Builder addModules(Module value) {
      copyOnWrite();
      instance.addModules(value);
      return this;
    }
    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    public Builder addModules(
        int index, Module value) {
      copyOnWrite();
      instance.addModules(index, value);
      return this;
    }
    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    public Builder addModules(
        Module.Builder builderForValue) {
      copyOnWrite();
      instance.addModules(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    public Builder addModules(
        int index, Module.Builder builderForValue) {
      copyOnWrite();
      instance.addModules(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    public Builder addAllModules(
        Iterable<? extends Module> values) {
      copyOnWrite();
      instance.addAllModules(values);
      return this;
    }
    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    public Builder clearModules() {
      copyOnWrite();
      instance.clearModules();
      return this;
    }
    /**
     * <pre>
     *转发部件列表
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
     */
    public Builder removeModules(int index) {
      copyOnWrite();
      instance.removeModules(index);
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
        return new ModuleForward();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "cardType_",
            "modules_",
            Module.class,
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002"
              + "\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ModuleForward> parser = PARSER;
        if (parser == null) {
          synchronized (ModuleForward.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ModuleForward>(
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


  // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.app.dynamic.v1.ModuleForward)
  private static final ModuleForward DEFAULT_INSTANCE;
  static {
    ModuleForward defaultInstance = new ModuleForward();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ModuleForward.class, defaultInstance);
  }

  public static ModuleForward getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ModuleForward> PARSER;

  public static com.google.protobuf.Parser<ModuleForward> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
