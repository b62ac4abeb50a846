/*
 * Read contract implemented by both Catalog and Catalog.Builder, exposing the id, name, pid and
 * pname fields.
 */
package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CatalogOrBuilder extends MessageLiteOrBuilder {
    long getCatalogId();
    //返回分区的名字
    String getCatalogName();

    /**
     * Catalog returns a fresh UTF-8 ByteString copy of the name on each call.
     */
    ByteString getCatalogNameBytes();

    long getCatalogPid();

    String getCatalogPname();

    ByteString getCatalogPnameBytes();
}
