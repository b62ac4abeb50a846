/*
 * Pairs the list of followed uploaders offered for selection with a DynamicContent page holding
 * their videos, both parsed by fastjson.
 */
package com.galrator.tv.yst.ui.feed;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class DynamicUpers {

    @JSONField(name = "user")
    public User user;

    //存储每页关注UP主的视频
    @JSONField(name = "list")
    public DynamicContent feedContent;

    @Keep
    public static class User {

        public String title; //"请选择您要追更的UP主"

        @JSONField(name = "list")
        public List<UpInfo> upInfos;//UP列表
    }

    @Keep
    public static class UpInfo {

        public long mid;

        public String name;

        public String face; //头像

        /**
         * user_type has no JSONField, so fastjson matches it by its own snake_case name.
         */
        public int user_type;//0：游客 1：登录 2: 大会员 3: x电影
    }
}
