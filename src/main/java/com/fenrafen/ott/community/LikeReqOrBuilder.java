package com.fenrafen.ott.community;

/**
 * Read view shared by LikeReq and its Builder. Unset numbers read as zero and unset strings as
 * empty, never null; the Bytes getters return the UTF-8 encoding.
 */
public interface LikeReqOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 mid = 1;</code>
     */
    long getMid();

    /**
     * <code>int64 aid = 2;</code>
     */
    long getAid();

    /**
     * <code>int64 up_mid = 3;</code>
     */
    long getUpMid();

    /**
     * <code>int32 action = 4;</code>
     */
    int getAction();

    /**
     * <code>string channel = 6;</code>
     */
    String getChannel();

    /**
     * <code>string channel = 6;</code>
     */
    com.google.protobuf.ByteString
    getChannelBytes();

    /**
     * <code>string ip = 7;</code>
     */
    String getIp();

    /**
     * <code>string ip = 7;</code>
     */
    com.google.protobuf.ByteString
    getIpBytes();
}
