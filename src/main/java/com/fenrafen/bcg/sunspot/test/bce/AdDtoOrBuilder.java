package com.fenrafen.bcg.sunspot.test.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by AdDto and its Builder; both return a default instance from getExtra when
 * unset, so use hasExtra to tell.
 */
public interface
        AdDtoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>int64 creative_id = 1;</code>
     */
    long getCreativeId();

    /**
     * <code>string ad_cb = 2;</code>
     */
    String getAdCb();
    /**
     * <code>string ad_cb = 2;</code>
     */
    ByteString
    getAdCbBytes();

    /**
     * <code>AdContentExtraDto extra = 3;</code>
     */
    boolean hasExtra();
    /**
     * <code>AdContentExtraDto extra = 3;</code>
     */
    AdContentExtraDto getExtra();

    /**
     * <code>int32 cm_mark = 4;</code>
     */
    int getCmMark();

    /**
     * <code>int64 top_view_id = 5;</code>
     */
    long getTopViewId();
}
