package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.AbstractMessageLite;

public final class ReplyLabel extends
                              com.google.protobuf.GeneratedMessageLite<
            ReplyLabel, ReplyLabel.Builder> implements
                                         ReplyLabelOrBuilder {
  private ReplyLabel() {
    content_ = "";
    textColor_ = "";
    textColorNightMode_ = "";
    bgColor_ = "";
    bgColorNightMode_ = "";
    link_ = "";
    position_ = "";
  }

  public static final int RPID_FIELD_NUMBER = 1;
  private long rpid_;
  @Override
  public long getRpid() {
    return rpid_;
  }
  private void setRpid(long value) {

    rpid_ = value;
  }
  private void clearRpid() {

    rpid_ = 0L;
  }

  public static final int CONTENT_FIELD_NUMBER = 2;
  private String content_;
  @Override
  public String getContent() {
    return content_;
  }
  @Override
  public com.google.protobuf.ByteString
      getContentBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(content_);
  }
  private void setContent(
      String value) {
    value.getClass();
  content_ = value;
  }
  private void clearContent() {

    content_ = getDefaultInstance().getContent();
  }
  private void setContentBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    content_ = value.toStringUtf8();

  }

  public static final int TEXT_COLOR_FIELD_NUMBER = 3;
  private String textColor_;
  @Override
  public String getTextColor() {
    return textColor_;
  }
  @Override
  public com.google.protobuf.ByteString
      getTextColorBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(textColor_);
  }
  private void setTextColor(
      String value) {
    value.getClass();
  textColor_ = value;
  }
  private void clearTextColor() {

    textColor_ = getDefaultInstance().getTextColor();
  }
  private void setTextColorBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    textColor_ = value.toStringUtf8();

  }

  public static final int TEXT_COLOR_NIGHT_MODE_FIELD_NUMBER = 4;
  private String textColorNightMode_;
  @Override
  public String getTextColorNightMode() {
    return textColorNightMode_;
  }
  @Override
  public com.google.protobuf.ByteString
      getTextColorNightModeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(textColorNightMode_);
  }
  private void setTextColorNightMode(
      String value) {
    value.getClass();
  textColorNightMode_ = value;
  }
  private void clearTextColorNightMode() {

    textColorNightMode_ = getDefaultInstance().getTextColorNightMode();
  }
  private void setTextColorNightModeBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    textColorNightMode_ = value.toStringUtf8();

  }

  public static final int BG_COLOR_FIELD_NUMBER = 5;
  private String bgColor_;
  @Override
  public String getBgColor() {
    return bgColor_;
  }
  @Override
  public com.google.protobuf.ByteString
      getBgColorBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(bgColor_);
  }
  private void setBgColor(
      String value) {
    value.getClass();
  bgColor_ = value;
  }
  private void clearBgColor() {

    bgColor_ = getDefaultInstance().getBgColor();
  }
  private void setBgColorBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    bgColor_ = value.toStringUtf8();

  }

  public static final int BG_COLOR_NIGHT_MODE_FIELD_NUMBER = 6;
  private String bgColorNightMode_;
  @Override
  public String getBgColorNightMode() {
    return bgColorNightMode_;
  }
  @Override
  public com.google.protobuf.ByteString
      getBgColorNightModeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(bgColorNightMode_);
  }
  private void setBgColorNightMode(
      String value) {
    value.getClass();
  bgColorNightMode_ = value;
  }
  private void clearBgColorNightMode() {

    bgColorNightMode_ = getDefaultInstance().getBgColorNightMode();
  }
  private void setBgColorNightModeBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    bgColorNightMode_ = value.toStringUtf8();

  }

  public static final int LINK_FIELD_NUMBER = 7;
  private String link_;
  @Override
  public String getLink() {
    return link_;
  }
  @Override
  public com.google.protobuf.ByteString
      getLinkBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(link_);
  }
  private void setLink(
      String value) {
    value.getClass();
  link_ = value;
  }
  private void clearLink() {

    link_ = getDefaultInstance().getLink();
  }
  private void setLinkBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    link_ = value.toStringUtf8();

  }

  public static final int POSITION_FIELD_NUMBER = 8;
  private String position_;
  @Override
  public String getPosition() {
    return position_;
  }
  @Override
  public com.google.protobuf.ByteString
      getPositionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(position_);
  }
  private void setPosition(
      String value) {
    value.getClass();
  position_ = value;
  }
  private void clearPosition() {

    position_ = getDefaultInstance().getPosition();
  }
  private void setPositionBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    position_ = value.toStringUtf8();

  }

  public static ReplyLabel parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ReplyLabel parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReplyLabel parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ReplyLabel parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReplyLabel parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ReplyLabel parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReplyLabel parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ReplyLabel parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ReplyLabel parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ReplyLabel parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ReplyLabel parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ReplyLabel parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ReplyLabel prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ReplyLabel, Builder> implements
      ReplyLabelOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public long getRpid() {
      return instance.getRpid();
    }
    public Builder setRpid(long value) {
      copyOnWrite();
      instance.setRpid(value);
      return this;
    }
    public Builder clearRpid() {
      copyOnWrite();
      instance.clearRpid();
      return this;
    }

    @Override
    public String getContent() {
      return instance.getContent();
    }
    @Override
    public com.google.protobuf.ByteString
        getContentBytes() {
      return instance.getContentBytes();
    }
    public Builder setContent(
        String value) {
      copyOnWrite();
      instance.setContent(value);
      return this;
    }
    public Builder clearContent() {
      copyOnWrite();
      instance.clearContent();
      return this;
    }
    public Builder setContentBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setContentBytes(value);
      return this;
    }

    @Override
    public String getTextColor() {
      return instance.getTextColor();
    }
    @Override
    public com.google.protobuf.ByteString
        getTextColorBytes() {
      return instance.getTextColorBytes();
    }
    public Builder setTextColor(
        String value) {
      copyOnWrite();
      instance.setTextColor(value);
      return this;
    }
    public Builder clearTextColor() {
      copyOnWrite();
      instance.clearTextColor();
      return this;
    }
    public Builder setTextColorBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTextColorBytes(value);
      return this;
    }

    @Override
    public String getTextColorNightMode() {
      return instance.getTextColorNightMode();
    }
    @Override
    public com.google.protobuf.ByteString
        getTextColorNightModeBytes() {
      return instance.getTextColorNightModeBytes();
    }
    public Builder setTextColorNightMode(
        String value) {
      copyOnWrite();
      instance.setTextColorNightMode(value);
      return this;
    }
    public Builder clearTextColorNightMode() {
      copyOnWrite();
      instance.clearTextColorNightMode();
      return this;
    }
    public Builder setTextColorNightModeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTextColorNightModeBytes(value);
      return this;
    }

    @Override
    public String getBgColor() {
      return instance.getBgColor();
    }
    @Override
    public com.google.protobuf.ByteString
        getBgColorBytes() {
      return instance.getBgColorBytes();
    }
    public Builder setBgColor(
        String value) {
      copyOnWrite();
      instance.setBgColor(value);
      return this;
    }
    public Builder clearBgColor() {
      copyOnWrite();
      instance.clearBgColor();
      return this;
    }
    public Builder setBgColorBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBgColorBytes(value);
      return this;
    }

    @Override
    public String getBgColorNightMode() {
      return instance.getBgColorNightMode();
    }
    @Override
    public com.google.protobuf.ByteString
        getBgColorNightModeBytes() {
      return instance.getBgColorNightModeBytes();
    }
    public Builder setBgColorNightMode(
        String value) {
      copyOnWrite();
      instance.setBgColorNightMode(value);
      return this;
    }
    public Builder clearBgColorNightMode() {
      copyOnWrite();
      instance.clearBgColorNightMode();
      return this;
    }
    public Builder setBgColorNightModeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBgColorNightModeBytes(value);
      return this;
    }

    @Override
    public String getLink() {
      return instance.getLink();
    }
    @Override
    public com.google.protobuf.ByteString
        getLinkBytes() {
      return instance.getLinkBytes();
    }
    public Builder setLink(
        String value) {
      copyOnWrite();
      instance.setLink(value);
      return this;
    }
    public Builder clearLink() {
      copyOnWrite();
      instance.clearLink();
      return this;
    }
    public Builder setLinkBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLinkBytes(value);
      return this;
    }

    @Override
    public String getPosition() {
      return instance.getPosition();
    }
    @Override
    public com.google.protobuf.ByteString
        getPositionBytes() {
      return instance.getPositionBytes();
    }
    public Builder setPosition(
        String value) {
      copyOnWrite();
      instance.setPosition(value);
      return this;
    }
    public Builder clearPosition() {
      copyOnWrite();
      instance.clearPosition();
      return this;
    }
    public Builder setPositionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPositionBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ReplyLabel();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names in the order of the encoded field table below
          Object[] objects = new Object[] {
            "rpid_",
            "content_",
            "textColor_",
            "textColorNightMode_",
            "bgColor_",
            "bgColorNightMode_",
            "link_",
            "position_",
          };
          String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003" +
              "\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ReplyLabel> parser = PARSER;
        if (parser == null) {
          synchronized (ReplyLabel.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ReplyLabel>(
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


  private static final ReplyLabel DEFAULT_INSTANCE;
  static {
    ReplyLabel defaultInstance = new ReplyLabel();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ReplyLabel.class, defaultInstance);
  }

  public static ReplyLabel getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ReplyLabel> PARSER;

  public static com.google.protobuf.Parser<ReplyLabel> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
