/*
 * SceneModule and its Builder both implement these getters, so the five fields read the same from
 * either, and the Builder forwards each call to its instance.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SceneModuleOrBuilder extends
    MessageLiteOrBuilder {

  long getModuleType();

  String getModuleEntity();
  ByteString
      getModuleEntityBytes();

  long getModuleEntityId();

  String getModuleEntityName();
  ByteString
      getModuleEntityNameBytes();

  int getModuleEntityPos();
}
