package com.fenrafen.bilibili.app.dynamic.v1;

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

public final class ModuleFold extends GeneratedMessageLite<
    ModuleFold, ModuleFold.Builder> implements
    ModuleFoldOrBuilder {
  private ModuleFold() {
    text_ = "";
    foldIds_ = "";
    foldUsers_ = emptyProtobufList();
  }
  public static final int FOLD_TYPE_FIELD_NUMBER = 1;
  private int foldType_;
  /**
   * <code>int32 fold_type = 1;</code>
   */
  @java.lang.Override
  public int getFoldType() {
    return foldType_;
  }
  /**
   * <code>int32 fold_type = 1;</code>
   */
  private void setFoldType(int value) {
    
    foldType_ = value;
  }
  /**
   * <code>int32 fold_type = 1;</code>
   */
  private void clearFoldType() {
    
    foldType_ = 0;
  }

  public static final int TEXT_FIELD_NUMBER = 2;
  private String text_;
  /**
   * <code>string text = 2;</code>
   */
  @java.lang.Override
  public String getText() {
    return text_;
  }
  /**
   * <code>string text = 2;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(text_);
  }
  /**
   * <code>string text = 2;</code>
   */
  private void setText(
      String value) {
    value.getClass();
  
    text_ = value;
  }
  /**
   * <code>string text = 2;</code>
   */
  private void clearText() {
    
    text_ = getDefaultInstance().getText();
  }
  /**
   * <code>string text = 2;</code>
   */
  private void setTextBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    text_ = value.toStringUtf8();
    
  }

  public static final int FOLD_IDS_FIELD_NUMBER = 3;
  private String foldIds_;
  /**
   * <code>string fold_ids = 3;</code>
   */
  @java.lang.Override
  public String getFoldIds() {
    return foldIds_;
  }
  /**
   * <code>string fold_ids = 3;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFoldIdsBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(foldIds_);
  }
  /**
   * <code>string fold_ids = 3;</code>
   */
  private void setFoldIds(
      String value) {
    value.getClass();
  
    foldIds_ = value;
  }
  /**
   * <code>string fold_ids = 3;</code>
   */
  private void clearFoldIds() {
    
    foldIds_ = getDefaultInstance().getFoldIds();
  }
  /**
   * <code>string fold_ids = 3;</code>
   */
  private void setFoldIdsBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    foldIds_ = value.toStringUtf8();
    
  }

  public static final int FOLD_USERS_FIELD_NUMBER = 4;
  private Internal.ProtobufList<UserInfo> foldUsers_;
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
   */
  @java.lang.Override
  public java.util.List<UserInfo> getFoldUsersList() {
    return foldUsers_;
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
   */
  public java.util.List<? extends UserInfoOrBuilder> 
      getFoldUsersOrBuilderList() {
    return foldUsers_;
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
   */
  @java.lang.Override
  public int getFoldUsersCount() {
    return foldUsers_.size();
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
   */
  @java.lang.Override
  public UserInfo getFoldUsers(int index) {
    return foldUsers_.get(index);
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
   */
  public UserInfoOrBuilder getFoldUsersOrBuilder(
      int index) {
    return foldUsers_.get(index);
  }
  private void ensureFoldUsersIsMutable() {
    Internal.ProtobufList<UserInfo> tmp = foldUsers_;
    if (!tmp.isModifiable()) {
      foldUsers_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
   }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
   */
  private void setFoldUsers(
      int index, UserInfo value) {
    value.getClass();  // for run-time null check
    ensureFoldUsersIsMutable();
    foldUsers_.set(index, value);
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
   */
  private void addFoldUsers(UserInfo value) {
    value.getClass();  // for run-time null check
    ensureFoldUsersIsMutable();
    foldUsers_.add(value);
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
   */
  private void addFoldUsers(
      int index, UserInfo value) {
    value.getClass();  // for run-time null check
    ensureFoldUsersIsMutable();
    foldUsers_.add(index, value);
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
   */
  private void addAllFoldUsers(
      java.lang.Iterable<? extends UserInfo> values) {
    ensureFoldUsersIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, foldUsers_);
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
   */
  private void clearFoldUsers() {
    foldUsers_ = emptyProtobufList();
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
   */
  private void removeFoldUsers(int index) {
    ensureFoldUsersIsMutable();
    foldUsers_.remove(index);
  }

  public static final int FOLD_TYPE_V2_FIELD_NUMBER = 5;
  private int foldTypeV2_;
  /**
   * <code>.bilibili.app.dynamic.v1.FoldType fold_type_v2 = 5;</code>
   */
  @java.lang.Override
  public int getFoldTypeV2Value() {
    return foldTypeV2_;
  }
  /**
   * <code>.bilibili.app.dynamic.v1.FoldType fold_type_v2 = 5;</code>
   */
  @java.lang.Override
  public FoldType getFoldTypeV2() {
    FoldType result = FoldType.forNumber(foldTypeV2_);
    return result == null ? FoldType.UNRECOGNIZED : result;
  }
  /**
   * <code>.bilibili.app.dynamic.v1.FoldType fold_type_v2 = 5;</code>
   */
  private void setFoldTypeV2Value(int value) {
      foldTypeV2_ = value;
  }
  /**
   * <code>.bilibili.app.dynamic.v1.FoldType fold_type_v2 = 5;</code>
   */
  private void setFoldTypeV2(FoldType value) {
    foldTypeV2_ = value.getNumber();
    
  }
  /**
   * <code>.bilibili.app.dynamic.v1.FoldType fold_type_v2 = 5;</code>
   */
  private void clearFoldTypeV2() {
    
    foldTypeV2_ = 0;
  }

  public static ModuleFold parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleFold parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleFold parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleFold parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleFold parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ModuleFold parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleFold parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ModuleFold parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleFold parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ModuleFold parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleFold parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ModuleFold parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ModuleFold prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @java.lang.Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ModuleFold();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "foldType_",
            "text_",
            "foldIds_",
            "foldUsers_",
            UserInfo.class,
            "foldTypeV2_",
          };
          String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0004\u0002\u0208" +
              "\u0003\u0208\u0004\u001b\u0005\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ModuleFold> parser = PARSER;
        if (parser == null) {
          synchronized (ModuleFold.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ModuleFold>(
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


  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ModuleFold, Builder> implements
      ModuleFoldOrBuilder {
    // Construct using com.fenrafen.bilibili.app.dynamic.v1.ModuleFold.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 fold_type = 1;</code>
     */
    @java.lang.Override
    public int getFoldType() {
      return instance.getFoldType();
    }
    /**
     * <code>int32 fold_type = 1;</code>
     */
    public Builder setFoldType(int value) {
      copyOnWrite();
      instance.setFoldType(value);
      return this;
    }
    /**
     * <code>int32 fold_type = 1;</code>
     */
    public Builder clearFoldType() {
      copyOnWrite();
      instance.clearFoldType();
      return this;
    }

    /**
     * <code>string text = 2;</code>
     */
    @java.lang.Override
    public String getText() {
      return instance.getText();
    }
    /**
     * <code>string text = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTextBytes() {
      return instance.getTextBytes();
    }
    /**
     * <code>string text = 2;</code>
     */
    public Builder setText(
        String value) {
      copyOnWrite();
      instance.setText(value);
      return this;
    }
    /**
     * <code>string text = 2;</code>
     */
    public Builder clearText() {
      copyOnWrite();
      instance.clearText();
      return this;
    }
    /**
     * <code>string text = 2;</code>
     */
    public Builder setTextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTextBytes(value);
      return this;
    }

    /**
     * <code>string fold_ids = 3;</code>
     */
    @java.lang.Override
    public String getFoldIds() {
      return instance.getFoldIds();
    }
    /**
     * <code>string fold_ids = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFoldIdsBytes() {
      return instance.getFoldIdsBytes();
    }
    /**
     * <code>string fold_ids = 3;</code>
     */
    public Builder setFoldIds(
        String value) {
      copyOnWrite();
      instance.setFoldIds(value);
      return this;
    }
    /**
     * <code>string fold_ids = 3;</code>
     */
    public Builder clearFoldIds() {
      copyOnWrite();
      instance.clearFoldIds();
      return this;
    }
    /**
     * <code>string fold_ids = 3;</code>
     */
    public Builder setFoldIdsBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFoldIdsBytes(value);
      return this;
    }

    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    @java.lang.Override
    public java.util.List<UserInfo> getFoldUsersList() {
      return java.util.Collections.unmodifiableList(
          instance.getFoldUsersList());
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    @java.lang.Override
    public int getFoldUsersCount() {
      return instance.getFoldUsersCount();
    }/**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    @java.lang.Override
    public UserInfo getFoldUsers(int index) {
      return instance.getFoldUsers(index);
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    public Builder setFoldUsers(
        int index, UserInfo value) {
      copyOnWrite();
      instance.setFoldUsers(index, value);
      return this;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    public Builder setFoldUsers(
        int index, UserInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setFoldUsers(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    public Builder addFoldUsers(UserInfo value) {
      copyOnWrite();
      instance.addFoldUsers(value);
      return this;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    public Builder addFoldUsers(
        int index, UserInfo value) {
      copyOnWrite();
      instance.addFoldUsers(index, value);
      return this;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    public Builder addFoldUsers(
        UserInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addFoldUsers(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    public Builder addFoldUsers(
        int index, UserInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addFoldUsers(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    public Builder addAllFoldUsers(
        java.lang.Iterable<? extends UserInfo> values) {
      copyOnWrite();
      instance.addAllFoldUsers(values);
      return this;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    public Builder clearFoldUsers() {
      copyOnWrite();
      instance.clearFoldUsers();
      return this;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>repeated .bilibili.app.dynamic.v1.UserInfo fold_users = 4;</code>
     */
    public Builder removeFoldUsers(int index) {
      copyOnWrite();
      instance.removeFoldUsers(index);
      return this;
    }

    /**
     * <code>.bilibili.app.dynamic.v1.FoldType fold_type_v2 = 5;</code>
     */
    @java.lang.Override
    public int getFoldTypeV2Value() {
      return instance.getFoldTypeV2Value();
    }
    /**
     * <code>.bilibili.app.dynamic.v1.FoldType fold_type_v2 = 5;</code>
     */
    public Builder setFoldTypeV2Value(int value) {
      copyOnWrite();
      instance.setFoldTypeV2Value(value);
      return this;
    }
    /**
     * <code>.bilibili.app.dynamic.v1.FoldType fold_type_v2 = 5;</code>
     */
    @java.lang.Override
    public FoldType getFoldTypeV2() {
      return instance.getFoldTypeV2();
    }
    /**
     * <code>.bilibili.app.dynamic.v1.FoldType fold_type_v2 = 5;</code>
     */
    public Builder setFoldTypeV2(FoldType value) {
      copyOnWrite();
      instance.setFoldTypeV2(value);
      return this;
    }
    /**
     * <code>.bilibili.app.dynamic.v1.FoldType fold_type_v2 = 5;</code>
     */
    public Builder clearFoldTypeV2() {
      copyOnWrite();
      instance.clearFoldTypeV2();
      return this;
    }
  }


  @SuppressWarnings("unchecked")
  public static ModuleFold getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ModuleFold> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
  private static final ModuleFold DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ModuleFold();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ModuleFold.class, DEFAULT_INSTANCE);
  }

  private static volatile com.google.protobuf.Parser<ModuleFold> PARSER;

}
