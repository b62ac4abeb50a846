/*
 * Read accessors implemented by both CheeseExt and its Builder, which forwards each call to its
 * instance.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CheeseExtOrBuilder extends MessageLiteOrBuilder {
   CheeseBuyButton getBuyButton();

   boolean getIsCharging();

   CheeseExtRight getRights();

   boolean hasBuyButton();

   boolean hasRights();
}
