package com.fenrafen.bilibili.polymer.chronos.v1;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by ObtainChronosPackageRsp and its Builder. Unset fields read as "", and each
 * Bytes getter builds a new UTF-8 copy.
 */
public interface ObtainChronosPackageRspOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string md5 = 1;</code>
   */
  String getMd5();

  /**
   * <code>string md5 = 1;</code>
   */
  com.google.protobuf.ByteString getMd5Bytes();

  /**
   * <code>string url = 2;</code>
   */
  String getUrl();

  /**
   * <code>string url = 2;</code>
   */
  com.google.protobuf.ByteString getUrlBytes();

  /**
   * <code>string sign = 3;</code>
   */
  String getSign();

  /**
   * <code>string sign = 3;</code>
   */
  com.google.protobuf.ByteString getSignBytes();
}
