package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to the repeated data strings, shared by StringList and its Builder. getDataBytes
 * copies the element into fresh UTF-8 bytes on every call.
 */
public interface StringListOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>repeated string data = 1;</code>
   * @return A list containing the data.
   */
  java.util.List<String>
      getDataList();
  /**
   * <code>repeated string data = 1;</code>
   * @return The count of data.
   */
  int getDataCount();
  /**
   * <code>repeated string data = 1;</code>
   * @param index The index of the element to return.
   * @return The data at the given index.
   */
  String getData(int index);
  /**
   * <code>repeated string data = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the data at the given index.
   */
  com.google.protobuf.ByteString
      getDataBytes(int index);
}
