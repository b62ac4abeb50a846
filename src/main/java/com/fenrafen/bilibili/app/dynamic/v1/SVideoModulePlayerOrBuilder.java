package com.fenrafen.bilibili.app.dynamic.v1;

/**
 * Read-only view implemented by both the message and its Builder, so callers can read either one.
 * The string getters return "" when a field is unset, and the int64 getters return 0, so unset and
 * zero look the same. getDimension() never returns null; use hasDimension() to tell an absent
 * dimension from an empty one. The message's *Bytes getters re-encode the string on every call.
 */
public interface SVideoModulePlayerOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.fenrafen.bilibili.app.dynamic.v1.SVideoModulePlayer)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @return The title.
     */
    java.lang.String getTitle();
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @return The bytes for title.
     */
    com.google.protobuf.ByteString
            getTitleBytes();

    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @return The cover.
     */
    java.lang.String getCover();
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @return The bytes for cover.
     */
    com.google.protobuf.ByteString
            getCoverBytes();

    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @return The uri.
     */
    java.lang.String getUri();
    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @return The bytes for uri.
     */
    com.google.protobuf.ByteString
            getUriBytes();

    /**
     * <pre>
     * 视频aid
     * </pre>
     *
     * <code>int64 aid = 4;</code>
     * @return The aid.
     */
    long getAid();

    /**
     * <pre>
     * 视频cid
     * </pre>
     *
     * <code>int64 cid = 5;</code>
     * @return The cid.
     */
    long getCid();

    /**
     * <pre>
     * 视频时长
     * </pre>
     *
     * <code>int64 duration = 6;</code>
     * @return The duration.
     */
    long getDuration();

    /**
     * <pre>
     * 视频分辨率
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
     */
    boolean hasDimension();
    /**
     * <pre>
     * 视频分辨率
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
     */
    Dimension getDimension();
}
