/*
 * Read-only accessors shared by a message and its builder: a text field with its UTF-8 bytes, a
 * flag, and two nested messages with presence checks.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveDmExtraOrBuilder extends MessageLiteOrBuilder {
    String getChronosKv();

    ByteString getChronosKvBytes();

    LiveDanmuPlayerConfig getDanmuPlayerConfig();

    DanmuSettings getDanmuSettings();

    boolean getScreenSwitchOff();

    /**
     * True only when set; the matching getter then returns a default instance instead of null.
     */
    boolean hasDanmuPlayerConfig();

    boolean hasDanmuSettings();
}
