/*
 * Read-only access to the video and audio DashItem lists, shared by the ResponseDash message and
 * its Builder.
 */
package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ResponseDashOrBuilder extends MessageLiteOrBuilder {
    DashItem getAudio(int i);

    int getAudioCount();

    List<DashItem> getAudioList();

    DashItem getVideo(int i);

    int getVideoCount();

    List<DashItem> getVideoList();
}
