package com.bilibili.xpref;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import app.core.BundleConverters;

/**
 * Serves the preference files of the owning process to other processes (authority
 * "<package>.provider.xpref"). Each ContentResolver.call names the file in the extras
 * ("$xpref.name"); methods "$1".."$8" read (all, string, string set, int, long, float, boolean,
 * contains), "$9" commits an edit bundle. A commit notifies "<uri>/<name>/<key>" for each key.
 */
public class XprefProvider extends ContentProvider {
    private static final String KEY_NAME = "$xpref.name";
    private static final String KEY_CLEAR = "$xpref.clear";
    private static final String NULL_KEY = "$xpref.NULL";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        Context context = getContext();
        if (context == null || extras == null) return null;
        String name = extras.getString(KEY_NAME);
        if (name == null) return null;
        SharedPreferences prefs = Xpref.getSharedPreferences(context, name);
        Object value = arg != null ? prefs.getAll().get(arg) : null;
        switch (method) {
            case "$1":
                return BundleConverters.mapToBundle(prefs.getAll());
            case "$2":
                return BundleConverters.stringToBundle(value instanceof String ? (String) value : null);
            case "$3":
                return BundleConverters.setToBundle(value instanceof java.util.Set ? (java.util.Set<?>) value : null);
            case "$4":
                return BundleConverters.integerToBundle(value instanceof Integer ? (Integer) value : null);
            case "$5":
                return BundleConverters.longToBundle(value instanceof Long ? (Long) value : null);
            case "$6":
                return BundleConverters.floatToBundle(value instanceof Float ? (Float) value : null);
            case "$7":
                return BundleConverters.booleanToBundle(value instanceof Boolean ? (Boolean) value : null);
            case "$8":
                return arg != null && prefs.contains(arg) ? Bundle.EMPTY : null;
            case "$9":
                commit(context, name, prefs, extras);
                return null;
            default:
                return null;
        }
    }

    private void commit(Context context, String name, SharedPreferences prefs, Bundle edits) {
        SharedPreferences.Editor editor = prefs.edit();
        if (edits.getBoolean(KEY_CLEAR, false)) editor.clear();
        ArrayList<String> changed = new ArrayList<>();
        for (String key : edits.keySet()) {
            if (KEY_NAME.equals(key) || KEY_CLEAR.equals(key)) continue;
            Object value = edits.get(key);
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof ArrayList) {
                editor.putStringSet(key, new HashSet<>(BundleConverters.listToHashSet((ArrayList<?>) value)));
            } else {
                continue;
            }
            changed.add(key);
        }
        editor.commit();
        Uri base = BundleConverters.getContentUri(context).buildUpon().appendPath(name).build();
        if (changed.isEmpty() && edits.getBoolean(KEY_CLEAR, false)) changed.add(null);
        for (String key : changed) {
            Uri uri = base.buildUpon().appendPath(key != null ? key : NULL_KEY).build();
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
