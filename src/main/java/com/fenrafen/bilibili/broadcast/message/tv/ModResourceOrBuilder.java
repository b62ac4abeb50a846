/*
 * Read access to two strings and a long, shared by message and builder.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ModResourceOrBuilder extends MessageLiteOrBuilder {
    String getMobiModule();

    /**
     * Module string as UTF-8 bytes.
     */
    ByteString getMobiModuleBytes();

    long getMobiModuleVersion();

    String getMobiPool();

    ByteString getMobiPoolBytes();
}
