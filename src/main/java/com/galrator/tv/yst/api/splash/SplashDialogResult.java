/*
 * fastjson mapping of a splash dialog: display values plus left and right buttons, each with a
 * GoTo target holding a link and numeric ids.
 */
package com.galrator.tv.yst.api.splash;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SplashDialogResult {
    public int rate;
    public int type;
    public String image;
    public long id;
    public long duration;
    public int versionCode;
    @JSONField(name = "left_button")
    public DialogButton leftBt;
    @JSONField(name = "right_button")
    public DialogButton rightBt;

    @Keep
    public static class DialogButton {
        public String message;
        public int type;
        @JSONField(name = "goto")
        public GoTo jump;
    }

    @Keep
    public static class GoTo {
        @JSONField(name = "activity_link")
        public String link;
        @JSONField(name = "up_mid")
        public long mid;
        @JSONField(name = "archive_id")
        public long avId;
        @JSONField(name = "season_id")
        public long seasonId;
        @JSONField(name = "topic_id")
        public long topicId;
    }
}
