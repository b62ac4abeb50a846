/*
 * Getters shared by Notice and its Builder. The Bytes forms return new UTF-8 copies of the stored
 * strings.
 */
package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NoticeOrBuilder extends MessageLiteOrBuilder {
    ByteString getContentBytes();

    String getContent();

    ByteString getLinkBytes();

    String getLink();
}
