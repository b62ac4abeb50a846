/*
 * Read-only view that ModResourceResp and its Builder both implement, adding no getters.
 */
package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ModResourceRespOrBuilder extends
        MessageLiteOrBuilder {
}
