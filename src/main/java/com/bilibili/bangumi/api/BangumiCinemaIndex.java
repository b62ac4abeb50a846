/*
 * Holds the season list that fastjson fills from a response's "data" field, with @Keep so the
 * class survives shrinking.
 */
package com.bilibili.bangumi.api;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSimpleSeason;

import java.util.ArrayList;

@Keep
public class BangumiCinemaIndex {
    @JSONField(name = "data")
    public ArrayList<BangumiUniformSimpleSeason> list;
}
