/*
 * Read accessors shared by Dimension and its Builder; each long field reads zero when unset or
 * cleared.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DimensionOrBuilder extends MessageLiteOrBuilder {
    long getHeight();

    long getRotate();

    long getWidth();
}
