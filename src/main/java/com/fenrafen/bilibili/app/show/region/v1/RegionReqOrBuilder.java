package com.fenrafen.bilibili.app.show.region.v1;

/**
 * Shared by RegionReq and its Builder. Unset lang reads as empty, never null, and getLangBytes
 * returns its UTF-8 bytes.
 */
public interface RegionReqOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.fenrafen.bilibili.app.show.region.v1.RegionReq)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 语言
     * </pre>
     *
     * <code>string lang = 1;</code>
     */
    String getLang();
    /**
     * <pre>
     * 语言
     * </pre>
     *
     * <code>string lang = 1;</code>
     */
    com.google.protobuf.ByteString
    getLangBytes();
}
