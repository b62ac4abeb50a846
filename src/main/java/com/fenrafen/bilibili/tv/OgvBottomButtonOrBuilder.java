package com.fenrafen.bilibili.tv;

/**
 * Read view shared by OgvBottomButton and its Builder, so code that only reads can take either.
 * Unset strings read as "" and unset button_type as 0, never null. Each Bytes getter re-encodes
 * the stored string as UTF-8 on every call.
 */
public interface OgvBottomButtonOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 button_type = 1;</code>
     */
    int getButtonType();

    /**
     * <pre>
     *按钮文字
     * </pre>
     *
     * <code>string button_text = 2;</code>
     */
    java.lang.String getButtonText();
    /**
     * <pre>
     *按钮文字
     * </pre>
     *
     * <code>string button_text = 2;</code>
     */
    com.google.protobuf.ByteString
    getButtonTextBytes();

    /**
     * <pre>
     *非focus icon
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    java.lang.String getIcon();
    /**
     * <pre>
     *非focus icon
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    com.google.protobuf.ByteString
    getIconBytes();

    /**
     * <pre>
     *focus icon
     * </pre>
     *
     * <code>string icon_focus = 4;</code>
     */
    java.lang.String getIconFocus();
    /**
     * <pre>
     *focus icon
     * </pre>
     *
     * <code>string icon_focus = 4;</code>
     */
    com.google.protobuf.ByteString
    getIconFocusBytes();

    /**
     * <pre>
     *跳转路径
     * </pre>
     *
     * <code>string uri = 5;</code>
     */
    java.lang.String getUri();
    /**
     * <pre>
     *跳转路径
     * </pre>
     *
     * <code>string uri = 5;</code>
     */
    com.google.protobuf.ByteString
    getUriBytes();
}
