package com.fenrafen.bilibili.tv;

/**
 * Read view shared by OgvCollection and its Builder. Unset strings read as "", and unset covers as
 * an empty list. The Builder hands out covers as an unmodifiable list, and getCovers throws on an
 * index outside 0 to count minus one.
 */
public interface OgvCollectionOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string base_info = 1;</code>
     */
    java.lang.String getBaseInfo();
    /**
     * <code>string base_info = 1;</code>
     */
    com.google.protobuf.ByteString
    getBaseInfoBytes();

    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string sub_info = 2;</code>
     */
    java.lang.String getSubInfo();
    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string sub_info = 2;</code>
     */
    com.google.protobuf.ByteString
    getSubInfoBytes();

    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    java.util.List<java.lang.String>
    getCoversList();
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    int getCoversCount();
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    java.lang.String getCovers(int index);
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    com.google.protobuf.ByteString
    getCoversBytes(int index);
}
