package com.fenrafen.bilibili.broadcast.message.tv;

/**
 * Shared read view of the message and its builder; an unset live_id reads 0.
 */
public interface LiveSkipNotifyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 直播场次id
   * </pre>
   *
   * <code>int64 live_id = 1;</code>
   * @return The liveId.
   */
  long getLiveId();
}
