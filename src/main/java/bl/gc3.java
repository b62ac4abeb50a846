package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class gc3 {
    public static final int fragment_zone_slogan = R.layout.fragment_zone_slogan;
}
