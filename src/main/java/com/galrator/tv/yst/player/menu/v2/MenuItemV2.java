/*
 * One menu entry read by fastjson, where the JSON key "tab" fills primaryMenu and "button" fills
 * subMenus, so the Java names differ from the wire names.
 */
package com.galrator.tv.yst.player.menu.v2;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class MenuItemV2 {

    @JSONField(name = "tab")
    public List<PrimaryMenu> primaryMenu;

    @JSONField(name = "button")
    public List<SubMenu> subMenus;

    @Override
    public String toString() {
        return "MenuItemV2{" +
                "primaryMenu=" + primaryMenu +
                ", subMenus=" + subMenus +
                '}';
    }
}
