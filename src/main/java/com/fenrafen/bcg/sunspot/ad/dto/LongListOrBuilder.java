/*
 * Read-only accessors for a list of 64-bit values, shared by LongList and its Builder.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LongListOrBuilder extends
    MessageLiteOrBuilder {

  long getData(int i);

  int getDataCount();

  java.util.List<java.lang.Long> getDataList();

}
