/*
 * Player event that carries playback session data in eighteen public mutable fields: ids, state,
 * counts, stream format, dimensions, bitrate, volume, URLs, error text and startup and stall
 * figures. Callers set these fields directly after construction, since the constructor sets only
 * the base fields. Unlike the other event types here, the class is not final. The parcel layout is
 * the base fields followed by the eighteen fields in declaration order.
 */
package com.bilibili.lib.neuron.model.biz;

import android.os.Parcel;
import android.os.Parcelable;

import com.bilibili.lib.neuron.model.NeuronEvent;
import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.Map;

public class PlayerEvent extends NeuronEvent {

    /**
     * The int fields default to 0 and the string fields to null until a caller assigns them; both
     * are written to the parcel as they are.
     */
    public String playerSessionId;
    public String videoId;
    public int playState;
    public int bufferCount;
    public String cdnHost;
    public String quality;
    public String format;
    public String codec;
    public int width;
    public int height;
    public int bitrate;
    public int frameRate;
    public int volume;
    public String url;
    public String referer;
    public String errorMessage;
    public int startupMs;
    public int stallCount;

    public PlayerEvent(
            boolean sampled,
            String eventId,
            String eventName,
            Map<String, String> params,
            long createTime,
            int type,
            PublicHeader header,
            int channel) {
        // Delegates to the base restoring constructor, so params are kept without null stripping.
        super(sampled, eventId, eventName, params, createTime, type, header, channel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints alternate in this sequence, so swapping two lines here or in the
        // reading constructor shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(playerSessionId);
        dest.writeString(videoId);
        dest.writeInt(playState);
        dest.writeInt(bufferCount);
        dest.writeString(cdnHost);
        dest.writeString(quality);
        dest.writeString(format);
        dest.writeString(codec);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(bitrate);
        dest.writeInt(frameRate);
        dest.writeInt(volume);
        dest.writeString(url);
        dest.writeString(referer);
        dest.writeString(errorMessage);
        dest.writeInt(startupMs);
        dest.writeInt(stallCount);
    }

    public PlayerEvent(Parcel in) {
        super(in);
        // Mirrors writeToParcel line for line, starting after super(in) has consumed the base
        // fields.
        playerSessionId = in.readString();
        videoId = in.readString();
        playState = in.readInt();
        bufferCount = in.readInt();
        cdnHost = in.readString();
        quality = in.readString();
        format = in.readString();
        codec = in.readString();
        width = in.readInt();
        height = in.readInt();
        bitrate = in.readInt();
        frameRate = in.readInt();
        volume = in.readInt();
        url = in.readString();
        referer = in.readString();
        errorMessage = in.readString();
        startupMs = in.readInt();
        stallCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unparcels into a PlayerEvent by running the full reading constructor.
     */
    public static final Parcelable.Creator<PlayerEvent> CREATOR = new Parcelable.Creator<PlayerEvent>() {
        @Override
        public PlayerEvent createFromParcel(Parcel in) {
            return new PlayerEvent(in);
        }

        @Override
        public PlayerEvent[] newArray(int size) {
            return new PlayerEvent[size];
        }
    };
}
