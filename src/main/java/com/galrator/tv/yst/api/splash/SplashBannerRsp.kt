/*
 * Banner response: a load delay plus the banner items.
 */
package com.galrator.tv.yst.api.splash

data class SplashBannerRsp(
    var delay: Int?,//Banner延迟加载时间
    var list: List<SplashBannerItem>?
) {
    /**
     * A null or empty list gives true; otherwise returns false at the first item not yet
     * downloaded.
     */
    fun allCoverDownloaded(): Boolean {
        if (list != null) {
            for (item in list!!) {
                if (!item.download)
                    return false
            }
            return true
        }
        return true
    }
}
