/*
 * Defines how ImageOptions become a thumbnail URL, together with the options holder itself.
 * ImageOptions is a mutable set of public fields filled by its factories. create sets everything
 * except quality, which stays 0; createWithQuality adds quality, and createWebp fixes the format
 * to WEBP.
 */
package com.bilibili.api.utils;

import androidx.annotation.NonNull;

public interface ThumbImageUriGetter {

    String get(@NonNull ImageOptions imageOptions);

    class ImageOptions {
        /**
         * Format values include the leading dot, since BfsThumbUriGetter appends imageFormat
         * directly after the size and quality parameters.
         */
        public static final String WEBP = ".webp";
        public static final String PNG = ".png";
        public static final String JPG = ".jpg";
        public static final String GIF = ".gif";

        public static final int QUALITY_LD = 75;
        public static final int QUALITY_HD = 85;
        public static final int QUALITY_AUTO = 75;

        public String url;
        public int width;
        public int height;
        public boolean crop;
        public String imageFormat;
        /**
         * 0 leaves quality out of the BFS parameters; width and height must both be positive for
         * the size to be written there.
         */
        public int quality;

        public static ImageOptions create(
                @NonNull String url,
                int width,
                int height,
                boolean crop,
                String imageFormat) {
            ImageOptions options = new ImageOptions();
            options.url = url;
            options.width = width;
            options.height = height;
            options.crop = crop;
            options.imageFormat = imageFormat;
            return options;
        }

        public static ImageOptions createWithQuality(
                @NonNull String url,
                int width,
                int height,
                boolean crop,
                String imageFormat,
                int quality) {
            ImageOptions options = create(url, width, height, crop, imageFormat);
            options.quality = quality;
            return options;
        }

        public static ImageOptions createWebp(
                String url,
                int width,
                int height,
                boolean crop,
                int quality) {
            return createWithQuality(url, width, height, crop, WEBP, quality);
        }
    }
}
