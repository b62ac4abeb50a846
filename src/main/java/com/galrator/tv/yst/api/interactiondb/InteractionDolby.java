/*
 * Model of interaction bar state that fastjson fills from JSON: favorite, coin, like and follow
 * flags, coin limits, the DolbyMsg block, resolution messages in QnMsg, guide bubble text, a share
 * button and seek-acceleration settings. The five tracking setters for favorite, coins, like,
 * follow and pgc follow also record in updateType which item they changed. QnMsg, QnMsgItem and
 * TypeMsgitem can travel through an Android Parcel, each writing and reading its fields in one
 * fixed order.
 */
package com.galrator.tv.yst.api.interactiondb;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * dolby bar info
 */
@Keep
public class InteractionDolby {

    /**
     * Codes stored in updateType; the tracking setters below use 1 to 5, and no method of this
     * class sets UPDATE_TRIPLE or UPDATE_ALL.
     */
    public static int UPDATE_ALL = 7;
    public static int UPDATE_FAVORITE = 1;//收藏状态
    public static int UPDATE_COIN = 2;//硬币数量
    public static int UPDATE_LIKE = 3;//点赞状态
    public static int UPDATE_FOLLOW = 4;//关注状态
    public static int UPDATE_PGC_FOLLOW = 5;//追番状态
    public static int UPDATE_TRIPLE = 6;//一键三连

    /**
     * Starts at 0 and is overwritten by each tracking setter, so after several calls it names only
     * the last one; setMax_coin, setCoin_stat and setDolbyMsg leave it unchanged.
     */
    public int updateType; //0: 整个更新， 1~6更新对应位置数据

    /**
     * has_favorite, user_coin, max_coin, coin_stat and dolbyMsg are package-private, so code
     * outside this package reaches them only through the getters and setters below.
     */
    @JSONField(name = "has_favorite")
    boolean has_favorite;
    @JSONField(name = "user_coin")
    int user_coin;// 当前硬币数
    @JSONField(name = "max_coin")
    int max_coin;
    @JSONField(name = "coin_stat")
    String coin_stat;
    @JSONField(name = "has_like")
    public boolean has_like;
    @JSONField(name = "is_following")
    public boolean is_following;
    @JSONField(name = "pgc_is_following")
    public boolean pgc_is_following;
    @JSONField(name = "dolby_msg")
    DolbyMsg dolbyMsg;
    @JSONField(name = "has_media_info")
    public boolean mediaInfo;// 分P播放时，是否展示选集按钮
    public boolean danmukuButton;// 是否发送弹幕按钮
    @JSONField(name = "paid")
    public boolean paid;// 是否展示付费按钮
    @JSONField(name = "qn_msg")
    public QnMsg qnMsg; // 分辨率相关数据
    @JSONField(name = "guide_text")
    public String guideText;// guideText 字段不为空的话，给定第 guide_page 个按钮一个气泡浮层
    @JSONField(name = "guide_page")
    public int guidePage;// guide_text 为气泡浮层的文案，guide_page 等于按钮的个数时，气泡靠右对齐，其余情况气泡左对齐；
    public boolean oneShot = false;// 是否打开神弹幕
    public boolean has_subscribe;// upspace 是否新展示预约播放按钮
    @JSONField(name = "live_share_button")
    public LiveShareMsg liveShareButton;//分享链接
    @JSONField(name = "seek_interval_cfg")
    public SeekIntervalCfg seekIntervalCfg;// 进度条加速按钮配置信息
    @JSONField(name = "top_text_for_seek")
    public String topTextForSeek;// 按钮于进度条的上方提示文字


    /**
     * The bounds and interval are boxed Integers, so a key missing from the JSON leaves null
     * rather than 0; unbox them only after a null check.
     */
    @Keep
    public static class SeekIntervalCfgOption { // 普通秒进行加速操作
        @JSONField(name = "duration_from")
        Integer durationFrom;
        @JSONField(name = "duration_to")
        Integer durationTo;
        @JSONField(name = "interval")
        Integer interval;

        public Integer getDurationFrom() {
            return durationFrom;
        }

        public Integer getDurationTo() {
            return durationTo;
        }

        public Integer getInterval() {
            return interval;
        }

        public void setDurationFrom(Integer durationFrom) {
            this.durationFrom = durationFrom;
        }

        public void setDurationTo(Integer durationTo) {
            this.durationTo = durationTo;
        }

        public void setInterval(Integer interval) {
            this.interval = interval;
        }
    }

    /**
     * Texts for one seek bar; SeekIntervalCfg holds three of these, for the keys seek_bar,
     * section_seek_bar and highlight_seek_bar.
     */
    @Keep
    public static class SeekBar {
        @JSONField(name = "left_text")
        String leftText;
        @JSONField(name = "right_text")
        String rightText;
        @JSONField(name = "top_text")
        String topText;
        @JSONField(name = "button_text")
        String buttonText;
        @JSONField(name = "button_background")
        String buttonBackground;

