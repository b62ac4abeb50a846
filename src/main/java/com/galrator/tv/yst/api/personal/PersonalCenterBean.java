/*
 * Maps the personal center JSON into one object through fastjson, where each @JSONField name gives
 * the JSON key a field binds to. Each nested static class mirrors one JSON block: the tip dialog,
 * the follow and favourite previews, the settings entries, the version flag and the feature guide.
 * Fields without @JSONField, such as the titles, bind by their own Java name.
 */
package com.galrator.tv.yst.api.personal;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class PersonalCenterBean {

    @JSONField(name = "asset")
    public UserAsset asset;

    @JSONField(name = "tip_dialog")
    public TipDialog tipDialog;

    @JSONField(name = "follow")
    public FollowBean mFollowBean;

    @JSONField(name = "settings")
    public List<SettingItem> settingItems;

    @JSONField(name = "fav")
    public FavBean mFavoriteBean;

    /**
     * The to_view block reuses FollowBean, so it has the same fields as the follow block: title,
     * schema, reminder text, highlights and items.
     */
    @JSONField(name = "to_view")
    public FollowBean mWatchedBean;

    @JSONField(name = "version")
    public VersionBean versionBean;

    @JSONField(name = "feature_guide")
    public FeatureGuide featureGuide;

    /**
     * Boxed, so a missing style key leaves it null rather than 0.
     */
    @JSONField(name = "style")
    public Integer style;

    @Keep
    public static class FeatureGuide {
        @JSONField(name = "button_text")
        public String buttonText;
        @JSONField(name = "intro_text")
        public String introText;
        @JSONField(name = "pic")
        public String pic;
    }

    @Keep
    public static class TipDialog {
        @JSONField(name = "image")
        public String image;
        /**
         * Defaults to false, so a response without a switch key keeps the dialog off.
         */
        @JSONField(name = "switch")
        public boolean dialogSwitch = false;
        @JSONField(name = "confirm_schema")
        public String schema;
    }

    public static class FavBean {
        public String title;

        @JSONField(name = "remind_msg")
        public String remindMsg;
        @JSONField(name = "msg_highlights")
        public List<String> highLights;
        @JSONField(name = "items")
        public List<FavItem> favItems;
    }

    public static class FavItem {
        @JSONField(name = "cover_image")
        public String coverImage;
    }

    public static class FollowBean {
        public String title;

        @JSONField(name = "schema")
        public String schema;
        @JSONField(name = "remind_msg")
        public String remindMsg;
        @JSONField(name = "msg_highlights")
        public List<String> highLights;
        @JSONField(name = "items")
        public List<FollowItem> followItems;
    }

    public static class FollowItem {

        @JSONField(name = "avatar")
        public String avatar;
    }

    public static class VersionBean {
        /**
         * A primitive, so a missing has_update key reads as false.
         */
        @JSONField(name = "has_update")
        public boolean hasUpdate;
    }

    @Keep
    public static class SettingItem {
        @JSONField(name = "type")
        public int type;

        @JSONField(name = "subtitle")
        public String subTitle;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "label")
        public String label;
        @JSONField(name = "icon")
        public String icon;
        @JSONField(name = "uri")
        public String uri;
    }
}
