/*
 * A carousel channel's playlist parsed by fastjson: contents holds the programs, and
 * playing_content names the one now playing together with its index.
 */
package com.galrator.tv.yst.api.carousel;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class ProgramList {
    public int id;
    @JSONField(name = "contents")
    public List<Program> programs;
    @JSONField(name = "playing_content")
    public Current current;

    @Keep
    public static class Current {
        /**
         * The server's time key is read into seek.
         */
        @JSONField(name = "time")
        public int seek;
        public Program content;
        public int index;
    }

    /**
     * Holds both an episode slot and a video slot, filled from the pgc_ep and ugc_video keys
     * respectively.
     */
    @Keep
    public static class Program {
        public int type;
        @JSONField(name = "pgc_ep")
        public EpContent ep;
        @JSONField(name = "ugc_video")
        public VideoContent video;
    }

    /**
     * JSONField renames is_portrait, season_id and hidemark, and the remaining fields match JSON
     * keys by their own names.
     */
    @Keep
    public static class EpContent {
        @JSONField(name = "is_portrait")
        public boolean isPortrait;
        public int id;
        public long epid;
        @JSONField(name = "season_id")
        public int seasonId;
        public long aid;
        public long cid;
        public String from;
        public String title;
        @JSONField(name = "season_title")
        public String seasonTitle;
        public String subtitle;
        public String cover;
        public String desc;
        public String record;
        @JSONField(name = "hidemark")
        public boolean hideMark;
    }

    /**
     * archive_title is read into avTitle and is_portrait into isPortrait, while the ids and
     * duration are longs.
     */
    @Keep
    public static class VideoContent {
        public int page;
        public String title;
        @JSONField(name = "archive_title")
        public String avTitle;
        public String from;
        public String cover;
        public long aid;
        public long cid;
        public long duration;
        @JSONField(name = "is_portrait")
        public boolean isPortrait;
    }
}
