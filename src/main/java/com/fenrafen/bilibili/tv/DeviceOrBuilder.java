package com.fenrafen.bilibili.tv;

/**
 * Read-only view shared by the message and its builder. Each string field has a text getter and a
 * ByteString getter over the same stored value.
 */
public interface DeviceOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * channel
   * </pre>
   */
  java.lang.String getChannel();
  /**
   * <pre>
   * channel
   * </pre>
   */
  com.google.protobuf.ByteString
      getChannelBytes();

  /**
   * <pre>
   * platform
   * </pre>
   */
  java.lang.String getPlatform();
  /**
   * <pre>
   * platform
   * </pre>
   */
  com.google.protobuf.ByteString
      getPlatformBytes();

  /**
   * <pre>
   * app key
   * </pre>
   */
  java.lang.String getAppKey();
  /**
   * <pre>
   * app key
   * </pre>
   */
  com.google.protobuf.ByteString
      getAppKeyBytes();

  /**
   * <pre>
   * 客户端版本build号
   * </pre>
   */
  int getBuild();

  /**
   * <pre>
   * brand（厂商）
   * </pre>
   */
  java.lang.String getBrand();
  /**
   * <pre>
   * brand（厂商）
   * </pre>
   */
  com.google.protobuf.ByteString
      getBrandBytes();

  /**
   * <pre>
   * sys_ver
   * </pre>
   */
  long getSysVer();

  /**
   * <pre>
   * mobi_app
   * </pre>
   */
  java.lang.String getMobiApp();
  /**
   * <pre>
   * mobi_app
   * </pre>
   */
  com.google.protobuf.ByteString
      getMobiAppBytes();

  /**
   * <pre>
   * model
   * </pre>
   */
  java.lang.String getModel();
  /**
   * <pre>
   * model
   * </pre>
   */
  com.google.protobuf.ByteString
      getModelBytes();

  /**
   * <pre>
   * 是否开启青少年模式
   * </pre>
   */
  long getTeenagerMode();

  /**
   * <pre>
   * 是否处于模式切换状态
   * </pre>
   */
  boolean getModeSwitch();

  /**
   * <pre>
   * buvid
   * </pre>
   */
  java.lang.String getBuvid();
  /**
   * <pre>
   * buvid
   * </pre>
   */
  com.google.protobuf.ByteString
      getBuvidBytes();

  /**
   * <pre>
   * guest_access_key
   * </pre>
   */
  java.lang.String getGuestAccessKey();
  /**
   * <pre>
   * guest_access_key
   * </pre>
   */
  com.google.protobuf.ByteString
      getGuestAccessKeyBytes();

  /**
   * <pre>
   * brr
   * </pre>
   */
  java.lang.String getBrr();
  /**
   * <pre>
   * brr
   * </pre>
   */
  com.google.protobuf.ByteString
      getBrrBytes();

  /**
   * <pre>
   * from_out
   * </pre>
   */
  java.lang.String getFromOut();
  /**
   * <pre>
   * from_out
   * </pre>
   */
  com.google.protobuf.ByteString
      getFromOutBytes();

  /**
   * <pre>
   * access_key
   * </pre>
   */
  java.lang.String getAccessKey();
  /**
   * <pre>
   * access_key
   * </pre>
   */
  com.google.protobuf.ByteString
      getAccessKeyBytes();

  /**
   * <pre>
   * guest_id
   * </pre>
   */
  long getGuestId();

  /**
   * <pre>
   * 是否青少年模式
   * </pre>
   */
  int getChildLock();

  /**
   * <pre>
   * 设备内存
   * </pre>
   */
  long getMemory();

  /**
   * <pre>
   * 设备cpu型号
   * </pre>
   */
  java.lang.String getCpu();
  /**
   * <pre>
   * 设备cpu型号
   * </pre>
   */
  com.google.protobuf.ByteString
      getCpuBytes();

  /**
   * <pre>
   * 是否支持4k清晰度获取
   * </pre>
   */
  long getFourk();

  /**
   * Unset numeric fields read as 0. There is no has-method, so an unset field cannot be told apart
   * from an explicit 0.
   */
  int getTopSpeed();

  /**
   * Unset string fields read as an empty string, never null. The Bytes getter below holds the same
   * text as UTF-8.
   */
  java.lang.String getMpiModel();
  com.google.protobuf.ByteString
      getMpiModelBytes();

  /**
   * Like the other string fields, this has a text form and a raw ByteString form of one value.
   */
  java.lang.String getMpiType();
  com.google.protobuf.ByteString
      getMpiTypeBytes();

  /**
   * Same pair of text and ByteString getters over a single stored field.
   */
  java.lang.String getMpiId();
  com.google.protobuf.ByteString
      getMpiIdBytes();

  /**
   * <pre>
   * brvd
   * </pre>
   */
  java.lang.String getBrvd();
  /**
   * <pre>
   * brvd
   * </pre>
   */
  com.google.protobuf.ByteString
      getBrvdBytes();

  /**
   * <pre>
   * statistics
   * </pre>
   */
  java.lang.String getStatistics();
  /**
   * <pre>
   * statistics
   * </pre>
   */
  com.google.protobuf.ByteString
      getStatisticsBytes();

  /**
   * Declared long, unlike the int build number above, so it holds values beyond the int range.
   */
  long getBuildSn();
}
