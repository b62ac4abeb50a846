/*
 * Pairs the user info from the VIP panel with the SKU list parsed from sku_list.
 */
package com.galrator.tv.yst.api.pay;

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
