/*
 * Read-only accessors for an ad button message; AdButtonDto and its Builder both implement them,
 * so either one can be read through this type.
 */
package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AdButtonDtoOrBuilder extends MessageLiteOrBuilder {
    String getDlsucCallupUrl();

    ByteString getDlsucCallupUrlBytes();

    String getJumpUrl();

    ByteString getJumpUrlBytes();

    /**
     * Valid indexes run below getReportUrlsCount().
     */
    String getReportUrls(int i);

    ByteString getReportUrlsBytes(int i);

    int getReportUrlsCount();

    List<String> getReportUrlsList();

    String getText();

    ByteString getTextBytes();

    int getType();
}
