/*
 * Read-only accessors shared by AdButtonDto and its Builder, whose getters forward to the message
 * it wraps.
 */
package com.fenrafen.bcg.sunspot.test.bce;

public interface AdButtonDtoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    int getType();

    java.lang.String getText();
    com.google.protobuf.ByteString
    getTextBytes();

    java.lang.String getJumpUrl();
    com.google.protobuf.ByteString
    getJumpUrlBytes();

    /**
     * On the Builder this comes back wrapped as an unmodifiable list; on the message it is the
     * field's own list.
     */
    java.util.List<java.lang.String>
    getReportUrlsList();
    int getReportUrlsCount();
    java.lang.String getReportUrls(int index);
    com.google.protobuf.ByteString
    getReportUrlsBytes(int index);

    java.lang.String getDlsucCallupUrl();
    com.google.protobuf.ByteString
    getDlsucCallupUrlBytes();
}
