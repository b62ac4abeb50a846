/*
 * Read-only accessors that both the message and its builder implement, the builder reading through
 * to the message it edits; each text field comes as a String or as UTF-8 bytes.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CheeseBuyButtonOrBuilder extends MessageLiteOrBuilder {
  String getCover();

  ByteString getCoverBytes();

  String getFocusCover();

  ByteString getFocusCoverBytes();

  String getSchema();

  ByteString getSchemaBytes();

  String getText();

  String getTextBuy();

  ByteString getTextBuyBytes();

  ByteString getTextBytes();

  String getToast();

  ByteString getToastBytes();

  /**
   * The only numeric field, with no bytes form; clearing it resets it to 0.
   */
  int getType();
}
