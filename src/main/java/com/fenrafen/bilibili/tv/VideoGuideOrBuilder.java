package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface VideoGuideOrBuilder extends MessageLiteOrBuilder {
    List<CommandDm> getCommandDmsList();

    int getCommandDmsCount();

    CommandDm getCommandDms(int index);
}
