package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ViewIds5 {
    public static final int firstId = R.id.firstId;
    public static final int secondId = R.id.secondId;
}
