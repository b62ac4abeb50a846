package com.fenrafen.bcg.sunspot.ad.bce;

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

/**
 * <pre>
 *业务标
 * </pre>
 */
public final class AdBusinessMarkDto extends
    GeneratedMessageLite<AdBusinessMarkDto, AdBusinessMarkDto.Builder> implements
    AdBusinessMarkDtoOrBuilder {

  public static final int TYPE_FIELD_NUMBER = 1;
  public static final int TEXT_FIELD_NUMBER = 2;
  public static final int TEXT_COLOR_FIELD_NUMBER = 3;
  public static final int TEXT_COLOR_NIGHT_FIELD_NUMBER = 4;
  public static final int BG_COLOR_FIELD_NUMBER = 5;
  public static final int BG_COLOR_NIGHT_FIELD_NUMBER = 6;
  public static final int BORDER_COLOR_FIELD_NUMBER = 7;
  public static final int BORDER_COLOR_NIGHT_FIELD_NUMBER = 8;
  public static final int IMG_URL_FIELD_NUMBER = 9;
  public static final int IMG_HEIGHT_FIELD_NUMBER = 10;
  public static final int IMG_WIDTH_FIELD_NUMBER = 11;
  public static final int BG_BORDER_COLOR_FIELD_NUMBER = 12;

  private AdBusinessMarkDto() {
    text_ = "";
    textColor_ = "";
    textColorNight_ = "";
    bgColor_ = "";
    bgColorNight_ = "";
    borderColor_ = "";
    borderColorNight_ = "";
    imgUrl_ = "";
    bgBorderColor_ = "";
  }

  /**
   * <pre>
   *业务标id
   * </pre>
   *
   * <code>int32 type = 1;</code>
   */
  private int type_;

  /**
   * <pre>
   *显示文案
   * </pre>
   *
   * <code>string text = 2;</code>
   */
  private String text_;

  /**
   * <pre>
   *字体颜色
   * </pre>
   *
   * <code>string text_color = 3;</code>
   */
  private String textColor_;

  /**
   * <pre>
   *夜间字体
   * </pre>
   *
   * <code>string text_color_night = 4;</code>
   */
  private String textColorNight_;

  /**
   * <pre>
   *背景色
   * </pre>
   *
   * <code>string bg_color = 5;</code>
   */
  private String bgColor_;

  /**
   * <pre>
   *夜间背景色
   * </pre>
   *
   * <code>string bg_color_night = 6;</code>
   */
  private String bgColorNight_;

  /**
   * <pre>
   *边框色
   * </pre>
   *
   * <code>string border_color = 7;</code>
   */
  private String borderColor_;

  /**
   * <pre>
   *夜间边框色
   * </pre>
   *
   * <code>string border_color_night = 8;</code>
   */
  private String borderColorNight_;

  /**
   * <pre>
   *图片url
   * </pre>
   *
   * <code>string img_url = 9;</code>
   */
  private String imgUrl_;

  /**
   * <pre>
   *图片高度
   * </pre>
   *
   * <code>int32 img_height = 10;</code>
   */
  private int imgHeight_;

  /**
   * <pre>
   *图片宽度
   * </pre>
   *
   * <code>int32 img_width = 11;</code>
   */
  private int imgWidth_;

  /**
   * <pre>
   *背景框色
   * </pre>
   *
   * <code>string bg_border_color = 12;</code>
   */
  private String bgBorderColor_;

  /**
   * <pre>
   *业务标id
   * </pre>
   *
   * <code>int32 type = 1;</code>
   */
  @Override
  public int getType() {
    return type_;
  }

  /**
   * <pre>
   *业务标id
   * </pre>
   *
   * <code>int32 type = 1;</code>
   */
  private void setType(int value) {

    type_ = value;
  }

  /**
   * <pre>
   *业务标id
   * </pre>
   *
   * <code>int32 type = 1;</code>
   */
  private void clearType() {

    type_ = 0;
  }

  /**
   * <pre>
   *显示文案
   * </pre>
   *
   * <code>string text = 2;</code>
   */
  @Override
  public String getText() {
    return text_;
  }

  /**
   * <pre>
   *显示文案
   * </pre>
   *
   * <code>string text = 2;</code>
   */
  @Override
  public ByteString
      getTextBytes() {
    return ByteString.copyFromUtf8(text_);
  }

  /**
   * <pre>
   *显示文案
   * </pre>
   *
   * <code>string text = 2;</code>
   */
  private void setText(
      String value) {
    value.getClass();

    text_ = value;
  }

  /**
   * <pre>
   *显示文案
   * </pre>
   *
   * <code>string text = 2;</code>
   */
  private void clearText() {

    text_ = getDefaultInstance().getText();
  }

  /**
   * <pre>
   *显示文案
   * </pre>
   *
   * <code>string text = 2;</code>
   */
  private void setTextBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    text_ = value.toStringUtf8();

  }

  /**
   * <pre>
   *字体颜色
   * </pre>
   *
   * <code>string text_color = 3;</code>
   */
  @Override
  public String getTextColor() {
    return textColor_;
  }

  /**
   * <pre>
   *字体颜色
   * </pre>
   *
   * <code>string text_color = 3;</code>
   */
  @Override
  public ByteString
      getTextColorBytes() {
    return ByteString.copyFromUtf8(textColor_);
  }

  /**
   * <pre>
   *字体颜色
   * </pre>
   *
   * <code>string text_color = 3;</code>
   */
  private void setTextColor(
      String value) {
    value.getClass();

    textColor_ = value;
  }

  /**
   * <pre>
   *字体颜色
   * </pre>
   *
   * <code>string text_color = 3;</code>
   */
  private void clearTextColor() {

    textColor_ = getDefaultInstance().getTextColor();
  }

  /**
   * <pre>
   *字体颜色
   * </pre>
   *
   * <code>string text_color = 3;</code>
   */
  private void setTextColorBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    textColor_ = value.toStringUtf8();

  }

  /**
   * <pre>
   *夜间字体
   * </pre>
   *
   * <code>string text_color_night = 4;</code>
   */
  @Override
  public String getTextColorNight() {
    return textColorNight_;
  }

  /**
   * <pre>
   *夜间字体
   * </pre>
   *
   * <code>string text_color_night = 4;</code>
   */
  @Override
  public ByteString
      getTextColorNightBytes() {
    return ByteString.copyFromUtf8(textColorNight_);
  }

  /**
   * <pre>
   *夜间字体
   * </pre>
   *
   * <code>string text_color_night = 4;</code>
   */
  private void setTextColorNight(
      String value) {
    value.getClass();

    textColorNight_ = value;
  }

  /**
   * <pre>
   *夜间字体
   * </pre>
   *
   * <code>string text_color_night = 4;</code>
   */
  private void clearTextColorNight() {

    textColorNight_ = getDefaultInstance().getTextColorNight();
  }

  /**
   * <pre>
   *夜间字体
   * </pre>
   *
   * <code>string text_color_night = 4;</code>
   */
  private void setTextColorNightBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    textColorNight_ = value.toStringUtf8();

  }

  /**
   * <pre>
   *背景色
   * </pre>
   *
   * <code>string bg_color = 5;</code>
   */
  @Override
  public String getBgColor() {
    return bgColor_;
  }

  /**
   * <pre>
   *背景色
   * </pre>
   *
   * <code>string bg_color = 5;</code>
   */
  @Override
  public ByteString
      getBgColorBytes() {
    return ByteString.copyFromUtf8(bgColor_);
  }

  /**
   * <pre>
   *背景色
   * </pre>
   *
   * <code>string bg_color = 5;</code>
   */
  private void setBgColor(
      String value) {
    value.getClass();

    bgColor_ = value;
  }

  /**
   * <pre>
   *背景色
   * </pre>
   *
   * <code>string bg_color = 5;</code>
   */
  private void clearBgColor() {

    bgColor_ = getDefaultInstance().getBgColor();
  }

  /**
   * <pre>
   *背景色
   * </pre>
   *
   * <code>string bg_color = 5;</code>
   */
  private void setBgColorBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    bgColor_ = value.toStringUtf8();

  }

  /**
   * <pre>
   *夜间背景色
   * </pre>
   *
   * <code>string bg_color_night = 6;</code>
   */
  @Override
  public String getBgColorNight() {
    return bgColorNight_;
  }

  /**
   * <pre>
   *夜间背景色
   * </pre>
   *
   * <code>string bg_color_night = 6;</code>
   */
  @Override
  public ByteString
      getBgColorNightBytes() {
    return ByteString.copyFromUtf8(bgColorNight_);
  }

  /**
   * <pre>
   *夜间背景色
   * </pre>
   *
   * <code>string bg_color_night = 6;</code>
   */
  private void setBgColorNight(
      String value) {
    value.getClass();

    bgColorNight_ = value;
  }

  /**
   * <pre>
   *夜间背景色
   * </pre>
   *
   * <code>string bg_color_night = 6;</code>
   */
  private void clearBgColorNight() {

    bgColorNight_ = getDefaultInstance().getBgColorNight();
  }

  /**
   * <pre>
   *夜间背景色
   * </pre>
   *
   * <code>string bg_color_night = 6;</code>
   */
  private void setBgColorNightBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    bgColorNight_ = value.toStringUtf8();

  }

  /**
   * <pre>
   *边框色
   * </pre>
   *
   * <code>string border_color = 7;</code>
   */
  @Override
  public String getBorderColor() {
    return borderColor_;
  }

  /**
   * <pre>
   *边框色
   * </pre>
   *
   * <code>string border_color = 7;</code>
   */
  @Override
  public ByteString
      getBorderColorBytes() {
    return ByteString.copyFromUtf8(borderColor_);
  }

  /**
   * <pre>
   *边框色
   * </pre>
   *
   * <code>string border_color = 7;</code>
   */
  private void setBorderColor(
      String value) {
    value.getClass();

    borderColor_ = value;
  }

  /**
   * <pre>
   *边框色
   * </pre>
   *
   * <code>string border_color = 7;</code>
   */
  private void clearBorderColor() {

    borderColor_ = getDefaultInstance().getBorderColor();
  }

  /**
   * <pre>
   *边框色
   * </pre>
   *
   * <code>string border_color = 7;</code>
   */
  private void setBorderColorBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    borderColor_ = value.toStringUtf8();

  }

  /**
   * <pre>
   *夜间边框色
   * </pre>
   *
   * <code>string border_color_night = 8;</code>
   */
  @Override
  public String getBorderColorNight() {
    return borderColorNight_;
  }

  /**
   * <pre>
   *夜间边框色
   * </pre>
   *
   * <code>string border_color_night = 8;</code>
   */
  @Override
  public ByteString
      getBorderColorNightBytes() {
    return ByteString.copyFromUtf8(borderColorNight_);
  }

  /**
   * <pre>
   *夜间边框色
   * </pre>
   *
   * <code>string border_color_night = 8;</code>
   */
  private void setBorderColorNight(
      String value) {
    value.getClass();

    borderColorNight_ = value;
  }

  /**
   * <pre>
   *夜间边框色
   * </pre>
   *
   * <code>string border_color_night = 8;</code>
   */
  private void clearBorderColorNight() {

    borderColorNight_ = getDefaultInstance().getBorderColorNight();
  }

  /**
   * <pre>
   *夜间边框色
   * </pre>
   *
   * <code>string border_color_night = 8;</code>
   */
  private void setBorderColorNightBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    borderColorNight_ = value.toStringUtf8();

  }

  /**
   * <pre>
   *图片url
   * </pre>
   *
   * <code>string img_url = 9;</code>
   */
  @Override
  public String getImgUrl() {
    return imgUrl_;
  }

  /**
   * <pre>
   *图片url
   * </pre>
   *
   * <code>string img_url = 9;</code>
   */
  @Override
  public ByteString
      getImgUrlBytes() {
    return ByteString.copyFromUtf8(imgUrl_);
  }

  /**
   * <pre>
   *图片url
   * </pre>
   *
   * <code>string img_url = 9;</code>
   */
  private void setImgUrl(
      String value) {
    value.getClass();

    imgUrl_ = value;
  }

  /**
   * <pre>
   *图片url
   * </pre>
   *
   * <code>string img_url = 9;</code>
   */
  private void clearImgUrl() {

    imgUrl_ = getDefaultInstance().getImgUrl();
  }

  /**
   * <pre>
   *图片url
   * </pre>
   *
   * <code>string img_url = 9;</code>
   */
  private void setImgUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    imgUrl_ = value.toStringUtf8();

  }

  /**
   * <pre>
   *图片高度
   * </pre>
   *
   * <code>int32 img_height = 10;</code>
   */
  @Override
  public int getImgHeight() {
    return imgHeight_;
  }

  /**
   * <pre>
   *图片高度
   * </pre>
   *
   * <code>int32 img_height = 10;</code>
   */
  private void setImgHeight(int value) {

    imgHeight_ = value;
  }

  /**
   * <pre>
   *图片高度
   * </pre>
   *
   * <code>int32 img_height = 10;</code>
   */
  private void clearImgHeight() {

    imgHeight_ = 0;
  }

  /**
   * <pre>
   *图片宽度
   * </pre>
   *
   * <code>int32 img_width = 11;</code>
   */
  @Override
  public int getImgWidth() {
    return imgWidth_;
  }

  /**
   * <pre>
   *图片宽度
   * </pre>
   *
   * <code>int32 img_width = 11;</code>
   */
  private void setImgWidth(int value) {

    imgWidth_ = value;
  }

  /**
   * <pre>
   *图片宽度
   * </pre>
   *
   * <code>int32 img_width = 11;</code>
   */
  private void clearImgWidth() {

    imgWidth_ = 0;
  }

  /**
   * <pre>
   *背景框色
   * </pre>
   *
   * <code>string bg_border_color = 12;</code>
   */
  @Override
  public String getBgBorderColor() {
    return bgBorderColor_;
  }

  /**
   * <pre>
   *背景框色
   * </pre>
   *
   * <code>string bg_border_color = 12;</code>
   */
  @Override
  public ByteString
      getBgBorderColorBytes() {
    return ByteString.copyFromUtf8(bgBorderColor_);
  }

  /**
   * <pre>
   *背景框色
   * </pre>
   *
   * <code>string bg_border_color = 12;</code>
   */
  private void setBgBorderColor(
      String value) {
    value.getClass();

    bgBorderColor_ = value;
  }

  /**
   * <pre>
   *背景框色
   * </pre>
   *
   * <code>string bg_border_color = 12;</code>
   */
  private void clearBgBorderColor() {

    bgBorderColor_ = getDefaultInstance().getBgBorderColor();
  }

  /**
   * <pre>
   *背景框色
   * </pre>
   *
   * <code>string bg_border_color = 12;</code>
   */
  private void setBgBorderColorBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    bgBorderColor_ = value.toStringUtf8();

  }

  public static AdBusinessMarkDto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static AdBusinessMarkDto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static AdBusinessMarkDto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static AdBusinessMarkDto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static AdBusinessMarkDto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static AdBusinessMarkDto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static AdBusinessMarkDto parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }

  public static AdBusinessMarkDto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AdBusinessMarkDto parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static AdBusinessMarkDto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AdBusinessMarkDto parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }

  public static AdBusinessMarkDto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(AdBusinessMarkDto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AdBusinessMarkDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
            "type_",
            "text_",
            "textColor_",
            "textColorNight_",
            "bgColor_",
            "bgColorNight_",
            "borderColor_",
            "borderColorNight_",
            "imgUrl_",
            "imgHeight_",
            "imgWidth_",
            "bgBorderColor_",
          };
          String info =
              "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004"
              + "\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0004\u000b\u0004\f\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AdBusinessMarkDto> parser = PARSER;
        if (parser == null) {
          synchronized (AdBusinessMarkDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AdBusinessMarkDto>(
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


  private static final AdBusinessMarkDto DEFAULT_INSTANCE;
  static {
    AdBusinessMarkDto defaultInstance = new AdBusinessMarkDto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      AdBusinessMarkDto.class, defaultInstance);
  }

  public static AdBusinessMarkDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<AdBusinessMarkDto> PARSER;

  public static Parser<AdBusinessMarkDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * <pre>
   *业务标
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AdBusinessMarkDto, Builder> implements
      AdBusinessMarkDtoOrBuilder {
    // Construct using com.fenrafen.bcg.sunspot.ad.bce.AdBusinessMarkDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *业务标id
     * </pre>
     *
     * <code>int32 type = 1;</code>
     */
    @Override
    public int getType() {
      return instance.getType();
    }

    /**
     * <pre>
     *业务标id
     * </pre>
     *
     * <code>int32 type = 1;</code>
     */
    public Builder setType(int value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }

    /**
     * <pre>
     *业务标id
     * </pre>
     *
     * <code>int32 type = 1;</code>
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <pre>
     *显示文案
     * </pre>
     *
     * <code>string text = 2;</code>
     */
    @Override
    public String getText() {
      return instance.getText();
    }

    /**
     * <pre>
     *显示文案
     * </pre>
     *
     * <code>string text = 2;</code>
     */
    @Override
    public ByteString
        getTextBytes() {
      return instance.getTextBytes();
    }

    /**
     * <pre>
     *显示文案
     * </pre>
     *
     * <code>string text = 2;</code>
     */
    public Builder setText(
        String value) {
      copyOnWrite();
      instance.setText(value);
      return this;
    }

    /**
     * <pre>
     *显示文案
     * </pre>
     *
     * <code>string text = 2;</code>
     */
    public Builder clearText() {
      copyOnWrite();
      instance.clearText();
      return this;
    }

    /**
     * <pre>
     *显示文案
     * </pre>
     *
     * <code>string text = 2;</code>
     */
    public Builder setTextBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTextBytes(value);
      return this;
    }

    /**
     * <pre>
     *字体颜色
     * </pre>
     *
     * <code>string text_color = 3;</code>
     */
    @Override
    public String getTextColor() {
      return instance.getTextColor();
    }

    /**
     * <pre>
     *字体颜色
     * </pre>
     *
     * <code>string text_color = 3;</code>
     */
    @Override
    public ByteString
        getTextColorBytes() {
      return instance.getTextColorBytes();
    }

    /**
     * <pre>
     *字体颜色
     * </pre>
     *
     * <code>string text_color = 3;</code>
     */
    public Builder setTextColor(
        String value) {
      copyOnWrite();
      instance.setTextColor(value);
      return this;
    }

    /**
     * <pre>
     *字体颜色
     * </pre>
     *
     * <code>string text_color = 3;</code>
     */
    public Builder clearTextColor() {
      copyOnWrite();
      instance.clearTextColor();
      return this;
    }

    /**
     * <pre>
     *字体颜色
     * </pre>
     *
     * <code>string text_color = 3;</code>
     */
    public Builder setTextColorBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTextColorBytes(value);
      return this;
    }

    /**
     * <pre>
     *夜间字体
     * </pre>
     *
     * <code>string text_color_night = 4;</code>
     */
    @Override
    public String getTextColorNight() {
      return instance.getTextColorNight();
    }

    /**
     * <pre>
     *夜间字体
     * </pre>
     *
     * <code>string text_color_night = 4;</code>
     */
    @Override
    public ByteString
        getTextColorNightBytes() {
      return instance.getTextColorNightBytes();
    }

    /**
     * <pre>
     *夜间字体
     * </pre>
     *
     * <code>string text_color_night = 4;</code>
     */
    public Builder setTextColorNight(
        String value) {
      copyOnWrite();
      instance.setTextColorNight(value);
      return this;
    }

    /**
     * <pre>
     *夜间字体
     * </pre>
     *
     * <code>string text_color_night = 4;</code>
     */
    public Builder clearTextColorNight() {
      copyOnWrite();
      instance.clearTextColorNight();
      return this;
    }

    /**
     * <pre>
     *夜间字体
     * </pre>
     *
     * <code>string text_color_night = 4;</code>
     */
    public Builder setTextColorNightBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTextColorNightBytes(value);
      return this;
    }

    /**
     * <pre>
     *背景色
     * </pre>
     *
     * <code>string bg_color = 5;</code>
     */
    @Override
    public String getBgColor() {
      return instance.getBgColor();
    }

    /**
     * <pre>
     *背景色
     * </pre>
     *
     * <code>string bg_color = 5;</code>
     */
    @Override
    public ByteString
        getBgColorBytes() {
      return instance.getBgColorBytes();
    }

    /**
     * <pre>
     *背景色
     * </pre>
     *
     * <code>string bg_color = 5;</code>
     */
    public Builder setBgColor(
        String value) {
      copyOnWrite();
      instance.setBgColor(value);
      return this;
    }

    /**
     * <pre>
     *背景色
     * </pre>
     *
     * <code>string bg_color = 5;</code>
     */
    public Builder clearBgColor() {
      copyOnWrite();
      instance.clearBgColor();
      return this;
    }

    /**
     * <pre>
     *背景色
     * </pre>
     *
     * <code>string bg_color = 5;</code>
     */
    public Builder setBgColorBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBgColorBytes(value);
      return this;
    }

    /**
     * <pre>
     *夜间背景色
     * </pre>
     *
     * <code>string bg_color_night = 6;</code>
     */
    @Override
    public String getBgColorNight() {
      return instance.getBgColorNight();
    }

    /**
     * <pre>
     *夜间背景色
     * </pre>
     *
     * <code>string bg_color_night = 6;</code>
     */
    @Override
    public ByteString
        getBgColorNightBytes() {
      return instance.getBgColorNightBytes();
    }

    /**
     * <pre>
     *夜间背景色
     * </pre>
     *
     * <code>string bg_color_night = 6;</code>
     */
    public Builder setBgColorNight(
        String value) {
      copyOnWrite();
      instance.setBgColorNight(value);
      return this;
    }

    /**
     * <pre>
     *夜间背景色
     * </pre>
     *
     * <code>string bg_color_night = 6;</code>
     */
    public Builder clearBgColorNight() {
      copyOnWrite();
      instance.clearBgColorNight();
      return this;
    }

    /**
     * <pre>
     *夜间背景色
     * </pre>
     *
     * <code>string bg_color_night = 6;</code>
     */
    public Builder setBgColorNightBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBgColorNightBytes(value);
      return this;
    }

    /**
     * <pre>
     *边框色
     * </pre>
     *
     * <code>string border_color = 7;</code>
     */
    @Override
    public String getBorderColor() {
      return instance.getBorderColor();
    }

    /**
     * <pre>
     *边框色
     * </pre>
     *
     * <code>string border_color = 7;</code>
     */
    @Override
    public ByteString
        getBorderColorBytes() {
      return instance.getBorderColorBytes();
    }

    /**
     * <pre>
     *边框色
     * </pre>
     *
     * <code>string border_color = 7;</code>
     */
    public Builder setBorderColor(
        String value) {
      copyOnWrite();
      instance.setBorderColor(value);
      return this;
    }

    /**
     * <pre>
     *边框色
     * </pre>
     *
     * <code>string border_color = 7;</code>
     */
    public Builder clearBorderColor() {
      copyOnWrite();
      instance.clearBorderColor();
      return this;
    }

    /**
     * <pre>
     *边框色
     * </pre>
     *
     * <code>string border_color = 7;</code>
     */
    public Builder setBorderColorBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBorderColorBytes(value);
      return this;
    }

    /**
     * <pre>
     *夜间边框色
     * </pre>
     *
     * <code>string border_color_night = 8;</code>
     */
    @Override
    public String getBorderColorNight() {
      return instance.getBorderColorNight();
    }

    /**
     * <pre>
     *夜间边框色
     * </pre>
     *
     * <code>string border_color_night = 8;</code>
     */
    @Override
    public ByteString
        getBorderColorNightBytes() {
      return instance.getBorderColorNightBytes();
    }

    /**
     * <pre>
     *夜间边框色
     * </pre>
     *
     * <code>string border_color_night = 8;</code>
     */
    public Builder setBorderColorNight(
        String value) {
      copyOnWrite();
      instance.setBorderColorNight(value);
      return this;
    }

    /**
     * <pre>
     *夜间边框色
     * </pre>
     *
     * <code>string border_color_night = 8;</code>
     */
    public Builder clearBorderColorNight() {
      copyOnWrite();
      instance.clearBorderColorNight();
      return this;
    }

    /**
     * <pre>
     *夜间边框色
     * </pre>
     *
     * <code>string border_color_night = 8;</code>
     */
    public Builder setBorderColorNightBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBorderColorNightBytes(value);
      return this;
    }

    /**
     * <pre>
     *图片url
     * </pre>
     *
     * <code>string img_url = 9;</code>
     */
    @Override
    public String getImgUrl() {
      return instance.getImgUrl();
    }

    /**
     * <pre>
     *图片url
     * </pre>
     *
     * <code>string img_url = 9;</code>
     */
    @Override
    public ByteString
        getImgUrlBytes() {
      return instance.getImgUrlBytes();
    }

    /**
     * <pre>
     *图片url
     * </pre>
     *
     * <code>string img_url = 9;</code>
     */
    public Builder setImgUrl(
        String value) {
      copyOnWrite();
      instance.setImgUrl(value);
      return this;
    }

    /**
     * <pre>
     *图片url
     * </pre>
     *
     * <code>string img_url = 9;</code>
     */
    public Builder clearImgUrl() {
      copyOnWrite();
      instance.clearImgUrl();
      return this;
    }

    /**
     * <pre>
     *图片url
     * </pre>
     *
     * <code>string img_url = 9;</code>
     */
    public Builder setImgUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setImgUrlBytes(value);
      return this;
    }

    /**
     * <pre>
     *图片高度
     * </pre>
     *
     * <code>int32 img_height = 10;</code>
     */
    @Override
    public int getImgHeight() {
      return instance.getImgHeight();
    }

    /**
     * <pre>
     *图片高度
     * </pre>
     *
     * <code>int32 img_height = 10;</code>
     */
    public Builder setImgHeight(int value) {
      copyOnWrite();
      instance.setImgHeight(value);
      return this;
    }

    /**
     * <pre>
     *图片高度
     * </pre>
     *
     * <code>int32 img_height = 10;</code>
     */
    public Builder clearImgHeight() {
      copyOnWrite();
      instance.clearImgHeight();
      return this;
    }

    /**
     * <pre>
     *图片宽度
     * </pre>
     *
     * <code>int32 img_width = 11;</code>
     */
    @Override
    public int getImgWidth() {
      return instance.getImgWidth();
    }

    /**
     * <pre>
     *图片宽度
     * </pre>
     *
     * <code>int32 img_width = 11;</code>
     */
    public Builder setImgWidth(int value) {
      copyOnWrite();
      instance.setImgWidth(value);
      return this;
    }

    /**
     * <pre>
     *图片宽度
     * </pre>
     *
     * <code>int32 img_width = 11;</code>
     */
    public Builder clearImgWidth() {
      copyOnWrite();
      instance.clearImgWidth();
      return this;
    }

    /**
     * <pre>
     *背景框色
     * </pre>
     *
     * <code>string bg_border_color = 12;</code>
     */
    @Override
    public String getBgBorderColor() {
      return instance.getBgBorderColor();
    }

    /**
     * <pre>
     *背景框色
     * </pre>
     *
     * <code>string bg_border_color = 12;</code>
     */
    @Override
    public ByteString
        getBgBorderColorBytes() {
      return instance.getBgBorderColorBytes();
    }

    /**
     * <pre>
     *背景框色
     * </pre>
     *
     * <code>string bg_border_color = 12;</code>
     */
    public Builder setBgBorderColor(
        String value) {
      copyOnWrite();
      instance.setBgBorderColor(value);
      return this;
    }

    /**
     * <pre>
     *背景框色
     * </pre>
     *
     * <code>string bg_border_color = 12;</code>
     */
    public Builder clearBgBorderColor() {
      copyOnWrite();
      instance.clearBgBorderColor();
      return this;
    }

    /**
     * <pre>
     *背景框色
     * </pre>
     *
     * <code>string bg_border_color = 12;</code>
     */
    public Builder setBgBorderColorBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBgBorderColorBytes(value);
      return this;
    }

  }
}
