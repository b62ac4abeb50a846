package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its Builder, so code that only reads fields can accept
 * either. String getters never return null, because the setters reject null. getSecondaryPanel
 * throws for an index outside 0 to count minus one. A Builder hands out an unmodifiable list, so
 * change panels through its add, set and remove methods.
 */
public interface AdFeedbackPanelModuleDtoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     *反馈面板的Id
     * </pre>
     *
     * <code>int32 module_id = 1;</code>
     */
    int getModuleId();

    /**
     * <pre>
     *Icon的url
     * </pre>
     *
     * <code>string icon_url = 2;</code>
     */
     String getIconUrl();
    /**
     * <pre>
     *Icon的url
     * </pre>
     *
     * <code>string icon_url = 2;</code>
     */
     ByteString
    getIconUrlBytes();

    /**
     * <pre>
     *跳转方式
     * </pre>
     *
     * <code>int32 jump_type = 3;</code>
     */
    int getJumpType();

    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 4;</code>
     */
     String getJumpUrl();
    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 4;</code>
     */
     ByteString
    getJumpUrlBytes();

    /**
     * <pre>
     *模块的名字
     * </pre>
     *
     * <code>string text = 5;</code>
     */
     String getText();
    /**
     * <pre>
     *模块的名字
     * </pre>
     *
     * <code>string text = 5;</code>
     */
     ByteString
    getTextBytes();

    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
     List<AdSecondFeedbackPanelDto> getSecondaryPanelList();
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
     AdSecondFeedbackPanelDto getSecondaryPanel(int index);
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
     int getSecondaryPanelCount();
}
