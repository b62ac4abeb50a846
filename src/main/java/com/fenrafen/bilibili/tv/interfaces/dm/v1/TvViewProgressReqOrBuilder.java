package com.fenrafen.bilibili.tv.interfaces.dm.v1;

/**
 * Read-only view shared by TvViewProgressReq and its Builder, so code can read fields without
 * knowing which one it holds. Unset int64 fields read as 0 and unset strings as "", so a zero or
 * empty value cannot be told apart from a missing one. Each string has a ByteString getter that
 * UTF-8 encodes the value again on every call.
 */
public interface TvViewProgressReqOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 aid = 1;</code>
     * @return The aid.
     */
    long getAid();

    /**
     * <code>int64 cid = 2;</code>
     * @return The cid.
     */
    long getCid();

    /**
     * <code>int64 up_mid = 3;</code>
     * @return The upMid.
     */
    long getUpMid();

    /**
     * <code>string engine_version = 4;</code>
     * @return The engineVersion.
     */
    java.lang.String getEngineVersion();
    /**
     * <code>string engine_version = 4;</code>
     * @return The bytes for engineVersion.
     */
    com.google.protobuf.ByteString
            getEngineVersionBytes();

    /**
     * <code>string message_protocol = 5;</code>
     * @return The messageProtocol.
     */
    java.lang.String getMessageProtocol();
    /**
     * <code>string message_protocol = 5;</code>
     * @return The bytes for messageProtocol.
     */
    com.google.protobuf.ByteString
            getMessageProtocolBytes();

    /**
     * <code>string service_key = 6;</code>
     * @return The serviceKey.
     */
    java.lang.String getServiceKey();
    /**
     * <code>string service_key = 6;</code>
     * @return The bytes for serviceKey.
     */
    com.google.protobuf.ByteString
            getServiceKeyBytes();

    /**
     * <code>int64 sid = 7;</code>
     * @return The sid.
     */
    long getSid();

    /**
     * <code>int64 pid = 8;</code>
     * @return The pid.
     */
    long getPid();

    /**
     * <code>int64 from = 9;</code>
     * @return The from.
     */
    long getFrom();

    /**
     * <code>string guest_access_key = 10;</code>
     * @return The guestAccessKey.
     */
    java.lang.String getGuestAccessKey();
    /**
     * <code>string guest_access_key = 10;</code>
     * @return The bytes for guestAccessKey.
     */
    com.google.protobuf.ByteString
            getGuestAccessKeyBytes();

    /**
     * <code>int64 epid = 11;</code>
     * @return The epid.
     */
    long getEpid();
}
