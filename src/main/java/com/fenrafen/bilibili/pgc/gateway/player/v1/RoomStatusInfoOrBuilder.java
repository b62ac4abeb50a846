/*
 * Read-only accessors for nine 64-bit fields, implemented by both the immutable message and its
 * builder; unset fields read 0.
 */
package com.fenrafen.bilibili.pgc.gateway.player.v1;

public interface RoomStatusInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  long getLiveStatus();

  long getLiveScreenType();

  long getLiveMark();

  long getLockStatus();

  long getLockTime();

  long getHiddenStatus();

  long getHiddenTime();

  long getLiveType();

  long getRoomShield();
}
