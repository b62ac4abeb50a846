/*
 * Read access to ModResource's pool, module and module version, shared by the message and its
 * Builder.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ModResourceOrBuilder extends
    MessageLiteOrBuilder {

    String getMobiPool();

    /**
     * Encoded afresh as UTF-8 on each call.
     */
    ByteString
    getMobiPoolBytes();

    String getMobiModule();

    ByteString
    getMobiModuleBytes();

    long getMobiModuleVersion();
}
