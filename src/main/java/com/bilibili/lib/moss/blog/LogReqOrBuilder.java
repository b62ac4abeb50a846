package com.bilibili.lib.moss.blog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LogReqOrBuilder extends MessageLiteOrBuilder {

  /**
   * <code>string buvid = 1;</code>
   */
  String getBuvid();

  /**
   * <code>string buvid = 1;</code>
   */
  com.google.protobuf.ByteString getBuvidBytes();

  /**
   * <code>bytes data = 2;</code>
   */
  com.google.protobuf.ByteString getData();

  /**
   * <code>string ctime = 3;</code>
   */
  String getCtime();

  /**
   * <code>string ctime = 3;</code>
   */
  com.google.protobuf.ByteString getCtimeBytes();

  /**
   * <code>string pname = 4;</code>
   */
  String getPname();

  /**
   * <code>string pname = 4;</code>
   */
  com.google.protobuf.ByteString getPnameBytes();

  /**
   * <code>string pid = 5;</code>
   */
  String getPid();

  /**
   * <code>string pid = 5;</code>
   */
  com.google.protobuf.ByteString getPidBytes();

  /**
   * <code>string tname = 6;</code>
   */
  String getTname();

  /**
   * <code>string tname = 6;</code>
   */
  com.google.protobuf.ByteString getTnameBytes();

  /**
   * <code>string tid = 7;</code>
   */
  String getTid();

  /**
   * <code>string tid = 7;</code>
   */
  com.google.protobuf.ByteString getTidBytes();

  /**
   * <code>string priority = 8;</code>
   */
  String getPriority();

  /**
   * <code>string priority = 8;</code>
   */
  com.google.protobuf.ByteString getPriorityBytes();

  /**
   * <code>string tag = 9;</code>
   */
  String getTag();

  /**
   * <code>string tag = 9;</code>
   */
  com.google.protobuf.ByteString getTagBytes();

  /**
   * <code>string trace = 10;</code>
   */
  String getTrace();

  /**
   * <code>string trace = 10;</code>
   */
  com.google.protobuf.ByteString getTraceBytes();
}
