/*
 * Models the JSON payload for a feed of auto-play cards: a Config block of playback switches and
 * thresholds, the card list, and request and scene identifiers. Config nests the watch-task
 * prompts, guide settings that getGuide finds by type, and client trigger rules. JSONField maps
 * snake_case keys onto the fields. The Keep annotations stop code shrinking from removing or
 * renaming these classes, which reflective parsing depends on. The toString methods print only
 * some of the fields, for logging.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AutoPlayCard;

import java.util.List;

@Keep
public class MainIndividuation {
    @JSONField(name = "conf")
    public Config conf;
    public List<AutoPlayCard> items;
    @JSONField(name = "ott_request_id")
    public String ottRequestId;
    @JSONField(name = "recommend_scene_page")
    public String recommendScenePage;
    public String spmid;

    public static class Config {
        @JSONField(name = "auto_play")
        public boolean autoPlay;
        @JSONField(name = "auto_next")
        public boolean autoNext;
        @JSONField(name = "lazy_play")
        public boolean lazyPlay;
        @JSONField(name = "default_sound")
        public int defaultSound;
        @JSONField(name = "fast_button_rest_second")
        public int fastButtonRestSecond;
        @JSONField(name = "fast_button_rest_percent")
        public float fastButtonRestPercent;
        @JSONField(name = "watch_task")
        public WatchTask watchTask;
        @JSONField(name = "pre_load_num")
        public int preLoadNum;
        public List<GuideConfig> guides;
        /**
         * The key spells unevitable while the field is named ypfUnSkipTime. JSONField pins the
         * key, so the Java name can change without breaking parsing.
         */
        @JSONField(name = "ypf_unevitable_time")
        public int ypfUnSkipTime;
        /**
         * Same key and field pairing as above, for the business key.
         */
        @JSONField(name = "business_unevitable_time")
        public int biUnSkipTime;
        @JSONField(name = "client_smart")
        public ClientSmart clientSmart;

        /**
         * A linear scan that returns the first GuideConfig whose type matches. It returns null
         * when guides is null, empty or has no match, and with duplicate types the earlier entry
         * wins. For example, getGuide(FULL_GUIDE) on a list holding types 1 and 2 returns the
         * second entry.
         */
        @Keep
        public GuideConfig getGuide(int type) {
            if (guides == null || guides.isEmpty()) return null;
            for (GuideConfig guide : guides) {
                if (guide.type == type) {
                    return guide;
                }
            }
            return null;
        }

        /**
         * Prints only four values. lazyPlay, watchTask, guides, clientSmart and the rest are left
         * out of log lines.
         */
        @Override
        public String toString() {
            return "Config{" +
                    "autoPlay=" + autoPlay +
                    ", autoNext=" + autoNext +
                    ", defaultSound=" + defaultSound +
                    ", fastButtonRestSecond=" + fastButtonRestSecond +
                    '}';
        }

        @Keep
        public static class GuideConfig {
            /**
             * Codes matched against type in getGuide: 2 selects the full-screen guide entry and 1
             * the other.
             */
            public static int FULL_GUIDE = 2;//全屏增长引导
            public static int NO_FULL_GUIDE = 1;//非全屏增长引导
            public int type;
            public String rate;
            public int delay;
        }

        @Keep
        public static class ClientSmart {
            @JSONField(name = "triggers")
            public List<TriggerData> triggers;

            @Override
            public String toString() {
                return "ClientSmart{" +
                        ", triggers=" + triggers +
                        '}';
            }
        }

        @Keep
        public static class TriggerData {
            /**
             * The expected values of type. Compare them with equals, because a parsed type is a
             * new String object and == would fail.
             */
            public static String TYPE_BROADCAST = "BROADCAST", TYPE_PLAYDURATION = "PLAYDURATION";
            @JSONField(name = "type")
            public String type;        //触发类型 BROADCAST PLAYDURATION
            @JSONField(name = "duration")
            public long duration;

            @Override
            public String toString() {
                return "TriggerData{" +
                        "type='" + type + '\'' +
                        ", duration=" + duration +
                        '}';
            }
        }
    }

    /**
     * Three prompt variants chosen by JSON key. feed_fullscreen and feed_no_fullscreen share
     * WatchTaskContent, while no_feed uses ReturnWatchContent.
     */
    @Keep
    public static class WatchTask {
        public int progress;
        @JSONField(name = "feed_fullscreen")
        public WatchTaskContent fullPlayContent;
        @JSONField(name = "feed_no_fullscreen")
        public WatchTaskContent listPlayContent;
        /**
         * The field has the same name as its type. In an expression inside WatchTask the simple
         * name ReturnWatchContent therefore means this field, not the class.
         */
        @JSONField(name = "no_feed")
        public ReturnWatchContent ReturnWatchContent;
    }

    @Keep
    public static class ReturnWatchContent {
        @JSONField(name = "icon")
        public String icon;
        @JSONField(name = "show_time")
        public long showTime;
        @JSONField(name = "text")
        public String[] text;
    }

    @Keep
    public static class WatchTaskContent {
        @JSONField(name = "todo_text")
        public ContentText todoText;
        @JSONField(name = "done_icon")
        public String doneIcon;
        @JSONField(name = "done_show_time")
        public long doneShowTime;
        @JSONField(name = "done_text")
        public ContentText doneText;
        @JSONField(name = "todo_icon")
        public String todoIcon;

        /**
         * Three text segments parsed as separate strings, any of which may be null.
         */
        @Keep
        public static class ContentText {
            public String prefix;
            public String highlight;
            public String title;
        }
    }

    /**
     * Scene identifiers parsed from snake_case keys. Every value is a String, including the entity
     * id.
     */
    @Keep
    public static class ScenePage {
        @JSONField(name = "page_type")
        public String pageType;
        @JSONField(name = "page_entity")
        public String pageEntity;
        @JSONField(name = "page_entity_id")
        public String pageEntityId;
        @JSONField(name = "page_entity_name")
        public String pageEntityName;
        @JSONField(name = "track_id")
        public String trackId;
        @JSONField(name = "trace_id")
        public String traceId;
    }

    /**
     * items prints each AutoPlayCard through its own toString, and conf prints through
     * Config.toString.
     */
    @Override
    public String toString() {
        return "MainIndividuation{" +
                "conf=" + conf +
                ", items=" + items +
                '}';
    }
}
