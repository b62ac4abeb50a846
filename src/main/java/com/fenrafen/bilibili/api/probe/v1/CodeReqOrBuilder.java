/*
 * Read-only accessor view that both CodeReq and its Builder implement.
 */
package com.fenrafen.bilibili.api.probe.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CodeReqOrBuilder extends
        MessageLiteOrBuilder {
    /**
     * Reads 0 when never set or after clearCode.
     */
    long getCode();
}
