package com.bilibili.lib.mod.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.CodedException;

import java.util.List;

/**
 *
 host-> update
 pool
 mod
 immediate
 force
 */
public class ModUpdateRequest extends ModRequest implements Cloneable {
    private boolean immediate;
    private boolean force;

    /**
     * Requires the "mod" scheme, the "update" authority and exactly four path segments, matching
     * what toUri writes.
     */
    public static boolean isValidUri(@Nullable Uri uri) {
        if (ModRequest.isValidUri(uri)) {
            List<String> paths = uri.getPathSegments();
            return "update".equals(uri.getAuthority()) && paths != null && paths.size() == 4;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ModUpdateRequest) {
            ModUpdateRequest another = ((ModUpdateRequest) obj);
            return mPoolName.equals(another.mPoolName) && mModName.equals(another.mModName) && force == another.force && immediate == another.immediate;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Combines pool, mod, force and immediate with the usual multiply-by-31 scheme, the same
        // fields equals compares.
        int result = mPoolName != null ? mPoolName.hashCode() : 0;
        result = 31 * result + (mModName != null ? mModName.hashCode() : 0);
        result = 31 * result + (force ? 1 : 0);
        result = 31 * result + (immediate ? 1 : 0);
        return result;
    }

    @Override
    public void fromUri(@NonNull Uri uri) throws CodedException {
        if (!isValidUri(uri)) {
            throw new CodedException(2, "ModUpdateRequest invalid uri:" + uri);
        }
        List<String> paths = uri.getPathSegments();
        mPoolName = paths.get(0);
        mModName = paths.get(1);
        // Any segment other than "1" reads as false, so "0", "true" or an empty segment all clear
        // the flag.
        this.immediate = "1".equals(paths.get(2));
        this.force = "1".equals(paths.get(3));
    }

    public Uri toUri(Context ctx) {
        try {
            return new Uri.Builder()
                    .scheme(MOD_REQUEST_SCHEME)
                    .authority("update")
                    .appendPath(mPoolName) //0
                    .appendPath(mModName) //1
                    .appendPath(immediate ? "1" : "0") //2
                    .appendPath(force ? "1" : "0") //3
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            // On any builder failure the caller gets Uri.EMPTY rather than an exception.
            return Uri.EMPTY;
        }
    }

    private ModUpdateRequest() {
    }

    @Override
    public ModUpdateRequest clone() {
        try {
            // Object.clone copies the two strings by reference and the two flags by value; strings
            // are immutable, so the copy is independent.
            return (ModUpdateRequest) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    private ModUpdateRequest(Builder builder) {
        super(builder.poolName, builder.modName);
        this.immediate = builder.immediate;
        this.force = builder.force;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isImmediate() {
        return immediate;
    }

    @Override
    public String toString() {
        return super.toString() + ", host= update";
    }

    /**
     * Both flags default to false unless isForce or isImmediate is called; each setter returns the
     * builder for chaining.
     */
    public static class Builder {
        private String poolName;
        private String modName;
        private boolean immediate;
        private boolean force;

        public Builder(@NonNull String poolName, @NonNull String modName) {
            this.poolName = poolName;
            this.modName = modName;
        }

        public ModUpdateRequest build() {
            return new ModUpdateRequest(this);
        }

        public Builder isForce(boolean force) {
            this.force = force;
            return this;
        }

        public Builder isImmediate(boolean immediate) {
            this.immediate = immediate;
            return this;
        }
    }
}
