/*
 * Read access to three string fields, each also given as UTF-8 bytes, shared by message and
 * builder.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ModuleDisputeOrBuilder extends
    MessageLiteOrBuilder {

  String getTitle();
  ByteString
      getTitleBytes();

  String getDesc();
  ByteString
      getDescBytes();

  String getUri();
  ByteString
      getUriBytes();
}
