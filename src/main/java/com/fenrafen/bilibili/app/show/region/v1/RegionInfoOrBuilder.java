package com.fenrafen.bilibili.app.show.region.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by RegionInfo and its Builder. Unset fields read as zero, an empty string
 * or an empty list, never null. Each *Bytes getter encodes the current string as UTF-8 on every
 * call. On the message, the list getters return its own list; on the Builder, they return an
 * unmodifiable wrapper. An index passed to getChildren or getConfig must lie in 0 to count minus
 * 1.
 */
public interface RegionInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>int32 tid = 1;</code>
     * @return The tid.
     */
    int getTid();

    /**
     * <code>int32 reid = 2;</code>
     * @return The reid.
     */
    int getReid();

    /**
     * <code>string name = 3;</code>
     * @return The name.
     */
    String getName();
    /**
     * <code>string name = 3;</code>
     * @return The bytes for name.
     */
    ByteString
    getNameBytes();

    /**
     * <code>string logo = 4;</code>
     * @return The logo.
     */
    String getLogo();
    /**
     * <code>string logo = 4;</code>
     * @return The bytes for logo.
     */
    ByteString
    getLogoBytes();

    /**
     * <code>string goto = 5;</code>
     * @return The goto.
     */
    String getGoto();
    /**
     * <code>string goto = 5;</code>
     * @return The bytes for goto.
     */
    ByteString
    getGotoBytes();

    /**
     * <code>string param = 6;</code>
     * @return The param.
     */
    String getParam();
    /**
     * <code>string param = 6;</code>
     * @return The bytes for param.
     */
    ByteString
    getParamBytes();

    /**
     * <code>string uri = 7;</code>
     * @return The uri.
     */
    String getUri();
    /**
     * <code>string uri = 7;</code>
     * @return The bytes for uri.
     */
    ByteString
    getUriBytes();

    /**
     * <code>int32 type = 8;</code>
     * @return The type.
     */
    int getType();

    /**
     * <code>int32 is_bangumi = 9;</code>
     * @return The isBangumi.
     */
    int getIsBangumi();

    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    List<RegionInfo>
    getChildrenList();
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    RegionInfo getChildren(int index);
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    int getChildrenCount();

    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    List<RegionConfig>
    getConfigList();
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    RegionConfig getConfig(int index);
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    int getConfigCount();
}
