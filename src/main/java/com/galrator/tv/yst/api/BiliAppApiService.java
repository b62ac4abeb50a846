/*
 * Binds a base URL to a service interface that declares no request methods.
 */
package com.galrator.tv.yst.api;

import retrofit2.http.BaseUrl;

@BaseUrl("http://app.bilibili.com")
public interface BiliAppApiService {
}
