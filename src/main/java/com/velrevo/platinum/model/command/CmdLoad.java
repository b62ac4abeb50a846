/*
 * Defines the JSON shapes for a media "load" command, mapped by fastjson through the @JSONField
 * names. Request passes the command group "control" and name "load" to its base and carries a
 * Value describing the media to play: ids, URL, start position, title, resolution choices and
 * danmaku. Response marks itself "load_response" and wraps a value of its own. Resolution pairs a
 * quality number with its URL inside Value's list.
 */
package com.velrevo.platinum.model.command;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class CmdLoad {
    public static class Response extends NetCmdResponseBase {
        @JSONField(name = "value")
        public Value value;

        /**
         * Every constructor sets commandResponse, so each reply is marked as the load reply
         * whichever form is used; this one wraps an empty string.
         */
        public Response() {
            commandResponse = "load_response";
            this.value = new Value("");
        }

        public Response(String url) {
            commandResponse = "load_response";
            this.value = new Value(url);
        }

        public Response(Value value) {
            commandResponse = "load_response";
            this.value = value;
        }

        public Value getValue() {
            return value;
        }

        public void setValue(Value value) {
            this.value = value;
        }
    }

    public static class Request extends NetCmdRequestWithCmdBase {
        @JSONField(name = "value")
        public Value value;

        /**
         * Leaves value null; this no-argument form is what fastjson needs to build the object
         * before filling value from JSON.
         */
        public Request() {
            super("control", "load");
        }

        public Request(Value value) {
            super("control", "load");
            this.value = value;
        }

        public Request(String url) {
            super("control", "load");
            this.value = new Value(url);
        }

        public Value getValue() {
            return value;
        }

        public void setValue(Value value) {
            this.value = value;
        }

        /**
         * The no-argument constructor and setters let fastjson fill entries of "resolution_list"
         * from JSON.
         */
        public static class Resolution {
            @JSONField(name = "resolution")
            public int resolution;
            @JSONField(name = "url")
            public String url;

            public Resolution() {
            }

            public Resolution(int resolution, String url) {
                this.resolution = resolution;
                this.url = url;
            }

            public int getResolution() {
                return resolution;
            }

            public String getUrl() {
                return url;
            }

            public void setResolution(int resolution) {
                this.resolution = resolution;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class Value {
            @JSONField(name = "aid")
            public String aid = "";
            @JSONField(name = "epid")
            public String epid = "";
            @JSONField(name = "cid")
            public String cid = "";
            @JSONField(name = "url")
            public String url = "";
            @JSONField(name = "resolution")
            public int resolution = 0;
            @JSONField(name = "start_position")
            public String startPosition = "";
            @JSONField(name = "title")
            public String title = "";
            /**
             * A list of Resolution objects, each with its own URL, unlike the plain integer list
             * sent back in sync replies.
             */
            @JSONField(name = "resolution_list")
            public List<Resolution> resolutionList = new ArrayList<>();
            @JSONField(name = "danmaku")
            public String danmaku = "";

            public Value() {
            }

            public Value(String url) {
                this.url = url;
            }

            public Value(String url, String title) {
                this.url = url;
                this.title = title;
            }

            /**
             * Stores the given list as is, so passing null replaces the empty default with null.
             */
            public Value(String aid, String epid, String cid, String url, int resolution, String startPosition, String title, List<Resolution> resolutionList, String danmaku) {
                this.aid = aid;
                this.epid = epid;
                this.cid = cid;
                this.url = url;
                this.resolution = resolution;
                this.startPosition = startPosition;
                this.title = title;
                this.resolutionList = resolutionList;
                this.danmaku = danmaku;
            }

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getEpid() {
                return epid;
            }

            public void setEpid(String epid) {
                this.epid = epid;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getResolution() {
                return resolution;
            }

            public void setResolution(int resolution) {
                this.resolution = resolution;
            }

            public String getStartPosition() {
                return startPosition;
            }

            public void setStartPosition(String startPosition) {
                this.startPosition = startPosition;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<Resolution> getResolutionList() {
                return resolutionList;
            }

            public void setResolutionList(List<Resolution> resolutionList) {
                this.resolutionList = resolutionList;
            }

            public String getDanmaku() {
                return danmaku;
            }

            public void setDanmaku(String danmaku) {
                this.danmaku = danmaku;
            }
        }
    }
}
