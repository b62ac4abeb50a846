package com.fenrafen.bilibili.polymer.chronos.v1;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by ObtainChronosPackageV2Req and its Builder. All four string fields read as ""
 * when unset and never null, because the setters reject null. Each Bytes getter re-encodes the
 * string on every call.
 */
public interface ObtainChronosPackageV2ReqOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string service_key = 1;</code>
   */
  String getServiceKey();

  /**
   * <code>string service_key = 1;</code>
   */
  com.google.protobuf.ByteString getServiceKeyBytes();

  /**
   * <code>string engine_version = 2;</code>
   */
  String getEngineVersion();

  /**
   * <code>string engine_version = 2;</code>
   */
  com.google.protobuf.ByteString getEngineVersionBytes();

  /**
   * <code>string biz_id = 3;</code>
   */
  String getBizId();

  /**
   * <code>string biz_id = 3;</code>
   */
  com.google.protobuf.ByteString getBizIdBytes();

  /**
   * <code>string business_app_key = 4;</code>
   */
  String getBusinessAppKey();

  /**
   * <code>string business_app_key = 4;</code>
   */
  com.google.protobuf.ByteString getBusinessAppKeyBytes();
}
