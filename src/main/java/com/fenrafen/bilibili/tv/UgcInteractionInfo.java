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

public final class UgcInteractionInfo extends
    GeneratedMessageLite<UgcInteractionInfo, UgcInteractionInfo.Builder> implements
    UgcInteractionInfoOrBuilder {
  private UgcInteractionInfo() {
    type_ = "";
    icon_ = "";
    clickIcon_ = "";
    text_ = "";
    toast_ = "";
    checkedText_ = "";
    checkedIcon_ = "";
  }

  public static final int TYPE_FIELD_NUMBER = 1;
  private String type_;
  /**
   * <code>string type = 1;</code>
   * @return The type.
   */
  @Override
  public String getType() {
    return type_;
  }
  /**
   * <code>string type = 1;</code>
   * @return The bytes for type.
   */
  @Override
  public ByteString
      getTypeBytes() {
    return ByteString.copyFromUtf8(type_);
  }
  /**
   * <code>string type = 1;</code>
   * @param value The type to set.
   */
  private void setType(
      String value) {
    value.getClass();

    type_ = value;
  }
  /**
   * <code>string type = 1;</code>
   */
  private void clearType() {

    type_ = getDefaultInstance().getType();
  }
  /**
   * <code>string type = 1;</code>
   * @param value The bytes for type to set.
   */
  private void setTypeBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    type_ = value.toStringUtf8();
  }

  public static final int ICON_FIELD_NUMBER = 2;
  private String icon_;
  /**
   * <code>string icon = 2;</code>
   * @return The icon.
   */
  @Override
  public String getIcon() {
    return icon_;
  }
  /**
   * <code>string icon = 2;</code>
   * @return The bytes for icon.
   */
  @Override
  public ByteString
      getIconBytes() {
    return ByteString.copyFromUtf8(icon_);
  }
  /**
   * <code>string icon = 2;</code>
   * @param value The icon to set.
   */
  private void setIcon(
      String value) {
    value.getClass();

    icon_ = value;
  }
  /**
   * <code>string icon = 2;</code>
   */
  private void clearIcon() {

    icon_ = getDefaultInstance().getIcon();
  }
  /**
   * <code>string icon = 2;</code>
   * @param value The bytes for icon to set.
   */
  private void setIconBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    icon_ = value.toStringUtf8();
  }

  public static final int CLICK_ICON_FIELD_NUMBER = 3;
  private String clickIcon_;
  /**
   * <code>string click_icon = 3;</code>
   * @return The clickIcon.
   */
  @Override
  public String getClickIcon() {
    return clickIcon_;
  }
  /**
   * <code>string click_icon = 3;</code>
   * @return The bytes for clickIcon.
   */
  @Override
  public ByteString
      getClickIconBytes() {
    return ByteString.copyFromUtf8(clickIcon_);
  }
  /**
   * <code>string click_icon = 3;</code>
   * @param value The clickIcon to set.
   */
  private void setClickIcon(
      String value) {
    value.getClass();

    clickIcon_ = value;
  }
  /**
   * <code>string click_icon = 3;</code>
   */
  private void clearClickIcon() {

    clickIcon_ = getDefaultInstance().getClickIcon();
  }
  /**
   * <code>string click_icon = 3;</code>
   * @param value The bytes for clickIcon to set.
   */
  private void setClickIconBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    clickIcon_ = value.toStringUtf8();
  }

  public static final int TEXT_FIELD_NUMBER = 4;
  private String text_;
  /**
   * <code>string text = 4;</code>
   * @return The text.
   */
  @Override
  public String getText() {
    return text_;
  }
  /**
   * <code>string text = 4;</code>
   * @return The bytes for text.
   */
  @Override
  public ByteString
      getTextBytes() {
    return ByteString.copyFromUtf8(text_);
  }
  /**
   * <code>string text = 4;</code>
   * @param value The text to set.
   */
  private void setText(
      String value) {
    value.getClass();

    text_ = value;
  }
  /**
   * <code>string text = 4;</code>
   */
  private void clearText() {

    text_ = getDefaultInstance().getText();
  }
  /**
   * <code>string text = 4;</code>
   * @param value The bytes for text to set.
   */
  private void setTextBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    text_ = value.toStringUtf8();
  }

  public static final int TOAST_FIELD_NUMBER = 5;
  private String toast_;
  /**
   * <code>string toast = 5;</code>
   * @return The toast.
   */
  @Override
  public String getToast() {
    return toast_;
  }
  /**
   * <code>string toast = 5;</code>
   * @return The bytes for toast.
   */
  @Override
  public ByteString
      getToastBytes() {
    return ByteString.copyFromUtf8(toast_);
  }
  /**
   * <code>string toast = 5;</code>
   * @param value The toast to set.
   */
  private void setToast(
      String value) {
    value.getClass();

    toast_ = value;
  }
  /**
   * <code>string toast = 5;</code>
   */
  private void clearToast() {

    toast_ = getDefaultInstance().getToast();
  }
  /**
   * <code>string toast = 5;</code>
   * @param value The bytes for toast to set.
   */
  private void setToastBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    toast_ = value.toStringUtf8();
  }

  public static final int HIDE_FIELD_NUMBER = 6;
  private int hide_;
  /**
   * <code>int32 hide = 6;</code>
   * @return The hide.
   */
  @Override
  public int getHide() {
    return hide_;
  }
  /**
   * <code>int32 hide = 6;</code>
   * @param value The hide to set.
   */
  private void setHide(int value) {

    hide_ = value;
  }
  /**
   * <code>int32 hide = 6;</code>
   */
  private void clearHide() {

    hide_ = 0;
  }

  public static final int CHECKED_TEXT_FIELD_NUMBER = 7;
  private String checkedText_;
  /**
   * <code>string checked_text = 7;</code>
   * @return The checkedText.
   */
  @Override
  public String getCheckedText() {
    return checkedText_;
  }
  /**
   * <code>string checked_text = 7;</code>
   * @return The bytes for checkedText.
   */
  @Override
  public ByteString
      getCheckedTextBytes() {
    return ByteString.copyFromUtf8(checkedText_);
  }
  /**
   * <code>string checked_text = 7;</code>
   * @param value The checkedText to set.
   */
  private void setCheckedText(
      String value) {
    value.getClass();

    checkedText_ = value;
  }
  /**
   * <code>string checked_text = 7;</code>
   */
  private void clearCheckedText() {

    checkedText_ = getDefaultInstance().getCheckedText();
  }
  /**
   * <code>string checked_text = 7;</code>
   * @param value The bytes for checkedText to set.
   */
  private void setCheckedTextBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    checkedText_ = value.toStringUtf8();
  }

  public static final int CHECKED_ICON_FIELD_NUMBER = 8;
  private String checkedIcon_;
  /**
   * <code>string checked_icon = 8;</code>
   * @return The checkedIcon.
   */
  @Override
  public String getCheckedIcon() {
    return checkedIcon_;
  }
  /**
   * <code>string checked_icon = 8;</code>
   * @return The bytes for checkedIcon.
   */
  @Override
  public ByteString
      getCheckedIconBytes() {
    return ByteString.copyFromUtf8(checkedIcon_);
  }
  /**
   * <code>string checked_icon = 8;</code>
   * @param value The checkedIcon to set.
   */
  private void setCheckedIcon(
      String value) {
    value.getClass();

    checkedIcon_ = value;
  }
  /**
   * <code>string checked_icon = 8;</code>
   */
  private void clearCheckedIcon() {

    checkedIcon_ = getDefaultInstance().getCheckedIcon();
  }
  /**
   * <code>string checked_icon = 8;</code>
   * @param value The bytes for checkedIcon to set.
   */
  private void setCheckedIconBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    checkedIcon_ = value.toStringUtf8();
  }

  public static UgcInteractionInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UgcInteractionInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UgcInteractionInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UgcInteractionInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UgcInteractionInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UgcInteractionInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UgcInteractionInfo parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static UgcInteractionInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UgcInteractionInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UgcInteractionInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UgcInteractionInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UgcInteractionInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(UgcInteractionInfo prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        UgcInteractionInfo, Builder> implements
      UgcInteractionInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string type = 1;</code>
     * @return The type.
     */
    @Override
    public String getType() {
      return instance.getType();
    }
    /**
     * <code>string type = 1;</code>
     * @return The bytes for type.
     */
    @Override
    public ByteString
        getTypeBytes() {
      return instance.getTypeBytes();
    }
    /**
     * <code>string type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(
        String value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>string type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }
    /**
     * <code>string type = 1;</code>
     * @param value The bytes for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTypeBytes(value);
      return this;
    }

    /**
     * <code>string icon = 2;</code>
     * @return The icon.
     */
    @Override
    public String getIcon() {
      return instance.getIcon();
    }
    /**
     * <code>string icon = 2;</code>
     * @return The bytes for icon.
     */
    @Override
    public ByteString
        getIconBytes() {
      return instance.getIconBytes();
    }
    /**
     * <code>string icon = 2;</code>
     * @param value The icon to set.
     * @return This builder for chaining.
     */
    public Builder setIcon(
        String value) {
      copyOnWrite();
      instance.setIcon(value);
      return this;
    }
    /**
     * <code>string icon = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearIcon() {
      copyOnWrite();
      instance.clearIcon();
      return this;
    }
    /**
     * <code>string icon = 2;</code>
     * @param value The bytes for icon to set.
     * @return This builder for chaining.
     */
    public Builder setIconBytes(
        ByteString value) {
      copyOnWrite();
      instance.setIconBytes(value);
      return this;
    }

    /**
     * <code>string click_icon = 3;</code>
     * @return The clickIcon.
     */
    @Override
    public String getClickIcon() {
      return instance.getClickIcon();
    }
    /**
     * <code>string click_icon = 3;</code>
     * @return The bytes for clickIcon.
     */
    @Override
    public ByteString
        getClickIconBytes() {
      return instance.getClickIconBytes();
    }
    /**
     * <code>string click_icon = 3;</code>
     * @param value The clickIcon to set.
     * @return This builder for chaining.
     */
    public Builder setClickIcon(
        String value) {
      copyOnWrite();
      instance.setClickIcon(value);
      return this;
    }
    /**
     * <code>string click_icon = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearClickIcon() {
      copyOnWrite();
      instance.clearClickIcon();
      return this;
    }
    /**
     * <code>string click_icon = 3;</code>
     * @param value The bytes for clickIcon to set.
     * @return This builder for chaining.
     */
    public Builder setClickIconBytes(
        ByteString value) {
      copyOnWrite();
      instance.setClickIconBytes(value);
      return this;
    }

    /**
     * <code>string text = 4;</code>
     * @return The text.
     */
    @Override
    public String getText() {
      return instance.getText();
    }
    /**
     * <code>string text = 4;</code>
     * @return The bytes for text.
     */
    @Override
    public ByteString
        getTextBytes() {
      return instance.getTextBytes();
    }
    /**
     * <code>string text = 4;</code>
     * @param value The text to set.
     * @return This builder for chaining.
     */
    public Builder setText(
        String value) {
      copyOnWrite();
      instance.setText(value);
      return this;
    }
    /**
     * <code>string text = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearText() {
      copyOnWrite();
      instance.clearText();
      return this;
    }
    /**
     * <code>string text = 4;</code>
     * @param value The bytes for text to set.
     * @return This builder for chaining.
     */
    public Builder setTextBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTextBytes(value);
      return this;
    }

    /**
     * <code>string toast = 5;</code>
     * @return The toast.
     */
    @Override
    public String getToast() {
      return instance.getToast();
    }
    /**
     * <code>string toast = 5;</code>
     * @return The bytes for toast.
     */
    @Override
    public ByteString
        getToastBytes() {
      return instance.getToastBytes();
    }
    /**
     * <code>string toast = 5;</code>
     * @param value The toast to set.
     * @return This builder for chaining.
     */
    public Builder setToast(
        String value) {
      copyOnWrite();
      instance.setToast(value);
      return this;
    }
    /**
     * <code>string toast = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearToast() {
      copyOnWrite();
      instance.clearToast();
      return this;
    }
    /**
     * <code>string toast = 5;</code>
     * @param value The bytes for toast to set.
     * @return This builder for chaining.
     */
    public Builder setToastBytes(
        ByteString value) {
      copyOnWrite();
      instance.setToastBytes(value);
      return this;
    }

    /**
     * <code>int32 hide = 6;</code>
     * @return The hide.
     */
    @Override
    public int getHide() {
      return instance.getHide();
    }
    /**
     * <code>int32 hide = 6;</code>
     * @param value The hide to set.
     * @return This builder for chaining.
     */
    public Builder setHide(int value) {
      copyOnWrite();
      instance.setHide(value);
      return this;
    }
    /**
     * <code>int32 hide = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearHide() {
      copyOnWrite();
      instance.clearHide();
      return this;
    }

    /**
     * <code>string checked_text = 7;</code>
     * @return The checkedText.
     */
    @Override
    public String getCheckedText() {
      return instance.getCheckedText();
    }
    /**
     * <code>string checked_text = 7;</code>
     * @return The bytes for checkedText.
     */
    @Override
    public ByteString
        getCheckedTextBytes() {
      return instance.getCheckedTextBytes();
    }
    /**
     * <code>string checked_text = 7;</code>
     * @param value The checkedText to set.
     * @return This builder for chaining.
     */
    public Builder setCheckedText(
        String value) {
      copyOnWrite();
      instance.setCheckedText(value);
      return this;
    }
    /**
     * <code>string checked_text = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearCheckedText() {
      copyOnWrite();
      instance.clearCheckedText();
      return this;
    }
    /**
     * <code>string checked_text = 7;</code>
     * @param value The bytes for checkedText to set.
     * @return This builder for chaining.
     */
    public Builder setCheckedTextBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCheckedTextBytes(value);
      return this;
    }

    /**
     * <code>string checked_icon = 8;</code>
     * @return The checkedIcon.
     */
    @Override
    public String getCheckedIcon() {
      return instance.getCheckedIcon();
    }
    /**
     * <code>string checked_icon = 8;</code>
     * @return The bytes for checkedIcon.
     */
    @Override
    public ByteString
        getCheckedIconBytes() {
      return instance.getCheckedIconBytes();
    }
    /**
     * <code>string checked_icon = 8;</code>
     * @param value The checkedIcon to set.
     * @return This builder for chaining.
     */
    public Builder setCheckedIcon(
        String value) {
      copyOnWrite();
      instance.setCheckedIcon(value);
      return this;
    }
    /**
     * <code>string checked_icon = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearCheckedIcon() {
      copyOnWrite();
      instance.clearCheckedIcon();
      return this;
    }
    /**
     * <code>string checked_icon = 8;</code>
     * @param value The bytes for checkedIcon to set.
     * @return This builder for chaining.
     */
    public Builder setCheckedIconBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCheckedIconBytes(value);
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
        return new UgcInteractionInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "type_",
            "icon_",
            "clickIcon_",
            "text_",
            "toast_",
            "hide_",
            "checkedText_",
            "checkedIcon_",
          };
          String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
              "\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0208\b\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<UgcInteractionInfo> parser = PARSER;
        if (parser == null) {
          synchronized (UgcInteractionInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UgcInteractionInfo>(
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


  private static final UgcInteractionInfo DEFAULT_INSTANCE;
  static {
    UgcInteractionInfo defaultInstance = new UgcInteractionInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UgcInteractionInfo.class, defaultInstance);
  }

  public static UgcInteractionInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UgcInteractionInfo> PARSER;

  public static com.google.protobuf.Parser<UgcInteractionInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
