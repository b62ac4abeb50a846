package com.bilibili.lib.account.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The membership part of an account ("vip" in the account info): its type, state, end time and
 * label. Only an active membership whose end time has not passed counts as effective.
 */
@Keep
public class VipUserInfo {
    /** No membership. */
    public static final int TYPE_NONE = 0;
    /** A monthly membership. */
    public static final int TYPE_MONTH = 1;
    /** A yearly membership. */
    public static final int TYPE_YEAR = 2;

    /** Active. */
    public static final int STATUS_NORMAL = 1;
    /** Frozen by the server. */
    public static final int STATUS_FROZEN = 2;

    @JSONField(name = "vip_type")
    private int vipType;
    @JSONField(name = "vip_status")
    private int vipStatus;
    /** End of the membership, milliseconds since the epoch. */
    @JSONField(name = "vip_due_date")
    private long endTime;
    @JSONField(name = "label_path")
    private String labelPath;

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getLabelPath() {
        return labelPath;
    }

    public void setLabelPath(String labelPath) {
        this.labelPath = labelPath;
    }

    /** A membership of some type, active, and not yet ended. */
    @JSONField(serialize = false)
    public boolean isEffectiveVip() {
        return vipType != TYPE_NONE && vipStatus == STATUS_NORMAL && endTime > System.currentTimeMillis();
    }

    @JSONField(serialize = false)
    public boolean isEffectiveYearVip() {
        return vipType == TYPE_YEAR && isEffectiveVip();
    }

    @JSONField(serialize = false)
    public boolean isFrozen() {
        return vipStatus == STATUS_FROZEN;
    }

    @Override
    public String toString() {
        return "VipUserInfo{vipType=" + vipType + ", vipStatus=" + vipStatus + ", endTime=" + endTime + '}';
    }
}
