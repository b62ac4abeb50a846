package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UGCCardSubtitleOrBuilder extends MessageLiteOrBuilder {
    String getIcon();

    ByteString getIconBytes();

    String getText();

    ByteString getTextBytes();

    String getJumpTo();

    ByteString getJumpToBytes();
}
