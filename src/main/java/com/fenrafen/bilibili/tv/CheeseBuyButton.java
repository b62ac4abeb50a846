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

public final class CheeseBuyButton extends GeneratedMessageLite<CheeseBuyButton, CheeseBuyButton.Builder> implements CheeseBuyButtonOrBuilder {
  private static final CheeseBuyButton DEFAULT_INSTANCE;
  public static final int COVER_FIELD_NUMBER = 1;
  public static final int FOCUS_COVER_FIELD_NUMBER = 2;
  private static volatile Parser<CheeseBuyButton> PARSER = null;
  public static final int SCHEMA_FIELD_NUMBER = 5;
  public static final int TEXT_BUY_FIELD_NUMBER = 4;
  public static final int TEXT_FIELD_NUMBER = 3;
  public static final int TOAST_FIELD_NUMBER = 7;
  public static final int TYPE_FIELD_NUMBER = 6;
  private String cover_;
  private String focusCover_;
  private String schema_;
  private String text_;
  private String textBuy_;
  private String toast_;
  private int type_;

  public static final class Builder extends GeneratedMessageLite.Builder<CheeseBuyButton, Builder> implements CheeseBuyButtonOrBuilder {
    private Builder() {
      super(CheeseBuyButton.DEFAULT_INSTANCE);
    }

    public Builder clearCover() {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).clearCover();
      return this;
    }

