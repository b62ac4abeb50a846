package com.bilibili.comm.charge.api;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * An uploader's charge rank: its top rows, and the signed-in user's own row (which may lie past them).
 */
@Keep
public class ChargeRankResult {
    @Nullable
    @JSONField(name = "list")
    public List<ChargeRankItem> rankList;

    @Nullable
    @JSONField(name = "mine")
    public ChargeRankItem mine;
}
