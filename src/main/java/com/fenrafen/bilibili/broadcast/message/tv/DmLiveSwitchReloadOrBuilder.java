/*
 * Read accessor for the boolean reload field, shared by DmLiveSwitchReload and its Builder.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DmLiveSwitchReloadOrBuilder extends MessageLiteOrBuilder {
    boolean getReload();
}
