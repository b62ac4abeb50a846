package com.bilibili.lib.httpdns;

import androidx.annotation.NonNull;

import com.bilibili.lib.httpdns.cache.RecordCachePolicy;
import com.bilibili.lib.httpdns.http.HttpConfig;
import com.bilibili.lib.httpdns.ipv6.IPv6Policy;
import com.bilibili.lib.httpdns.sp.AliServiceConfig;
import com.bilibili.lib.httpdns.sp.BiliServiceConfig;
import com.bilibili.lib.httpdns.sp.GoogleServiceConfig;
import com.bilibili.lib.httpdns.sp.TencentServiceConfig;

/**
 * The settings of an HttpDns client, implemented by each provider (NativeHttpDnsBuilder).
 * HttpDns.Builder hands its calls to one of these.
 */
public interface HttpDnsBuilder {
    HttpDnsBuilder enable(boolean enable);

    HttpDnsBuilder hosts(String[] hosts);

    HttpDnsBuilder serviceProvider(String sp);

    HttpDnsBuilder aliService(@NonNull AliServiceConfig ali);

    HttpDnsBuilder biliService(@NonNull BiliServiceConfig bili);

    HttpDnsBuilder tencentService(@NonNull TencentServiceConfig tencent);

    HttpDnsBuilder googleService(@NonNull GoogleServiceConfig google);

    HttpDnsBuilder track(@NonNull HttpDnsTrack track);

    HttpDnsBuilder prefetchHosts(String[] hosts);

    HttpDnsBuilder optionalHosts(String[] hosts);

    HttpDnsBuilder ttl(long ttl);

    HttpDnsBuilder interval(long interval);

    HttpDnsBuilder disableResetInterval(boolean disable);

    HttpDnsBuilder recordCachePolicy(@NonNull RecordCachePolicy policy);

    HttpDnsBuilder fallback(@NonNull Record[] fallback);

    HttpDnsBuilder assign(@NonNull Record[] assign);

    HttpDnsBuilder trackEnable(boolean enable);

    HttpDnsBuilder ipv6Policy(@NonNull IPv6Policy ipv6Policy);

    HttpDnsBuilder httpConfig(@NonNull HttpConfig http);

    HttpDns build();
}
