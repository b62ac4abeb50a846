package com.fenrafen.bilibili.tv;

/**
 * Read-only view shared by Entrance and Entrance.Builder, so callers can read fields without
 * knowing which one they hold, and a getter added here must be implemented by both. Unset strings
 * read as "", numbers as 0 and buttons as an empty list. The *Bytes getters build a new UTF-8
 * ByteString on each call. A Builder's getButtonsList returns an unmodifiable view, while Entrance
 * returns its own list.
 */
public interface EntranceOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    String getTitle();

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    com.google.protobuf.ByteString
    getTitleBytes();

    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string sub_title = 2;</code>
     */
    String getSubTitle();

    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string sub_title = 2;</code>
     */
    com.google.protobuf.ByteString
    getSubTitleBytes();

    /**
     * <pre>
     * 得分
     * </pre>
     *
     * <code>string score = 3;</code>
     */
    String getScore();

    /**
     * <pre>
     * 得分
     * </pre>
     *
     * <code>string score = 3;</code>
     */
    com.google.protobuf.ByteString
    getScoreBytes();

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 4;</code>
     */
    String getText();

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 4;</code>
     */
    com.google.protobuf.ByteString
    getTextBytes();

    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>string img = 5;</code>
     */
    String getImg();

    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>string img = 5;</code>
     */
    com.google.protobuf.ByteString
    getImgBytes();

    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string jump_url = 6;</code>
     */
    String getJumpUrl();

    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string jump_url = 6;</code>
     */
    com.google.protobuf.ByteString
    getJumpUrlBytes();

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    java.util.List<BuyButton>
    getButtonsList();

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    BuyButton getButtons(int index);

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    int getButtonsCount();

    /**
     * <pre>
     * 展示时间
     * </pre>
     *
     * <code>int64 show_dru = 8;</code>
     */
    long getShowDru();

    /**
     * <code>int64 show_time = 9;</code>
     */
    long getShowTime();

    /**
     * <code>int32 style = 10;</code>
     */
    int getStyle();
}
