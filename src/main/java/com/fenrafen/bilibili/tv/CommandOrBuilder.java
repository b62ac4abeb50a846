/*
 * Read-only accessors for a repeated CommandDm list: the whole list, one entry by index, or its
 * size.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CommandOrBuilder extends
        MessageLiteOrBuilder {

    List<CommandDm>
    getCommandDmsList();

    CommandDm getCommandDms(int index);

    int getCommandDmsCount();
}
