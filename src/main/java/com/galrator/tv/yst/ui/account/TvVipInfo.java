/*
 * Carries one account's TV membership record as read by fastjson, each annotated field mapped from
 * a snake_case JSON key onto a camelCase Java field.
 */
package com.galrator.tv.yst.ui.account;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class TvVipInfo {
    @JSONField(name = "mid")
    public long mid;
    @JSONField(name = "overdue_time")
    public long overdueTime;
    @JSONField(name = "pay_type")
    public int payType;
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "vip_type")
    public int vipType;
    @JSONField(name = "pay_channel_id")
    public String payChannelId;

    /**
     * Has no JSONField annotation, so fastjson binds it by its own field name, guest_status.
     */
    public int guest_status;

    @Override
    public String toString() {
        // payChannelId is left out of this text.
        return "TvVipInfo{" +
                "mid=" + mid +
                ", overdueTime=" + overdueTime +
                ", payType=" + payType +
                ", status=" + status +
                ", vipType=" + vipType +
                ", guest_status=" + guest_status +
                '}';
    }
}
