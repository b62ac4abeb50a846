package com.bilibili.lib.httpdns.ipv6;

/**
 * The IPv4/IPv6 choices handed to the native resolver (NativeHttpDns.nativeAddIPv6Policy), in
 * that call's order.
 */
public final class IPv6Policy {
    public final boolean ipv4Enabled;
    public final boolean ipv6Enabled;
    public final boolean mobileIPv6First;
    public final boolean wifiIPv6First;
    public final boolean httpdnsReqSkipInvalidIPv6;
    public final boolean httpdnsReqWifiIPv6Disabled;
    public final String ipv4OnlyHostRules;
    public final String ipv6OnlyHostRules;

    public IPv6Policy(boolean ipv4Enabled, boolean ipv6Enabled, boolean mobileIPv6First,
                      boolean wifiIPv6First, boolean httpdnsReqSkipInvalidIPv6,
                      boolean httpdnsReqWifiIPv6Disabled, String ipv4OnlyHostRules,
                      String ipv6OnlyHostRules) {
        this.ipv4Enabled = ipv4Enabled;
        this.ipv6Enabled = ipv6Enabled;
        this.mobileIPv6First = mobileIPv6First;
        this.wifiIPv6First = wifiIPv6First;
        this.httpdnsReqSkipInvalidIPv6 = httpdnsReqSkipInvalidIPv6;
        this.httpdnsReqWifiIPv6Disabled = httpdnsReqWifiIPv6Disabled;
        this.ipv4OnlyHostRules = ipv4OnlyHostRules;
        this.ipv6OnlyHostRules = ipv6OnlyHostRules;
    }
}
