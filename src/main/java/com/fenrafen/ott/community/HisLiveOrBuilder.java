package com.fenrafen.ott.community;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HisLiveOrBuilder extends MessageLiteOrBuilder {
    boolean getOnLive();
}
