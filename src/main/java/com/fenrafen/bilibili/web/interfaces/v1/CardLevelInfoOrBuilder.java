/*
 * Read-only accessors shared by CardLevelInfo and its Builder; unset fields read as zero.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CardLevelInfoOrBuilder extends MessageLiteOrBuilder {
    int getCur();

    int getMin();

    int getNextExp();

    int getNowExp();
}
