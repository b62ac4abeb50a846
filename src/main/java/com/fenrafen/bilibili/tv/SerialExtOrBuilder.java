/*
 * Read access shared by SerialExt and its Builder, which forwards each call to the message it is
 * editing.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SerialExtOrBuilder extends MessageLiteOrBuilder {
    SerialListSubtitle getListSubtitle();

    SerialPlayingUgc getPlayingUgc();

    SerialRights getRights();

    boolean getShowEpIndex();

    boolean getShowEpTitle();

    boolean getShowNewStyle();

    String getTotalDesc();

    ByteString getTotalDescBytes();

    UpExtInfo getUpExt();

    /**
     * Only message fields report presence; their getters return a default instance rather than
     * null when unset.
     */
    boolean hasListSubtitle();

    boolean hasPlayingUgc();

    boolean hasRights();

    boolean hasUpExt();
}
