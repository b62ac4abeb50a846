/*
 * JSON model of one followed account, identified by its mid and name.
 */
package com.galrator.tv.yst.api.attention;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class AttentionResult {
    public long mid;
    public int attribute;
    public String face; // 头像
    public int mtime;
    public String name;
    @JSONField(name = "is_live")
    public boolean isLive; // 是否正在直播
    @JSONField(name = "official_info")
    public OfficialInfo officialInfo; // 认证信息
    @JSONField(name = "last_archive_pub_time")
    public long lastTime;

    /**
     * Two accounts are equal when both mid and name match; every other field is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttentionResult)) return false;

        AttentionResult that = (AttentionResult) o;

        if (mid != that.mid) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Computed in long arithmetic and then cut to int. For example, mid 2 with a null name
        // gives 2 * 31 + 0 = 62.
        int result = (int) (mid * 31 + (name != null ? name.hashCode() : 0));
        return result;
    }
}
