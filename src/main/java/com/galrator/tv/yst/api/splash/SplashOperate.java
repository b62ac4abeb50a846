/*
 * fastjson mapping of splash display settings: a show time, a style version and an optional list
 * of exit texts, each paired with the key codes it applies to.
 */
package com.galrator.tv.yst.api.splash;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class SplashOperate {
    @JSONField(name = "show_time")
    public long showTime;
    @JSONField(name = "style_version")
    public int styleVersion;
    @JSONField(name = "exit_text")
    public List<SkipText> skipTexts = null;


    public static class SkipText {
        @JSONField(name = "text")
        public String text;
        @JSONField(name = "key_code")
        public List<Integer> keyCodes;
    }

}
