/*
 * Read-only accessors for a status message: an integer code, a message string with its UTF-8
 * bytes, and a list of packed details.
 */
package com.fenrafen.bilibili.rpc;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface StatusOrBuilder extends MessageLiteOrBuilder {
    int getCode();

    /**
     * Reads one entry of the details list by zero-based index i.
     */
    Any getDetails(int i);

    int getDetailsCount();

    List<Any> getDetailsList();

    String getMessage();

    ByteString getMessageBytes();
}
