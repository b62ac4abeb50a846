package com.galrator.tv.yst.service;

/**
 * What the cast renderer announces itself with: the name users see when they look for a screen,
 * whether that name shows the IP, and the device's stable UUID.
 */
public class ServerParams {
    private final String friendlyName;
    private final boolean showIp;
    private final String uuid;

    public ServerParams(String friendlyName, boolean showIp, String uuid) {
        this.friendlyName = friendlyName;
        this.showIp = showIp;
        this.uuid = uuid;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isShowIp() {
        return showIp;
    }
}
