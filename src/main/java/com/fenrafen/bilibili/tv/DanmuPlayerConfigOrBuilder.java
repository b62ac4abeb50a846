package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DanmuPlayerConfigOrBuilder extends MessageLiteOrBuilder {
    boolean getPlayerDanmakuSwitchSave();
}
