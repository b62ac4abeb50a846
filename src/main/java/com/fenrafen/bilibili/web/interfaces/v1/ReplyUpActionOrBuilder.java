/*
 * Read-only accessors for two boolean fields, implemented by both ReplyUpAction and its Builder.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ReplyUpActionOrBuilder extends MessageLiteOrBuilder {
    boolean getLike();

    boolean getReply();
}
