/*
 * Models the details of a match and its live room as fastjson reads them, and moves them between
 * Android components as Parcelables. Nested types hold teams, room status, jump targets, booking
 * data, buttons and related rooms. Getters derive live state, a report id and a title from these
 * fields, and each one that reads roomStatus first checks it for null. Each Parcelable writes its
 * fields in one fixed order, and its Parcel constructor reads them back in that same order, so a
 * change on one side must be made on the other. Suggestions in the parcel are rebuilt as EgDetail
 * objects through this class's own CREATOR.
 */
package com.galrator.tv.yst.api.eg;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.video.BiliVideoDetail;

import java.util.List;

@Keep
public class EgDetail implements Parcelable {
    /**
     * Filled from JSON only; writeToParcel does not write it, so it is null in an instance rebuilt
     * from a parcel.
     */
    public BiliVideoDetail.Theme theme;

    public long cid;
    public int gid;
    @JSONField(name = "game_title")
    public String gameTitle;
    @JSONField(name = "season_title")
    public String seasonTitle;
    @JSONField(name = "season_logo")
    public String seasonLogo;
    @JSONField(name = "game_type")
    public int gameType;
    @JSONField(name = "game_stage")
    public String gameStage;
    /**
     * Teams are nested Parcelables: writeParcelable records each one's class so readParcelable can
     * rebuild it with TeamBean's class loader, and a null team comes back as null.
     */
    @JSONField(name = "home_team")
    public TeamBean homeTeam;
    @JSONField(name = "away_team")
    public TeamBean awayTeam;
    @JSONField(name = "success_team")
    public TeamBean successTeam;
    public long stime;
    public long etime;
    /**
     * Null when the JSON has no liveroom_status; getLiveStatus, isPortrait and isTvBlock each
     * check for that before reading it.
     */
    @JSONField(name = "liveroom_status")
    public RoomStatus roomStatus;
    @JSONField(name = "mod_con_stat")
    public ModConStat modConStat;
    /**
     * An int room id, unlike replay and collection, which are longs; getReportId widens it to long
     * when it is the chosen id.
     */
    @JSONField(name = "live_room")
    public int liveRoom;
    @JSONField(name = "contest_status")
    public int contestStatus;
    public String cover;
    /**
     * getReportId checks replay, collection and liveRoom in that order, and treats zero or a
     * negative value as absent.
     */
    public long replay;
    public long collection;
    /**
     * Items of this same type; the parcel writes them with writeTypedList and reads them with this
     * class's CREATOR, so each nested item uses the same field order.
     */
    public List<EgDetail> suggestions;
    @JSONField(name = "button")
    public List<EgButton> egButtons;
    @JSONField(name = "message")
    public String msg;
    /**
     * subSessionKey, liveKey, bookingExt and share_bubble come from JSON only; writeToParcel skips
     * them, so they are null after a parcel round trip.
     */
    @JSONField(name = "sub_session_key")
    public String subSessionKey;
    @JSONField(name = "live_key")
    public String liveKey;
    /**
     * Defaults to "live". The initializer also runs in the Parcel constructor, and the value read
     * from the parcel then replaces it.
     */
    public String from = "live";
    /**
     * Starts false and goes into the parcel as one byte, 1 or 0.
     */
    public boolean hasDate = false;
    public List<Relations> relations;
    @JSONField(name = "booking_ext")
    public BookingExt bookingExt;
    @JSONField(name = "share_bubble")
    public String share_bubble;

    /**
     * Lets fastjson or a caller create an empty instance and set fields afterwards; until then
     * every field keeps its default.
     */
    public EgDetail() {

    }

    /**
     * Returns 0 rather than failing when roomStatus is missing, so isLive treats a detail without
     * room data as not live.
     */
    public int getLiveStatus() {
        return roomStatus != null ? roomStatus.live_status : 0;
    }

    /**
     * Picks the first positive id in the order replay, collection, liveRoom. For example, replay
     * 0, collection 42 and liveRoom 7 give 42, and all three at zero give 0.
     */
    public long getReportId() {
        if (replay > 0) {
            return replay;
        } else if (collection > 0) {
            return collection;
        } else if (liveRoom > 0) {
            return liveRoom;
        } else {
            return 0;
        }
    }

