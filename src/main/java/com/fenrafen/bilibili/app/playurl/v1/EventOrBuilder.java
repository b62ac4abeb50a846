/*
 * Read-only access to a Shake field and whether it is set.
 */
package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EventOrBuilder extends MessageLiteOrBuilder {
    Shake getShake();

    boolean hasShake();
}
