package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (animation) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class AnimRes {
    public static final int ystui_ad_animation_in = R.anim.ystui_ad_animation_in;
}
