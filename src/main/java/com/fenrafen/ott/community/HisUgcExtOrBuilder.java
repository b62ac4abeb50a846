package com.fenrafen.ott.community;

import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface HisUgcExtOrBuilder extends MessageLiteOrBuilder {
    List<UGCCardSubtitle> getListSubtitlesList();

    int getListSubtitlesCount();

    UGCCardSubtitle getListSubtitles(int index);
}
