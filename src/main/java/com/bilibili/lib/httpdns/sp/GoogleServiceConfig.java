package com.bilibili.lib.httpdns.sp;

/** The Google DNS service. It has no settings: only its presence turns the service on. */
public final class GoogleServiceConfig {
}
