package com.fenrafen.bilibili.broadcast.v1;

/**
 * Read accessors shared by RoomReq and its Builder, so code can read either one the same way.
 */
public interface RoomReqOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * Reports which of join, leave, online or msg is set, or EVENT_NOT_SET when none is. They
     * share one slot, so setting one replaces any other.
     */
    RoomReq.EventCase getEventCase();

    /**
     * <code>string id = 1;</code>
     *
     * @return The id.
     */
    String getId();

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
}
