/*
 * Holds a playback toast schedule parsed by fastjson: how long it shows, the second it starts at,
 * and a list of messages, each with action, text, button label and schema strings.
 */
package com.galrator.tv.yst.api.toast;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class PlayToastBean {
    @JSONField(name = "duration")
    public long duration;
    @JSONField(name = "start_second")
    public long startSecond;

    @JSONField(name = "msgs")
    public List<MsgBean> msgBean;

    public static class MsgBean {
        @JSONField(name = "action")
        public String action;
        @JSONField(name = "message")
        public String message;
        @JSONField(name = "button")
        public String button;
        @JSONField(name = "schema")
        public String schema;
    }
}
