/*
 * Wraps one toast string read from the JSON key toast.
 */
package com.galrator.tv.yst.api.eg;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class Booking {
    @JSONField(name = "toast")
    public String toast;
}
