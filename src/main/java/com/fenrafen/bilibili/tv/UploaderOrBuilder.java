package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by Uploader and Uploader.Builder, so code can read fields from either.
 * String getters never return null; an unset string reads as "". Numbers and flags read as 0 or
 * false when unset and have no presence check. getOfficialInfo returns the default instance when
 * unset, so only hasOfficialInfo tells unset apart.
 */
public interface UploaderOrBuilder extends MessageLiteOrBuilder{

/**
  * <code>string up_name = 1;</code>
  * @return The upName.
  */
java.lang.String getUpName();
/**
  * <code>string up_name = 1;</code>
  * @return The bytes for upName.
  */
com.google.protobuf.ByteString
    getUpNameBytes();

/**
  * <code>int64 up_mid = 2;</code>
  * @return The upMid.
  */
long getUpMid();

/**
  * <pre>
  * up头像Url地址
  * </pre>
  *
  * <code>string up_face = 3;</code>
  * @return The upFace.
  */
java.lang.String getUpFace();
/**
  * <pre>
  * up头像Url地址
  * </pre>
  *
  * <code>string up_face = 3;</code>
  * @return The bytes for upFace.
  */
com.google.protobuf.ByteString
    getUpFaceBytes();

/**
  * <pre>
  * up是否已经关注
  * </pre>
  *
  * <code>bool has_follow = 4;</code>
  * @return The hasFollow.
  */
boolean getHasFollow();

/**
  * <pre>
  * 是否可以进行关注动作
  * </pre>
  *
  * <code>bool can_follow = 5;</code>
  * @return The canFollow.
  */
boolean getCanFollow();

/**
  * <pre>
  * up粉丝数量
  * </pre>
  *
  * <code>int64 fans_count = 6;</code>
  * @return The fansCount.
  */
long getFansCount();

/**
  * <pre>
  * 投稿数量
  * </pre>
  *
  * <code>int32 archive_count = 7;</code>
  * @return The archiveCount.
  */
int getArchiveCount();

/**
  * <pre>
  * 用户空间跳转地址
  * </pre>
  *
  * <code>string url = 8;</code>
  * @return The url.
  */
java.lang.String getUrl();
/**
  * <pre>
  * 用户空间跳转地址
  * </pre>
  *
  * <code>string url = 8;</code>
  * @return The bytes for url.
  */
com.google.protobuf.ByteString
    getUrlBytes();

/**
  * <code>OfficialInfo official_info = 9;</code>
  * @return Whether the officialInfo field is set.
  */
boolean hasOfficialInfo();
/**
  * <code>OfficialInfo official_info = 9;</code>
  * @return The officialInfo.
  */
OfficialInfo getOfficialInfo();
}
