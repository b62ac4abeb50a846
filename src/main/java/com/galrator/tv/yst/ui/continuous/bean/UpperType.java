/*
 * Holds one uploader type tab as a title and id pair parsed by fastjson.
 */
package com.galrator.tv.yst.ui.continuous.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class UpperType {

    @JSONField(name = "title")
    public String title;
    @JSONField(name = "id")
    public String id;
}
