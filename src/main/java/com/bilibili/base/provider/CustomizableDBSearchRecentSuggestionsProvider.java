/*
 * Serves recent search suggestions from a SQLite table named suggestions, both for a
 * search-suggestion query URI and for plain table or row URIs. A subclass calls setupSuggestions
 * with its authority and mode before onCreate, which then builds the database helper. The mode
 * decides whether rows carry a second display column and whether the suggestion search matches it
 * too. insert and delete change rows and notify observers of the URI, query returns cursors
 * registered for change notification, and update is not supported.
 */
package com.bilibili.base.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public abstract class CustomizableDBSearchRecentSuggestionsProvider extends ContentProvider {
    private static final String NULL_COLUMN = "query";
    private static final String SUGGESTIONS_TABLE = "suggestions";
    private static final String TAG = "CTSuggestionsProvider";
    private static final String sDefaultSortOrder = "date DESC";
    /**
     * Both are set by setupSuggestions, which must run before onCreate, or onCreate throws.
     */
    @Nullable
    private String authority;
    /**
     * Created in onCreate; every data method dereferences it.
     */
    private DatabaseHelper databaseHelper;
    /**
     * True when mode bit 2 is set; it picks the two-column selection and projection in
     * setupSuggestions and two LIKE arguments in query.
     */
    private boolean dualSearchArgs;
    @Nullable
    private Uri mSuggestionsContentUri;
    private int mode;
    @Nullable
    private String selection;
    @Nullable
    private String[] sugColumns;
    @Nullable
    private UriMatcher uriMatcher;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Only bit 2 is read here, to add the display2 column.
         */
        private int mMode;

        // the mode flags double as the database version
        public DatabaseHelper(Context context, String name, int mode) {
            super(context, name, null, mode);
            this.mMode = mode;
        }

        public void onCreate(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE ").append(SUGGESTIONS_TABLE).append(" (");
            builder.append("_id INTEGER PRIMARY KEY");
            // ON CONFLICT REPLACE makes a repeated display1 replace the older row, so saving the
            // same text twice leaves one row, the latest inserted.
            builder.append(",display1 TEXT UNIQUE ON CONFLICT REPLACE");
            if ((this.mMode & 2) != 0) {
                builder.append(",display2 TEXT");
            }
            builder.append(",query TEXT,date LONG");
            builder.append(");");
            db.execSQL(builder.toString());
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(CustomizableDBSearchRecentSuggestionsProvider.TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
            // An upgrade keeps no data: the table is dropped and recreated empty.
            db.execSQL("DROP TABLE IF EXISTS suggestions");
            onCreate(db);
        }
    }

    protected abstract String getDatabaseName();

    /**
     * Called from the subclass constructor. Mode bit 1 saves queries; mode bit 2 adds display2,
     * which the suggestion search then matches as well.
     */
    protected void setupSuggestions(String authority, int mode) {
        this.authority = authority;
        this.mode = mode;
        this.dualSearchArgs = (mode & 2) != 0;
        this.mSuggestionsContentUri = Uri.parse("content://" + authority + "/" + SUGGESTIONS_TABLE);
        this.uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only this path maps to code 1, which query and getType treat as the search-suggestion
        // request.
        this.uriMatcher.addURI(authority, "search_suggest_query", 1);
        if (this.dualSearchArgs) {
            this.selection = "display1 LIKE ? OR display2 LIKE ?";
            // The aliases are the column names the search framework reads for suggestions;
            // suggest_format is the constant 0.
            this.sugColumns = new String[]{"0 AS suggest_format", "display1 AS suggest_text_1", "display2 AS suggest_text_2", "query AS suggest_intent_query", "_id"};
        } else {
            this.selection = "display1 LIKE ?";
            this.sugColumns = new String[]{"0 AS suggest_format", "display1 AS suggest_text_1", "query AS suggest_intent_query", "_id"};
        }
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
        // Only the whole-table URI is accepted; a row URI such as suggestions/7 is rejected, so
        // callers delete rows by selection.
        if (uri.getPathSegments().size() != 1) {
            throw new IllegalArgumentException("Unknown Uri");
        } else if (uri.getPathSegments().get(0).equals(SUGGESTIONS_TABLE)) {
            int count = db.delete(SUGGESTIONS_TABLE, selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        } else {
            throw new IllegalArgumentException("Unknown Uri");
        }
    }

    public String getType(Uri uri) {
        if (this.uriMatcher.match(uri) == 1) {
            return "vnd.android.cursor.dir/vnd.android.search.suggest";
        }
        int pathSegments = uri.getPathSegments().size();
        // A table URI gets a dir type and a table plus one segment gets an item type; deeper paths
        // fall through to the exception.
        if (pathSegments >= 1 && uri.getPathSegments().get(0).equals(SUGGESTIONS_TABLE)) {
            if (pathSegments == 1) {
                return "vnd.android.cursor.dir/suggestion";
            }
            if (pathSegments == 2) {
                return "vnd.android.cursor.item/suggestion";
            }
        }
        throw new IllegalArgumentException("Unknown Uri");
    }

    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
        int pathSegmentsCount = uri.getPathSegments().size();
        if (pathSegmentsCount < 1) {
            throw new IllegalArgumentException("Unknown Uri");
        }
        long rowID = -1;
        Uri uriResult = null;
        // NULL_COLUMN names the query column as the nullColumnHack, so empty values still insert a
        // row.
        if (uri.getPathSegments().get(0).equals(SUGGESTIONS_TABLE) && pathSegmentsCount == 1) {
            rowID = db.insert(SUGGESTIONS_TABLE, NULL_COLUMN, values);
            if (rowID > 0) {
                uriResult = Uri.withAppendedPath(this.mSuggestionsContentUri, String.valueOf(rowID));
            }
        }
        // A URI that is not the table leaves rowID at -1, and SQLiteDatabase.insert also returns
        // -1 when the insert fails; both cases throw here.
        if (rowID < 0) {
            throw new IllegalArgumentException("Unknown Uri");
        }
        getContext().getContentResolver().notifyChange(uriResult, null);
        return uriResult;
    }

    public boolean onCreate() {
        // Rejects a provider whose subclass never called setupSuggestions, or called it with mode
        // 0.
        if (this.authority == null || this.mode == 0) {
            throw new IllegalArgumentException("Provider not configured");
        }
        // The version is mode + 512, e.g. 512 + 3 = 515 with both bits set, so changing the mode
        // changes the version and onUpgrade drops the table.
        this.databaseHelper = new DatabaseHelper(getContext(), getDatabaseName(), this.mode + 512);
        return true;
    }

    @Nullable
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, @Nullable String sortOrder) {
        SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
        if (this.uriMatcher.match(uri) == 1) {
            String[] sqlSelectionArgs = null;
            String sqlSelection = null;
            // Expects at least one selection argument holding the typed text; an empty one leaves
            // the selection null, so every suggestion is returned, newest first.
            if (!TextUtils.isEmpty(selectionArgs[0])) {
                sqlSelection = this.selection;
                // Wraps the text for a substring match: "cat" becomes "%cat%" and matches
                // "concatenate"; in dual mode the same value fills both placeholders.
                String argument = "%" + selectionArgs[0] + "%";
                if (this.dualSearchArgs) {
                    sqlSelectionArgs = new String[]{argument, argument};
                } else {
                    sqlSelectionArgs = new String[]{argument};
                }
            }
            Cursor c = db.query(SUGGESTIONS_TABLE, this.sugColumns, sqlSelection, sqlSelectionArgs, null, null, sDefaultSortOrder, null);
            c.setNotificationUri(getContext().getContentResolver(), uri);
            return c;
        }
        List<String> segments = uri.getPathSegments();
        int pathSegments = segments.size();
        if (pathSegments == 1 || pathSegments == 2) {
            String table = segments.get(0);
            if (table.equals(SUGGESTIONS_TABLE)) {
                // A null or empty projection stays null, which selects all columns.
                String[] useProjection = null;
                if (projection != null && projection.length > 0) {
                    useProjection = new String[projection.length + 1];
                    System.arraycopy(projection, 0, useProjection, 0, projection.length);
                    // _id is appended so cursor adapters, which require that column, always get
                    // it.
                    useProjection[projection.length] = "_id AS _id";
                }
                StringBuilder whereClause = new StringBuilder(256);
                if (pathSegments == 2) {
                    // The row id from the URI is escaped as a SQL string literal, so suggestions/7
                    // gives (_id = '7').
                    whereClause.append("(_id = ").append(DatabaseUtils.sqlEscapeString(segments.get(1))).append(")");
                }
                if (selection != null && selection.length() > 0) {
                    if (whereClause.length() > 0) {
                        whereClause.append(" AND ");
                    }
                    // The caller's selection is parenthesised so its OR terms stay grouped when
                    // combined with the row id condition.
                    whereClause.append('(').append(selection).append(')');
                }
                Cursor cursor = db.query(table, useProjection, whereClause.toString(), selectionArgs, null, null, sortOrder, null);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
            throw new IllegalArgumentException("Unknown Uri");
        }
        throw new IllegalArgumentException("Unknown Uri");
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not implemented");
    }
}
