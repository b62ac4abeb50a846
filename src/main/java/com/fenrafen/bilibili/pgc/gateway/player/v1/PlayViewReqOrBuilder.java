package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by PlayViewReq and its Builder, so code can take either one. Unset numbers read
 * as 0 and unset flags as false. The string getters return "" when unset and never null, because
 * the setters reject null. getPreferCodecTypeValue returns the raw number; getPreferCodecType maps
 * a number with no known constant to UNRECOGNIZED.
 */
public interface PlayViewReqOrBuilder extends
        MessageLiteOrBuilder {

  /**
   * <code>int64 ep_id = 1;</code>
   * @return The epId.
   */
  long getEpId();

  /**
   * <code>int64 cid = 2;</code>
   * @return The cid.
   */
  long getCid();

  /**
   * <code>int64 qn = 3;</code>
   * @return The qn.
   */
  long getQn();

  /**
   * <code>int32 fnver = 4;</code>
   * @return The fnver.
   */
  int getFnver();

  /**
   * <code>int32 fnval = 5;</code>
   * @return The fnval.
   */
  int getFnval();

  /**
   * <code>int32 download = 6;</code>
   * @return The download.
   */
  int getDownload();

  /**
   * <code>int32 force_host = 7;</code>
   * @return The forceHost.
   */
  int getForceHost();

  /**
   * <code>bool fourk = 8;</code>
   * @return The fourk.
   */
  boolean getFourk();

  /**
   * <code>string spmid = 9;</code>
   * @return The spmid.
   */
  java.lang.String getSpmid();

  /**
   * <code>string spmid = 9;</code>
   * @return The bytes for spmid.
   */
  com.google.protobuf.ByteString
      getSpmidBytes();

  /**
   * <code>string from_spmid = 10;</code>
   * @return The fromSpmid.
   */
  java.lang.String getFromSpmid();

  /**
   * <code>string from_spmid = 10;</code>
   * @return The bytes for fromSpmid.
   */
  com.google.protobuf.ByteString
      getFromSpmidBytes();

  /**
   * <code>int32 teenagers_mode = 11;</code>
   * @return The teenagersMode.
   */
  int getTeenagersMode();

  /**
   * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
   * @return The enum numeric value on the wire for preferCodecType.
   */
  int getPreferCodecTypeValue();
  /**
   * <code>.bilibili.app.playurl.v1.CodeType prefer_codec_type = 12;</code>
   * @return The preferCodecType.
   */
  com.fenrafen.bilibili.app.playurl.v1.CodeType getPreferCodecType();

  /**
   * <code>bool is_preview = 13;</code>
   * @return The isPreview.
   */
  boolean getIsPreview();
}
