/*
 * Holds pendant image addresses that fastjson binds through annotated accessors. The enhanced
 * image getter falls back to the plain one, and the class is not Parcelable.
 */
package com.bilibili.lib.accountinfo.model;

import androidx.annotation.Keep;

import com.bilibili.commons.StringUtils;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class PendantInfo {
    private String image;
    private String imageEnhance;

    @JSONField(name = "image")
    public String getImage() {
        return image;
    }

    // Falls back to the plain image when no enhanced image is set
    @JSONField(name = "image_enhance")
    public String getImageEnhance() {
        // For example, if imageEnhance is unset and image is "a.png", the getter returns "a.png".
        // If both are unset, image is returned as it is.
        return StringUtils.isEmpty(imageEnhance) ? image : imageEnhance;
    }

    @JSONField(name = "image")
    public void setImage(String image) {
        this.image = image;
    }

    @JSONField(name = "image_enhance")
    public void setImageEnhance(String imageEnhance) {
        this.imageEnhance = imageEnhance;
    }

    @Override
    public String toString() {
        // Only image is printed, not imageEnhance.
        return "PendantInfo{" +
                "image='" + image + '\'' +
                '}';
    }
}
