/*
 * Holds the settings for one image load: expiry time, request URL with headers, whether network
 * use is allowed, caching and progressive decoding. The nested default gets expiry and network
 * permission from ImageConfigDefaults, passing itself, and reports no caching and no progressive
 * loading.
 */
package com.bilibili.lib.image2;

import androidx.annotation.RestrictTo;

import app.core.ImageConfigDefaults;

import java.util.Map;

public interface ImageLoadConfig {

    Long getExpireTime();

    /**
     * 设置图片URL
     */
    void loadImage(String uri, Map<String, String> headers, boolean noPlaceHolder, int priority);

    /**
     * 是否允许图片加载
     */
    boolean isNetworkAllowed();

    /**
     * 是否可以进行缓存
     */
    boolean isCacheable();

    /**
     * 是否进行渐进式加载
     */
    boolean isProgressive();

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    class DefaultImageLoadConfig implements ImageLoadConfig {

        @Override
        public Long getExpireTime() {
            return ImageConfigDefaults.getExpireTime(this);
        }

        @Override
        public boolean isNetworkAllowed() {
            return ImageConfigDefaults.isNetworkAllowed(this);
        }

        @Override
        public boolean isCacheable() {
            return false;
        }

        @Override
        public void loadImage(String uri, Map<String, String> headers, boolean noPlaceHolder, int priority) {

        }

        @Override
        public boolean isProgressive() {
            return false;
        }

    }
}
