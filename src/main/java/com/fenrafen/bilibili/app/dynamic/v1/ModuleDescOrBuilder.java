/*
 * Read access to the repeated Description field, shared by message and builder.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ModuleDescOrBuilder extends
    MessageLiteOrBuilder {

  java.util.List<Description> getDescList();
  Description getDesc(int index);
  int getDescCount();
}
