/*
 * Tries once, when the class loads, to create the WebP transcoder implementation by reflection.
 * available records whether that worked, and getTranscoder returns null if it failed.
 */
package app.core;

import com.facebook.imagepipeline.nativecode.WebpTranscoderImpl;

public class WebpTranscoderLoader {
    private static WebpTranscoder transcoder;
    public static boolean available;

    static {
        try {
            Class clazz = WebpTranscoderImpl.class;
            transcoder = (WebpTranscoder) clazz.newInstance();
            available = true;
        } catch (Throwable e) {
            available = false;
        }
    }

    public static WebpTranscoder getTranscoder() {
        return transcoder;
    }
}
