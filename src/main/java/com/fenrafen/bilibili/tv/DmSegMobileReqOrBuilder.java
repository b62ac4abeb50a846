package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view implemented by both DmSegMobileReq and its Builder. Unset fields read as 0 or the
 * empty string, never null, and no field has a has-method to tell unset from default.
 */
public interface DmSegMobileReqOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>int64 pid = 1;</code>
   */
  long getPid();

  /**
   * <code>int64 oid = 2;</code>
   */
  long getOid();

  /**
   * <code>int32 type = 3;</code>
   */
  int getType();

  /**
   * <code>int64 segment_index = 4;</code>
   */
  long getSegmentIndex();

  /**
   * <code>int32 teenagers_mode = 5;</code>
   */
  int getTeenagersMode();

  /**
   * <code>int64 from = 6;</code>
   */
  long getFrom();

  /**
   * <code>int32 memory = 7;</code>
   */
  int getMemory();

  /**
   * <code>int32 benchmark_score = 8;</code>
   */
  int getBenchmarkScore();

  /**
   * <code>string benchmark_detail = 9;</code>
   */
  String getBenchmarkDetail();
  /**
   * <code>string benchmark_detail = 9;</code>
   */
  ByteString
      getBenchmarkDetailBytes();

  /**
   * <code>string gl_es_ver = 10;</code>
   */
  String getGlEsVer();
  /**
   * <code>string gl_es_ver = 10;</code>
   */
  ByteString
      getGlEsVerBytes();

  /**
   * <code>int32 danmaku_type = 11;</code>
   */
  int getDanmakuType();
}
