package com.fenrafen.bilibili.tv;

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
 *蓝色导流广告数据
 * </pre>
 */
public final class BlueLinkAd extends
    GeneratedMessageLite<BlueLinkAd, BlueLinkAd.Builder> implements
    BlueLinkAdOrBuilder {
  private BlueLinkAd() {
    adContent_ = "";
    adImage_ = "";
    adLinkIcon_ = "";
    qrcodeUrl_ = "";
    qrcodeBottomText_ = "";
    topTipText_ = "";
    bottomTipText_ = "";
    qrcodeIcon_ = "";
  }
  public static final int AD_CONTENT_FIELD_NUMBER = 1;
  private String adContent_;
  /**
   * <pre>
   *广告内容
   * </pre>
   *
   * <code>string ad_content = 1;</code>
   * @return The adContent.
   */
  @Override
  public String getAdContent() {
    return adContent_;
  }
  /**
   * <pre>
   *广告内容
   * </pre>
   *
   * <code>string ad_content = 1;</code>
   * @return The bytes for adContent.
   */
  @Override
  public ByteString
      getAdContentBytes() {
    return ByteString.copyFromUtf8(adContent_);
  }
  /**
   * <pre>
   *广告内容
   * </pre>
   *
   * <code>string ad_content = 1;</code>
   * @param value The adContent to set.
   */
  private void setAdContent(
      String value) {
    value.getClass();
  
    adContent_ = value;
  }
  /**
   * <pre>
   *广告内容
   * </pre>
   *
   * <code>string ad_content = 1;</code>
   */
  private void clearAdContent() {
    
    adContent_ = getDefaultInstance().getAdContent();
  }
  /**
   * <pre>
   *广告内容
   * </pre>
   *
   * <code>string ad_content = 1;</code>
   * @param value The bytes for adContent to set.
   */
  private void setAdContentBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    adContent_ = value.toStringUtf8();
    
  }

  public static final int AD_IMAGE_FIELD_NUMBER = 2;
  private String adImage_;
  /**
   * <pre>
   *广告图片
   * </pre>
   *
   * <code>string ad_image = 2;</code>
   * @return The adImage.
   */
  @Override
  public String getAdImage() {
    return adImage_;
  }
  /**
   * <pre>
   *广告图片
   * </pre>
   *
   * <code>string ad_image = 2;</code>
   * @return The bytes for adImage.
   */
  @Override
  public ByteString
      getAdImageBytes() {
    return ByteString.copyFromUtf8(adImage_);
  }
  /**
   * <pre>
   *广告图片
   * </pre>
   *
   * <code>string ad_image = 2;</code>
   * @param value The adImage to set.
   */
  private void setAdImage(
      String value) {
    value.getClass();
  
    adImage_ = value;
  }
  /**
   * <pre>
   *广告图片
   * </pre>
   *
   * <code>string ad_image = 2;</code>
   */
  private void clearAdImage() {
    
    adImage_ = getDefaultInstance().getAdImage();
  }
  /**
   * <pre>
   *广告图片
   * </pre>
   *
   * <code>string ad_image = 2;</code>
   * @param value The bytes for adImage to set.
   */
  private void setAdImageBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    adImage_ = value.toStringUtf8();
    
  }

  public static final int AD_LINK_ICON_FIELD_NUMBER = 3;
  private String adLinkIcon_;
  /**
   * <pre>
   *广告链接图标
   * </pre>
   *
   * <code>string ad_link_icon = 3;</code>
   * @return The adLinkIcon.
   */
  @Override
  public String getAdLinkIcon() {
    return adLinkIcon_;
  }
  /**
   * <pre>
   *广告链接图标
   * </pre>
   *
   * <code>string ad_link_icon = 3;</code>
   * @return The bytes for adLinkIcon.
   */
  @Override
  public ByteString
      getAdLinkIconBytes() {
    return ByteString.copyFromUtf8(adLinkIcon_);
  }
  /**
   * <pre>
   *广告链接图标
   * </pre>
   *
   * <code>string ad_link_icon = 3;</code>
   * @param value The adLinkIcon to set.
   */
  private void setAdLinkIcon(
      String value) {
    value.getClass();
  
    adLinkIcon_ = value;
  }
  /**
   * <pre>
   *广告链接图标
   * </pre>
   *
   * <code>string ad_link_icon = 3;</code>
   */
  private void clearAdLinkIcon() {
    
    adLinkIcon_ = getDefaultInstance().getAdLinkIcon();
  }
  /**
   * <pre>
   *广告链接图标
   * </pre>
   *
   * <code>string ad_link_icon = 3;</code>
   * @param value The bytes for adLinkIcon to set.
   */
  private void setAdLinkIconBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    adLinkIcon_ = value.toStringUtf8();
    
  }

  public static final int QRCODE_URL_FIELD_NUMBER = 4;
  private String qrcodeUrl_;
  /**
   * <pre>
   *二维码url
   * </pre>
   *
   * <code>string qrcode_url = 4;</code>
   * @return The qrcodeUrl.
   */
  @Override
  public String getQrcodeUrl() {
    return qrcodeUrl_;
  }
  /**
   * <pre>
   *二维码url
   * </pre>
   *
   * <code>string qrcode_url = 4;</code>
   * @return The bytes for qrcodeUrl.
   */
  @Override
  public ByteString
      getQrcodeUrlBytes() {
    return ByteString.copyFromUtf8(qrcodeUrl_);
  }
  /**
   * <pre>
   *二维码url
   * </pre>
   *
   * <code>string qrcode_url = 4;</code>
   * @param value The qrcodeUrl to set.
   */
  private void setQrcodeUrl(
      String value) {
    value.getClass();
  
    qrcodeUrl_ = value;
  }
  /**
   * <pre>
   *二维码url
   * </pre>
   *
   * <code>string qrcode_url = 4;</code>
   */
  private void clearQrcodeUrl() {
    
    qrcodeUrl_ = getDefaultInstance().getQrcodeUrl();
  }
  /**
   * <pre>
   *二维码url
   * </pre>
   *
   * <code>string qrcode_url = 4;</code>
   * @param value The bytes for qrcodeUrl to set.
   */
  private void setQrcodeUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    qrcodeUrl_ = value.toStringUtf8();
    
  }

  public static final int QRCODE_BOTTOM_TEXT_FIELD_NUMBER = 5;
  private String qrcodeBottomText_;
  /**
   * <pre>
   *二维码底部说明文案
   * </pre>
   *
   * <code>string qrcode_bottom_text = 5;</code>
   * @return The qrcodeBottomText.
   */
  @Override
  public String getQrcodeBottomText() {
    return qrcodeBottomText_;
  }
  /**
   * <pre>
   *二维码底部说明文案
   * </pre>
   *
   * <code>string qrcode_bottom_text = 5;</code>
   * @return The bytes for qrcodeBottomText.
   */
  @Override
  public ByteString
      getQrcodeBottomTextBytes() {
    return ByteString.copyFromUtf8(qrcodeBottomText_);
  }
  /**
   * <pre>
   *二维码底部说明文案
   * </pre>
   *
   * <code>string qrcode_bottom_text = 5;</code>
   * @param value The qrcodeBottomText to set.
   */
  private void setQrcodeBottomText(
      String value) {
    value.getClass();
  
    qrcodeBottomText_ = value;
  }
  /**
   * <pre>
   *二维码底部说明文案
   * </pre>
   *
   * <code>string qrcode_bottom_text = 5;</code>
   */
  private void clearQrcodeBottomText() {
    
    qrcodeBottomText_ = getDefaultInstance().getQrcodeBottomText();
  }
  /**
   * <pre>
   *二维码底部说明文案
   * </pre>
   *
   * <code>string qrcode_bottom_text = 5;</code>
   * @param value The bytes for qrcodeBottomText to set.
   */
  private void setQrcodeBottomTextBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    qrcodeBottomText_ = value.toStringUtf8();
    
  }

  public static final int TOP_TIP_TEXT_FIELD_NUMBER = 6;
  private String topTipText_;
  /**
   * <pre>
   *顶部提示文案
   * </pre>
   *
   * <code>string top_tip_text = 6;</code>
   * @return The topTipText.
   */
  @Override
  public String getTopTipText() {
    return topTipText_;
  }
  /**
   * <pre>
   *顶部提示文案
   * </pre>
   *
   * <code>string top_tip_text = 6;</code>
   * @return The bytes for topTipText.
   */
  @Override
  public ByteString
      getTopTipTextBytes() {
    return ByteString.copyFromUtf8(topTipText_);
  }
  /**
   * <pre>
   *顶部提示文案
   * </pre>
   *
   * <code>string top_tip_text = 6;</code>
   * @param value The topTipText to set.
   */
  private void setTopTipText(
      String value) {
    value.getClass();
  
    topTipText_ = value;
  }
  /**
   * <pre>
   *顶部提示文案
   * </pre>
   *
   * <code>string top_tip_text = 6;</code>
   */
  private void clearTopTipText() {
    
    topTipText_ = getDefaultInstance().getTopTipText();
  }
  /**
   * <pre>
   *顶部提示文案
   * </pre>
   *
   * <code>string top_tip_text = 6;</code>
   * @param value The bytes for topTipText to set.
   */
  private void setTopTipTextBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    topTipText_ = value.toStringUtf8();
    
  }

  public static final int BOTTOM_TIP_TEXT_FIELD_NUMBER = 7;
  private String bottomTipText_;
  /**
   * <pre>
   *底部提示文案
   * </pre>
   *
   * <code>string bottom_tip_text = 7;</code>
   * @return The bottomTipText.
   */
  @Override
  public String getBottomTipText() {
    return bottomTipText_;
  }
  /**
   * <pre>
   *底部提示文案
   * </pre>
   *
   * <code>string bottom_tip_text = 7;</code>
   * @return The bytes for bottomTipText.
   */
  @Override
  public ByteString
      getBottomTipTextBytes() {
    return ByteString.copyFromUtf8(bottomTipText_);
  }
  /**
   * <pre>
   *底部提示文案
   * </pre>
   *
   * <code>string bottom_tip_text = 7;</code>
   * @param value The bottomTipText to set.
   */
  private void setBottomTipText(
      String value) {
    value.getClass();
  
    bottomTipText_ = value;
  }
  /**
   * <pre>
   *底部提示文案
   * </pre>
   *
   * <code>string bottom_tip_text = 7;</code>
   */
  private void clearBottomTipText() {
    
    bottomTipText_ = getDefaultInstance().getBottomTipText();
  }
  /**
   * <pre>
   *底部提示文案
   * </pre>
   *
   * <code>string bottom_tip_text = 7;</code>
   * @param value The bytes for bottomTipText to set.
   */
  private void setBottomTipTextBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    bottomTipText_ = value.toStringUtf8();
    
  }

  public static final int STYLE_TYPE_FIELD_NUMBER = 8;
  private int styleType_;
  /**
   * <pre>
   *样式类型
   * </pre>
   *
   * <code>int32 style_type = 8;</code>
   * @return The styleType.
   */
  @Override
  public int getStyleType() {
    return styleType_;
  }
  /**
   * <pre>
   *样式类型
   * </pre>
   *
   * <code>int32 style_type = 8;</code>
   * @param value The styleType to set.
   */
  private void setStyleType(int value) {
    
    styleType_ = value;
  }
  /**
   * <pre>
   *样式类型
   * </pre>
   *
   * <code>int32 style_type = 8;</code>
   */
  private void clearStyleType() {
    
    styleType_ = 0;
  }

  public static final int NEED_REPORT_FIELD_NUMBER = 9;
  private boolean needReport_;
  /**
   * <pre>
   *是否需要上报
   * </pre>
   *
   * <code>bool need_report = 9;</code>
   * @return The needReport.
   */
  @Override
  public boolean getNeedReport() {
    return needReport_;
  }
  /**
   * <pre>
   *是否需要上报
   * </pre>
   *
   * <code>bool need_report = 9;</code>
   * @param value The needReport to set.
   */
  private void setNeedReport(boolean value) {
    
    needReport_ = value;
  }
  /**
   * <pre>
   *是否需要上报
   * </pre>
   *
   * <code>bool need_report = 9;</code>
   */
  private void clearNeedReport() {
    
    needReport_ = false;
  }

  public static final int AD_START_TIME_FIELD_NUMBER = 10;
  private long adStartTime_;
  /**
   * <pre>
   *广告开始时间
   * </pre>
   *
   * <code>int64 ad_start_time = 10;</code>
   * @return The adStartTime.
   */
  @Override
  public long getAdStartTime() {
    return adStartTime_;
  }
  /**
   * <pre>
   *广告开始时间
   * </pre>
   *
   * <code>int64 ad_start_time = 10;</code>
   * @param value The adStartTime to set.
   */
  private void setAdStartTime(long value) {
    
    adStartTime_ = value;
  }
  /**
   * <pre>
   *广告开始时间
   * </pre>
   *
   * <code>int64 ad_start_time = 10;</code>
   */
  private void clearAdStartTime() {
    
    adStartTime_ = 0L;
  }

  public static final int AD_DURATION_FIELD_NUMBER = 11;
  private long adDuration_;
  /**
   * <pre>
   *广告持续时间
   * </pre>
   *
   * <code>int64 ad_duration = 11;</code>
   * @return The adDuration.
   */
  @Override
  public long getAdDuration() {
    return adDuration_;
  }
  /**
   * <pre>
   *广告持续时间
   * </pre>
   *
   * <code>int64 ad_duration = 11;</code>
   * @param value The adDuration to set.
   */
  private void setAdDuration(long value) {
    
    adDuration_ = value;
  }
  /**
   * <pre>
   *广告持续时间
   * </pre>
   *
   * <code>int64 ad_duration = 11;</code>
   */
  private void clearAdDuration() {
    
    adDuration_ = 0L;
  }

  public static final int QRCODE_ICON_FIELD_NUMBER = 12;
  private String qrcodeIcon_;
  /**
   * <pre>
   *二维码图标
   * </pre>
   *
   * <code>string qrcode_icon = 12;</code>
   * @return The qrcodeIcon.
   */
  @Override
  public String getQrcodeIcon() {
    return qrcodeIcon_;
  }
  /**
   * <pre>
   *二维码图标
   * </pre>
   *
   * <code>string qrcode_icon = 12;</code>
   * @return The bytes for qrcodeIcon.
   */
  @Override
  public ByteString
      getQrcodeIconBytes() {
    return ByteString.copyFromUtf8(qrcodeIcon_);
  }
  /**
   * <pre>
   *二维码图标
   * </pre>
   *
   * <code>string qrcode_icon = 12;</code>
   * @param value The qrcodeIcon to set.
   */
  private void setQrcodeIcon(
      String value) {
    value.getClass();
  
    qrcodeIcon_ = value;
  }
  /**
   * <pre>
   *二维码图标
   * </pre>
   *
   * <code>string qrcode_icon = 12;</code>
   */
  private void clearQrcodeIcon() {
    
    qrcodeIcon_ = getDefaultInstance().getQrcodeIcon();
  }
  /**
   * <pre>
   *二维码图标
   * </pre>
   *
   * <code>string qrcode_icon = 12;</code>
   * @param value The bytes for qrcodeIcon to set.
   */
  private void setQrcodeIconBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    qrcodeIcon_ = value.toStringUtf8();
    
  }

  public static final int AUTO_CLOSE_COUNTDOWN_SEC_FIELD_NUMBER = 13;
  private long autoCloseCountdownSec_;
  /**
   * <pre>
   *自动关闭展示时长 秒
   * </pre>
   *
   * <code>int64 auto_close_countdown_sec = 13;</code>
   * @return The autoCloseCountdownSec.
   */
  @Override
  public long getAutoCloseCountdownSec() {
    return autoCloseCountdownSec_;
  }
  /**
   * <pre>
   *自动关闭展示时长 秒
   * </pre>
   *
   * <code>int64 auto_close_countdown_sec = 13;</code>
   * @param value The autoCloseCountdownSec to set.
   */
  private void setAutoCloseCountdownSec(long value) {
    
    autoCloseCountdownSec_ = value;
  }
  /**
   * <pre>
   *自动关闭展示时长 秒
   * </pre>
   *
   * <code>int64 auto_close_countdown_sec = 13;</code>
   */
  private void clearAutoCloseCountdownSec() {
    
    autoCloseCountdownSec_ = 0L;
  }

  public static final int AD_ID_FIELD_NUMBER = 14;
  private long adId_;
  /**
   * <pre>
   *广告ID
   * </pre>
   *
   * <code>int64 ad_id = 14;</code>
   * @return The adId.
   */
  @Override
  public long getAdId() {
    return adId_;
  }
  /**
   * <pre>
   *广告ID
   * </pre>
   *
   * <code>int64 ad_id = 14;</code>
   * @param value The adId to set.
   */
  private void setAdId(long value) {
    
    adId_ = value;
  }
  /**
   * <pre>
   *广告ID
   * </pre>
   *
   * <code>int64 ad_id = 14;</code>
   */
  private void clearAdId() {
    
    adId_ = 0L;
  }

  public static BlueLinkAd parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static BlueLinkAd parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BlueLinkAd parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static BlueLinkAd parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BlueLinkAd parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static BlueLinkAd parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BlueLinkAd parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BlueLinkAd parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BlueLinkAd parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static BlueLinkAd parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BlueLinkAd parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static BlueLinkAd parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }


  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(BlueLinkAd prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   *蓝色导流广告数据
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        BlueLinkAd, Builder> implements
      BlueLinkAdOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.BlueLinkAd.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *广告内容
     * </pre>
     *
     * <code>string ad_content = 1;</code>
     * @return The adContent.
     */
    @Override
    public String getAdContent() {
      return instance.getAdContent();
    }
    /**
     * <pre>
     *广告内容
     * </pre>
     *
     * <code>string ad_content = 1;</code>
     * @return The bytes for adContent.
     */
    @Override
    public ByteString
        getAdContentBytes() {
      return instance.getAdContentBytes();
    }
    /**
     * <pre>
     *广告内容
     * </pre>
     *
     * <code>string ad_content = 1;</code>
     * @param value The adContent to set.
     * @return This builder for chaining.
     */
    public Builder setAdContent(
        String value) {
      copyOnWrite();
      instance.setAdContent(value);
      return this;
    }
    /**
     * <pre>
     *广告内容
     * </pre>
     *
     * <code>string ad_content = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdContent() {
      copyOnWrite();
      instance.clearAdContent();
      return this;
    }
    /**
     * <pre>
     *广告内容
     * </pre>
     *
     * <code>string ad_content = 1;</code>
     * @param value The bytes for adContent to set.
     * @return This builder for chaining.
     */
    public Builder setAdContentBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAdContentBytes(value);
      return this;
    }

    /**
     * <pre>
     *广告图片
     * </pre>
     *
     * <code>string ad_image = 2;</code>
     * @return The adImage.
     */
    @Override
    public String getAdImage() {
      return instance.getAdImage();
    }
    /**
     * <pre>
     *广告图片
     * </pre>
     *
     * <code>string ad_image = 2;</code>
     * @return The bytes for adImage.
     */
    @Override
    public ByteString
        getAdImageBytes() {
      return instance.getAdImageBytes();
    }
    /**
     * <pre>
     *广告图片
     * </pre>
     *
     * <code>string ad_image = 2;</code>
     * @param value The adImage to set.
     * @return This builder for chaining.
     */
    public Builder setAdImage(
        String value) {
      copyOnWrite();
      instance.setAdImage(value);
      return this;
    }
    /**
     * <pre>
     *广告图片
     * </pre>
     *
     * <code>string ad_image = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdImage() {
      copyOnWrite();
      instance.clearAdImage();
      return this;
    }
    /**
     * <pre>
     *广告图片
     * </pre>
     *
     * <code>string ad_image = 2;</code>
     * @param value The bytes for adImage to set.
     * @return This builder for chaining.
     */
    public Builder setAdImageBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAdImageBytes(value);
      return this;
    }

    /**
     * <pre>
     *广告链接图标
     * </pre>
     *
     * <code>string ad_link_icon = 3;</code>
     * @return The adLinkIcon.
     */
    @Override
    public String getAdLinkIcon() {
      return instance.getAdLinkIcon();
    }
    /**
     * <pre>
     *广告链接图标
     * </pre>
     *
     * <code>string ad_link_icon = 3;</code>
     * @return The bytes for adLinkIcon.
     */
    @Override
    public ByteString
        getAdLinkIconBytes() {
      return instance.getAdLinkIconBytes();
    }
    /**
     * <pre>
     *广告链接图标
     * </pre>
     *
     * <code>string ad_link_icon = 3;</code>
     * @param value The adLinkIcon to set.
     * @return This builder for chaining.
     */
    public Builder setAdLinkIcon(
        String value) {
      copyOnWrite();
      instance.setAdLinkIcon(value);
      return this;
    }
    /**
     * <pre>
     *广告链接图标
     * </pre>
     *
     * <code>string ad_link_icon = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdLinkIcon() {
      copyOnWrite();
      instance.clearAdLinkIcon();
      return this;
    }
    /**
     * <pre>
     *广告链接图标
     * </pre>
     *
     * <code>string ad_link_icon = 3;</code>
     * @param value The bytes for adLinkIcon to set.
     * @return This builder for chaining.
     */
    public Builder setAdLinkIconBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAdLinkIconBytes(value);
      return this;
    }

    /**
     * <pre>
     *二维码url
     * </pre>
     *
     * <code>string qrcode_url = 4;</code>
     * @return The qrcodeUrl.
     */
    @Override
    public String getQrcodeUrl() {
      return instance.getQrcodeUrl();
    }
    /**
     * <pre>
     *二维码url
     * </pre>
     *
     * <code>string qrcode_url = 4;</code>
     * @return The bytes for qrcodeUrl.
     */
    @Override
    public ByteString
        getQrcodeUrlBytes() {
      return instance.getQrcodeUrlBytes();
    }
    /**
     * <pre>
     *二维码url
     * </pre>
     *
     * <code>string qrcode_url = 4;</code>
     * @param value The qrcodeUrl to set.
     * @return This builder for chaining.
     */
    public Builder setQrcodeUrl(
        String value) {
      copyOnWrite();
      instance.setQrcodeUrl(value);
      return this;
    }
    /**
     * <pre>
     *二维码url
     * </pre>
     *
     * <code>string qrcode_url = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearQrcodeUrl() {
      copyOnWrite();
      instance.clearQrcodeUrl();
      return this;
    }
    /**
     * <pre>
     *二维码url
     * </pre>
     *
     * <code>string qrcode_url = 4;</code>
     * @param value The bytes for qrcodeUrl to set.
     * @return This builder for chaining.
     */
    public Builder setQrcodeUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setQrcodeUrlBytes(value);
      return this;
    }

    /**
     * <pre>
     *二维码底部说明文案
     * </pre>
     *
     * <code>string qrcode_bottom_text = 5;</code>
     * @return The qrcodeBottomText.
     */
    @Override
    public String getQrcodeBottomText() {
      return instance.getQrcodeBottomText();
    }
    /**
     * <pre>
     *二维码底部说明文案
     * </pre>
     *
     * <code>string qrcode_bottom_text = 5;</code>
     * @return The bytes for qrcodeBottomText.
     */
    @Override
    public ByteString
        getQrcodeBottomTextBytes() {
      return instance.getQrcodeBottomTextBytes();
    }
    /**
     * <pre>
     *二维码底部说明文案
     * </pre>
     *
     * <code>string qrcode_bottom_text = 5;</code>
     * @param value The qrcodeBottomText to set.
     * @return This builder for chaining.
     */
    public Builder setQrcodeBottomText(
        String value) {
      copyOnWrite();
      instance.setQrcodeBottomText(value);
      return this;
    }
    /**
     * <pre>
     *二维码底部说明文案
     * </pre>
     *
     * <code>string qrcode_bottom_text = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearQrcodeBottomText() {
      copyOnWrite();
      instance.clearQrcodeBottomText();
      return this;
    }
    /**
     * <pre>
     *二维码底部说明文案
     * </pre>
     *
     * <code>string qrcode_bottom_text = 5;</code>
     * @param value The bytes for qrcodeBottomText to set.
     * @return This builder for chaining.
     */
    public Builder setQrcodeBottomTextBytes(
        ByteString value) {
      copyOnWrite();
      instance.setQrcodeBottomTextBytes(value);
      return this;
    }

    /**
     * <pre>
     *顶部提示文案
     * </pre>
     *
     * <code>string top_tip_text = 6;</code>
     * @return The topTipText.
     */
    @Override
    public String getTopTipText() {
      return instance.getTopTipText();
    }
    /**
     * <pre>
     *顶部提示文案
     * </pre>
     *
     * <code>string top_tip_text = 6;</code>
     * @return The bytes for topTipText.
     */
    @Override
    public ByteString
        getTopTipTextBytes() {
      return instance.getTopTipTextBytes();
    }
    /**
     * <pre>
     *顶部提示文案
     * </pre>
     *
     * <code>string top_tip_text = 6;</code>
     * @param value The topTipText to set.
     * @return This builder for chaining.
     */
    public Builder setTopTipText(
        String value) {
      copyOnWrite();
      instance.setTopTipText(value);
      return this;
    }
    /**
     * <pre>
     *顶部提示文案
     * </pre>
     *
     * <code>string top_tip_text = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearTopTipText() {
      copyOnWrite();
      instance.clearTopTipText();
      return this;
    }
    /**
     * <pre>
     *顶部提示文案
     * </pre>
     *
     * <code>string top_tip_text = 6;</code>
     * @param value The bytes for topTipText to set.
     * @return This builder for chaining.
     */
    public Builder setTopTipTextBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTopTipTextBytes(value);
      return this;
    }

    /**
     * <pre>
     *底部提示文案
     * </pre>
     *
     * <code>string bottom_tip_text = 7;</code>
     * @return The bottomTipText.
     */
    @Override
    public String getBottomTipText() {
      return instance.getBottomTipText();
    }
    /**
     * <pre>
     *底部提示文案
     * </pre>
     *
     * <code>string bottom_tip_text = 7;</code>
     * @return The bytes for bottomTipText.
     */
    @Override
    public ByteString
        getBottomTipTextBytes() {
      return instance.getBottomTipTextBytes();
    }
    /**
     * <pre>
     *底部提示文案
     * </pre>
     *
     * <code>string bottom_tip_text = 7;</code>
     * @param value The bottomTipText to set.
     * @return This builder for chaining.
     */
    public Builder setBottomTipText(
        String value) {
      copyOnWrite();
      instance.setBottomTipText(value);
      return this;
    }
    /**
     * <pre>
     *底部提示文案
     * </pre>
     *
     * <code>string bottom_tip_text = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearBottomTipText() {
      copyOnWrite();
      instance.clearBottomTipText();
      return this;
    }
    /**
     * <pre>
     *底部提示文案
     * </pre>
     *
     * <code>string bottom_tip_text = 7;</code>
     * @param value The bytes for bottomTipText to set.
     * @return This builder for chaining.
     */
    public Builder setBottomTipTextBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBottomTipTextBytes(value);
      return this;
    }

    /**
     * <pre>
     *样式类型
     * </pre>
     *
     * <code>int32 style_type = 8;</code>
     * @return The styleType.
     */
    @Override
    public int getStyleType() {
      return instance.getStyleType();
    }
    /**
     * <pre>
     *样式类型
     * </pre>
     *
     * <code>int32 style_type = 8;</code>
     * @param value The styleType to set.
     * @return This builder for chaining.
     */
    public Builder setStyleType(int value) {
      copyOnWrite();
      instance.setStyleType(value);
      return this;
    }
    /**
     * <pre>
     *样式类型
     * </pre>
     *
     * <code>int32 style_type = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearStyleType() {
      copyOnWrite();
      instance.clearStyleType();
      return this;
    }

    /**
     * <pre>
     *是否需要上报
     * </pre>
     *
     * <code>bool need_report = 9;</code>
     * @return The needReport.
     */
    @Override
    public boolean getNeedReport() {
      return instance.getNeedReport();
    }
    /**
     * <pre>
     *是否需要上报
     * </pre>
     *
     * <code>bool need_report = 9;</code>
     * @param value The needReport to set.
     * @return This builder for chaining.
     */
    public Builder setNeedReport(boolean value) {
      copyOnWrite();
      instance.setNeedReport(value);
      return this;
    }
    /**
     * <pre>
     *是否需要上报
     * </pre>
     *
     * <code>bool need_report = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearNeedReport() {
      copyOnWrite();
      instance.clearNeedReport();
      return this;
    }

    /**
     * <pre>
     *广告开始时间
     * </pre>
     *
     * <code>int64 ad_start_time = 10;</code>
     * @return The adStartTime.
     */
    @Override
    public long getAdStartTime() {
      return instance.getAdStartTime();
    }
    /**
     * <pre>
     *广告开始时间
     * </pre>
     *
     * <code>int64 ad_start_time = 10;</code>
     * @param value The adStartTime to set.
     * @return This builder for chaining.
     */
    public Builder setAdStartTime(long value) {
      copyOnWrite();
      instance.setAdStartTime(value);
      return this;
    }
    /**
     * <pre>
     *广告开始时间
     * </pre>
     *
     * <code>int64 ad_start_time = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdStartTime() {
      copyOnWrite();
      instance.clearAdStartTime();
      return this;
    }

    /**
     * <pre>
     *广告持续时间
     * </pre>
     *
     * <code>int64 ad_duration = 11;</code>
     * @return The adDuration.
     */
    @Override
    public long getAdDuration() {
      return instance.getAdDuration();
    }
    /**
     * <pre>
     *广告持续时间
     * </pre>
     *
     * <code>int64 ad_duration = 11;</code>
     * @param value The adDuration to set.
     * @return This builder for chaining.
     */
    public Builder setAdDuration(long value) {
      copyOnWrite();
      instance.setAdDuration(value);
      return this;
    }
    /**
     * <pre>
     *广告持续时间
     * </pre>
     *
     * <code>int64 ad_duration = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdDuration() {
      copyOnWrite();
      instance.clearAdDuration();
      return this;
    }

    /**
     * <pre>
     *二维码图标
     * </pre>
     *
     * <code>string qrcode_icon = 12;</code>
     * @return The qrcodeIcon.
     */
    @Override
    public String getQrcodeIcon() {
      return instance.getQrcodeIcon();
    }
    /**
     * <pre>
     *二维码图标
     * </pre>
     *
     * <code>string qrcode_icon = 12;</code>
     * @return The bytes for qrcodeIcon.
     */
    @Override
    public ByteString
        getQrcodeIconBytes() {
      return instance.getQrcodeIconBytes();
    }
    /**
     * <pre>
     *二维码图标
     * </pre>
     *
     * <code>string qrcode_icon = 12;</code>
     * @param value The qrcodeIcon to set.
     * @return This builder for chaining.
     */
    public Builder setQrcodeIcon(
        String value) {
      copyOnWrite();
      instance.setQrcodeIcon(value);
      return this;
    }
    /**
     * <pre>
     *二维码图标
     * </pre>
     *
     * <code>string qrcode_icon = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearQrcodeIcon() {
      copyOnWrite();
      instance.clearQrcodeIcon();
      return this;
    }
    /**
     * <pre>
     *二维码图标
     * </pre>
     *
     * <code>string qrcode_icon = 12;</code>
     * @param value The bytes for qrcodeIcon to set.
     * @return This builder for chaining.
     */
    public Builder setQrcodeIconBytes(
        ByteString value) {
      copyOnWrite();
      instance.setQrcodeIconBytes(value);
      return this;
    }

    /**
     * <pre>
     *自动关闭展示时长 秒
     * </pre>
     *
     * <code>int64 auto_close_countdown_sec = 13;</code>
     * @return The autoCloseCountdownSec.
     */
    @Override
    public long getAutoCloseCountdownSec() {
      return instance.getAutoCloseCountdownSec();
    }
    /**
     * <pre>
     *自动关闭展示时长 秒
     * </pre>
     *
     * <code>int64 auto_close_countdown_sec = 13;</code>
     * @param value The autoCloseCountdownSec to set.
     * @return This builder for chaining.
     */
    public Builder setAutoCloseCountdownSec(long value) {
      copyOnWrite();
      instance.setAutoCloseCountdownSec(value);
      return this;
    }
    /**
     * <pre>
     *自动关闭展示时长 秒
     * </pre>
     *
     * <code>int64 auto_close_countdown_sec = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearAutoCloseCountdownSec() {
      copyOnWrite();
      instance.clearAutoCloseCountdownSec();
      return this;
    }

    /**
     * <pre>
     *广告ID
     * </pre>
     *
     * <code>int64 ad_id = 14;</code>
     * @return The adId.
     */
    @Override
    public long getAdId() {
      return instance.getAdId();
    }
    /**
     * <pre>
     *广告ID
     * </pre>
     *
     * <code>int64 ad_id = 14;</code>
     * @param value The adId to set.
     * @return This builder for chaining.
     */
    public Builder setAdId(long value) {
      copyOnWrite();
      instance.setAdId(value);
      return this;
    }
    /**
     * <pre>
     *广告ID
     * </pre>
     *
     * <code>int64 ad_id = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdId() {
      copyOnWrite();
      instance.clearAdId();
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
        return new BlueLinkAd();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "adContent_",
            "adImage_",
            "adLinkIcon_",
            "qrcodeUrl_",
            "qrcodeBottomText_",
            "topTipText_",
            "bottomTipText_",
            "styleType_",
            "needReport_",
            "adStartTime_",
            "adDuration_",
            "qrcodeIcon_",
            "autoCloseCountdownSec_",
            "adId_",
          };
          String info =
              "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0004\t\u0007\n\u0002\u000b" +
              "\u0002\f\u0208\r\u0002\u000e\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<BlueLinkAd> parser = PARSER;
        if (parser == null) {
          synchronized (BlueLinkAd.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<BlueLinkAd>(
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


  private static final BlueLinkAd DEFAULT_INSTANCE;
  static {
    BlueLinkAd defaultInstance = new BlueLinkAd();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BlueLinkAd.class, defaultInstance);
  }

  public static BlueLinkAd getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<BlueLinkAd> PARSER;

  public static Parser<BlueLinkAd> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
