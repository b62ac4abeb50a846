/*
 * Read accessors for two int fields, implemented by CheeseExtRight and its Builder.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CheeseExtRightOrBuilder extends MessageLiteOrBuilder {
   int getAllowBuy();

   int getAllowIndex();
}
