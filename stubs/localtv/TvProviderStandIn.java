// Stand-in for the device's TV provider (android.media.tv, the launcher's channels and programs), which a TV's system holds
// and this host has none of: keeps the rows written to its tables (channel, preview_program, watch_next_program) in memory.
package localtv;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.tv.TvContract;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TvProviderStandIn extends ContentProvider {
    /** The rows by table (the URI's first path segment), each row by its _id. */
    private final Map<String, Map<Long, ContentValues>> tables = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The rows of a table, oldest first (each with its _id). */
    public synchronized List<ContentValues> rows(String table) {
        List<ContentValues> list = new ArrayList<>();
        for (ContentValues values : table(table).values()) {
            list.add(new ContentValues(values));
        }
        return list;
    }

    private Map<Long, ContentValues> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The rows a URI names: one row by its id, a channel's programs (?channel=), or the whole table. */
    private List<ContentValues> match(Uri uri) {
        List<ContentValues> list = new ArrayList<>();
        Map<Long, ContentValues> table = table(uri.getPathSegments().get(0));
        String channel = uri.getQueryParameter(TvContract.PARAM_CHANNEL);
        if (uri.getPathSegments().size() > 1) {
            ContentValues row = table.get(ContentUris.parseId(uri));
            if (row != null) {
                list.add(row);
            }
        } else {
            for (ContentValues row : table.values()) {
                if (channel == null || channel.equals(row.getAsString(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID))) {
                    list.add(row);
                }
            }
        }
        return list;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = match(uri);
        String[] columns = projection;
        if (columns == null) {
            Set<String> keys = new LinkedHashSet<>();
            keys.add(TvContract.BaseTvColumns._ID);
            for (ContentValues row : rows) {
                keys.addAll(row.keySet());
            }
            columns = keys.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put(TvContract.BaseTvColumns._ID, id);
        table(uri.getPathSegments().get(0)).put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> rows = match(uri);
        for (ContentValues row : rows) {
            row.putAll(values);
        }
        return rows.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> rows = match(uri);
        Map<Long, ContentValues> table = table(uri.getPathSegments().get(0));
        for (ContentValues row : rows) {
            table.remove(row.getAsLong(TvContract.BaseTvColumns._ID));
        }
        return rows.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
