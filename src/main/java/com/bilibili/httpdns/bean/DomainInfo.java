/*
 * Plain mutable holder for a domain, its URL, IP and timing values.
 */
package com.bilibili.httpdns.bean;

import androidx.annotation.Keep;

/**
 * Shrinkers must not remove or rename this class.
 */
@Keep
public class DomainInfo {

    public String url;
    public String domain;
    public String ip;
    public int rtt;
    public long beginTime;
    public long finishTime;
}
