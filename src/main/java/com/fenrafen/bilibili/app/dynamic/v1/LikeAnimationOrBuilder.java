/*
 * Read-only accessors shared by LikeAnimation and its Builder; each Bytes getter re-encodes the
 * matching string as a new UTF-8 ByteString.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LikeAnimationOrBuilder extends MessageLiteOrBuilder {
    String getBegin();

    ByteString getBeginBytes();

    String getEnd();

    ByteString getEndBytes();

    long getLikeIconId();

    String getProc();

    ByteString getProcBytes();
}
