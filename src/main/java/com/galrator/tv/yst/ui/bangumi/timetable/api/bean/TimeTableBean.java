/*
 * Models a broadcast timetable parsed by fastjson: a named table holds ScheduleDay entries, and
 * each entry lists the Episode entries for that day. An episode carries display data, an optional
 * EpisodeButton for reserving and an InfoCExt block that is passed along when a live item is
 * clicked. Both ScheduleDay and Episode turn the is_today flag into a boolean check that is true
 * only for the value 1.
 */
package com.galrator.tv.yst.ui.bangumi.timetable.api.bean;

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
    public List<ScheduleDay> mDataList;

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static class Episode implements Cloneable {
        @JSONField(name = "day_of_week")
        public int dayOfWeek;
        @JSONField(name = "is_today")
        public int isToday;//0不是，1是当前日
        @JSONField(name = "date")
        public String date;//日期
        @JSONField(name = "button")
        public EpisodeButton button;
        @JSONField(name = "season_id")
        public long seasonId;
        @JSONField(name = "episode_id")
        public long episodeId;
        @JSONField(name = "horizontal_cover")
        public String horizontalCover;
        @JSONField(name = "release_time_show")
        public String releaseTimeShow;//放映时刻
        @JSONField(name = "show_index")
        public String showIndex;//集数
        @JSONField(name = "title")
        public String title;//名称
        //展示viewType：展示模式，1->默认（灰度）、2->忽略接口灰度直接展示、3-> 忽略接口灰度直接展示并添加明显特效
        public int displayMode = 1;
        //角标logo：角标类型，1直播中、2即将直播、3已预约、4待预约
        public int badgeType = 0;
        //点击直播传递参数
        @JSONField(name = "infoc_ext")
        public InfoCExt infocExt;
        /**
         * This key is camelCase liveType, unlike the snake_case keys around it, so the JSON must
         * use exactly that spelling for the field to fill.
         */
        @JSONField(name = "liveType")
        public int liveType;
        //实时直播房间号
        @JSONField(name = "room_id")
        public long roomId;
        @JSONField(name = "user_status")
        public UserStatus userStatus;

        /**
         * 格式化日期  "11-20" -> "11月20日"
         */
        public String formatDate() {
            // Returns an empty string for a null or empty date, or for one without a hyphen.
            // Otherwise only the first two hyphen-separated parts are used, so "a-b-c" gives
            // "a月b日".
            if (TextUtils.isEmpty(date) || !date.contains("-")) return "";
            String[] split = date.split("-");
            return split[0] + "月" + split[1] + "日";
        }

        @Override
        public Episode clone() throws CloneNotSupportedException {
            // Shallow copy through Object.clone: nested objects such as button, infocExt and
            // userStatus are shared with the original, not duplicated.
            return (Episode) super.clone();
        }

        /**
         * 返回该集是否在今天更新
         */
        public boolean isTodayAired(){
            // Only the value 1 counts as today; 0, any other number and a missing key (default 0)
            // all give false.
            return isToday == 1;
        }
    }

    @Keep
    public static class InfoCExt{
        @JSONField(name = "epid")
        public String epid;//剧集id
        @JSONField(name = "date")
        public String date;//更新时间
        @JSONField(name = "room_id")
        public String roomId;//直播间id
        @JSONField(name = "partition_id")
        public String partitionId;
        @JSONField(name = "partition_name")
        public String partionName;
        @JSONField(name = "button_type_id")
        public String buttonTypeId;//1->预约，4->点击进入
        @JSONField(name = "button_type_name")
        public String buttonTypeName;
        /**
         * The key is spelled vider_type, and the JSON must use that spelling for this field to be
         * filled.
         */
        @JSONField(name = "vider_type")
        public String viderType;//0为PUGV AV 1直播
        @JSONField(name = "seasonid")
        public String seasonId;
    }

    @Keep
    public static class EpisodeButton{
        @JSONField(name = "type")
        public int type;//type=1 预约或者已预约
        @JSONField(name = "text")
        public String text;//text=预约或者已经预约
        @JSONField(name = "text_after")
        public String textAfter;//text_after=已预约
        @JSONField(name = "object_id")
        public String objectId;//剧集Id或直播间ID
    }

    public static class ScheduleDay {
        @JSONField(name = "episodes")
        public List<Episode> episodes;

        @JSONField(name = "is_today")
        public int todayFlag;//0不是，1是当前日

        public boolean isToday() {
            // Same rule as Episode.isTodayAired: a todayFlag of 1 marks the current day, and any
            // other value, including a missing key, gives false.
            return todayFlag == 1;
        }
    }
}
