package com.fenrafen.bcg.sunspot.test.bce;

/**
 * Implemented by both the message and its Builder, so code can read fields from either.
 */
public interface AdFeedbackPanelModuleDtoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return The moduleId.
     */
    int getModuleId();

    /**
     * @return The iconUrl.
     */
    java.lang.String getIconUrl();
    /**
     * @return The bytes for iconUrl.
     */
    com.google.protobuf.ByteString
    getIconUrlBytes();

    /**
     * @return The jumpType.
     */
    int getJumpType();

    /**
     * @return The jumpUrl.
     */
    java.lang.String getJumpUrl();
    /**
     * @return The bytes for jumpUrl.
     */
    com.google.protobuf.ByteString
    getJumpUrlBytes();

    /**
     * @return The text.
     */
    java.lang.String getText();
    /**
     * @return The bytes for text.
     */
    com.google.protobuf.ByteString
    getTextBytes();

    /**
     * The message returns its backing list directly; the Builder wraps it as unmodifiable.
     */
    java.util.List<AdSecondFeedbackPanelDto>
    getSecondaryPanelList();
    /**
     * The index must be from 0 to getSecondaryPanelCount() minus one.
     */
    AdSecondFeedbackPanelDto getSecondaryPanel(int index);
    int getSecondaryPanelCount();
}
