/*
 * Read-only protobuf lite accessors: six text fields, each also readable as a ByteString, plus
 * getSize as a long.
 */
package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppPackageDtoOrBuilder extends MessageLiteOrBuilder {

    String getIcon();

    ByteString getIconBytes();

    String getMd5();

    ByteString getMd5Bytes();

    String getUrl();

    ByteString getUrlBytes();

    long getSize();

    String getBiliUrl();

    ByteString getBiliUrlBytes();

    String getApkName();

    ByteString getApkNameBytes();

    String getDisplayName();

    ByteString getDisplayNameBytes();
}
