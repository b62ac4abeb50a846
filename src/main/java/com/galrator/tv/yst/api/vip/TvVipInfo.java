/*
 * Maps one user's TV membership state from JSON by fastjson field names, with a toString that
 * lists every field.
 */
package com.galrator.tv.yst.api.vip;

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

    /**
     * Has no annotation, so fastjson binds it by the field name itself and the JSON key must be
     * exactly guest_status.
     */
    public int guest_status;

    @Override
    public String toString() {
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
