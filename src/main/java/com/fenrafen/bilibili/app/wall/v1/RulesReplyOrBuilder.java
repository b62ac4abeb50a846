/*
 * Read access to a string-keyed map of RulesInfo values, shared by RulesReply and its Builder.
 */
package com.fenrafen.bilibili.app.wall.v1;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface RulesReplyOrBuilder extends MessageLiteOrBuilder {
  boolean containsRulesInfo(String str);

  @Deprecated
  Map<String, RulesInfo> getRulesInfo();

  int getRulesInfoCount();

  Map<String, RulesInfo> getRulesInfoMap();

  RulesInfo getRulesInfoOrDefault(String str, RulesInfo rulesInfo);

  /**
   * Absent keys throw IllegalArgumentException in both implementations.
   */
  RulesInfo getRulesInfoOrThrow(String str);
}
