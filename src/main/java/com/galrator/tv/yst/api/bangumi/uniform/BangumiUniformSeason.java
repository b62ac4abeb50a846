package com.galrator.tv.yst.api.bangumi.uniform;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AbstractPlayCard;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A PGC season (bangumi, film, documentary, series) as the season detail API returns it: its
 * episodes, the sections they come in, the user's status, pay options and related series. Title,
 * jump target, theme, type name and the mini-window flag come from AbstractPlayCard. The Parcel
 * constructor reads in writeToParcel's order, after the base fields.
 */
@Keep
public class BangumiUniformSeason extends AbstractPlayCard {

    @JSONField(name = "season_id")
    public String seasonId;
    public String cover;
    @JSONField(name = "season_type")
    public int seasonType;
    /**
     * The copyright line shown under the player.
     */
    public String record;
    public String evaluate;
    public int status;
    @JSONField(name = "total_ep")
    public int totalEp;
    public List<BangumiUniformEpisode> episodes;
    @JSONField(name = "section")
    public List<BangumiUniformSection> newSection;
    @JSONField(name = "user_status")
    public BangumiUserStatus userStatus;
    public Payment payment;
    @JSONField(name = "style_label")
    public List<StyleLabel> styleLabel;
    @JSONField(name = "series")
    public ArrayList<Series> seriesList;
    public Stat stat;
    public Rights rights;
    @JSONField(name = "newest_ep")
    public NewestEp newestEp;
    /**
     * 1 plays the first episode on entering the detail page.
     */
    @JSONField(name = "auto_play")
    public int autoPlayState;
    /**
     * Set by the app for seasons built from a feed card, whose progress must not be resumed.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean mHideBreakpoint;

    public BangumiUniformSeason() {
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

    public boolean isFilm() {
        return seasonType == UniformSeasonHelper.TYPE_MOVIE;
    }

    protected BangumiUniformSeason(Parcel in) {
        super(in);
        seasonId = in.readString();
        cover = in.readString();
        seasonType = in.readInt();
        record = in.readString();
        evaluate = in.readString();
        status = in.readInt();
        totalEp = in.readInt();
        episodes = in.createTypedArrayList(BangumiUniformEpisode.CREATOR);
        newSection = in.createTypedArrayList(BangumiUniformSection.CREATOR);
        userStatus = in.readParcelable(BangumiUserStatus.class.getClassLoader());
        payment = in.readParcelable(Payment.class.getClassLoader());
        styleLabel = in.createTypedArrayList(StyleLabel.CREATOR);
        seriesList = in.createTypedArrayList(Series.CREATOR);
        stat = in.readParcelable(Stat.class.getClassLoader());
        rights = in.readParcelable(Rights.class.getClassLoader());
        newestEp = in.readParcelable(NewestEp.class.getClassLoader());
        autoPlayState = in.readInt();
        mHideBreakpoint = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(seasonId);
        dest.writeString(cover);
        dest.writeInt(seasonType);
        dest.writeString(record);
        dest.writeString(evaluate);
        dest.writeInt(status);
        dest.writeInt(totalEp);
        dest.writeTypedList(episodes);
        dest.writeTypedList(newSection);
        dest.writeParcelable(userStatus, flags);
        dest.writeParcelable(payment, flags);
        dest.writeTypedList(styleLabel);
        dest.writeTypedList(seriesList);
        dest.writeParcelable(stat, flags);
        dest.writeParcelable(rights, flags);
        dest.writeParcelable(newestEp, flags);
        dest.writeInt(autoPlayState);
        dest.writeByte((byte) (mHideBreakpoint ? 1 : 0));
    }

    @Override
    public String toString() {
        return "BangumiUniformSeason{seasonId='" + seasonId + "', title='" + title + "', seasonType=" + seasonType
                + ", episodes=" + (episodes == null ? 0 : episodes.size()) + '}';
    }

    public static final Creator<BangumiUniformSeason> CREATOR = new Creator<BangumiUniformSeason>() {
        @Override
        public BangumiUniformSeason createFromParcel(Parcel in) {
            return new BangumiUniformSeason(in);
        }

        @Override
        public BangumiUniformSeason[] newArray(int size) {
            return new BangumiUniformSeason[size];
        }
    };

    /**
     * A style tag of the season ("热血", "搞笑"...); styleId opens the index filtered by it.
     */
    @Keep
    public static class StyleLabel implements Parcelable {
        public String name;
        @JSONField(name = "id")
        public int styleId;

        public StyleLabel() {
        }

