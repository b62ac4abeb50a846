/*
 * Exposes one SQLite table through a ContentProvider whose authority is the app package name plus
 * a fixed suffix. onCreate builds the static URI matcher and the database helper, so every other
 * call depends on it having run first. Query, insert, update and delete accept only the bare table
 * URI and throw IllegalArgumentException for any other URI; getType returns null. Insert and
 * update replace any caller-supplied _uid with one fixed value before writing. Insert returns an
 * item URI built from the new row id.
 */
package com.bilibili.fd_service.unicom.compat;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bl.UnicomInfoDatabase;

public class UnicomInfoProviderCompat extends ContentProvider {

    //当命令格式或命令本身不被支持时
    private static final int URI_UNMATCHED_CODE = -1;
    private static final int DATA_ITEM_CODE = 10010;
    private static final String TABLE_NAME = "unicominfo";
    private static final String COLUMN_ID = "_uid";
    // value always written into the _uid column
    private static final int FIXED_UID = 10011;

    public static String authoritySuffix = ".util.unicom_info";
    /**
     * Empty until onCreate or buildItemUri sets it to the package name plus authoritySuffix.
     */
    public static String authority = "";
    private static UriMatcher uriMatcher;

    private SQLiteOpenHelper dbHelper;

    public Uri buildItemUri(long id) {
        if (getContext() == null) return Uri.parse("");
        authority = getContext().getPackageName() + authoritySuffix;
        return Uri.parse("content://" + authority + "/" + TABLE_NAME).buildUpon()
                .appendPath(String.valueOf(id)).build();
    }

    @Override
    public boolean onCreate() {
        // The static matcher is rebuilt on each onCreate and registers only the single table path.
        uriMatcher = new UriMatcher(URI_UNMATCHED_CODE);
        authority = getContext().getPackageName() + authoritySuffix;
        uriMatcher.addURI(authority, TABLE_NAME, DATA_ITEM_CODE);
        dbHelper = new UnicomInfoDatabase.OpenHelper(getContext());
        return true;

    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The database is opened before the URI is checked, so a rejected URI still opens it.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        switch (uriMatcher.match(uri)) {
            case DATA_ITEM_CODE:
                return db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("unsupport uri " + uri.toString());
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id;
        // The _uid swap happens before the URI check, so the caller's values object is changed
        // even when the URI is then rejected; each written row carries FIXED_UID.
        if (values.containsKey(COLUMN_ID)) {
            values.remove(COLUMN_ID);
        }
        values.put(COLUMN_ID, Integer.valueOf(FIXED_UID));
        switch (uriMatcher.match(uri)) {
            case DATA_ITEM_CODE:
                id = db.insert(TABLE_NAME, null, values);
                break;
            default:
                throw new IllegalArgumentException("unsupport uri " + uri.toString());
        }
        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id produces a URI;
        // otherwise the caller gets null.
        if (id > 0) {
            return buildItemUri(id);
        } else {
            return null;
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count = 0;
        switch (uriMatcher.match(uri)) {
            case DATA_ITEM_CODE:
                // Returns the count of rows removed by the selection; per SQLiteDatabase.delete, a
                // null selection removes every row.
                count = db.delete(TABLE_NAME, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("unsupport uri " + uri.toString());
        }
        return count;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        // Same rule as insert: the caller cannot set _uid, and an update matching several rows
        // sets all of them to FIXED_UID.
        if (values.containsKey(COLUMN_ID)) {
            values.remove(COLUMN_ID);
        }
        values.put(COLUMN_ID, Integer.valueOf(FIXED_UID));

        switch (uriMatcher.match(uri)) {
            case DATA_ITEM_CODE:
                count = db.update(TABLE_NAME, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("unsupport uri " + uri.toString());
        }
        return count;
    }
}
