/*
 * Read-only accessors shared by ProjReply and its Builder, so code can read the same fields from a
 * finished message or one still being built.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

public interface ProjReplyOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * cmd类型
     * </pre>
     *
     */
    long getCmdType();

    /**
     * Like the other long getters, returns 0 when the field was never set or was cleared.
     */
    long getMid();

    long getAid();

    long getCid();

    long getVideoType();

    long getEpId();

    long getSeasonId();

    long getSeekTs();

    java.lang.String getExtra();
    /**
     * Returns the UTF-8 bytes of getExtra(), encoded again on each call; an unset field gives
     * empty bytes.
     */
    com.google.protobuf.ByteString
    getExtraBytes();

    /**
     * <pre>
     * 房间号
     * </pre>
     *
     */
    long getRoomId();

    /**
     * <pre>
     * 设备信息
     * </pre>
     *
     */
    java.lang.String getDeviceInfo();
    /**
     * <pre>
     * 设备信息
     * </pre>
     *
     */
    com.google.protobuf.ByteString
    getDeviceInfoBytes();

    /**
     * <pre>
     * 投屏事件
     * </pre>
     *
     */
    java.lang.String getScreencastEvent();
    /**
     * <pre>
     * 投屏事件
     * </pre>
     *
     */
    com.google.protobuf.ByteString
    getScreencastEventBytes();
}
