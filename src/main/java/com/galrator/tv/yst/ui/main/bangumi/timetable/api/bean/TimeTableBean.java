/*
 * Model bound by fastjson to a timetable response: a named schedule holding date groups, each with
 * a list of episodes, with JSONField mapping the snake_case keys onto fields. Episode adds UI
 * state (displayMode, lastState) next to its parsed data, plus helpers for the today flag and a
 * formatted date, and supports clone for copying. EpisodeButton and InfoCExt are plain nested
 * records for the button and report data of an episode.
 */
package com.galrator.tv.yst.ui.main.bangumi.timetable.api.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.UserStatus;

import java.util.List;

@Keep
public class TimeTableBean {

    @JSONField(name = "name")
    public String mName;

    @JSONField(name = "dates")
    public List<DateGroup> mDataList;

    @NonNull
    @Override
    public String toString() {
        // Delegates to Object's toString, so the output is the class name and hash, not field
        // contents.
        return super.toString();
    }

    public static class DateGroup {
        @JSONField(name = "episodes")
        public List<Episode> episodes;

        @JSONField(name = "is_today")
        public int isToday;

        /**
         * Only the exact value 1 counts as today; 0 or any other value gives false.
         */
        public boolean isTodayDate() {
            return isToday == 1;
        }
    }

    public static class Episode implements Cloneable {
        /**
         * displayMode and lastState carry no JSONField annotation and start at 1 and 0 until code
         * or matching JSON keys change them.
         */
        public int displayMode = 1; //卡片显示模式
        public int lastState = 0; //更新前的状态

        @JSONField(name = "horizontal_cover")
        public String horizontalCover; //横向封面Url

        @JSONField(name = "episode_id")
        public long episodeId;

        @JSONField(name = "room_id")
        public long roomId;

        @JSONField(name = "season_id")
        public long seasonId;

        @JSONField(name = "title")
        public String title; // 内容标题

        @JSONField(name = "liveType")
        public int liveType;

        @JSONField(name = "release_time_show")
        public String releaseTimeShow; //上映时间

        @JSONField(name = "button")
        public EpisodeButton button;

        @JSONField(name = "user_status")
        public UserStatus userStatus;

        @JSONField(name = "infoc_ext")
        public InfoCExt infocExt;

        @JSONField(name = "is_today")
        public int isToday; //是否是今日内容 1是

        @JSONField(name = "date")
        public String date; //日期

        @JSONField(name = "day_of_week")
        public int dayOfWeek;

        @JSONField(name = "show_index")
        public String showIndex; //第几集 显示用

        /**
         * The date needs at least one dash; "03-15" gives "03月15日", and any part after a second
         * dash is dropped, so "a-b-c" uses only "a" and "b".
         */
        public String formatDate() {
            if (TextUtils.isEmpty(date) || !date.contains("-")) {
                return "";
            }
            String[] splitDate = date.split("-");
            return splitDate[0] + "月" + splitDate[1] + "日";
        }

        @Override
        public Episode clone() throws CloneNotSupportedException {
            // Object.clone makes a shallow copy, so the copy shares button, userStatus and
            // infocExt with the original.
            return (Episode) super.clone();
        }

        public boolean isTodayFlag() {
            return isToday == 1;
        }
    }

    @Keep
    public static class EpisodeButton {
        @JSONField(name = "text")
        public String text; //展示的文本

        @JSONField(name = "text_after")
        public String textAfter;

        @JSONField(name = "type")
        public int type;

        @JSONField(name = "object_id")
        public String objectId;
    }

    @Keep
    public static class InfoCExt {
        @JSONField(name = "room_id")
        public String roomId;

        @JSONField(name = "seasonid")
        public String seasonId;

        @JSONField(name = "epid")
        public String epid;

        @JSONField(name = "vider_type")
        public String viderType;

        @JSONField(name = "button_type_name")
        public String buttonTypeName;

        @JSONField(name = "button_type_id")
        public String buttonTypeId;

        @JSONField(name = "date")
        public String date;

        @JSONField(name = "partition_id")
        public String partitionId;

        @JSONField(name = "partition_name")
        public String partionName;
    }
}
