package com.bilibili.playerdb.basic;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONException;

/**
 * Extends Parcelable, so implementations also need a CREATOR and writeToParcel to be passed in a
 * Parcel.
 */
public interface IPlayerDBData extends Parcelable {
    /**
     * 获取主数据
     * @return 主数据json字符串
     */
    String mainToJsonString() throws JSONException;

    /**
     * 使用json字符串对主数据进行赋值
     * @param json 进行赋值的json字符串数据
     */
    void mainFromJsonString(String json) throws JSONException;
    /**
     * 获取额外数据
     * @return 额外数据json字符串
     */

    String extraToJsonString() throws JSONException;
    /**
     * 使用json字符串对额外数据进行赋值
     * @param json 进行赋值的json字符串数据
     */
    void extraFromJsonString(@Nullable String json) throws JSONException;
}
