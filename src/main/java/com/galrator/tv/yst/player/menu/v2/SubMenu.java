package com.galrator.tv.yst.player.menu.v2;

import androidx.annotation.Keep;

/**
 * One entry ("button") under a primary menu of the server's menu config; its type is the
 * primary type followed by the entry's number, e.g. "701" for the first speed.
 */
@Keep
public class SubMenu {
    public String name;
    public String type;

    public SubMenu() {
    }

    /** An entry built locally rather than read from the menu config. */
    public SubMenu(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String toString() {
        return "SubMenu{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
