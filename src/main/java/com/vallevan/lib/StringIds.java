package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StringIds {
    public static final int positiveButton = R.string.positiveButton;
    public static final int qrLoginFailed = R.string.qrLoginFailed;
    public static final int qrLoginFailedWithReason = R.string.qrLoginFailedWithReason;
}
