/*
 * Shared read access for AdOgvEpDto and its Builder: epid and hasRecommend.
 */
package com.fenrafen.bcg.sunspot.test.dto;

public interface AdOgvEpDtoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    long getEpid();

    boolean getHasRecommend();
}
