package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResId {
    public static final int sectionSelectImage = R.id.sectionSelectImage;
    public static final int sectionText = R.id.sectionText;
}
