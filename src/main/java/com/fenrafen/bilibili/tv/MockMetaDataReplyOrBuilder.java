/*
 * Accessor interface with no fields, matching the field-less MockMetaDataReply message.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MockMetaDataReplyOrBuilder extends
    MessageLiteOrBuilder {
}
