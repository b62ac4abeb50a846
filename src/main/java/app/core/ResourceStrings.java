package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResourceStrings {
    public static final int type_tag_value = R.string.type_tag_value;
}
