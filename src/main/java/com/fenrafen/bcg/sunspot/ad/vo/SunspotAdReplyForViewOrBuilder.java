/*
 * Declares the read accessors that SunspotAdReplyForView and its Builder share: an Any ads control
 * with a presence check, and a map of MixResourceContentDto keyed by int.
 */
package com.fenrafen.bcg.sunspot.ad.vo;

import com.google.protobuf.Any;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface SunspotAdReplyForViewOrBuilder extends MessageLiteOrBuilder {
    boolean containsResourceContents(int i);

    Any getAdsControl();

    @Deprecated
    Map<Integer, MixResourceContentDto> getResourceContents();

    int getResourceContentsCount();

    Map<Integer, MixResourceContentDto> getResourceContentsMap();

    MixResourceContentDto getResourceContentsOrDefault(int i, MixResourceContentDto mixResourceContentDto);

    /**
     * Both implementations throw IllegalArgumentException when the key is absent, while
     * getResourceContentsOrDefault returns the caller's fallback instead.
     */
    MixResourceContentDto getResourceContentsOrThrow(int i);

    boolean hasAdsControl();
}
