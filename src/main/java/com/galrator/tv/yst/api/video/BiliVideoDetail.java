package com.galrator.tv.yst.api.video;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AbstractPlayCard;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.main.MainHot;
import com.galrator.tv.yst.player.secondary.OfficialInfo;

import java.util.List;

/**
 * A UGC video (archive) as the view API returns it: its pages, owner, tags, the user's state and
 * related content. Title, jump target, theme and the mini-window flag come from AbstractPlayCard.
 * Two details are equal when their avids are. The Parcel constructor reads in writeToParcel's
 * order, after the base fields; the hot label is not parceled.
 */
@Keep
public class BiliVideoDetail extends AbstractPlayCard {

    @JSONField(name = "aid")
    public long mAvid;
    @JSONField(name = "pic")
    public String mCover;
    @JSONField(name = "desc")
    public String mDescription;
    @JSONField(name = "tid")
    public int mTid;
    /**
     * The parent region of mTid.
     */
    @JSONField(name = "category_id")
    public int mCategoryId;
    @JSONField(name = "tname")
    public String mTypeName;
    @JSONField(name = "cornermark")
    public BadgeContent badgeContent;
    public String category_name;
    @JSONField(name = "owner")
    public Owner mOwner;
    @JSONField(name = "owner_ext")
    public Upper mUpInfo;
    @JSONField(name = "pages")
    public List<Page> mPageList;
    @JSONField(name = "history")
    public History mHistory;
    @JSONField(name = "req_user")
    public UserStatus userStatus;
    public List<DetailTag> all_tags;
    public List<DetailTag> simple_tags;
    @JSONField(name = "hot_label")
    public MainHot.Label hotLabel;
    @JSONField(name = "relate_pgc")
    public RelatePgc releatePgc;
    @JSONField(name = "ugc_season")
    public UgcSeason ugcseason;
    public List<BiliVideoDetail> up_video;
    /**
     * 1 plays the first page on entering the detail page.
     */
    @JSONField(name = "auto_play")
    public int autoPlayState;
    /**
     * Set by the app: built from a space listing, from a feed card whose progress must not be
     * resumed, and the group title to report with.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean mFromAuthSpace;
    @JSONField(deserialize = false, serialize = false)
    public boolean mHideBreakpoint;
    @JSONField(deserialize = false, serialize = false)
    public String reportTitle;

    public BiliVideoDetail() {
    }

    public String getMTitle() {
        return title;
    }

    public void setMTitle(String title) {
        this.title = title;
    }

    public boolean autoPlay() {
        return autoPlayState == 1;
    }

    /**
     * Forces auto play, whatever the server sent.
     */
    public void setAutoPlay() {
        autoPlayState = 1;
    }

    public long getMid() {
        return mOwner != null ? mOwner.mid : 0;
    }

    public String getAuthor() {
        return mOwner != null ? mOwner.name : null;
    }

    public String getAvatar() {
        return mOwner != null ? mOwner.face : null;
    }

    public void setFavoriteStatus(boolean favorite) {
        if (userStatus == null) {
            userStatus = new UserStatus();
        }
        userStatus.favorite = favorite;
    }