    /**
     * Joins season title and game stage with one space, so season "S" and stage "Final" give "S
     * Final"; Suggestions builds its title the same way.
     */
    public String getFullTitle() {
        return seasonTitle + " " + gameStage;
    }

    /**
     * True only when room data is present and its screen type is exactly 1.
     */
    public boolean isPortrait() {
        return roomStatus != null && roomStatus.liveScreenType == 1;
    }

    /**
     * True only when room data is present and playUrlStatus is exactly 1; a missing roomStatus
     * counts as not blocked.
     */
    public boolean isTvBlock() {
        return roomStatus != null && roomStatus.playUrlStatus == 1;
    }

    /**
     * Reads roomStatus.live_status through getLiveStatus, while isLiving reads contestStatus, so
     * the two can differ for the same object.
     */
    public boolean isLive() {
        return getLiveStatus() == 1;
    }

    /**
     * Returns this object's own stime, not the stime inside roomStatus.
     */
    public long getRoomStartTime() {
        return stime;
    }

    /**
     * Compares contestStatus with 2 and does not look at roomStatus at all.
     */
    public boolean isLiving() {
        return contestStatus == 2;
    }

    /**
     * One entry of the JSON array button; type, text, message and url are parceled in that order
     * and read back in the same order.
     */
    @Keep
    public static class EgButton implements Parcelable {
        public int type;
        @JSONField(name = "btn_text")
        public String btnText;
        public String msg;
        public String url;

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.btnText);
            dest.writeString(this.msg);
            dest.writeString(this.url);
        }

        public EgButton() {
        }

        protected EgButton(Parcel in) {
            this.type = in.readInt();
            this.btnText = in.readString();
            this.msg = in.readString();
            this.url = in.readString();
        }

        /**
         * Android needs this to rebuild EgButton from a parcel; the outer Parcel constructor uses
         * it through createTypedArrayList.
         */
        public static final Creator<EgButton> CREATOR = new Creator<EgButton>() {
            public EgButton createFromParcel(Parcel source) {
                return new EgButton(source);
            }

            public EgButton[] newArray(int size) {
                return new EgButton[size];
            }
        };

        public int describeContents() {
            return 0;
        }
    }

    /**
     * A message plus an interval read from interval_time; the parcel holds the message first, then
     * the interval.
     */
    @Keep
    public static class BottomMs implements Parcelable {
        @JSONField(name = "msg")
        public String msg;
        @JSONField(name = "interval_time")
        public int interval;//间隔时间


        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.msg);
            dest.writeInt(this.interval);
        }

        public BottomMs() {
        }

        protected BottomMs(Parcel in) {
            this.msg = in.readString();
            this.interval = in.readInt();
        }

        public static final Creator<BottomMs> CREATOR = new Creator<BottomMs>() {
            public BottomMs createFromParcel(Parcel source) {
                return new BottomMs(source);
            }

            public BottomMs[] newArray(int size) {
                return new BottomMs[size];
            }
        };

        public int describeContents() {
            return 0;
        }
    }

    /**
     * A related live room whose id comes from the JSON key live_room, stored as an int like
     * EgDetail.liveRoom.
     */
    @Keep
    public static class Relations implements Parcelable {
        @JSONField(name = "live_room")
        public int roomId;
        public String title;
        public String cover;


        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.roomId);
            dest.writeString(this.title);
            dest.writeString(this.cover);
        }

        public Relations() {
        }

        protected Relations(Parcel in) {
            this.roomId = in.readInt();
            this.title = in.readString();
            this.cover = in.readString();
        }

        /**
         * The outer Parcel constructor uses this through createTypedArrayList to rebuild the
         * relations list.
         */
        public static final Creator<Relations> CREATOR = new Creator<Relations>() {
            public Relations createFromParcel(Parcel source) {
                return new Relations(source);
            }

            public Relations[] newArray(int size) {
                return new Relations[size];
            }
        };

        public int describeContents() {
            return 0;
        }
    }

    /**
     * A flatter form of the match data with its own live_status field. The suggestions list of
     * EgDetail holds EgDetail items, not this type.
     */
    @Keep
    public static class Suggestions implements Parcelable {
        public long cid;
        @JSONField(name = "game_title")
        public String gameTitle;
        public long stime;
        public long etime;
        @JSONField(name = "game_type")
        public int gameType;
        @JSONField(name = "game_stage")
        public String gameStage;
        @JSONField(name = "season_title")
        public String seasonTitle;
        @JSONField(name = "season_logo")
        public String seasonLogo;
        @JSONField(name = "live_status")
        public int livestatus;
        @JSONField(name = "home_team")
        public TeamBean homeTeam;
        @JSONField(name = "away_team")
        public TeamBean awayTeam;
        @JSONField(name = "success_team")
        public TeamBean successTeam;
        @JSONField(name = "liveroom_status")
        public RoomStatus roomStatus;
        @JSONField(name = "live_room")
        public int liveRoom;
        public long replay;
        public long collection;

        /**
         * Writes fields in a fixed order that the Parcel constructor below repeats. etime and
         * roomStatus are not among them, so they come back as 0 and null.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.cid);
            dest.writeString(this.gameTitle);
            dest.writeLong(this.stime);
            dest.writeInt(this.gameType);
            dest.writeString(this.gameStage);
            dest.writeString(this.seasonTitle);
            dest.writeString(this.seasonLogo);
            dest.writeInt(this.livestatus);
            dest.writeParcelable(this.homeTeam, flags);
            dest.writeParcelable(this.awayTeam, flags);
            dest.writeParcelable(this.successTeam, flags);
            dest.writeInt(this.liveRoom);
            dest.writeLong(this.replay);
            dest.writeLong(this.collection);
        }

        public Suggestions() {
        }

        protected Suggestions(Parcel in) {
            this.cid = in.readLong();
            this.gameTitle = in.readString();
            this.stime = in.readLong();
            this.gameType = in.readInt();
            this.gameStage = in.readString();
            this.seasonTitle = in.readString();
            this.seasonLogo = in.readString();
            this.livestatus = in.readInt();
            // Each team is read with TeamBean's class loader so the class name that
            // writeParcelable recorded can be resolved; a null team reads back as null.
            this.homeTeam = in.readParcelable(TeamBean.class.getClassLoader());
            this.awayTeam = in.readParcelable(TeamBean.class.getClassLoader());
            this.successTeam = in.readParcelable(TeamBean.class.getClassLoader());
            this.liveRoom = in.readInt();
            this.replay = in.readLong();
            this.collection = in.readLong();
        }

        public static final Creator<Suggestions> CREATOR = new Creator<Suggestions>() {
            public Suggestions createFromParcel(Parcel source) {
                return new Suggestions(source);
            }

            public Suggestions[] newArray(int size) {
                return new Suggestions[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        /**
         * Returns stime as stored, the same way EgDetail.getRoomStartTime does.
         */
        public long getRoomStartTime() {
            return stime;
        }

        public String getFullTitle() {
            return seasonTitle + " " + gameStage;
        }
    }

    /**
     * Team data used by EgDetail and Suggestions for home, away and success teams; the parcel
     * holds four values in the order string, string, int, int.
     */
    @Keep
    public static class TeamBean implements Parcelable {
        public String title;
        public String logo;
        public int score;
        public int tid;

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.logo);
            dest.writeInt(this.score);
            dest.writeInt(this.tid);
        }

        public TeamBean() {
        }

        protected TeamBean(Parcel in) {
            this.title = in.readString();
            this.logo = in.readString();
            this.score = in.readInt();
            this.tid = in.readInt();
        }

        public static final Creator<TeamBean> CREATOR = new Creator<TeamBean>() {
            public TeamBean createFromParcel(Parcel source) {
                return new TeamBean(source);
            }

            public TeamBean[] newArray(int size) {
                return new TeamBean[size];
            }
        };

        public int describeContents() {
            return 0;
        }
    }

    /**
     * Room state read from liveroom_status; the EgDetail getters read live_status, liveScreenType
     * and playUrlStatus from it.
     */
    public static class RoomStatus implements Parcelable {
        @JSONField(name = "live_room")
        public int liveRoom;
        @JSONField(name = "live_status")
        public int live_status;
        @JSONField(name = "live_screen_type")
        public int liveScreenType; //直播流横竖屏类型 1竖屏
        @JSONField(name = "live_mark")
        public int liveMark;
        @JSONField(name = "lock_status")
        public int lockStatus;
        @JSONField(name = "lock_time")
        public int lockTime;
        @JSONField(name = "hidden_status")
        public int hiddenStatus;
        @JSONField(name = "hidden_time")
        public int hiddenTime;
        @JSONField(name = "live_type")
        public int liveType;
        @JSONField(name = "room_shield")
        public int roomShield;
        public long stime;
        @JSONField(name = "playurl_status")
        public int playUrlStatus; //屏蔽平台 1 TV端屏蔽

        /**
         * Twelve values: eleven ints and one long, stime, in eleventh place. The constructor below
         * must read the same types in the same places, or every later value shifts.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.liveRoom);
            dest.writeInt(this.live_status);
            dest.writeInt(this.liveScreenType);
            dest.writeInt(this.liveMark);
            dest.writeInt(this.lockStatus);
            dest.writeInt(this.lockTime);
            dest.writeInt(this.hiddenStatus);
            dest.writeInt(this.hiddenTime);
            dest.writeInt(this.liveType);
            dest.writeInt(this.roomShield);
            dest.writeLong(this.stime);
            dest.writeInt(this.playUrlStatus);
        }

        public RoomStatus() {
        }

        protected RoomStatus(Parcel in) {
            this.liveRoom = in.readInt();
            this.live_status = in.readInt();
            this.liveScreenType = in.readInt();
            this.liveMark = in.readInt();
            this.lockStatus = in.readInt();
            this.lockTime = in.readInt();
            this.hiddenStatus = in.readInt();
            this.hiddenTime = in.readInt();
            this.liveType = in.readInt();
            this.roomShield = in.readInt();
            this.stime = in.readLong();
            this.playUrlStatus = in.readInt();
        }

        public static final Creator<RoomStatus> CREATOR = new Creator<RoomStatus>() {
            public RoomStatus createFromParcel(Parcel source) {
                return new RoomStatus(source);
            }

            public RoomStatus[] newArray(int size) {
                return new RoomStatus[size];
            }
        };

        public int describeContents() {
            return 0;
        }
    }

    /**
     * Status and jump data: jumpTo is compared with the three JUMP constants, and the JSON key
     * forecast_msg is stored in shareMsg.
     */
    public static class ModConStat implements Parcelable {
        public static final int JUMP_LIVE = 1;
        public static final int JUMP_DETAIL = 2;
        public static final int JUMP_URI = 3;

        @JSONField(name = "stat_msg")
        public String statMsg;
        @JSONField(name = "jump_msg")
        public String jumpMsg;
        @JSONField(name = "jump_to")
        public int jumpTo;
        @JSONField(name = "ugc_id")
        public long ugcId;
        @JSONField(name = "forecast_msg")
        public String shareMsg;
        public String uri;

        /**
         * Writes uri before shareMsg, which differs from the field declaration order; the Parcel
         * constructor reads them in this written order, and only that order has to match.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.statMsg);
            dest.writeString(this.jumpMsg);
            dest.writeInt(this.jumpTo);
            dest.writeLong(this.ugcId);
            dest.writeString(this.uri);
            dest.writeString(this.shareMsg);
        }

        public ModConStat() {
        }

        protected ModConStat(Parcel in) {
            this.statMsg = in.readString();
            this.jumpMsg = in.readString();
            this.jumpTo = in.readInt();
            this.ugcId = in.readLong();
            this.uri = in.readString();
            this.shareMsg = in.readString();
        }

        public static final Creator<ModConStat> CREATOR = new Creator<ModConStat>() {
            public ModConStat createFromParcel(Parcel source) {
                return new ModConStat(source);
            }

            public ModConStat[] newArray(int size) {
                return new ModConStat[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        /**
         * True for jumpTo 1 (JUMP_LIVE) or 2 (JUMP_DETAIL); JUMP_URI 3 and the default 0 give
         * false.
         */
        public boolean isStarted() {
            return jumpTo == JUMP_DETAIL || jumpTo == JUMP_LIVE;
        }
    }

    /**
     * Booking state from booking_ext; booked goes into the parcel as one byte, 1 for true, and any
     * nonzero byte reads back as true.
     */
    public static class BookingExt implements Parcelable {
        @JSONField(name = "booking_id")
        public int bookingId;
        @JSONField(name = "booked")
        public boolean booked;
        @JSONField(name = "booking_toast")
        public String bookingToast;
        @JSONField(name = "booking_tp")
        public int bookingTp;

        public BookingExt() {
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.bookingId);
            dest.writeByte(this.booked ? (byte) 1 : (byte) 0);
            dest.writeString(this.bookingToast);
            dest.writeInt(this.bookingTp);
        }

        protected BookingExt(Parcel in) {
            this.bookingId = in.readInt();
            this.booked = in.readByte() != 0;
            this.bookingToast = in.readString();
            this.bookingTp = in.readInt();
        }

        public static final Creator<BookingExt> CREATOR = new Creator<BookingExt>() {
            public BookingExt createFromParcel(Parcel source) {
                return new BookingExt(source);
            }

            public BookingExt[] newArray(int size) {
                return new BookingExt[size];
            }
        };

        public int describeContents() {
            return 0;
        }
    }

    /**
     * 0 means the parcel holds no file descriptors; the nested types also return 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Outer fields are written in a fixed sequence. Nested objects go through writeParcelable with
     * their class names, and lists go through writeTypedList, which writes a length first. The
     * Parcel constructor below must follow this sequence exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.cid);
        dest.writeInt(this.gid);
        dest.writeString(this.gameTitle);
        dest.writeString(this.seasonTitle);
        dest.writeString(this.seasonLogo);
        dest.writeInt(this.gameType);
        dest.writeString(this.gameStage);
        dest.writeParcelable(this.homeTeam, flags);
        dest.writeParcelable(this.awayTeam, flags);
        dest.writeParcelable(this.successTeam, flags);
        dest.writeLong(this.stime);
        dest.writeLong(this.etime);
        dest.writeParcelable(this.roomStatus, flags);
        dest.writeParcelable(this.modConStat, flags);
        dest.writeInt(this.liveRoom);
        dest.writeInt(this.contestStatus);
        dest.writeString(this.cover);
        dest.writeLong(this.replay);
        dest.writeLong(this.collection);
        // A null list is written as length -1, and createTypedArrayList reads it back as null.
        dest.writeTypedList(this.suggestions);
        dest.writeString(this.from);
        dest.writeByte(this.hasDate ? (byte) 1 : (byte) 0);
        dest.writeString(this.msg);
        dest.writeTypedList(this.relations);
        dest.writeTypedList(this.egButtons);
    }

    /**
     * Field initializers run first, and then each value is read in the exact order writeToParcel
     * wrote it; moving or adding a line on one side without the other shifts every later read.
     */
    protected EgDetail(Parcel in) {
        this.cid = in.readLong();
        this.gid = in.readInt();
        this.gameTitle = in.readString();
        this.seasonTitle = in.readString();
        this.seasonLogo = in.readString();
        this.gameType = in.readInt();
        this.gameStage = in.readString();
        this.homeTeam = in.readParcelable(TeamBean.class.getClassLoader());
        this.awayTeam = in.readParcelable(TeamBean.class.getClassLoader());
        this.successTeam = in.readParcelable(TeamBean.class.getClassLoader());
        this.stime = in.readLong();
        this.etime = in.readLong();
        this.roomStatus = in.readParcelable(RoomStatus.class.getClassLoader());
        this.modConStat = in.readParcelable(ModConStat.class.getClassLoader());
        this.liveRoom = in.readInt();
        this.contestStatus = in.readInt();
        this.cover = in.readString();
        this.replay = in.readLong();
        this.collection = in.readLong();
        // Rebuilt with this class's own CREATOR, so each nested suggestion runs through this
        // constructor in turn.
        this.suggestions = in.createTypedArrayList(EgDetail.CREATOR);
        this.from = in.readString();
        this.hasDate = in.readByte() != 0;
        this.msg = in.readString();
        this.relations = in.createTypedArrayList(Relations.CREATOR);
        this.egButtons = in.createTypedArrayList(EgButton.CREATOR);

    }

    /**
     * Android calls this to rebuild an EgDetail when it is read back with readParcelable or
     * createTypedArrayList, including the nested suggestions above.
     */
    public static final Creator<EgDetail> CREATOR = new Creator<EgDetail>() {
        @Override
        public EgDetail createFromParcel(Parcel source) {
            return new EgDetail(source);
        }

        @Override
        public EgDetail[] newArray(int size) {
            return new EgDetail[size];
        }
    };
}