        protected StyleLabel(Parcel in) {
            name = in.readString();
            styleId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(styleId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StyleLabel> CREATOR = new Creator<StyleLabel>() {
            @Override
            public StyleLabel createFromParcel(Parcel in) {
                return new StyleLabel(in);
            }

            @Override
            public StyleLabel[] newArray(int size) {
                return new StyleLabel[size];
            }
        };
    }

    /**
     * Another season of the same series, shown as a card that opens it.
     */
    @Keep
    public static class Series implements Parcelable {
        @JSONField(name = "season_id")
        public String seasonId;
        public String title;
        public String cover;
        @JSONField(name = "cornermark")
        public BadgeContent badgeContent;

        public Series() {
        }

        protected Series(Parcel in) {
            seasonId = in.readString();
            title = in.readString();
            cover = in.readString();
            badgeContent = in.readParcelable(BadgeContent.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(seasonId);
            dest.writeString(title);
            dest.writeString(cover);
            dest.writeParcelable(badgeContent, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Series> CREATOR = new Creator<Series>() {
            @Override
            public Series createFromParcel(Parcel in) {
                return new Series(in);
            }

            @Override
            public Series[] newArray(int size) {
                return new Series[size];
            }
        };
    }

    /**
     * One way to buy ahead (a pack or single episodes): its texts, price and the original price.
     */
    @Keep
    public static class PayCard implements Parcelable {
        public String title;
        @JSONField(name = "season_title")
        public String seasonTitle;
        @JSONField(name = "ep_show")
        public String epShow;
        public String price;
        @JSONField(name = "real_price")
        public String realPrice;
        @JSONField(name = "button")
        public String buttonTxt;
        @JSONField(name = "button_type")
        public String buttonType;

        public PayCard() {
        }

        protected PayCard(Parcel in) {
            title = in.readString();
            seasonTitle = in.readString();
            epShow = in.readString();
            price = in.readString();
            realPrice = in.readString();
            buttonTxt = in.readString();
            buttonType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(seasonTitle);
            dest.writeString(epShow);
            dest.writeString(price);
            dest.writeString(realPrice);
            dest.writeString(buttonTxt);
            dest.writeString(buttonType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PayCard> CREATOR = new Creator<PayCard>() {
            @Override
            public PayCard createFromParcel(Parcel in) {
                return new PayCard(in);
            }

            @Override
            public PayCard[] newArray(int size) {
                return new PayCard[size];
            }
        };
    }

    /**
     * The season's price, the VIP price, the pay cards by pay type, and the dialog shown before
     * buying.
     */
    @Keep
    public static class Payment implements Parcelable {
        public String price;
        @JSONField(name = "vip_discount_price")
        public String vipDiscountPrice;
        @JSONField(name = "pay_card")
        public Map<String, PayCard> payCards;
        public PayDialog dialog;

        public Payment() {
        }

        protected Payment(Parcel in) {
            price = in.readString();
            vipDiscountPrice = in.readString();
            int size = in.readInt();
            if (size >= 0) {
                payCards = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    payCards.put(in.readString(), in.readParcelable(PayCard.class.getClassLoader()));
                }
            }
            dialog = in.readParcelable(PayDialog.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(price);
            dest.writeString(vipDiscountPrice);
            if (payCards == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(payCards.size());
                for (Map.Entry<String, PayCard> entry : payCards.entrySet()) {
                    dest.writeString(entry.getKey());
                    dest.writeParcelable(entry.getValue(), flags);
                }
            }
            dest.writeParcelable(dialog, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Payment> CREATOR = new Creator<Payment>() {
            @Override
            public Payment createFromParcel(Parcel in) {
                return new Payment(in);
            }

            @Override
            public Payment[] newArray(int size) {
                return new Payment[size];
            }
        };
    }

    /**
     * The pre-purchase dialog: its text and two buttons; a button of type "pay" starts a purchase.
     */
    @Keep
    public static class PayDialog implements Parcelable {
        public String desc;
        @JSONField(name = "btn_left")
        public DialogButton btnLeft;
        @JSONField(name = "btn_right")
        public DialogButton btnRight;

        public PayDialog() {
        }

        protected PayDialog(Parcel in) {
            desc = in.readString();
            btnLeft = in.readParcelable(DialogButton.class.getClassLoader());
            btnRight = in.readParcelable(DialogButton.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(desc);
            dest.writeParcelable(btnLeft, flags);
            dest.writeParcelable(btnRight, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PayDialog> CREATOR = new Creator<PayDialog>() {
            @Override
            public PayDialog createFromParcel(Parcel in) {
                return new PayDialog(in);
            }

            @Override
            public PayDialog[] newArray(int size) {
                return new PayDialog[size];
            }
        };
    }

    @Keep
    public static class DialogButton implements Parcelable {
        public String type;

        public DialogButton() {
        }

        protected DialogButton(Parcel in) {
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DialogButton> CREATOR = new Creator<DialogButton>() {
            @Override
            public DialogButton createFromParcel(Parcel in) {
                return new DialogButton(in);
            }

            @Override
            public DialogButton[] newArray(int size) {
                return new DialogButton[size];
            }
        };
    }

    /**
     * Counters as the server formats them ("1.2亿").
     */
    @Keep
    public static class Stat implements Parcelable {
        public String views;

        public Stat() {
        }

        protected Stat(Parcel in) {
            views = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(views);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Stat> CREATOR = new Creator<Stat>() {
            @Override
            public Stat createFromParcel(Parcel in) {
                return new Stat(in);
            }

            @Override
            public Stat[] newArray(int size) {
                return new Stat[size];
            }
        };
    }

    @Keep
    public static class Rights implements Parcelable {
        /**
         * Only a preview of the season can be played.
         */
        @JSONField(name = "is_preview")
        public boolean isPreview;

        public Rights() {
        }

        protected Rights(Parcel in) {
            isPreview = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isPreview ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Rights> CREATOR = new Creator<Rights>() {
            @Override
            public Rights createFromParcel(Parcel in) {
                return new Rights(in);
            }

            @Override
            public Rights[] newArray(int size) {
                return new Rights[size];
            }
        };
    }

    /**
     * The latest episode, with a line such as "更新至第12话".
     */
    @Keep
    public static class NewestEp implements Parcelable {
        public String desc;

        public NewestEp() {
        }

        protected NewestEp(Parcel in) {
            desc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<NewestEp> CREATOR = new Creator<NewestEp>() {
            @Override
            public NewestEp createFromParcel(Parcel in) {
                return new NewestEp(in);
            }

            @Override
            public NewestEp[] newArray(int size) {
                return new NewestEp[size];
            }
        };
    }
}
