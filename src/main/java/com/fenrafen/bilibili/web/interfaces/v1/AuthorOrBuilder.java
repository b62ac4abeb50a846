/*
 * Read-only protobuf-lite accessors for an author's numeric mid, name and face, each string also
 * readable as UTF-8 bytes.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AuthorOrBuilder extends
    MessageLiteOrBuilder {

  long getMid();

  String getName();
  ByteString
      getNameBytes();

  String getFace();
  ByteString
      getFaceBytes();
}
