package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class CalligraphyIds {
    public static final int calligraphy_tag_id = R.id.calligraphy_tag_id;
}
