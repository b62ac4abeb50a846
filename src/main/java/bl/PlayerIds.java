package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerIds {
    public static final int tag_key_hide = R.id.tag_key_hide;
}
