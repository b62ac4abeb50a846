/*
 * Read accessors that both LocationSourceDto and its Builder implement, so either one can be read
 * the same way.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface LocationSourceDtoOrBuilder extends MessageLiteOrBuilder {
    int getCardIndex();

    int getIndex();

    int getSourceId();

    boolean getSupportAdx();

    int getTemplateIdList(int i);

    int getTemplateIdListCount();

    List<Integer> getTemplateIdListList();
}
