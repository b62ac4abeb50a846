/*
 * Abstract base for mod requests that holds the pool and mod names each request is keyed by, which
 * subclasses assign in their URI conversions; its isValidUri accepts any URI whose scheme is
 * "mod".
 */
package com.bilibili.lib.mod.request;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.UriConvertible;

public abstract class ModRequest implements UriConvertible {

    public static final String MOD_REQUEST_SCHEME = "mod";

    @NonNull
    protected String mPoolName;
    @NonNull
    protected String mModName;

    public static boolean isValidUri(@Nullable Uri uri) {
        return uri != null && MOD_REQUEST_SCHEME.equals(uri.getScheme());
    }

    /**
     * Empty strings keep both names non-null until a subclass's fromUri assigns them.
     */
    protected ModRequest() {
        mPoolName = "";
        mModName = "";
    }

    protected ModRequest(@NonNull String poolName, @NonNull String modName) {
        mPoolName = poolName;
        mModName = modName;
    }

    public String getModName() {
        return mModName;
    }

    public String getPoolName() {
        return mPoolName;
    }

    @Override
    public String toString() {
        return "Request is:  pool= " + mPoolName + ", mod= " + mModName;
    }
}
