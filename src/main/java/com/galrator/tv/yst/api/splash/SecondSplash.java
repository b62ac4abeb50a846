/*
 * Serializable fastjson model for a second splash. It holds id, name, resource type and URL,
 * display and skip durations, the redirect target and mtime, plus mResourcePath.
 */
package com.galrator.tv.yst.api.splash;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SecondSplash implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 3061906618177687699L;

    /**
     * Values for mResourceType: 1 for an image, 2 for a video.
     */
    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;

    @JSONField(name = "id")
    public int mId;
    @JSONField(name = "splash_name")
    public String mSplashName;
    @JSONField(name = "resource_type")
    public int mResourceType;
    @JSONField(name = "resource_value")
    public String mResourceUrl;
    @JSONField(name = "duration")
    public int mDuration;
    @JSONField(name = "skip_duration")
    public int mSkipDuration;
    @JSONField(name = "redirect_type")
    public int mRedirectType;
    @JSONField(name = "redirect_value")
    public String mRedirectValue;
    @JSONField(name = "redirect_uri")
    public String mRedirectUri;
    @JSONField(name = "mtime")
    public String mTime;
    public String mResourcePath;


    @Override
    public String toString() {
        // Lists every field and quotes the string ones; a null string prints as null.
        return "SecondSplash{" +
                "mId=" + mId +
                ", mSplashName='" + mSplashName + '\'' +
                ", mResourceType=" + mResourceType +
                ", mResourceUrl='" + mResourceUrl + '\'' +
                ", mDuration=" + mDuration +
                ", mSkipDuration=" + mSkipDuration +
                ", mRedirectType=" + mRedirectType +
                ", mRedirectValue='" + mRedirectValue + '\'' +
                ", mRedirectUri='" + mRedirectUri + '\'' +
                ", mTime='" + mTime + '\'' +
                ", mResourcePath='" + mResourcePath + '\'' +
                '}';
    }
}
