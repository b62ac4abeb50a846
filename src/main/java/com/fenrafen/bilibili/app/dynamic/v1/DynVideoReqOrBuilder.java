/*
 * Read-only accessors shared by DynVideoReq and its Builder, so code can read the ten request
 * fields from either; each string field also exposes its UTF-8 bytes.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DynVideoReqOrBuilder extends MessageLiteOrBuilder {
    int getFnval();

    int getFnver();

    int getForceHost();

    int getFourk();

    String getOffset();

    ByteString getOffsetBytes();

    int getPage();

    int getQn();

    int getRefreshType();

    int getTeenagersMode();

    String getUpdateBaseline();

    ByteString getUpdateBaselineBytes();
}
