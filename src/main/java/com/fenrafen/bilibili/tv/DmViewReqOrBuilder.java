package com.fenrafen.bilibili.tv;

/**
 * Read-only view shared by DmViewReq and its Builder, so callers can read fields without caring
 * whether the message is still being built. A field that was never set reads as zero, false or the
 * empty string. Nothing here tells unset apart from explicitly set to that default. Each string
 * field also has a Bytes getter that returns its UTF-8 encoding.
 */
public interface DmViewReqOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>int64 pid = 1;</code>
   * @return The pid.
   */
  long getPid();

  /**
   * <code>int64 oid = 2;</code>
   * @return The oid.
   */
  long getOid();

  /**
   * <code>int32 type = 3;</code>
   * @return The type.
   */
  int getType();

  /**
   * <code>string spmid = 4;</code>
   * @return The spmid.
   */
  java.lang.String getSpmid();
  /**
   * <code>string spmid = 4;</code>
   * @return The bytes for spmid.
   */
  com.google.protobuf.ByteString
      getSpmidBytes();

  /**
   * <code>int32 is_hard_boot = 5;</code>
   * @return The isHardBoot.
   */
  int getIsHardBoot();

  /**
   * <code>int64 from = 6;</code>
   * @return The from.
   */
  long getFrom();

  /**
   * <code>bool danmaku_white_user = 7;</code>
   * @return The danmakuWhiteUser.
   */
  boolean getDanmakuWhiteUser();

  /**
   * <code>int32 teenager_mode = 8;</code>
   * @return The teenagerMode.
   */
  int getTeenagerMode();

  /**
   * <code>int32 memory = 9;</code>
   * @return The memory.
   */
  int getMemory();

  /**
   * <code>string guest_access_key = 10;</code>
   * @return The guestAccessKey.
   */
  java.lang.String getGuestAccessKey();
  /**
   * <code>string guest_access_key = 10;</code>
   * @return The bytes for guestAccessKey.
   */
  com.google.protobuf.ByteString
      getGuestAccessKeyBytes();

  /**
   * <code>int32 benchmark_score = 11;</code>
   * @return The benchmarkScore.
   */
  int getBenchmarkScore();

  /**
   * <code>string benchmark_detail = 12;</code>
   * @return The benchmarkDetail.
   */
  java.lang.String getBenchmarkDetail();
  /**
   * <code>string benchmark_detail = 12;</code>
   * @return The bytes for benchmarkDetail.
   */
  com.google.protobuf.ByteString
      getBenchmarkDetailBytes();

  /**
   * <code>string gl_es_ver = 13;</code>
   * @return The glEsVer.
   */
  java.lang.String getGlEsVer();
  /**
   * <code>string gl_es_ver = 13;</code>
   * @return The bytes for glEsVer.
   */
  com.google.protobuf.ByteString
      getGlEsVerBytes();

  /**
   * <code>int32 danmaku_type = 14;</code>
   * @return The danmakuType.
   */
  int getDanmakuType();
}
