/*
 * Plain bean whose one image string fastjson reads and writes under the JSON key "image" through
 * the annotated getter and setter; @Keep stops shrinking from removing it.
 */
package com.bilibili.lib.account.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class PendantInfo {
    private String image;

    public PendantInfo() {
    }

    @JSONField(name = "image")
    public String getImage() {
        return image;
    }

    @JSONField(name = "image")
    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // A null image prints as image='null'.
        return "PendantInfo{" +
                "image='" + image + '\'' +
                '}';
    }

}
