package com.fenrafen.bilibili.broadcast.v1;

/**
 * Read-only view implemented by both RoomResp and its Builder, so readers can accept either.
 */
public interface RoomRespOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * Reports which one of join, leave, online, msg or err holds the event; setting any of them
     * replaces the one held before, so at most one is ever set. It returns EVENT_NOT_SET when none
     * is set.
     */
    RoomResp.EventCase getEventCase();

    /**
     * <code>string id = 1;</code>
     *
     * @return The id.
     */
    java.lang.String getId();

    /**
     * <code>string id = 1;</code>
     *
     * @return The bytes for id.
     */
    com.google.protobuf.ByteString
    getIdBytes();

    /**
     * <code>RoomJoinEvent join = 2;</code>
     *
     * @return Whether the join field is set.
     */
    boolean hasJoin();

    /**
     * <code>RoomJoinEvent join = 2;</code>
     *
     * @return The join.
     */
    RoomJoinEvent getJoin();

    /**
     * <code>RoomLeaveEvent leave = 3;</code>
     *
     * @return Whether the leave field is set.
     */
    boolean hasLeave();

    /**
     * <code>RoomLeaveEvent leave = 3;</code>
     *
     * @return The leave.
     */
    RoomLeaveEvent getLeave();

    /**
     * <code>RoomOnlineEvent online = 4;</code>
     *
     * @return Whether the online field is set.
     */
    boolean hasOnline();

    /**
     * <code>RoomOnlineEvent online = 4;</code>
     *
     * @return The online.
     */
    RoomOnlineEvent getOnline();

    /**
     * <code>RoomMessageEvent msg = 5;</code>
     *
     * @return Whether the msg field is set.
     */
    boolean hasMsg();

    /**
     * <code>RoomMessageEvent msg = 5;</code>
     *
     * @return The msg.
     */
    RoomMessageEvent getMsg();

    /**
     * <code>RoomErrorEvent err = 6;</code>
     *
     * @return Whether the err field is set.
     */
    boolean hasErr();

    /**
     * <code>RoomErrorEvent err = 6;</code>
     *
     * @return The err.
     */
    RoomErrorEvent getErr();
}
