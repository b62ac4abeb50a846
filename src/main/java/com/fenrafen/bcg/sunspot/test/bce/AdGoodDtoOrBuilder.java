/*
 * Getters shared by AdGoodDto and its Builder; unset fields read as zero.
 */
package com.fenrafen.bcg.sunspot.test.bce;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AdGoodDtoOrBuilder extends MessageLiteOrBuilder {
    long getItemId();

    long getShopId();

    long getSkuId();

    long getSkuNum();
}
