/*
 * Read-only accessors that both MixResourceContentDto and its Builder implement, exposing a
 * resource id and an int-keyed map of MixSourceContentDto entries.
 */
package com.fenrafen.bcg.sunspot.ad.vo;

import java.util.Map;

public interface MixResourceContentDtoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    int getResourceId();

    int getSourceContentsCount();

    boolean containsSourceContents(int key);

    /**
     * Use {@link #getSourceContentsMap()} instead.
     */
    @Deprecated
    Map<Integer, MixSourceContentDto> getSourceContents();

    Map<Integer, MixSourceContentDto> getSourceContentsMap();

    MixSourceContentDto getSourceContentsOrDefault(int key, MixSourceContentDto defaultValue);

    /**
     * Both implementations throw IllegalArgumentException when the key is absent, rather than
     * returning null.
     */
    MixSourceContentDto getSourceContentsOrThrow(int key);
}
