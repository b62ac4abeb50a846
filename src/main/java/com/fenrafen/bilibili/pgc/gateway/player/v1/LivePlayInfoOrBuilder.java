/*
 * Read accessors that a protobuf-lite message and its builder both implement: a current quality
 * value and two repeated lists, each with indexed, count and whole-list access.
 */
package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface LivePlayInfoOrBuilder extends MessageLiteOrBuilder {
    int getCurrentQn();

    ResponseDataUrl getDurl(int index);

    int getDurlCount();

    List<ResponseDataUrl> getDurlList();

    QualityDescription getQualityDescription(int index);

    int getQualityDescriptionCount();

    List<QualityDescription> getQualityDescriptionList();
}
