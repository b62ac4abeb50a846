package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class z10 {
    public static final int bangumi_not_login = R.string.bangumi_not_login;
}