    public void setUpFollowStatus(boolean following) {
        if (mUpInfo == null) {
            mUpInfo = new Upper();
        }
        mUpInfo.isFollowing = following;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof BiliVideoDetail && ((BiliVideoDetail) o).mAvid == mAvid);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mAvid);
    }

    @Override
    public String toString() {
        return "BiliVideoDetail{avid=" + mAvid + ", title='" + title + "', pages="
                + (mPageList == null ? 0 : mPageList.size()) + '}';
    }

    protected BiliVideoDetail(Parcel in) {
        super(in);
        mAvid = in.readLong();
        mCover = in.readString();
        mDescription = in.readString();
        mTid = in.readInt();
        mCategoryId = in.readInt();
        mTypeName = in.readString();
        badgeContent = in.readParcelable(BadgeContent.class.getClassLoader());
        category_name = in.readString();
        mOwner = in.readParcelable(Owner.class.getClassLoader());
        mUpInfo = in.readParcelable(Upper.class.getClassLoader());
        mPageList = in.createTypedArrayList(Page.CREATOR);
        mHistory = in.readParcelable(History.class.getClassLoader());
        userStatus = in.readParcelable(UserStatus.class.getClassLoader());
        all_tags = in.createTypedArrayList(DetailTag.CREATOR);
        simple_tags = in.createTypedArrayList(DetailTag.CREATOR);
        releatePgc = in.readParcelable(RelatePgc.class.getClassLoader());
        ugcseason = in.readParcelable(UgcSeason.class.getClassLoader());
        up_video = in.createTypedArrayList(CREATOR);
        autoPlayState = in.readInt();
        mFromAuthSpace = in.readByte() != 0;
        mHideBreakpoint = in.readByte() != 0;
        reportTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(mAvid);
        dest.writeString(mCover);
        dest.writeString(mDescription);
        dest.writeInt(mTid);
        dest.writeInt(mCategoryId);
        dest.writeString(mTypeName);
        dest.writeParcelable(badgeContent, flags);
        dest.writeString(category_name);
        dest.writeParcelable(mOwner, flags);
        dest.writeParcelable(mUpInfo, flags);
        dest.writeTypedList(mPageList);
        dest.writeParcelable(mHistory, flags);
        dest.writeParcelable(userStatus, flags);
        dest.writeTypedList(all_tags);
        dest.writeTypedList(simple_tags);
        dest.writeParcelable(releatePgc, flags);
        dest.writeParcelable(ugcseason, flags);
        dest.writeTypedList(up_video);
        dest.writeInt(autoPlayState);
        dest.writeByte((byte) (mFromAuthSpace ? 1 : 0));
        dest.writeByte((byte) (mHideBreakpoint ? 1 : 0));
        dest.writeString(reportTitle);
    }

    public static final Creator<BiliVideoDetail> CREATOR = new Creator<BiliVideoDetail>() {
        @Override
        public BiliVideoDetail createFromParcel(Parcel in) {
            return new BiliVideoDetail(in);
        }

        @Override
        public BiliVideoDetail[] newArray(int size) {
            return new BiliVideoDetail[size];
        }
    };

    /**
     * One part of a multi-part video. The detail page moves the server's page number into mIndex
     * and keeps the zero-based position in mPage.
     */
    @Keep
    public static class Page implements Parcelable {
        @JSONField(name = "cid")
        public long mCid;
        @JSONField(name = "page")
        public int mPage;
        @JSONField(deserialize = false, serialize = false)
        public int mIndex;
        @JSONField(name = "part")
        public String mTitle;
        @JSONField(name = "from")
        public String mFrom;
        @JSONField(name = "tid")
        public int mTid;
        @JSONField(name = "is_portrait")
        public boolean mIsPortrait;
        /**
         * A key that lets a casting sender's account play this page.
         */
        @JSONField(deserialize = false, serialize = false)
        public String mOuterAccessKey;

        public Page() {
        }

        public boolean getPageIsPortrait() {
            return mIsPortrait;
        }

        protected Page(Parcel in) {
            mCid = in.readLong();
            mPage = in.readInt();
            mIndex = in.readInt();
            mTitle = in.readString();
            mFrom = in.readString();
            mTid = in.readInt();
            mIsPortrait = in.readByte() != 0;
            mOuterAccessKey = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mCid);
            dest.writeInt(mPage);
            dest.writeInt(mIndex);
            dest.writeString(mTitle);
            dest.writeString(mFrom);
            dest.writeInt(mTid);
            dest.writeByte((byte) (mIsPortrait ? 1 : 0));
            dest.writeString(mOuterAccessKey);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Page> CREATOR = new Creator<Page>() {
            @Override
            public Page createFromParcel(Parcel in) {
                return new Page(in);
            }

            @Override
            public Page[] newArray(int size) {
                return new Page[size];
            }
        };
    }

    @Keep
    public static class Owner implements Parcelable {
        public long mid;
        public String name;
        public String face;

        public Owner() {
        }

        protected Owner(Parcel in) {
            mid = in.readLong();
            name = in.readString();
            face = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mid);
            dest.writeString(name);
            dest.writeString(face);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Owner> CREATOR = new Creator<Owner>() {
            @Override
            public Owner createFromParcel(Parcel in) {
                return new Owner(in);
            }

            @Override
            public Owner[] newArray(int size) {
                return new Owner[size];
            }
        };
    }

    /**
     * The uploader's verification, counts and whether the user follows them.
     */
    @Keep
    public static class Upper implements Parcelable {
        @JSONField(name = "official_verify")
        public OfficialInfo officialInfo;
        public int archives;
        public int fans;
        @JSONField(name = "is_following")
        public boolean isFollowing;

        public Upper() {
        }

        protected Upper(Parcel in) {
            officialInfo = in.readParcelable(OfficialInfo.class.getClassLoader());
            archives = in.readInt();
            fans = in.readInt();
            isFollowing = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(officialInfo, flags);
            dest.writeInt(archives);
            dest.writeInt(fans);
            dest.writeByte((byte) (isFollowing ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Upper> CREATOR = new Creator<Upper>() {
            @Override
            public Upper createFromParcel(Parcel in) {
                return new Upper(in);
            }

            @Override
            public Upper[] newArray(int size) {
                return new Upper[size];
            }
        };
    }

    /**
     * A tag on the video; its id and name open the label page.
     */
    @Keep
    public static class DetailTag implements Parcelable {
        @JSONField(name = "tag_id")
        public String tid;
        @JSONField(name = "tag_name")
        public String tname;

        public DetailTag() {
        }

        protected DetailTag(Parcel in) {
            tid = in.readString();
            tname = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tid);
            dest.writeString(tname);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DetailTag> CREATOR = new Creator<DetailTag>() {
            @Override
            public DetailTag createFromParcel(Parcel in) {
                return new DetailTag(in);
            }

            @Override
            public DetailTag[] newArray(int size) {
                return new DetailTag[size];
            }
        };
    }

    /**
     * The page's skin: a background picture drawn behind the detail page.
     */
    @Keep
    public static class Theme implements Parcelable {
        public String background_pic;

        public Theme() {
        }

        protected Theme(Parcel in) {
            background_pic = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(background_pic);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Theme> CREATOR = new Creator<Theme>() {
            @Override
            public Theme createFromParcel(Parcel in) {
                return new Theme(in);
            }

            @Override
            public Theme[] newArray(int size) {
                return new Theme[size];
            }
        };
    }

    /**
     * Counters as the server formats them ("12.3万").
     */
    @Keep
    public static class Stat {
        @JSONField(name = "view")
        public String mPlays;
    }

    /**
     * A related season shown beside the video; video_id is the episode to start with.
     */
    @Keep
    public static class PgcItem implements Parcelable {
        public long season_id;
        public long video_id;

        public PgcItem() {
        }

        protected PgcItem(Parcel in) {
            season_id = in.readLong();
            video_id = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(season_id);
            dest.writeLong(video_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PgcItem> CREATOR = new Creator<PgcItem>() {
            @Override
            public PgcItem createFromParcel(Parcel in) {
                return new PgcItem(in);
            }

            @Override
            public PgcItem[] newArray(int size) {
                return new PgcItem[size];
            }
        };
    }

    @Keep
    public static class RelatePgc implements Parcelable {
        @JSONField(name = "list")
        public List<PgcItem> pgcList;

        public RelatePgc() {
        }

        protected RelatePgc(Parcel in) {
            pgcList = in.createTypedArrayList(PgcItem.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(pgcList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RelatePgc> CREATOR = new Creator<RelatePgc>() {
            @Override
            public RelatePgc createFromParcel(Parcel in) {
                return new RelatePgc(in);
            }

            @Override
            public RelatePgc[] newArray(int size) {
                return new RelatePgc[size];
            }
        };
    }

    /**
     * Where the user stopped: the page's cid and the position in it, in ms.
     */
    @Keep
    public static class History implements Parcelable {
        public long cid;
        public long progress;

        public History() {
        }

        protected History(Parcel in) {
            cid = in.readLong();
            progress = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(cid);
            dest.writeLong(progress);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<History> CREATOR = new Creator<History>() {
            @Override
            public History createFromParcel(Parcel in) {
                return new History(in);
            }

            @Override
            public History[] newArray(int size) {
                return new History[size];
            }
        };
    }

    /**
     * The signed-in user's state for this video.
     */
    @Keep
    public static class UserStatus implements Parcelable {
        @JSONField(name = "like")
        public boolean hasLike;
        public boolean favorite;

        public UserStatus() {
        }

        protected UserStatus(Parcel in) {
            hasLike = in.readByte() != 0;
            favorite = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (hasLike ? 1 : 0));
            dest.writeByte((byte) (favorite ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserStatus> CREATOR = new Creator<UserStatus>() {
            @Override
            public UserStatus createFromParcel(Parcel in) {
                return new UserStatus(in);
            }

            @Override
            public UserStatus[] newArray(int size) {
                return new UserStatus[size];
            }
        };
    }
}
