package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by BlueLinkAd and its Builder, so code that only reads fields can take
 * either one; the Builder's getters read from the message it is currently building. String getters
 * never return null: every string field starts as "" and its setters throw NullPointerException on
 * null. There are no has-methods, so a field that was never set reads as "", 0 or false, just like
 * one set to that value. Each Bytes getter UTF-8 encodes the String again on every call instead of
 * returning stored bytes.
 */
public interface BlueLinkAdOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   *广告内容
   * </pre>
   *
   * <code>string ad_content = 1;</code>
   * @return The adContent.
   */
  String getAdContent();
  /**
   * <pre>
   *广告内容
   * </pre>
   *
   * <code>string ad_content = 1;</code>
   * @return The bytes for adContent.
   */
  ByteString
      getAdContentBytes();

  /**
   * <pre>
   *广告图片
   * </pre>
   *
   * <code>string ad_image = 2;</code>
   * @return The adImage.
   */
  String getAdImage();
  /**
   * <pre>
   *广告图片
   * </pre>
   *
   * <code>string ad_image = 2;</code>
   * @return The bytes for adImage.
   */
  ByteString
      getAdImageBytes();

  /**
   * <pre>
   *广告链接图标
   * </pre>
   *
   * <code>string ad_link_icon = 3;</code>
   * @return The adLinkIcon.
   */
  String getAdLinkIcon();
  /**
   * <pre>
   *广告链接图标
   * </pre>
   *
   * <code>string ad_link_icon = 3;</code>
   * @return The bytes for adLinkIcon.
   */
  ByteString
      getAdLinkIconBytes();

  /**
   * <pre>
   *二维码url
   * </pre>
   *
   * <code>string qrcode_url = 4;</code>
   * @return The qrcodeUrl.
   */
  String getQrcodeUrl();
  /**
   * <pre>
   *二维码url
   * </pre>
   *
   * <code>string qrcode_url = 4;</code>
   * @return The bytes for qrcodeUrl.
   */
  ByteString
      getQrcodeUrlBytes();

  /**
   * <pre>
   *二维码底部说明文案
   * </pre>
   *
   * <code>string qrcode_bottom_text = 5;</code>
   * @return The qrcodeBottomText.
   */
  String getQrcodeBottomText();
  /**
   * <pre>
   *二维码底部说明文案
   * </pre>
   *
   * <code>string qrcode_bottom_text = 5;</code>
   * @return The bytes for qrcodeBottomText.
   */
  ByteString
      getQrcodeBottomTextBytes();

  /**
   * <pre>
   *顶部提示文案
   * </pre>
   *
   * <code>string top_tip_text = 6;</code>
   * @return The topTipText.
   */
  String getTopTipText();
  /**
   * <pre>
   *顶部提示文案
   * </pre>
   *
   * <code>string top_tip_text = 6;</code>
   * @return The bytes for topTipText.
   */
  ByteString
      getTopTipTextBytes();

  /**
   * <pre>
   *底部提示文案
   * </pre>
   *
   * <code>string bottom_tip_text = 7;</code>
   * @return The bottomTipText.
   */
  String getBottomTipText();
  /**
   * <pre>
   *底部提示文案
   * </pre>
   *
   * <code>string bottom_tip_text = 7;</code>
   * @return The bytes for bottomTipText.
   */
  ByteString
      getBottomTipTextBytes();

  /**
   * <pre>
   *样式类型
   * </pre>
   *
   * <code>int32 style_type = 8;</code>
   * @return The styleType.
   */
  int getStyleType();

  /**
   * <pre>
   *是否需要上报
   * </pre>
   *
   * <code>bool need_report = 9;</code>
   * @return The needReport.
   */
  boolean getNeedReport();

  /**
   * <pre>
   *广告开始时间
   * </pre>
   *
   * <code>int64 ad_start_time = 10;</code>
   * @return The adStartTime.
   */
  long getAdStartTime();

  /**
   * <pre>
   *广告持续时间
   * </pre>
   *
   * <code>int64 ad_duration = 11;</code>
   * @return The adDuration.
   */
  long getAdDuration();

  /**
   * <pre>
   *二维码图标
   * </pre>
   *
   * <code>string qrcode_icon = 12;</code>
   * @return The qrcodeIcon.
   */
  String getQrcodeIcon();
  /**
   * <pre>
   *二维码图标
   * </pre>
   *
   * <code>string qrcode_icon = 12;</code>
   * @return The bytes for qrcodeIcon.
   */
  ByteString
      getQrcodeIconBytes();

  /**
   * <pre>
   *自动关闭展示时长 秒
   * </pre>
   *
   * <code>int64 auto_close_countdown_sec = 13;</code>
   * @return The autoCloseCountdownSec.
   */
  long getAutoCloseCountdownSec();

  /**
   * <pre>
   *广告ID
   * </pre>
   *
   * <code>int64 ad_id = 14;</code>
   * @return The adId.
   */
  long getAdId();
}
