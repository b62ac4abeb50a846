package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class cu3 {
    public static final int recycler_view_item_login_key_pad = R.layout.recycler_view_item_login_key_pad;
}
