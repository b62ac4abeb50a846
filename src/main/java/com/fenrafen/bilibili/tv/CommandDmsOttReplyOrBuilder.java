/*
 * Read-only accessors for the repeated CommandDmOtt list, implemented by both CommandDmsOttReply
 * and its Builder.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CommandDmsOttReplyOrBuilder extends
        MessageLiteOrBuilder {

    List<CommandDmOtt>
    getCommandDmsOttList();

    CommandDmOtt getCommandDmsOtt(int index);

    int getCommandDmsOttCount();
}