        public String getButtonBackground() {
            return buttonBackground;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getLeftText() {
            return leftText;
        }

        public String getRightText() {
            return rightText;
        }

        public String getTopText() {
            return topText;
        }

        public void setButtonBackground(String buttonBackground) {
            this.buttonBackground = buttonBackground;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }

        public void setTopText(String topText) {
            this.topText = topText;
        }
    }

    /**
     * Groups the three SeekBar text sets with delayMs and the list of duration-range options; any
     * part absent from the JSON stays null.
     */
    @Keep
    public static class SeekIntervalCfg { // 进度条加速显示进度条进度
        @JSONField(name = "seek_bar")
        SeekBar seekBar;
        @JSONField(name = "section_seek_bar")
        SeekBar sectionSeekBar;
        @JSONField(name = "highlight_seek_bar")
        SeekBar highlightSeekBar;
        /**
         * A boxed Long, so it is null rather than 0 when delay_ms is absent.
         */
        @JSONField(name = "delay_ms")
        Long delayMs;
        @JSONField(name = "options")
        List<SeekIntervalCfgOption> options;

        public Long getDelayMs() {
            return delayMs;
        }

        public SeekBar getHighlightSeekBar() {
            return highlightSeekBar;
        }

        public List<SeekIntervalCfgOption> getOptions() {
            return options;
        }

        public SeekBar getSectionSeekBar() {
            return sectionSeekBar;
        }

        public SeekBar getSeekBar() {
            return seekBar;
        }

        public void setDelayMs(Long delayMs) {
            this.delayMs = delayMs;
        }

        public void setHighlightSeekBar(SeekBar highlightSeekBar) {
            this.highlightSeekBar = highlightSeekBar;
        }

        public void setOptions(List<SeekIntervalCfgOption> options) {
            this.options = options;
        }

        public void setSectionSeekBar(SeekBar sectionSeekBar) {
            this.sectionSeekBar = sectionSeekBar;
        }

        public void setSeekBar(SeekBar seekBar) {
            this.seekBar = seekBar;
        }
    }

    @Keep
    public static class LiveShareMsg {
        @JSONField(name = "default_icon")
        String defaultIcon;
        @JSONField(name = "focused_icon")
        String focusedIcon;
        @JSONField(name = "text")
        String text;

        public void setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
        }

        public void setFocusedIcon(String focusedIcon) {
            this.focusedIcon = focusedIcon;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDefaultIcon() {
            return defaultIcon;
        }

        public String getFocusedIcon() {
            return focusedIcon;
        }

        public String getText() {
            return text;
        }
    }

    @Keep
    public static class QnMsg implements Parcelable {
        public boolean show;
        public ArrayList<QnMsgItem> items;

        public QnMsg() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // show goes out as one byte, 1 or 0, and reads back as true for any nonzero byte;
            // items follow as a typed list rebuilt through QnMsgItem.CREATOR.
            dest.writeByte(this.show ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.items);
        }

        /**
         * Must read in the same order as writeToParcel: the show byte first, then the items list.
         */
        protected QnMsg(Parcel in) {
            this.show = in.readByte() != 0;
            this.items = in.createTypedArrayList(QnMsgItem.CREATOR);
        }

        public static final Parcelable.Creator<QnMsg> CREATOR = new Parcelable.Creator<QnMsg>() {
            @Override
            public QnMsg createFromParcel(Parcel source) {
                return new QnMsg(source);
            }

            @Override
            public QnMsg[] newArray(int size) {
                return new QnMsg[size];
            }
        };
    }

    @Keep
    public static class QnMsgItem implements Parcelable {
        public int qn;
        public String msg;

        public QnMsgItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as qn then msg, the order the Parcel constructor reads them back.
            dest.writeInt(this.qn);
            dest.writeString(this.msg);
        }

        protected QnMsgItem(Parcel in) {
            this.qn = in.readInt();
            this.msg = in.readString();
        }

