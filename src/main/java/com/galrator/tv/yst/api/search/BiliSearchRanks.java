/*
 * Maps the JSON list field to mList and prints it as each keyword followed by a pipe, so keywords
 * a and b give a|b| with a trailing pipe; a null list prints an empty string.
 */
package com.galrator.tv.yst.api.search;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class BiliSearchRanks {
    @JSONField(name = "list")
    public List<BiliSearchRank> mList;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (mList == null) {
            return builder.toString();
        }
        for (BiliSearchRank rank : mList) {
            builder.append(rank.mKeyword);
            builder.append("|");
        }
        return builder.toString();
    }
}
