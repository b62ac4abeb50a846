package com.bilibili.lib.httpdns.sp;

/**
 * How the native client reaches a DNS service. It crosses JNI as the ordinal, so the order of the
 * constants is fixed.
 */
public enum RoutePolicy {
    /** By the service's listed IP addresses. */
    ALI,
    /** By the service's domain name. */
    DOMAIN
}
