package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ColorIds {
    public static final int text_normal = R.color.text_normal;
    public static final int text_playing = R.color.text_playing;
}
