/*
 * Read-only accessors shared by the ModuleDynamic message and its Builder: a card type string plus
 * at most one of four card messages, which share one slot.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ModuleDynamicOrBuilder extends MessageLiteOrBuilder {
    CardCurrBatch getCardCurrBatch();

    CardCurrSeason getCardCurrSeason();

    CardPGC getCardPgc();

    /**
     * Tells which card variant is set; only that variant's has method returns true, and the other
     * getters return their default instances.
     */
    ModuleDynamic.CardCase getCardCase();

    String getCardType();

    ByteString getCardTypeBytes();

    CardUGC getCardUgc();

    boolean hasCardCurrBatch();

    boolean hasCardCurrSeason();

    boolean hasCardPgc();

    boolean hasCardUgc();
}
