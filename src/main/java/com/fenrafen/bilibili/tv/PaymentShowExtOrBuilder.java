/*
 * Read-only accessors for a message with thirteen text fields and one long-valued field. Each text
 * field has a String getter and a matching ByteString getter.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PaymentShowExtOrBuilder extends MessageLiteOrBuilder {
    String getCoverCornerMsg();

    ByteString getCoverCornerMsgBytes();

    String getExpireDesc();

    ByteString getExpireDescBytes();

    String getGuideBigMsg();

    ByteString getGuideBigMsgBytes();

    String getGuideCornermarkMsg();

    ByteString getGuideCornermarkMsgBytes();

    String getGuideSmallMsg();

    ByteString getGuideSmallMsgBytes();

    String getLoginPrefix();

    ByteString getLoginPrefixBytes();

    String getOriginalAmountName();

    ByteString getOriginalAmountNameBytes();

    String getPayAmountName();

    ByteString getPayAmountNameBytes();

    String getPriceSuffix();

    ByteString getPriceSuffixBytes();

    String getQrcodeMsg();

    ByteString getQrcodeMsgBytes();

    String getShowDevice();

    ByteString getShowDeviceBytes();

    /**
     * The amounts come back as text, so a caller must parse them before doing any arithmetic.
     */
    String getShowOriginalAmount();

    ByteString getShowOriginalAmountBytes();

    String getShowPayAmount();

    ByteString getShowPayAmountBytes();

    /**
     * This is the only accessor that does not return text, and it has no ByteString counterpart.
     */
    long getShowStyle();
}
