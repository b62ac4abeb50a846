package com.bilibili.comm.charge.api;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.lib.account.model.VipUserInfo;

/**
 * One row of an uploader's charge rank: who charged (payMid, name, avatar, membership) and their place.
 */
@Keep
public class ChargeRankItem {
    /** The place in the rank, from 1. */
    @JSONField(name = "rank_order")
    public int rankOrder;

    /** The uploader charged. */
    @JSONField(name = "mid")
    public long mid;

    /** The user who charged. */
    @JSONField(name = "pay_mid")
    public long payMid;

    @Nullable
    @JSONField(name = "uname")
    public String name;

    @Nullable
    @JSONField(name = "avatar")
    public String avatar;

    @Nullable
    @JSONField(name = "vip_info")
    public VipUserInfo vipInfo;
}
