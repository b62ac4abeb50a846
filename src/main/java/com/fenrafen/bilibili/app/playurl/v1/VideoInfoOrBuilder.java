/*
 * Read-only accessors implemented by both the VideoInfo message and its Builder, so callers can
 * read the scalar fields and the two repeated lists from either one.
 */
package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public  interface VideoInfoOrBuilder extends
        MessageLiteOrBuilder {

    int getQuality();

    String getFormat();
    /**
     * Same text as getFormat, encoded as UTF-8 bytes.
     */
    ByteString
            getFormatBytes();

    long getTimelength();

    int getVideoCodecid();

    List<Stream>
    getStreamListList();
    Stream getStreamList(int index);
    int getStreamListCount();

    List<DashItem>
    getDashAudioList();
    DashItem getDashAudio(int index);
    int getDashAudioCount();
}
