/*
 * Read-only view shared by the message and its builder: one long and three strings, each string
 * also readable as UTF-8 bytes.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DynOurCityModuleAuthorOrBuilder extends MessageLiteOrBuilder {
    String getFace();

    /**
     * The message encodes a new UTF-8 copy on each call.
     */
    ByteString getFaceBytes();

    long getMid();

    String getName();

    ByteString getNameBytes();

    String getUri();

    ByteString getUriBytes();
}
