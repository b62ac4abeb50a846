package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ColorRes2 {
    public static final int search_view_hint_text_color = R.color.search_view_hint_text_color;
}
