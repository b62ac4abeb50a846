/*
 * Read-only view of text and uri, implemented by SVideoModuleDesc and its Builder.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SVideoModuleDescOrBuilder extends MessageLiteOrBuilder {
    String getText();

    ByteString getTextBytes();

    String getUri();

    ByteString getUriBytes();
}
