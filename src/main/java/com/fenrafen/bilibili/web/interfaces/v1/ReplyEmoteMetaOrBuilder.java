package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by ReplyEmoteMeta and its Builder; getSize maps unknown wire numbers to
 * UNRECOGNIZED, getSizeValue keeps them.
 */
public interface ReplyEmoteMetaOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.fenrafen.bilibili.web.interfaces.v1.ReplyEmoteMeta)
    MessageLiteOrBuilder {

  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
   * @return The enum numeric value on the wire for size.
   */
  int getSizeValue();
  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMetaSize size = 1;</code>
   * @return The size.
   */
  ReplyEmoteMetaSize getSize();
}
