package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * LiveViewerMsgNotify and its Builder both implement this. getViewerMsgBytes returns the UTF-8
 * encoding of getViewerMsg.
 */
public interface LiveViewerMsgNotifyOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>int64 room_id = 1;</code>
     *
     * @return The roomId.
     */
    long getRoomId();

    /**
     * <code>string viewer_msg = 2;</code>
     *
     * @return The viewerMsg.
     */
    String getViewerMsg();

    /**
     * <code>string viewer_msg = 2;</code>
     *
     * @return The bytes for viewerMsg.
     */
    ByteString getViewerMsgBytes();
}
