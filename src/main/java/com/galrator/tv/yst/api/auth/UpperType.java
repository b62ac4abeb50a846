/*
 * JSON model of one tab in an uploader's space, made of a title and an id.
 */
package com.galrator.tv.yst.api.auth;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class UpperType {
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "id")
    public String id;
}
