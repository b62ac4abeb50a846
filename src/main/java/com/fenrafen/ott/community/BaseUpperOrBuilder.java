/*
 * Read contract shared by BaseUpper and its Builder, so mid, face, name and attribute read the
 * same from either.
 */
package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface BaseUpperOrBuilder extends MessageLiteOrBuilder {
    int getAttribute();

    String getFace();

    /**
     * BaseUpper builds a new UTF-8 ByteString on each call.
     */
    ByteString getFaceBytes();

    long getMid();
    //返回成员的名字
    String getName();

    ByteString getNameBytes();
}
