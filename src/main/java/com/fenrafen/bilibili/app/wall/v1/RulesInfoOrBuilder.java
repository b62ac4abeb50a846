/*
 * Read access to the ordered RuleInfo list, shared by the RulesInfo message and its Builder.
 */
package com.fenrafen.bilibili.app.wall.v1;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RulesInfoOrBuilder extends MessageLiteOrBuilder {
  RuleInfo getRulesInfo(int index);

  int getRulesInfoCount();

  List<RuleInfo> getRulesInfoList();
}