    public Builder clearFocusCover() {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).clearFocusCover();
      return this;
    }

    public Builder clearSchema() {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).clearSchema();
      return this;
    }

    public Builder clearText() {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).clearText();
      return this;
    }

    public Builder clearTextBuy() {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).clearTextBuy();
      return this;
    }

    public Builder clearToast() {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).clearToast();
      return this;
    }

    public Builder clearType() {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).clearType();
      return this;
    }

    @Override
    public String getCover() {
      return this.instance.getCover();
    }

    @Override
    public ByteString getCoverBytes() {
      return this.instance.getCoverBytes();
    }

    @Override
    public String getFocusCover() {
      return this.instance.getFocusCover();
    }

    @Override
    public ByteString getFocusCoverBytes() {
      return this.instance.getFocusCoverBytes();
    }

    @Override
    public String getSchema() {
      return this.instance.getSchema();
    }

    @Override
    public ByteString getSchemaBytes() {
      return this.instance.getSchemaBytes();
    }

    @Override
    public String getText() {
      return this.instance.getText();
    }

    @Override
    public String getTextBuy() {
      return this.instance.getTextBuy();
    }

    @Override
    public ByteString getTextBuyBytes() {
      return this.instance.getTextBuyBytes();
    }

    @Override
    public ByteString getTextBytes() {
      return this.instance.getTextBytes();
    }

    @Override
    public String getToast() {
      return this.instance.getToast();
    }

    @Override
    public ByteString getToastBytes() {
      return this.instance.getToastBytes();
    }

    @Override
    public int getType() {
      return this.instance.getType();
    }

    public Builder setCover(String value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setCover(value);
      return this;
    }

    public Builder setCoverBytes(ByteString value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setCoverBytes(value);
      return this;
    }

    public Builder setFocusCover(String value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setFocusCover(value);
      return this;
    }

    public Builder setFocusCoverBytes(ByteString value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setFocusCoverBytes(value);
      return this;
    }

    public Builder setSchema(String value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setSchema(value);
      return this;
    }

    public Builder setSchemaBytes(ByteString value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setSchemaBytes(value);
      return this;
    }

    public Builder setText(String value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setText(value);
      return this;
    }

    public Builder setTextBuy(String value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setTextBuy(value);
      return this;
    }

    public Builder setTextBuyBytes(ByteString value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setTextBuyBytes(value);
      return this;
    }

    public Builder setTextBytes(ByteString value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setTextBytes(value);
      return this;
    }

    public Builder setToast(String value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setToast(value);
      return this;
    }

    public Builder setToastBytes(ByteString value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setToastBytes(value);
      return this;
    }

    public Builder setType(int value) {
      copyOnWrite();
      ((CheeseBuyButton) this.instance).setType(value);
      return this;
    }
  }

  static {
    CheeseBuyButton defaultInstance = new CheeseBuyButton();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(CheeseBuyButton.class, defaultInstance);
  }

  private CheeseBuyButton() {
    this.cover_ = "";
    this.focusCover_ = "";
    this.text_ = "";
    this.textBuy_ = "";
    this.schema_ = "";
    this.toast_ = "";
  }

  private void clearCover() {
    this.cover_ = getDefaultInstance().getCover();
  }

  private void clearFocusCover() {
    this.focusCover_ = getDefaultInstance().getFocusCover();
  }

  private void clearSchema() {
    this.schema_ = getDefaultInstance().getSchema();
  }

  private void clearText() {
    this.text_ = getDefaultInstance().getText();
  }

  private void clearTextBuy() {
    this.textBuy_ = getDefaultInstance().getTextBuy();
  }

  private void clearToast() {
    this.toast_ = getDefaultInstance().getToast();
  }

  private void clearType() {
    this.type_ = 0;
  }

  public static CheeseBuyButton getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(CheeseBuyButton prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static CheeseBuyButton parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static CheeseBuyButton parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static CheeseBuyButton parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CheeseBuyButton parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CheeseBuyButton parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CheeseBuyButton parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CheeseBuyButton parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CheeseBuyButton parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CheeseBuyButton parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static CheeseBuyButton parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static CheeseBuyButton parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static CheeseBuyButton parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Parser<CheeseBuyButton> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setCover(String value) {
    value.getClass();
    this.cover_ = value;
  }

  private void setCoverBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.cover_ = value.toStringUtf8();
  }

  private void setFocusCover(String value) {
    value.getClass();
    this.focusCover_ = value;
  }

  private void setFocusCoverBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.focusCover_ = value.toStringUtf8();
  }

  private void setSchema(String value) {
    value.getClass();
    this.schema_ = value;
  }

  private void setSchemaBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.schema_ = value.toStringUtf8();
  }

  private void setText(String value) {
    value.getClass();
    this.text_ = value;
  }

  private void setTextBuy(String value) {
    value.getClass();
    this.textBuy_ = value;
  }

  private void setTextBuyBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.textBuy_ = value.toStringUtf8();
  }

  private void setTextBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.text_ = value.toStringUtf8();
  }

  private void setToast(String value) {
    value.getClass();
    this.toast_ = value;
  }

  private void setToastBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.toast_ = value.toStringUtf8();
  }

  private void setType(int value) {
    this.type_ = value;
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new CheeseBuyButton();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006\u0004\u0007Ȉ", new Object[]{"cover_", "focusCover_", "text_", "textBuy_", "schema_", "type_", "toast_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<CheeseBuyButton> par = PARSER;
        if (par == null) {
          synchronized (CheeseBuyButton.class) {
            par = PARSER;
            if (par == null) {
              par = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = par;
            }
          }
        }
        return par;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public String getCover() {
    return this.cover_;
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public ByteString getCoverBytes() {
    return ByteString.copyFromUtf8(this.cover_);
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public String getFocusCover() {
    return this.focusCover_;
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public ByteString getFocusCoverBytes() {
    return ByteString.copyFromUtf8(this.focusCover_);
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public String getSchema() {
    return this.schema_;
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public ByteString getSchemaBytes() {
    return ByteString.copyFromUtf8(this.schema_);
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public String getText() {
    return this.text_;
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public String getTextBuy() {
    return this.textBuy_;
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public ByteString getTextBuyBytes() {
    return ByteString.copyFromUtf8(this.textBuy_);
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public ByteString getTextBytes() {
    return ByteString.copyFromUtf8(this.text_);
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public String getToast() {
    return this.toast_;
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public ByteString getToastBytes() {
    return ByteString.copyFromUtf8(this.toast_);
  }

  @Override // com.fenrafen.bilibili.tv.CheeseBuyButtonOrBuilder
  public int getType() {
    return this.type_;
  }
}
