/*
 * Read-only protobuf-lite accessors, shared by the message and its builder, for an account's
 * numeric mid and four string fields.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AccInfoOrBuilder extends
    MessageLiteOrBuilder {

  long getMid();

  String getName();
  ByteString
      getNameBytes();

  String getSex();
  ByteString
      getSexBytes();

  String getFace();
  ByteString
      getFaceBytes();

  String getSign();
  ByteString
      getSignBytes();
}
