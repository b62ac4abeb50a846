/*
 * Base class for playable cards that are filled from JSON through @JSONField names and passed
 * between Android components as Parcelables. writeToParcel and readFromParcel must handle the same
 * fields in the same order, and subclasses extending either one must call super, which @CallSuper
 * enforces. Each nested type (JumpInfo, Message, Paster, Promotion) follows the same pattern: a
 * Creator calls a Parcel constructor that reads fields in the order its writeToParcel wrote them.
 * Because the Parcel constructor calls the overridable readFromParcel, a subclass override runs
 * before that subclass's own field initializers and constructor body.
 */
package com.galrator.tv.yst.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.bangumi.LowPerform;
import com.galrator.tv.yst.api.video.BiliVideoDetail;
import com.galrator.tv.yst.player.facade.data.PlayListItem;

@Keep
public abstract class AbstractPlayCard  extends PlayListItem implements Parcelable {

    public String title;
    @JSONField(name = "ctime")
    public long ctime;
    public int fromPage;
    @JSONField(name = "jump_info")
    public JumpInfo jump;
    @JSONField(name = "theme")
    public BiliVideoDetail.Theme theme;
    public Message message;
    /**
     * Not written to the parcel, so an instance rebuilt from one keeps this initializer value,
     * false.
     */
    public boolean isHalfScreen = false;
    @JSONField(name = "type_name")
    public String type_name;
    @JSONField(name = "promotion")
    public Promotion promotion;
    /**
     * Also not parcelled; after unparceling it is -1 unless a subclass sets it.
     */
    public int moduleType = -1;
    public boolean has_mini_window;
    @JSONField(name = "low_perform")
    public LowPerform lowPerform;
    public int protocol;

    public AbstractPlayCard() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @CallSuper
    protected void readFromParcel(Parcel in) {
        title = in.readString();
        // Each nested Parcelable is read with its own class loader; a null written by
        // writeParcelable reads back as null.
        jump = in.readParcelable(JumpInfo.class.getClassLoader());
        fromPage = in.readInt();
        type_name = in.readString();
        ctime = in.readLong();
        theme = in.readParcelable(BiliVideoDetail.Theme.class.getClassLoader());
        message = in.readParcelable(Message.class.getClassLoader());
        // The boolean travels as a byte, and any nonzero byte reads back as true.
        has_mini_window = in.readByte() != 0;
        promotion = in.readParcelable(Promotion.class.getClassLoader());
        lowPerform = in.readParcelable(LowPerform.class.getClassLoader());
        protocol = in.readInt();
    }

    @CallSuper
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A subclass override should write its own fields at the point matching where its
        // readFromParcel reads them relative to the super call.
        dest.writeString(title);
        dest.writeParcelable(jump, flags);
        dest.writeInt(fromPage);
        dest.writeString(type_name);
        dest.writeLong(ctime);
        dest.writeParcelable(theme, flags);
        dest.writeParcelable(message, flags);
        // Writes 1 or 0, matching the nonzero test in readFromParcel.
        dest.writeByte((byte) (has_mini_window ? 1 : 0));
        dest.writeParcelable(promotion, flags);
        dest.writeParcelable(lowPerform, flags);
        dest.writeInt(protocol);
    }

    protected AbstractPlayCard(Parcel in) {
        // Used by subclass Creators to rebuild an instance from a Parcel.
        readFromParcel(in);
    }

    @Keep
    public static class JumpInfo implements Parcelable {
        /**
         * The only field this type carries, read from the video_id JSON key.
         */
        @JSONField(name = "video_id")
        public long VideoId;

        public JumpInfo() {}

        protected JumpInfo(Parcel in) {
            VideoId = in.readLong();
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(VideoId);
        }

        public static final Creator<JumpInfo> CREATOR = new Creator<JumpInfo>() {
            @Override
            public JumpInfo createFromParcel(Parcel in) {
                return new JumpInfo(in);
            }

            @Override
            public JumpInfo[] newArray(int size) {
                return new JumpInfo[size];
            }
        };
    }

    public static class Message implements Parcelable {
        @JSONField(name = "coin_msg")
        public String coinMsg;
        @JSONField(name = "share_msg")
        public String shareMsg;
        @JSONField(name = "share_icon")
        public String shareIcon;
        /**
         * The JSON key had_coin is stored as an int count, not a boolean.
         */
        @JSONField(name = "had_coin")
        public int coinNum;
        @JSONField(name = "share_bubble")
        public String shareBubble;
        @JSONField(name = "dance_button")
        public String danceButton;
        public Message(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order here (coinMsg, shareMsg, shareIcon, coinNum, shareBubble, danceButton)
            // must match the Parcel constructor below.
            parcel.writeString(coinMsg);
            parcel.writeString(shareMsg);
            parcel.writeString(shareIcon);
            parcel.writeInt(coinNum);
            parcel.writeString(shareBubble);
            parcel.writeString(danceButton);
        }

        protected Message(Parcel in) {
            coinMsg = in.readString();
            shareMsg = in.readString();
            shareIcon = in.readString();
            coinNum = in.readInt();
            shareBubble = in.readString();
            danceButton = in.readString();
        }
        public static final Creator<Message> CREATOR = new Creator<Message>() {
            @Override
            public Message createFromParcel(Parcel in) {
                return new Message(in);
            }

            @Override
            public Message[] newArray(int size) {
                return new Message[size];
            }
        };

    }

    @Keep
    public static class Paster implements Parcelable {

        public long cid;

        public int duration;

        public int type;
        /**
         * 点片头是否可跳
         */
        @JSONField(name = "allow_jump")
        public boolean allowJump;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.cid);
            dest.writeInt(this.duration);
            dest.writeInt(this.type);
            // allowJump is encoded as a byte and decoded with a nonzero test in the Parcel
            // constructor.
            dest.writeByte((byte) (this.allowJump ? 1 : 0));
        }

        public Paster() {
        }

        protected Paster(Parcel in) {
            this.cid = in.readLong();
            this.duration = in.readInt();
            this.type = in.readInt();
            this.allowJump = in.readByte() != 0;
        }

        public static final Creator<Paster> CREATOR = new Creator<Paster>() {
            @Override
            public Paster createFromParcel(Parcel source) {
                return new Paster(source);
            }

            @Override
            public Paster[] newArray(int size) {
                return new Paster[size];
            }
        };
    }

    @Keep
    public static class Promotion implements Parcelable {
        public int id;
        public String title;
        public String img;
        public String uri;

        public Promotion() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Promotion's fields are written in declaration order, and the Parcel constructor
            // reads them back in that same order.
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.img);
            dest.writeString(this.uri);
        }

        protected Promotion(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.img = in.readString();
            this.uri = in.readString();
        }

        public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
            @Override
            public Promotion createFromParcel(Parcel source) {
                return new Promotion(source);
            }

            @Override
            public Promotion[] newArray(int size) {
                return new Promotion[size];
            }
        };
    }
}
