/*
 * Read-only accessors shared by the Rights message and its Builder, so callers can read all ten
 * fields from either one.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RightsOrBuilder extends MessageLiteOrBuilder {
    int getAllowBp();

    int getAllowBuy();

    int getAllowDownload();

    int getAllowFollow();

    int getAllowLike();

    int getAllowReview();

    int getAreaLimit();

    int getBanAreaShow();

    String getCopyright();

    ByteString getCopyrightBytes();

    int getIsPreview();
}
