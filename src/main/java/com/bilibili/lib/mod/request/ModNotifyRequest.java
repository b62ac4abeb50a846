/*
 * Encodes and decodes a notification about a mod update as a content-provider URI, so it can be
 * passed around as a plain URI and rebuilt later. toUri writes the path notify/pool/mod/type, then
 * type-specific segments, and stores the nested update request's own URI in the fragment. fromUri
 * reads the same positions back and rebuilds the update request from that fragment. Pool and mod
 * names live in the base class, while progress, errorCode and version are filled only for the type
 * they belong to.
 */
package com.bilibili.lib.mod.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.CodedException;

import com.bilibili.lib.mod.ModEntry;
import com.bilibili.lib.mod.ModFileUtils;
import com.bilibili.lib.mod.ModResourceProvider;

import java.util.List;

/**
 *
 host-> notify/poolName/modName/type/...
 pool
 mod
 type
 `type_progress`: progress
 `type_fail`: errorCode, version (or "none")
 fragment: the update request uri
 */
public class ModNotifyRequest extends ModRequest {

    /**
     * Stays null unless a fail notification carried a version; toUri writes "none" for null and
     * fromUri maps "none" back to null.
     */
    public ModEntry.Version2 version;
    public int errorCode = 0;
    public float progress = 0.0f;
    public String type;
    @NonNull
    public ModUpdateRequest updateRequest;

    /**
     * Leaves every field at its default, with pool and mod set to empty strings by the base
     * constructor, until fromUri fills them.
     */
    private ModNotifyRequest() {
    }

    public ModNotifyRequest(@NonNull ModUpdateRequest updateRequest, String type) {
        super(updateRequest.getPoolName(), updateRequest.getModName());
        this.updateRequest = updateRequest;
        this.type = type;
    }

    public static Uri buildNotifyUri(Context context) {
        return ModResourceProvider.getUri(context).buildUpon()
                .appendPath("notify")
                .build();
    }

    /**
     * Checks only the authority suffix, the segment count and the leading "notify" segment, not
     * the "mod" scheme tested by the base class.
     */
    public static boolean isValidUri(@Nullable Uri uri) {
        if (uri != null) {
            String authority = uri.getAuthority();
            List<String> paths = uri.getPathSegments();
            return authority != null && authority.endsWith(".provider.modresource")
                    && paths != null && paths.size() >= 4
                    && "notify".equals(paths.get(0));
        }
        return false;
    }

    @Override
    public void fromUri(@NonNull Uri uri) throws CodedException {
        if (!isValidUri(uri)) {
            throw new CodedException(2, "ModNotifyRequest invalid uri:" + uri);
        }
        List<String> paths = uri.getPathSegments();
        mPoolName = paths.get(1);
        mModName = paths.get(2);
        this.type = paths.get(3);
        // Uri.Builder.fragment encodes the nested URI and getFragment decodes it, so the whole
        // update request survives as one fragment string.
        updateRequest = ModFileUtils.newInstanceFromUri(Uri.parse(uri.getFragment()), ModUpdateRequest.class);
        if (updateRequest == null) {
            // Falls back to a request for the same pool and mod with immediate and force both
            // false.
            updateRequest = new ModUpdateRequest.Builder(mPoolName, mModName).build();
        }
        switch (type) {

            case "type_progress":
                progress = Float.valueOf(paths.get(4));
                break;
            // Example: segments notify, p, m, type_fail, 3, none give errorCode 3 and a null
            // version.
            case "type_fail":
                errorCode = Integer.valueOf(paths.get(4));
                String v = paths.get(5);
                if (!"none".equals(v)) {
                    version = ModEntry.Version2.parse(v);
                }
                break;
        }
    }

    public Uri toUri(Context ctx) {
        try {
            Uri.Builder builder = ModResourceProvider.getUri(ctx).buildUpon()
                    .appendPath("notify")
                    .appendPath(mPoolName) //1
                    .appendPath(mModName) //2
                    .appendPath(type)
                    .fragment(updateRequest.toUri(ctx).toString());
            switch (type) {
                case "type_progress":
                    builder.appendPath(String.valueOf(progress));
                    break;
                case "type_fail":
                    builder.appendPath(String.valueOf(errorCode));
                    if (version == null) {
                        builder.appendPath("none");
                    } else {
                        builder.appendPath(version.toString());
                    }
                    break;
            }
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return Uri.EMPTY;
        }
    }

    @Override
    public String toString() {
        return super.toString() + ", host= notify, type= " + type + ", version= " + version;
    }
}
