package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StringIds4 {
    public static final int tcl_auth_opensdk_supportAuthType = R.string.tcl_auth_opensdk_supportAuthType;
}
