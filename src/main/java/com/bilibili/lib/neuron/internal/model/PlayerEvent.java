/*
 * A player event: a NeuronEvent with category 9 that carries eighteen public, mutable fields
 * describing playback, taken from PlayerEventData. The data constructor copies all of them, while
 * the stored-values constructor sets none. The parcel carries them after the base fields, in one
 * fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.bilibili.lib.neuron.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.core.ConfigRegistry;
import app.core.PlayerEventData;

import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.Map;

@SuppressWarnings("ConstantConditions")
public class PlayerEvent extends NeuronEvent {

    public static final Parcelable.Creator<PlayerEvent> CREATOR =
            new Parcelable.Creator<PlayerEvent>() {
                @Override public PlayerEvent createFromParcel(Parcel source) {
                    return new PlayerEvent(source);
                }

                @Override public PlayerEvent[] newArray(int size) {return new PlayerEvent[size];}
            };

    public String conversationId;

    public String trackerId;

    public int playerVersion;

    public int businessVersion;

    public String avId;

    public String epId;

    public String roomId;

    public String sessionId;

    public int directPlay;

    public int playerPageType;

    public int lineType;

    public int quality;

    public int speed;

    public String codec;

    public String errorCodes;

    public String playMode;

    public int interactionTime;

    public int soundEffect;

    /**
     * Builds a new event stamped with the current time and an EventPolicy result, through the base
     * constructor.
     */
    public PlayerEvent(@NonNull PlayerEventData data) {
        super(data.enabled, 9, ConfigRegistry.defaults.getLogId(),
                data.eventId, data.extend, data.pageType);
        // Fields are copied one by one, without null checks.
        this.conversationId = data.conversationId;
        this.trackerId = data.trackerId;
        this.playerVersion = data.playerVersion;
        this.businessVersion = data.businessVersion;
        this.avId = data.avId;
        this.epId = data.epId;
        this.roomId = data.roomId;
        this.sessionId = data.sessionId;
        this.directPlay = data.directPlay;
        this.playerPageType = data.playerPageType;
        this.lineType = data.lineType;
        this.quality = data.quality;
        this.speed = data.speed;
        this.codec = data.codec;
        this.errorCodes = data.errorCodes;
        this.playMode = data.playMode;
        this.interactionTime = data.interactionTime;
        this.soundEffect = data.soundEffect;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Written after the base fields in a fixed order of strings and ints that the Parcel
        // constructor mirrors. For example, conversationId is the first value after the base page
        // type, and soundEffect is the last.
        super.writeToParcel(dest, flags);
        dest.writeString(this.conversationId);
        dest.writeString(this.trackerId);
        dest.writeInt(this.playerVersion);
        dest.writeInt(this.businessVersion);
        dest.writeString(this.avId);
        dest.writeString(this.epId);
        dest.writeString(this.roomId);
        dest.writeString(this.sessionId);
        dest.writeInt(this.directPlay);
        dest.writeInt(this.playerPageType);
        dest.writeInt(this.lineType);
        dest.writeInt(this.quality);
        dest.writeInt(this.speed);
        dest.writeString(this.codec);
        dest.writeString(this.errorCodes);
        dest.writeString(this.playMode);
        dest.writeInt(this.interactionTime);
        dest.writeInt(this.soundEffect);
    }

    /**
     * Restores only the base event; every player field keeps its Java default, null for strings
     * and 0 for ints.
     */
    public PlayerEvent(int policy, String logId, String eventId, Map<String, String> extend,
                       long cTime, int category, PublicHeader publicHeader,
                       @NonNull Map<String, String> publicExtra, int pageType) {
        super(policy, logId, eventId, extend, cTime, category, publicHeader, publicExtra, pageType);
    }

    public PlayerEvent(Parcel in) {
        super(in);
        // Reads the player fields in writeToParcel's order; adding one requires changing both
        // methods at the same position.
        this.conversationId = in.readString();
        this.trackerId = in.readString();
        this.playerVersion = in.readInt();
        this.businessVersion = in.readInt();
        this.avId = in.readString();
        this.epId = in.readString();
        this.roomId = in.readString();
        this.sessionId = in.readString();
        this.directPlay = in.readInt();
        this.playerPageType = in.readInt();
        this.lineType = in.readInt();
        this.quality = in.readInt();
        this.speed = in.readInt();
        this.codec = in.readString();
        this.errorCodes = in.readString();
        this.playMode = in.readString();
        this.interactionTime = in.readInt();
        this.soundEffect = in.readInt();
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    @Override public int describeContents() {
        return 0;
    }
}
