/*
 * Read-only view of a video module: a type string plus four sub-messages.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SVideoModuleOrBuilder extends MessageLiteOrBuilder {
    SVideoModuleAuthor getModuleAuthor();

    SVideoModuleDesc getModuleDesc();

    SVideoModule.ModuleItemCase getModuleItemCase();

    SVideoModulePlayer getModulePlayer();

    SVideoModuleStat getModuleStat();

    String getModuleType();

    ByteString getModuleTypeBytes();

    /**
     * Use the has methods to tell an unset sub-message from the default one its getter returns.
     */
    boolean hasModuleAuthor();

    boolean hasModuleDesc();

    boolean hasModulePlayer();

    boolean hasModuleStat();
}
