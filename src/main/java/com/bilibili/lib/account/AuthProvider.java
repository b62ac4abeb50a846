/*
 * Exposes one preference file of auth strings as a ContentProvider, so callers can read, write and
 * clear entries through a content URI, while the static helpers open the same file directly.
 * Writes store strings only: String values as they are, other simple types through toString, and
 * nulls as removals. A query returns a one-row, one-column cursor whose column is the requested
 * key. An insert notifies observers of the URI after applying.
 */
package com.bilibili.lib.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ReflectionUtils;

import com.bilibili.base.SharedPreferencesHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import tv.danmaku.android.log.BLog;

/**
 * 存储登录信息
 */
public class AuthProvider extends ContentProvider {

    /**
     * Opened in onCreate and used by every provider operation, so it stays null until onCreate has
     * run.
     */
    private SharedPreferences prefs;

    // 获取存在SP的授权信息
    public static String getAuthValue(Context context, String mKey) {
        // Each call opens the same preference file the provider uses, so values written through
        // either path are visible to both.
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(context, "bili.passport.auth", true);
        return prefs.optString(mKey, null);
    }

    public static void saveAuthValue(Context context, String mKey, Object object) {
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(context, "bili.passport.auth", true);
        SharedPreferences.Editor editor = prefs.getSharedPreferences().edit();
        // A null value removes the key instead of storing anything.
        if (null == object) {
            editor.remove(mKey);
        } else {
            if (object instanceof String) {
                editor.putString(mKey, (String) object);
            } else if (ReflectionUtils.isSimpleType(object.getClass())) {
                editor.putString(mKey, object.toString());
            } else {
                // Values that are neither String nor a simple type are dropped: returning before
                // apply means no edit is committed.
                return;
            }
        }

        editor.apply();
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("context is null");
        }
        prefs = new SharedPreferencesHelper(context, "bili.passport.auth", true).getSharedPreferences();
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        BLog.d("AuthProvider", "delete uri=" + uri);

        // Null selectionArgs wipes every entry. Otherwise only the first element is used as the
        // key and further arguments are ignored. The result is 0 either way, not a count of
        // removed rows.
        if (selectionArgs == null) {
            prefs.edit().clear().apply();
        } else {
            String key = selectionArgs[0];
            prefs.edit().remove(key).apply();
        }
        return 0;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // 只记录键名，不把授权信息写进日志
        BLog.d("AuthProvider", "insert uri=" + uri + " | keys=" + values.keySet());

        // Every ContentValues entry is staged on one shared editor, so all keys land in a single
        // apply.
        Iterator<Map.Entry<String, Object>> it = values.valueSet().iterator();
        SharedPreferences.Editor editor = prefs.edit();

        // 该方法只允许简单数据类型
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            Object object = entry.getValue();
            String key = entry.getKey();

            if (null == object) {
                editor.remove(key);
            } else {
                if (object instanceof String) {
                    editor.putString(key, (String) object);
                } else if (ReflectionUtils.isSimpleType(object.getClass())) {
                    editor.putString(key, object.toString());
                } else {
                    // One unsupported value aborts the whole insert: nothing staged so far is
                    // applied, no change is notified, and null is returned instead of the URI.
                    return null;
                }
            }
        }

        editor.apply();
        getContext().getContentResolver().notifyChange(uri, null);

        return uri;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("not implement");
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] args,
                        String sortOrder) {
        // Without args there is no key to look up, so the query returns null.
        if (args == null) {
            return null;
        }

        BLog.d("AuthProvider", "query uri=" + uri + ", args=" + Arrays.toString(args));

        String key = args[0];
        if (!prefs.contains(key)) {
            return null;
        } else {
            // The cursor has one column named after the key and one row with its value. For
            // example, args {"k"} with "v" stored yields column k holding v.
            MatrixCursor cursor = new MatrixCursor(new String[]{key}, 1);
            cursor.newRow().add(prefs.getString(key, null));
            return cursor;
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return "vnd.android.cursor.item/vnd..provider.auth.item";
    }

    public static Uri buildAuthUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".provider.auth");
    }

}