        public static final Parcelable.Creator<QnMsgItem> CREATOR = new Parcelable.Creator<QnMsgItem>() {
            @Override
            public QnMsgItem createFromParcel(Parcel source) {
                return new QnMsgItem(source);
            }

            @Override
            public QnMsgItem[] newArray(int size) {
                return new QnMsgItem[size];
            }
        };
    }

    /**
     * Like the other four tracking setters, this stores the value and tags updateType; calling
     * setHas_favorite and then setHas_like leaves updateType at UPDATE_LIKE, 3.
     */
    public void setHas_favorite(boolean has_favorite) {
        this.has_favorite = has_favorite;
        updateType = UPDATE_FAVORITE;
    }

    public void setUser_coin(int user_coin) {
        this.user_coin = user_coin;
        updateType = UPDATE_COIN;
    }

    public void setHas_like(boolean has_like) {
        this.has_like = has_like;
        updateType = UPDATE_LIKE;
    }

    public void setIs_following(boolean is_following) {
        this.is_following = is_following;
        updateType = UPDATE_FOLLOW;
    }

    public void setPgc_is_following(boolean pgc_is_following) {
        this.pgc_is_following = pgc_is_following;
        updateType = UPDATE_PGC_FOLLOW;
    }

    public String getCoin_stat() {
        return coin_stat;
    }

    public DolbyMsg getDolbyMsg() {
        return dolbyMsg;
    }

    public int getMax_coin() {
        return max_coin;
    }

    public int getUser_coin() {
        return user_coin;
    }

    /**
     * Derived, not read from JSON: true only when user_coin is above zero, so 2 gives true while 0
     * or a negative count gives false.
     */
    public boolean isHas_coin() {
        return user_coin > 0;
    }

    public boolean isHas_favorite() {
        return has_favorite;
    }

    public boolean isHas_like() {
        return has_like;
    }

    public boolean isIs_following() {
        return is_following;
    }

    public boolean isPgc_is_following() {
        return pgc_is_following;
    }

    public void setCoin_stat(String coin_stat) {
        this.coin_stat = coin_stat;
    }

    public void setDolbyMsg(DolbyMsg dolbyMsg) {
        this.dolbyMsg = dolbyMsg;
    }


    public void setMax_coin(int max_coin) {
        this.max_coin = max_coin;
    }

    /**
     * Leaves out updateType, seekIntervalCfg and topTextForSeek, and prints liveShareButton under
     * the name live_share_button. DolbyMsg, QnMsg and LiveShareMsg do not override toString, so
     * those parts print as class name and hash code, or as "null".
     */
    @Override
    public String toString() {
        return "InteractionDolby{" +
                "has_favorite=" + has_favorite +
                ", user_coin=" + user_coin +
                ", coin_stat='" + coin_stat + '\'' +
                ", has_like=" + has_like +
                ", is_following=" + is_following +
                ", pgc_is_following=" + pgc_is_following +
                ", max_coin=" + max_coin +
                ", dolbyMsg=" + dolbyMsg +
                ", mediaInfo=" + mediaInfo +
                ", danmukuButton=" + danmukuButton +
                ", paid=" + paid +
                ", qnMsg=" + qnMsg +
                ", guideText='" + guideText + '\'' +
                ", guidePage=" + guidePage +
                ", oneShot=" + oneShot +
                ", has_subscribe=" + has_subscribe +
                ", live_share_button=" + liveShareButton +
                '}';
    }


    /**
     * Six strings bound from the JSON keys type, msg, opening, open, failed and close; unlike
     * DolbyMsg, which holds a list of them, this class is Parcelable.
     */
    @Keep
    public static class TypeMsgitem implements Parcelable {

        @JSONField(name = "type")
        String type;
        @JSONField(name = "msg")
        String msg;
        @JSONField(name = "opening")
        String opening;
        @JSONField(name = "open")
        String open;
        @JSONField(name = "failed")
        String failed;
        @JSONField(name = "close")
        String close;

        public void setClose(String close) {
            this.close = close;
        }

        public void setFailed(String failed) {
            this.failed = failed;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public void setOpening(String opening) {
            this.opening = opening;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getClose() {
            return close;
        }

        public String getFailed() {
            return failed;
        }

        public String getMsg() {
            return msg;
        }

        public String getOpen() {
            return open;
        }

        public String getOpening() {
            return opening;
        }

        public String getType() {

            return type;
        }

        /**
         * Returns the same static CREATOR instance declared below.
         */
        public static Parcelable.Creator<TypeMsgitem> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * All six strings are written in declaration order, and the Parcel constructor reads them
         * back in that same order, so the two methods must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.msg);
            dest.writeString(this.opening);
            dest.writeString(this.open);
            dest.writeString(this.failed);
            dest.writeString(this.close);
        }

        public TypeMsgitem() {
        }

        protected TypeMsgitem(Parcel in) {
            this.type = in.readString();
            this.msg = in.readString();
            this.opening = in.readString();
            this.open = in.readString();
            this.failed = in.readString();
            this.close = in.readString();
        }

        public static final Parcelable.Creator<TypeMsgitem> CREATOR = new Parcelable.Creator<TypeMsgitem>() {
            @Override
            public TypeMsgitem createFromParcel(Parcel source) {
                return new TypeMsgitem(source);
            }

            @Override
            public TypeMsgitem[] newArray(int size) {
                return new TypeMsgitem[size];
            }
        };
    }


    /**
     * needVip is a primitive boolean, so a missing need_vip key reads as false, while the icons
     * and typeMsg stay null when absent.
     */
    @Keep
    public static class DolbyMsg {
        @JSONField(name = "icon")
        String icon;
        @JSONField(name = "icon2")
        String icon2;
        @JSONField(name = "need_vip")
        boolean needVip;
        @JSONField(name = "type_msg")
        ArrayList<TypeMsgitem> typeMsg;

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIcon2(String icon2) {
            this.icon2 = icon2;
        }

        public void setNeedVip(boolean needVip) {
            this.needVip = needVip;
        }

        public void setTypeMsg(ArrayList<TypeMsgitem> typeMsg) {
            this.typeMsg = typeMsg;
        }

        public String getIcon() {
            return icon;
        }

        public String getIcon2() {
            return icon2;
        }

        public ArrayList<TypeMsgitem> getTypeMsg() {
            return typeMsg;
        }

        public boolean isNeedVip() {
            return needVip;
        }
    }
}
