package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to the data map, shared by the message and its Builder. In both, a null key throws
 * NullPointerException, and getDataOrThrow throws IllegalArgumentException for an absent key.
 */
public interface StringFrequencyCellMapOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
   */
  int getDataCount();
  /**
   * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
   */
  boolean containsData(
      String key);
  /**
   * Use {@link #getDataMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<String, FrequencyCellDto>
  getData();
  /**
   * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
   */
  java.util.Map<String, FrequencyCellDto>
  getDataMap();
  /**
   * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
   */

  FrequencyCellDto getDataOrDefault(
      String key,
      FrequencyCellDto defaultValue);
  /**
   * <code>map&lt;string, FrequencyCellDto&gt; data = 1;</code>
   */

  FrequencyCellDto getDataOrThrow(
      String key);
}
