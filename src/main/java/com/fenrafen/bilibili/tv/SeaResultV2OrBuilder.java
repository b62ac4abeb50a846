package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view implemented by both SeaResultV2 and its Builder, so callers can read either one
 * the same way. getOperates never returns null: when operates is unset it returns the
 * SearchV2Operator default instance, so use hasOperates to tell unset from empty. Each getXxxBytes
 * encodes its string to UTF-8 again on every call. getList(index) needs 0 <= index <
 * getListCount().
 */
public interface SeaResultV2OrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.fenrafen.bilibili.tv.SeaResultV2)
        MessageLiteOrBuilder {

    /**
     * <code>string module_name = 1;</code>
     */
    String getModuleName();

    /**
     * <code>string module_name = 1;</code>
     */
    ByteString
    getModuleNameBytes();

    /**
     * <code>int32 module_type = 2;</code>
     *
     * @return The moduleType.
     */
    int getModuleType();

    /**
     * <code>string background = 3;</code>
     *
     * @return The background.
     */
    String getBackground();

    /**
     * <code>string background = 3;</code>
     *
     * @return The bytes for background.
     */
    ByteString
    getBackgroundBytes();

    /**
     * <code>.bilibili.tv.SearchV2Operator operates = 4;</code>
     */
    boolean hasOperates();

    /**
     * <code>.bilibili.tv.SearchV2Operator operates = 4;</code>
     *
     * @return The operates.
     */
    SearchV2Operator getOperates();

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    List<CommonCardResp>
    getListList();

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    CommonCardResp getList(int index);

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    int getListCount();

    /**
     * <code>string jump_name = 6;</code>
     *
     * @return The jumpName.
     */
    String getJumpName();

    /**
     * <code>string jump_name = 6;</code>
     *
     * @return The bytes for jumpName.
     */
    ByteString
    getJumpNameBytes();

    /**
     * <code>string jump_url = 7;</code>
     *
     * @return The jumpUrl.
     */
    String getJumpUrl();

    /**
     * <code>string jump_url = 7;</code>
     *
     * @return The bytes for jumpUrl.
     */
    ByteString
    getJumpUrlBytes();

    /**
     * <code>string pgc_null_result_top_tips = 8;</code>
     *
     * @return The pgcNullResultTopTips.
     */
    String getPgcNullResultTopTips();

    /**
     * <code>string pgc_null_result_top_tips = 8;</code>
     *
     * @return The bytes for pgcNullResultTopTips.
     */
    ByteString
    getPgcNullResultTopTipsBytes();

    /**
     * <code>string pgc_null_result_highlight_tips = 9;</code>
     *
     * @return The pgcNullResultHighlightTips.
     */
    String getPgcNullResultHighlightTips();

    /**
     * <code>string pgc_null_result_highlight_tips = 9;</code>
     *
     * @return The bytes for pgcNullResultHighlightTips.
     */
    ByteString
    getPgcNullResultHighlightTipsBytes();
}
