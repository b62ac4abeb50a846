/*
 * Read-only accessors implemented by both InfocExt and its Builder, so code can read the six
 * numeric fields and six string fields from either one.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface InfocExtOrBuilder extends MessageLiteOrBuilder {
    long getAid();

    String getAidStr();

    /**
     * In InfocExt this encodes getAidStr() as UTF-8, building a new ByteString on each call.
     */
    ByteString getAidStrBytes();

    long getCid();

    String getCidStr();

    ByteString getCidStrBytes();

    int getContentType();

    String getContentTypeStr();

    ByteString getContentTypeStrBytes();

    long getEpid();

    String getEpidStr();

    ByteString getEpidStrBytes();

    long getSid();

    String getSidStr();

    ByteString getSidStrBytes();

    int getViderType();

    String getViderTypeStr();

    ByteString getViderTypeStrBytes();
}
