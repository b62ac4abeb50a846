package app.core

import com.bilibili.lib.httpdns.ipv6.IPv6Policy

// IPv4 is used when enabled, and also as the fallback when neither protocol is enabled
public fun IPv6Policy.shouldUseIpv4() : Boolean{
    // Reduces to ipv4Enabled || !ipv6Enabled; both false gives true.
    return this.ipv4Enabled || (!this.ipv4Enabled && !this.ipv6Enabled)
}

public val IPv6Policy.isIpv6Enabled: Boolean
    get() = this.ipv6Enabled
