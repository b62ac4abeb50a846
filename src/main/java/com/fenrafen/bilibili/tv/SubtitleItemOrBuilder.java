package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SubtitleItemOrBuilder extends MessageLiteOrBuilder {
    long getId();

    String getIdStr();

    ByteString getIdStrBytes();

    String getLan();

    ByteString getLanBytes();

    String getLanDoc();

    ByteString getLanDocBytes();

    String getSubtitleUrl();

    ByteString getSubtitleUrlBytes();

    boolean hasAuthor();

    UserInfo getAuthor();

    int getTypeValue();

    SubtitleType getType();

    String getLanDocBrief();

    ByteString getLanDocBriefBytes();

    int getAiTypeValue();

    SubtitleAiType getAiType();

    int getAiStatusValue();

    SubtitleAiStatus getAiStatus();

    int getRoleValue();

    SubtitleRole getRole();
}
