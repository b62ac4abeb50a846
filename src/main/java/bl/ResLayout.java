package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResLayout {
    public static final int activity_product_list = R.layout.activity_product_list;
    public static final int layout_play_next = R.layout.layout_play_next;
}
