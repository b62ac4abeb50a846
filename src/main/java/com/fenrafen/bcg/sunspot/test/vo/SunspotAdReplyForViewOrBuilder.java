/*
 * Read-only accessors shared by the reply message and its builder, covering the optional
 * ads-control field and the int-keyed resource-content map.
 */
package com.fenrafen.bcg.sunspot.test.vo;

import com.fenrafen.bcg.sunspot.test.dto.AdsControlDto;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface SunspotAdReplyForViewOrBuilder extends MessageLiteOrBuilder {
    boolean containsResourceContents(int i);

    AdsControlDto getAdsControl();

    @Deprecated
    Map<Integer, MixResourceContentDto> getResourceContents();

    int getResourceContentsCount();

    Map<Integer, MixResourceContentDto> getResourceContentsMap();

    MixResourceContentDto getResourceContentsOrDefault(int i, MixResourceContentDto mixResourceContentDto);

    /**
     * Throws IllegalArgumentException when the key is absent; use getResourceContentsOrDefault to
     * get a fallback instead.
     */
    MixResourceContentDto getResourceContentsOrThrow(int i);

    boolean hasAdsControl();
}
