/*
 * Runs media resolution behind a ContentProvider, so callers reach it by method name through
 * ContentResolver.call; arguments travel as an encoded byte array and results come back in a
 * Bundle. callRemote is the client side: it encodes the arguments, calls the provider and, if that
 * call throws, falls back to dispatchCall in the current process. On the provider side, call
 * routes each method name, and resolveMediaResourceBundle adds device info before passing four
 * arguments to ResolveApi. initialize sends the configuration through initLua and also initializes
 * ResolveApi locally when it has no options yet.
 */
package com.bilibili.lib.media.resolver.resolve;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ObjectArrayCodec;
import app.core.SharedStateProvider;

import com.bilibili.lib.media.ResolveConfig;
import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.params.DeviceInfo;

/**
 * Provider for internal use.
 */

public class MediaResolveProvider extends ContentProvider {

    @Nullable
    @Override
    public Bundle call(@NonNull String method, String arg, Bundle extras) {
        // Unknown method names fall through to the null return, and so does initLua.
        switch (method) {
            case "resolveMediaResource":
                return resolveMediaResourceBundle(getContext(), extras);
            case "initLua":
                initFromBundle(extras);
                break;
            case "getUgcVipQualities":
                return ugcVipQualitiesBundle();
            case "getPgcVipQualities":
                return pgcVipQualitiesBundle();
            case "enableNativeResolve":
                return nativeResolveBundle();
            default:
                // ignored
                break;
        }
        return null;
    }

    /**
     * Any failure while reading the shared state is swallowed, so the caller gets an empty Bundle
     * without the result key instead of an exception.
     */
    private static Bundle ugcVipQualitiesBundle() {
        Bundle bundle = new Bundle();
        try {
            bundle.putIntArray("bundle_result_int_array", SharedStateProvider.getPrimaryValues());
        } catch (Exception ignored) {

        }
        return bundle;
    }

    /**
     * Works like the UGC variant but reads the secondary values.
     */
    private static Bundle pgcVipQualitiesBundle() {
        Bundle bundle = new Bundle();
        try {
            bundle.putIntArray("bundle_result_int_array", SharedStateProvider.getSecondaryValues());
        } catch (Exception ignored) {

        }
        return bundle;
    }

    /**
     * On failure the bundle has no bundle_result_boolean, so a reader calling getBoolean gets
     * false.
     */
    private static Bundle nativeResolveBundle() {
        Bundle bundle = new Bundle();
        try {
            bundle.putBoolean("bundle_result_boolean", SharedStateProvider.isActive());
        } catch (Exception ignored) {

        }
        return bundle;
    }

    private static void initFromBundle(Bundle extras) {
        // The class loader has to be set before getParcelable, so that unparcelling can find the
        // ResolveConfig class.
        extras.setClassLoader(ResolveConfig.class.getClassLoader());
        ResolveConfig config = extras.getParcelable("bundle_config");
        // If options already exist in the provider's process, ResolveApi.init ignores this config.
        ResolveApi.init(config);
    }


    @Nullable
    private static Bundle dispatchCall(Context context, String method, Bundle extras) {
        if ("resolveMediaResource".equals(method)) {
            return resolveMediaResourceBundle(context, extras);
        }
        return null;
    }

    public static void initialize(Context context, ResolveConfig config) {
        Bundle extra = new Bundle();
        extra.putParcelable("bundle_config", config);
        try {
            // Errors from the provider call are swallowed, and the check below then covers the
            // current process.
            context.getContentResolver().call(providerUri(context), "initLua", null, extra);
        } catch (Exception ignored) {
        }
        try {
            // getOptions works as a probe here: a NullPointerException means this process has no
            // options yet, so it is initialized directly with the same config.
            ResolveApi.getOptions();
        } catch (NullPointerException ignored) {
            ResolveApi.init(config);
        }
    }

    private static Bundle resolveMediaResourceBundle(Context context, Bundle extras) {
        Bundle bundle = new Bundle();
        try {
            // The client sends three JSON strings: params, token and extra. Putting device info at
            // index 1 gives the order resolveInProcess reads: params, device, token, extra.
            Object[] args = ObjectArrayCodec.decode(extras.getByteArray("bundle_run_args"));
            args = insertArg(1, DeviceInfo.getCurrent(context).toJsonString(), args);
            // The result travels as a JSON string under bundle_result_parcel, not as a Parcelable.
            bundle.putString("bundle_result_parcel",
                    ResolveApi.resolveInProcess(context, args).toJsonObject().toString());
        } catch (ResolveException e) {
            // The error is placed in the bundle instead of being thrown, so callRemote can rethrow
            // it in the caller. Exceptions of other types are wrapped in ResolveException first.
            bundle.putSerializable("bundle_result_exception", e);
        } catch (Exception e) {
            bundle.putSerializable("bundle_result_exception", new ResolveException(e));
        }
        return bundle;
    }

    /**
     * Returns a new array one element longer, with key at index i and the later elements shifted
     * right. Example with args [a, b, c] and i 1: j 0 copies a to 0, j 1 sets k to 1 and copies b
     * to 2, j 2 copies c to 3, and then key fills 1. An i at or past the end appends key.
     */
    private static Object[] insertArg(int i, Object key, Object[] args) {
        Object[] result = new Object[args.length + 1];
        if (i >= args.length) {
            System.arraycopy(args, 0, result, 0, args.length);
            result[args.length] = key;
        } else {
            int k = 0;
            for (int j = 0; j < args.length; j++) {
                if (j == i) k = 1;
                result[j + k] = args[j];
            }
            result[i] = key;
        }
        return result;
    }

    /**
     * Returns an empty string when no bundle comes back and throws the stored ResolveException if
     * there is one. Otherwise it returns the result string, which is null if that key is absent.
     */
    static String callRemote(Context context, String method, Object... args) throws ResolveException {
        Bundle extras = new Bundle();
        extras.putByteArray("bundle_run_args", ObjectArrayCodec.encode(args));
        Bundle bundle;
        try {
            bundle = context.getContentResolver().call(providerUri(context), method, null, extras);
        } catch (Exception e) {
            bundle = dispatchCall(context, method, extras);
        }
        if (bundle == null) return "";
        // The class loader is set before getSerializable so that the ResolveException class can be
        // found while deserializing.
        bundle.setClassLoader(ResolveException.class.getClassLoader());
        ResolveException exception = (ResolveException)
                bundle.getSerializable("bundle_result_exception");
        if (exception != null) throw exception;
        return bundle.getString("bundle_result_parcel");
    }

    public static Uri providerUri(@NonNull Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".provider.resolver");
    }

    @Override
    public boolean onCreate() {
        // Nothing needs setting up, and returning true reports the provider as loaded.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No table is exposed: query, getType and insert return null, and delete and update report
        // 0 rows.
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
