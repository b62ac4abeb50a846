/*
 * Models a schedule that fastjson parses: a named table holds BangumiDate days, each listing
 * Episode entries, with @JSONField tying fields to JSON keys. Episode's episodeType and location
 * have no JSON key and keep their initial values until code sets them.
 */
package com.galrator.tv.yst.api.bangumi;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class TimeTableBean {
    @JSONField(name = "name")
    public String mName;

    @JSONField(name = "dates")
    public List<BangumiDate> mDataList;

    /**
     * Integer row kinds; TYPE_NORMAL equals 1, the initial value of Episode.episodeType, and
     * TYPE_TITLE is 0.
     */
    public interface ShowType {
        int TYPE_TITLE = 0;
        int TYPE_NORMAL = 1;
    }

    public static class BangumiDate {
        @JSONField(name = "date")
        public String mDate;
        @JSONField(name = "is_today")
        public int isToday;
        @JSONField(name = "day_of_week")
        public int mWeek;
        @JSONField(name = "episodes")
        public List<Episode> mEpisodes;

        /**
         * True only when is_today is exactly 1; 0, any other number, or a missing key (the int
         * stays 0) gives false.
         */
        public boolean isTodayDate() {
            return isToday == 1;
        }
    }

    @Override
    public
    @NonNull
    String toString() {
        return super.toString();
    }

    public static class Episode implements Cloneable {
        public int episodeType = 1;
        public int location = 0;

        @JSONField(name = "cover")
        public String mCover;

        @JSONField(name = "day_of_week")
        public int mWeek;

        @JSONField(name = "pub_index")
        public String mIndex;

        @JSONField(name = "delay_reason")
        public String mDelayReason;

        @JSONField(name = "delay_index")
        public String mDelayIndex;

        @JSONField(name = "published")
        public int mPublished;

        @JSONField(name = "episode_id")
        public long mEpisodeId;

        @JSONField(name = "season_id")
        public long mSeasonId;

        @JSONField(name = "pub_time")
        public String mPubTime;

        @JSONField(name = "pub_ts")
        public long mPubTs;

        @JSONField(name = "is_today")
        public int isToday;

        @JSONField(name = "title")
        public String mTitle;

        @JSONField(name = "date")
        public String mDate;

        @JSONField(name = "show_index")
        public String showIndex;

        @JSONField(name = "release_time_show")
        public String releaseTimeShow;

        @JSONField(name = "horizontal_cover")
        public String horizontalCover;

        public boolean isTodayDate() {
            return isToday == 1;
        }

        /**
         * Builds a month-day label from the first two dash-separated parts of mDate, so "a-b"
         * becomes "a月b日"; a null, empty or dash-free mDate returns an empty string.
         */
        public String showDateTitle() {
            if (!TextUtils.isEmpty(mDate) && mDate.contains("-")) {
                String[] temp = mDate.split("-");
                return temp[0] + "月" + temp[1] + "日";
            }
            return "";
        }

        @Override
        public Episode clone() throws CloneNotSupportedException {
            return (Episode) super.clone();
        }
    }
}
