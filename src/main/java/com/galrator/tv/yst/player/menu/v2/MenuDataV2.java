/*
 * Top-level menu payload read by fastjson: the JSON key "page" fills page and "list" fills
 * menuList, and @Keep keeps the fields from being renamed or removed by code shrinking.
 */
package com.galrator.tv.yst.player.menu.v2;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class MenuDataV2 {

    @JSONField(name = "page")
    public String page;

    @JSONField(name = "list")
    public List<MenuItemV2> menuList;

    @Override
    public String toString() {
        return "MenuDataV2{" +
                "page='" + page + '\'' +
                ", menuList=" + menuList +
                '}';
    }
}
