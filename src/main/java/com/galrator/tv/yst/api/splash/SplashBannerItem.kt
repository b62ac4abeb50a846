/*
 * One banner entry with its buttons and cover; SplashBannerRsp checks download on every item.
 */
package com.galrator.tv.yst.api.splash

data class SplashBannerItem(
    var buttons: List<SplashBannerBtn>? = null,
    var cover: String? = null,//Banner图地址
    var internal_track_id: String? = null,
    var download: Boolean = false //图片是否下载完毕
)
