/*
 * Read-only accessors for four long fields, implemented by both ReplyPage and its Builder.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ReplyPageOrBuilder extends MessageLiteOrBuilder {
    long getAcount();

    long getCount();

    long getNum();

    long getSize();
}
