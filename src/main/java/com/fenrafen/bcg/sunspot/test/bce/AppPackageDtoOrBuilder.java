/*
 * Declares read accessors for a protobuf lite message: six text fields, each also readable as a
 * ByteString, plus one long size.
 */
package com.fenrafen.bcg.sunspot.test.bce;

public interface AppPackageDtoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    java.lang.String getApkName();

    /**
     * ByteString form of the apk name, for callers that need the raw bytes rather than a decoded
     * String.
     */
    com.google.protobuf.ByteString
    getApkNameBytes();

    java.lang.String getUrl();

    com.google.protobuf.ByteString
    getUrlBytes();

    long getSize();

    java.lang.String getIcon();

    com.google.protobuf.ByteString
    getIconBytes();

    java.lang.String getDisplayName();

    com.google.protobuf.ByteString
    getDisplayNameBytes();

    java.lang.String getMd5();

    com.google.protobuf.ByteString
    getMd5Bytes();

    java.lang.String getBiliUrl();

    com.google.protobuf.ByteString
    getBiliUrlBytes();
}
