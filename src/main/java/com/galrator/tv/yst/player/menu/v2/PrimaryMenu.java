/*
 * Fields of one primary menu tab, with checked and unchecked variants of its name, icon and toast;
 * with no @JSONField annotations, fastjson maps keys by these field names.
 */
package com.galrator.tv.yst.player.menu.v2;

import androidx.annotation.Keep;

@Keep
public class PrimaryMenu {
    public String name;
    public String name_checked;
    public String name_unchecked;
    public int line;
    public String type;
    public String url;
    public String icon;
    public String icon_focus;
    public String checked_icon;
    public String checked_icon_focus;
    public String checked_toast;
    public String unchecked_toast;

    @Override
    public String toString() {
        // Prints every field except name_unchecked.
        return "PrimaryMenu{" +
                "name='" + name + '\'' +
                ", name_checked='" + name_checked + '\'' +
                ", line=" + line +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                ", icon_focus='" + icon_focus + '\'' +
                ", checked_icon='" + checked_icon + '\'' +
                ", checked_icon_focus='" + checked_icon_focus + '\'' +
                ", checked_toast='" + checked_toast + '\'' +
                ", unchecked_toast='" + unchecked_toast + '\'' +
                '}';
    }
}
