package com.example.playerlab;

/**
 * Native checks for black or blurry images.
 */
public class Screen {
    /**
     * These are native methods and throw UnsatisfiedLinkError unless their library is loaded.
     */
    public static native int detectBlackImage(String imageString);

    public static native int detectBlurryImage(String imageString);
}
