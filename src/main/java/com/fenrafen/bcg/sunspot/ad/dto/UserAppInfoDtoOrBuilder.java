/*
 * Read access to the integer id and type, shared by message and builder.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserAppInfoDtoOrBuilder extends MessageLiteOrBuilder {
    int getId();

    int getType();
}
