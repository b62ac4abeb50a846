package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LibStrings {
    public static final int loginSuccess = R.string.loginSuccess;
}
