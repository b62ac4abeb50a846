package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Colors {
    public static final int cover_play_shade_color = R.color.cover_play_shade_color;
    public static final int daynight_color_background_card = R.color.daynight_color_background_card;
    public static final int dimmed = R.color.dimmed;
    public static final int textFocused = R.color.textFocused;
    public static final int textNormal = R.color.textNormal;
    public static final int textSelected = R.color.textSelected;
    public static final int text_focused = R.color.text_focused;
    public static final int text_unfocused = R.color.text_unfocused;
    public static final int title_normal = R.color.title_normal;
    public static final int white_text = R.color.white_text;
    public static final int white_text_70 = R.color.white_text_70;
}
