/*
 * Sku list reply parsed by fastjson: the "user" object as VipPanel.User, and "sku_list" as
 * SkuOjbect items.
 */
package com.galrator.tv.yst.activity.pay;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.vip.VipPanel;

import java.util.List;

@Keep
public class SkuResult {
    @JSONField(name = "user")
    public VipPanel.User user;
    @JSONField(name = "sku_list")
    public List<SkuOjbect> skuList;
}
