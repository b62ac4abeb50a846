/*
 * Exposes the key-value store named "bili.device" through SharedPreferencesHelper as a
 * ContentProvider. onCreate opens the preferences into the prefs field, and every override then
 * reads or writes that same field, so onCreate must run before any of them. insert stores each
 * value as a string, query returns one row with the requested keys as columns, and delete removes
 * one key or the whole store. saveDeviceInfo writes to the same store directly from a Context,
 * without going through the provider.
 */
package com.bilibili.lib.biliid.internal.buvid.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ReflectionUtils;

import com.bilibili.base.SharedPreferencesHelper;

import java.util.Arrays;
import java.util.Map;

public class BiliDeviceInfoProvider extends ContentProvider {

    /**
     * Set only in onCreate; shared by query, insert and delete.
     */
    private SharedPreferences prefs;

    /**
     * Nulls remove the key, strings are stored as they are, and other simple types are stored
     * through toString. Meeting a non-simple value returns before apply, so nothing from this call
     * is written, not even keys handled earlier in the loop.
     */
    public static void saveDeviceInfo(Context context, Map<String, Object> data) {
        SharedPreferencesHelper prefsHelper = new SharedPreferencesHelper(context, "bili.device");
        SharedPreferences.Editor editor = prefsHelper.getSharedPreferences().edit();
        for (String key : data.keySet()) {
            Object o = data.get(key);
            if (o == null) {
                editor.remove(key);
            } else if (o instanceof String) {
                editor.putString(key, (String) o);
            } else if (!ReflectionUtils.isSimpleType(o.getClass())) {
                return;
            } else {
                editor.putString(key, o.toString());
            }
        }
        editor.apply();
    }

    @Override
    public int delete(@NonNull Uri uri, String s, String[] strings) {
        // Removes only strings[0], and only when strings is non-null; a null array clears every
        // key. Writes go through apply, and the method always reports 0 rows.
        Log.d("BiliDeviceInfoProvider", "delete uri=" + uri);
        if (strings == null) {
            prefs.edit().clear().apply();
        } else {
            String k = strings[0];
            prefs.edit().remove(k).apply();
        }
        return 0;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        Log.d("BiliDeviceInfoProvider", "insert uri=" + uri + " | values=" + contentValues);
        // Uses the same rules as saveDeviceInfo. A non-simple value returns null before apply, so
        // nothing is stored and no change is announced.
        SharedPreferences.Editor editor = prefs.edit();
        for (final Map.Entry<String, Object> e : contentValues.valueSet()) {
            Object o = e.getValue();
            String key = e.getKey();
            if (o == null) {
                editor.remove(key);
            } else if (o instanceof String) {
                editor.putString(key, (String) o);
            } else if (!ReflectionUtils.isSimpleType(o.getClass())) {
                return null;
            } else {
                editor.putString(key, o.toString());
            }
        }
        editor.apply();
        // Observers of the uri are told about the change only after the edits have been applied.
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        // There is no Context yet, so the provider cannot open its preferences.
        final Context context = getContext();
        if (context == null)
            throw new IllegalStateException("context is null");
        SharedPreferencesHelper prefsHelper = new SharedPreferencesHelper(context, "bili.device");
        prefs = prefsHelper.getSharedPreferences();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // The selectionArgs name the keys to read and also become the cursor's column names;
        // projection, selection and sortOrder are ignored.
        if(selectionArgs == null) {
            return null;
        }
        Log.d("BiliDeviceInfoProvider", "query uri=" + uri + ", args=" + Arrays.toString(selectionArgs));
        MatrixCursor cursor = new MatrixCursor(selectionArgs, selectionArgs.length);
        MatrixCursor.RowBuilder builder = cursor.newRow();
        // A key that is not stored adds no value, so only stored keys contribute, in argument
        // order.
        for (String selectionArg : selectionArgs) {
            if (prefs.contains(selectionArg)) {
                builder.add(prefs.getString(selectionArg, null));
            }
        }
        return cursor;
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://com.zennelia.xds.bilidev.provider");
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return "vnd.android.cursor.item/vnd.bilidev.provider.item";
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues contentValues, String s, String[] strings) {
        throw new UnsupportedOperationException("not implement");
    }
}
