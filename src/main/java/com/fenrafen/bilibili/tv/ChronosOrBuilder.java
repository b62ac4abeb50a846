/*
 * Read-only view of a protobuf lite message holding sign, file and md5 strings, each also readable
 * as raw bytes.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ChronosOrBuilder extends MessageLiteOrBuilder {

    String getSign();
    ByteString
            getSignBytes();

    String getFile();
    ByteString
            getFileBytes();

    String getMd5();
    ByteString
            getMd5Bytes();
}
