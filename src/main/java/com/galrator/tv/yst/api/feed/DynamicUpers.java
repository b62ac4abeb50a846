/*
 * Pairs a titled list of up users with a DynamicContent feed page, read from the user and list
 * keys.
 */
package com.galrator.tv.yst.api.feed;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 最新动态的up列表
 */
@Keep
public class DynamicUpers {
    @JSONField(name = "user")
    public User user;
    @JSONField(name = "list")
    public DynamicContent feedContent;

    @Keep
    public static class User {
        public String title;
        @JSONField(name = "list")
        public List<UpInfo> upInfos;
    }

    /**
     * mid is a long here, while DynamicContent.User keeps mid as a string.
     */
    @Keep
    public static class UpInfo {
        public long mid;
        public String name;
        public String face;
        public int user_type;
    }
}
