/*
 * Read-only view of a payment record, implemented by PaymentV2 and its Builder; the Builder
 * answers each call from the message it wraps.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface PaymentV2OrBuilder extends MessageLiteOrBuilder {
    boolean containsPayCard(String str);

    String getDesc();

    ByteString getDescBytes();

    String getOriginalAmount();

    ByteString getOriginalAmountBytes();

    String getPayAmount();

    ByteString getPayAmountBytes();

    @Deprecated
    Map<String, PayCard> getPayCard();

    int getPayCardCount();

    Map<String, PayCard> getPayCardMap();

    PayCard getPayCardOrDefault(String str, PayCard payCard);

    /**
     * Throws IllegalArgumentException when the key is absent, unlike getPayCardOrDefault.
     */
    PayCard getPayCardOrThrow(String str);

    /**
     * Returns the default PaymentShowExt when unset; use hasPaymentShowExt to tell the two apart.
     */
    PaymentShowExt getPaymentShowExt();

    boolean hasPaymentShowExt();
}
