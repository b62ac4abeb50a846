/*
 * Read access to one text field, as a String or as UTF-8 bytes, shared by the message and its
 * builder.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DynOurCityModuleDescOrBuilder extends MessageLiteOrBuilder {
    String getDesc();

    ByteString getDescBytes();
}
