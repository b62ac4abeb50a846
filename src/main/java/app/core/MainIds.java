package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class MainIds {
    public static final int channel_sv_bg = R.id.channel_sv_bg;
    public static final int channel_sv_img = R.id.channel_sv_img;
    public static final int channel_sv_title = R.id.channel_sv_title;
    public static final int name = R.id.name;
    public static final int text = R.id.text;
}
