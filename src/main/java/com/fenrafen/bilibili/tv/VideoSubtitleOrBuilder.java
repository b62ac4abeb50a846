package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface VideoSubtitleOrBuilder extends MessageLiteOrBuilder {
    String getLan();

    ByteString getLanBytes();

    String getLanDoc();

    ByteString getLanDocBytes();

    List<SubtitleItem> getSubtitlesList();

    int getSubtitlesCount();

    SubtitleItem getSubtitles(int index);
}
