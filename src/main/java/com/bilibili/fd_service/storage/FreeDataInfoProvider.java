/*
 * Content provider over five SQLite tables (mobileinfo, unicominfo, telecominfo, bpinfo, tfrules)
 * under the authority packageName + authoritySuffix. Two numbering schemes coexist: callers pick a
 * table by key (48, 32, 80, 64, 96) through buildUri and buildUriWithId, while onCreate registers
 * each path with a UriMatcher code (10086, 10010, 10000, 23333, 23334) that query, insert, delete
 * and update switch on. The matcher and the database helper are only set in onCreate, so every
 * CRUD method depends on it having run. Inserts and updates rewrite _uid through putUid for every
 * table but bpinfo, and successful unicom or telecom inserts can notify FreeDataNotifier.
 */
package com.bilibili.fd_service.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bl.FreeDataDbHelper;
import bl.FreeDataLogger;
import bl.FreeDataNotifier;

public class FreeDataInfoProvider extends ContentProvider {

    /**
     * Static and rebuilt by each onCreate; it stays null until onCreate runs.
     */
    private static UriMatcher uriMatcher;
    /**
     * Overwritten with packageName + authoritySuffix by buildUri, buildUriWithId and onCreate, so
     * it holds whichever package was seen last.
     */
    public static String authority = "";
    public static String authoritySuffix = ".util.freedata_info";
    /**
     * Name of the query parameter that carries the option; the matcher registers paths only, so
     * this parameter plays no part in matching.
     */
    public static String queryParam = "option";

    public static Uri buildUri(Context context, int key, String option) {
        if (context != null) {
            try {
                String auth = context.getPackageName();
                authority = auth + authoritySuffix;
                Uri.Builder uriBuilder = new Uri.Builder();
                if (key == 48) {
                    return uriBuilder.scheme("content").authority(authority).path("mobileinfo").appendQueryParameter(queryParam, option).build();
                } else if (key == 32) {
                    return uriBuilder.scheme("content").authority(authority).path("unicominfo").appendQueryParameter(queryParam, option).build();
                } else if (key == 80) {
                    return uriBuilder.scheme("content").authority(authority).path("telecominfo").appendQueryParameter(queryParam, option).build();
                } else if (key == 64) {
                    return uriBuilder.scheme("content").authority(authority).path("bpinfo").appendQueryParameter(queryParam, option).build();
                } else if (key == 96) {
                    return uriBuilder.scheme("content").authority(authority).path("tfrules").appendQueryParameter(queryParam, option).build();
                } else {
                    return Uri.parse("");
                }
            } catch (Exception e) {
            }
        }
        return Uri.parse("");
    }

    public Uri buildUriWithId(long id, int key) {
        if (getContext() == null) return Uri.parse("");
        try {
            authority = getContext().getPackageName() + authoritySuffix;
            if (key == 48) {
                return Uri.parse("content://" + authority + "/mobileinfo").buildUpon().appendPath(String.valueOf(id)).build();
            } else if (key == 32) {
                return Uri.parse("content://" + authority + "/unicominfo").buildUpon().appendPath(String.valueOf(id)).build();
            } else if (key == 80) {
                return Uri.parse("content://" + authority + "/telecominfo").buildUpon().appendPath(String.valueOf(id)).build();
            } else if (key == 64) {
                return Uri.parse("content://" + authority + "/bpinfo").buildUpon().appendPath(String.valueOf(id)).build();
            } else if (key == 96) {
                return Uri.parse("content://" + authority + "/tfrules").buildUpon().appendPath(String.valueOf(id)).build();
            } else {
                return Uri.parse("");
            }
        } catch (Exception e) {
        }
        return Uri.parse("");
    }

    //Database Helper
    private SQLiteOpenHelper dbHelper;

