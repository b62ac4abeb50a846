package com.fenrafen.bilibili.polymer.chronos.v1;

/**
 * The message and its Builder share these read accessors. The string getters never return null,
 * because unset fields start as empty strings and the setters reject null.
 */
public interface ObtainChronosPackageReqOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string service_key = 1;</code>
   * @return The serviceKey.
   */
  java.lang.String getServiceKey();
  /**
   * <code>string service_key = 1;</code>
   * @return The bytes for serviceKey.
   */
  com.google.protobuf.ByteString
      getServiceKeyBytes();

  /**
   * <code>string engine_version = 2;</code>
   * @return The engineVersion.
   */
  java.lang.String getEngineVersion();
  /**
   * <code>string engine_version = 2;</code>
   * @return The bytes for engineVersion.
   */
  com.google.protobuf.ByteString
      getEngineVersionBytes();

  /**
   * <code>string biz_id = 3;</code>
   * @return The bizId.
   */
  java.lang.String getBizId();
  /**
   * <code>string biz_id = 3;</code>
   * @return The bytes for bizId.
   */
  com.google.protobuf.ByteString
      getBizIdBytes();
}
