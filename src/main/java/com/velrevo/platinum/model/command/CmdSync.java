/*
 * Holds the JSON shapes for the "sync" command that reports playback status, plus the integer
 * codes used for player and danmaku state. Request only passes the command name "sync" to its
 * base. Response does not extend a response base; it sets version "1.0" and both type and
 * command_response to "sync_response" through field initializers. Its Value extends
 * NetCmdResponseBase.Value, passing the action result up and adding player state, position,
 * duration, title, resolution and media ids.
 */
package com.velrevo.platinum.model.command;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CmdSync {
    /**
     * Codes for Value.playerState; 0 has no constant here, and it is what a Value built with no
     * arguments holds.
     */
    public static final int PLAYER_STATE_PLAYING = 1;
    public static final int PLAYER_STATE_PAUSED = 2;
    public static final int PLAYER_STATE_IDLE = 3;
    public static final int PLAYER_STATE_LOADING = 4;
    public static final int PLAYER_STATE_ERROR = 5;

    /**
     * Codes for Value.danmakuState; here 0 is named, so a default-built Value reads as having no
     * danmaku state.
     */
    public static final int DANMAKU_STATE_NONE = 0;
    public static final int DANMAKU_STATE_SHOW = 1;
    public static final int DANMAKU_STATE_HIDE = 2;

    public static class Response {
        @JSONField(name = "version")
        public String version = "1.0";
        @JSONField(name = "type")
        public String type = "sync_response";
        @JSONField(name = "command_response")
        public String commandResponse = "sync_response";
        @JSONField(name = "value")
        public Value value;

        public Response() {
        }

        /**
         * Only value is replaced; version, type and command_response keep their initial values.
         */
        public Response(Value value) {
            this();
            this.value = value;
        }

        public String getCommandResponse() {
            return commandResponse;
        }

        public String getType() {
            return type;
        }

        public Value getValue() {
            return value;
        }

        public String getVersion() {
            return version;
        }

        public void setCommandResponse(String commandResponse) {
            this.commandResponse = commandResponse;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(Value value) {
            this.value = value;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public static class Value extends NetCmdResponseBase.Value {
            @JSONField(name = "player_state")
            public int playerState;
            @JSONField(name = "danmaku_state")
            public int danmakuState;
            @JSONField(name = "position")
            public String position;
            @JSONField(name = "duration")
            public String duration;
            @JSONField(name = "title")
            public String title;
            @JSONField(name = "resolution")
            public int resolution;
            /**
             * A list of bare resolution numbers; it stays null when Value is built with no
             * arguments.
             */
            @JSONField(name = "available_resolution_list")
            public List<Integer> availableResolutionList;
            @JSONField(name = "cid")
            public String cid;
            @JSONField(name = "aid")
            public String aid;
            @JSONField(name = "epid")
            public String epid;

            /**
             * Sets an empty action result and leaves every other field at its Java default (0 or
             * null); fastjson needs this form to deserialize.
             */
            public Value() {
                super("");
            }

            /**
             * The ids come in the order cid, aid, epid, unlike the aid, epid, cid order of
             * CmdLoad's Value constructor, so they are easy to swap by mistake.
             */
            public Value(String actionResult, int playerState, int danmakuState, String position, String duration, String title, int resolution, List<Integer> availableResolutionList, String cid, String aid, String epid) {
                super(actionResult);

                this.playerState = playerState;
                this.danmakuState = danmakuState;
                this.position = position;
                this.duration = duration;
                this.title = title;
                this.resolution = resolution;
                this.availableResolutionList = availableResolutionList;
                this.cid = cid;
                this.aid = aid;
                this.epid = epid;
            }

            public String getAid() {
                return aid;
            }

            public List<Integer> getAvailableResolutionList() {
                return availableResolutionList;
            }

            public String getCid() {
                return cid;
            }

            public int getDanmakuState() {
                return danmakuState;
            }

            public String getDuration() {
                return duration;
            }

            public String getEpid() {
                return epid;
            }

            public int getPlayerState() {
                return playerState;
            }

            public String getPosition() {
                return position;
            }

            public int getResolution() {
                return resolution;
            }

            public String getTitle() {
                return title;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public void setAvailableResolutionList(List<Integer> availableResolutionList) {
                this.availableResolutionList = availableResolutionList;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setDanmakuState(int danmakuState) {
                this.danmakuState = danmakuState;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEpid(String epid) {
                this.epid = epid;
            }

            public void setPlayerState(int playerState) {
                this.playerState = playerState;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setResolution(int resolution) {
                this.resolution = resolution;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }


    /**
     * Sends only the command name set by its base, with no payload fields of its own.
     */
    public static class Request extends NetCmdRequestBase {

        public Request() {
            super("sync");
        }
    }
}
