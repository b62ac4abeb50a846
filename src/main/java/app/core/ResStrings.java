package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResStrings {
    public static final int EMPTY_CONTENT = R.string.EMPTY_CONTENT;
    public static final int LOGIN_REQUIRED = R.string.LOGIN_REQUIRED;
    public static final int NO_NETWORK = R.string.NO_NETWORK;
    public static final int SEND_FAILED = R.string.SEND_FAILED;
    public static final int TIMEOUT = R.string.TIMEOUT;
    public static final int TOO_LONG = R.string.TOO_LONG;
    public static final int loading_error = R.string.loading_error;
}
