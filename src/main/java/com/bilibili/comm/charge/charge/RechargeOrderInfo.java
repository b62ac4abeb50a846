/*
 * Serializable order record with an order number, an amount and an int source code, mapped to the
 * JSON keys orderNo, amount and from for fastjson.
 */
package com.bilibili.comm.charge.charge;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class RechargeOrderInfo implements Serializable {
    /**
     * A predefined value for from; nothing in this class reads it.
     */
    public static final int FROM_CHARGE = 5;
    @JSONField(name = "orderNo")
    @Nullable
    public String orderNo;
    @JSONField(name = "amount")
    public float amount;
    @JSONField(name = "from")
    public int from;


    public RechargeOrderInfo() {

    }

    public RechargeOrderInfo(@Nullable String orderNo, float amount, int from) {
        this.orderNo = orderNo;
        this.amount = amount;
        this.from = from;
    }
}
