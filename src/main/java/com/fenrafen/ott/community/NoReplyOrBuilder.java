/*
 * Declares no accessors, because the NoReply message has no fields.
 */
package com.fenrafen.ott.community;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NoReplyOrBuilder extends MessageLiteOrBuilder {
}
