/*
 * Getters shared by AdSecondFeedbackPanelDto and its Builder; getTextBytes gives text as UTF-8.
 */
package com.fenrafen.bcg.sunspot.test.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AdSecondFeedbackPanelDtoOrBuilder extends MessageLiteOrBuilder {
    int getReasonId();

    String getText();

    ByteString getTextBytes();
}
