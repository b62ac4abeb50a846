/*
 * Read-only accessors shared by the message and its builder, so code can read the panel text and
 * its ordered module list from either.
 */
package com.fenrafen.bcg.sunspot.test.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AdFeedbackPanelDtoOrBuilder extends MessageLiteOrBuilder {
    AdFeedbackPanelModuleDto getFeedbackPanelDetail(int i);

    int getFeedbackPanelDetailCount();

    List<AdFeedbackPanelModuleDto> getFeedbackPanelDetailList();

    String getPanelTypeText();

    /**
     * The UTF-8 encoding of getPanelTypeText; the message's implementation builds a new copy on
     * each call.
     */
    ByteString getPanelTypeTextBytes();
}
