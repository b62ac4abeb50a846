/*
 * Read accessors for two boolean flags and a rule text, readable as a String or ByteString.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ReplyFolderOrBuilder extends
                                      MessageLiteOrBuilder {

    boolean getIsFolded();

    boolean getHasFolded();

    String getRule();

    com.google.protobuf.ByteString
    getRuleBytes();
}
