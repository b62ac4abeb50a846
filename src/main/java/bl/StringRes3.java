package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StringRes3 {
    public static final int everyone_look = R.string.everyone_look;
    public static final int i_look = R.string.i_look;
}