    /**
     * Registers the five paths against their match codes and creates the database helper; any
     * exception is logged and false is returned.
     */
    @Override
    public boolean onCreate() {
        try {
            // A new matcher each time replaces any earlier registrations.
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            authority = getContext().getPackageName() + authoritySuffix;
            uriMatcher.addURI(authority, "mobileinfo", 10086);
            uriMatcher.addURI(authority, "unicominfo", 10010);
            uriMatcher.addURI(authority, "bpinfo", 23333);
            uriMatcher.addURI(authority, "telecominfo", 10000);
            uriMatcher.addURI(authority, "tfrules", 23334);
            dbHelper = new FreeDataDbHelper(getContext());
            return true;
        } catch (Exception e) {
            FreeDataLogger.getInstance().error("FreeDataInfoProvider", "add uri", e);
        }
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Returns a cursor straight from the matched table using the caller's projection,
        // selection and sort order, with no grouping. Only the bare table paths are registered, so
        // a row URI like those built by buildUriWithId falls to the default case, which logs the
        // URI and returns null.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case 10086:
                cursor = db.query("mobileinfo", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 10010:
                cursor = db.query("unicominfo", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 10000:
                cursor = db.query("telecominfo", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 23333:
                cursor = db.query("bpinfo", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 23334:
                cursor = db.query("tfrules", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                FreeDataLogger.getInstance().error("FreeDataInfoProvider", "query", new IllegalArgumentException("unsupport uri " + uri.toString()));
                return null;
        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    /**
     * Returns the new row URI only when the insert succeeds. Null values, an unmatched URI, or an
     * insert that returns -1 all end in null, the last by falling through to break.
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        if (values == null) return null;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 10086: {
                putUid(values);
                long id = db.insert("mobileinfo", null, values);
                if (id > 0) {
                    return buildUriWithId(id, 48);
                }
            }
            break;
            case 10010: {
                putUid(values);
                long id = db.insert("unicominfo", null, values);
                if (id > 0) {
                    Uri result = buildUriWithId(id, 32);
                    // Notification follows only a successful unicom insert and carries 1; telecom
                    // sends 2.
                    if (FreeDataNotifier.enabled) {
                        FreeDataNotifier.onInfoChanged(1);
                    }
                    return result;
                }
            }
            break;
            case 10000: {
                putUid(values);
                long id = db.insert("telecominfo", null, values);
                if (id > 0) {
                    Uri result = buildUriWithId(id, 80);
                    if (FreeDataNotifier.enabled) {
                        FreeDataNotifier.onInfoChanged(2);
                    }
                    return result;
                }
            }
            break;
            // bpinfo rows keep whatever _uid the caller passed, because putUid is not called for
            // this table.
            case 23333: {
                long id = db.insert("bpinfo", null, values);
                if (id > 0) {
                    return buildUriWithId(id, 64);
                }
            }
            break;
            case 23334: {
                putUid(values);
                long id = db.insert("tfrules", null, values);
                if (id > 0) {
                    return buildUriWithId(id, 96);
                }
            }
            break;
            default:
                FreeDataLogger.getInstance().error("FreeDataInfoProvider", "insert", new IllegalArgumentException("unsupport uri " + uri.toString()));
                return null;
        }
        return null;
    }

    /**
     * Deletes the rows matching the selection in the matched table and returns the count; it does
     * no _uid handling and sends no notification. A null selection deletes every row, as
     * SQLiteDatabase.delete does. An unmatched URI is logged and returns 0.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 10086: {
                int count = db.delete("mobileinfo", selection, selectionArgs);
                return count;
            }
            case 10010: {
                int count = db.delete("unicominfo", selection, selectionArgs);
                return count;
            }
            case 10000: {
                int count = db.delete("telecominfo", selection, selectionArgs);
                return count;
            }
            case 23333: {
                int count = db.delete("bpinfo", selection, selectionArgs);
                return count;
            }
            case 23334: {
                int count = db.delete("tfrules", selection, selectionArgs);
                return count;
            }
            default:
                FreeDataLogger.getInstance().error("FreeDataInfoProvider", "delete", new IllegalArgumentException("unsupport uri " + uri.toString()));
                return 0;
        }
    }

    /**
     * Null values return -1, which callers can tell apart from the 0 returned for an unmatched
     * URI. For every table but bpinfo, putUid runs first, so _uid is rewritten on each matched
     * row.
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        if (values == null) return -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 10086: {
                putUid(values);
                int count = db.update("mobileinfo", values, selection, selectionArgs);
                return count;
            }
            case 10010: {
                putUid(values);
                int count = db.update("unicominfo", values, selection, selectionArgs);
                return count;
            }
            case 10000: {
                putUid(values);
                int count = db.update("telecominfo", values, selection, selectionArgs);
                return count;
            }
            case 23333: {
                int count = db.update("bpinfo", values, selection, selectionArgs);
                return count;
            }
            case 23334: {
                putUid(values);
                int count = db.update("tfrules", values, selection, selectionArgs);
                return count;
            }
            default:
                FreeDataLogger.getInstance().error("FreeDataInfoProvider", "update", new IllegalArgumentException("unsupport uri " + uri.toString()));
                return 0;
        }
    }

    /**
     * Writes the fixed value 10011 into the caller's ContentValues in place, replacing any _uid it
     * held.
     */
    private void putUid(@NonNull ContentValues values) {
        // _uid 只能在 provider 层，外部传入的 _uid 将会被忽略
        if (values.containsKey("_uid")) {
            values.remove("_uid");
        }
        values.put("_uid", Integer.valueOf(10011));
    }
}
