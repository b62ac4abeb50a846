/*
 * Read-only accessor view that both CodeReply and its Builder implement; it declares no fields.
 */
package com.fenrafen.bilibili.api.probe.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CodeReplyOrBuilder extends
        MessageLiteOrBuilder {}
