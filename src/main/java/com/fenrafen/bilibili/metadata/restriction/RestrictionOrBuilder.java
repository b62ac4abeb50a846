package com.fenrafen.bilibili.metadata.restriction;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RestrictionOrBuilder extends MessageLiteOrBuilder {
    boolean getTeenagersMode();

    boolean getLessonsMode();

    int getModeValue();

    ModeType getMode();
}
