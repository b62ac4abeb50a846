/*
 * Read accessors that TargetPath and its Builder share for one repeated string field.
 */
package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface TargetPathOrBuilder extends MessageLiteOrBuilder {
    /**
     * Valid indices run from zero up to getTargetPathsCount() minus one.
     */
    String getTargetPaths(int i);

    ByteString getTargetPathsBytes(int i);

    int getTargetPathsCount();

    List<String> getTargetPathsList();
}
