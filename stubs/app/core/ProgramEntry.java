// Stand-in for the TV provider library's channel entry (the app's copy of androidx.tvprovider's Channel, not served), on android.media.tv.TvContract.Channels.
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

public final class ProgramEntry {
    public static final String[] PROJECTION = new String[] {
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_TYPE,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
    };

    private final ContentValues values;

    private ProgramEntry(Builder builder) {
        values = builder.values;
    }

    /** The channel's row id, or -1 when it was not read from the provider. */
    public long getId() {
        Long id = values.getAsLong(TvContract.Channels._ID);
        return id == null ? -1 : id;
    }

    public String getDisplayName() {
        return values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME);
    }

    /** The values to insert or update; the row id is never written. */
    public ContentValues toContentValues() {
        ContentValues result = new ContentValues(values);
        result.remove(TvContract.Channels._ID);
        return result;
    }

    public static ProgramEntry fromCursor(Cursor cursor) {
        Builder builder = new Builder();
        int index = cursor.getColumnIndex(TvContract.Channels._ID);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.values.put(TvContract.Channels._ID, cursor.getLong(index));
        }
        index = cursor.getColumnIndex(TvContract.Channels.COLUMN_TYPE);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.setType(cursor.getString(index));
        }
        index = cursor.getColumnIndex(TvContract.Channels.COLUMN_DISPLAY_NAME);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.setDisplayName(cursor.getString(index));
        }
        index = cursor.getColumnIndex(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.setAppLinkIntentUri(Uri.parse(cursor.getString(index)));
        }
        return builder.build();
    }

    @Override
    public String toString() {
        return "Channel{" + values + "}";
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        /** One of the TvContract.Channels TYPE_ values, e.g. "TYPE_PREVIEW". */
        public Builder setType(String type) {
            values.put(TvContract.Channels.COLUMN_TYPE, type);
            return this;
        }

        public Builder setDisplayName(String displayName) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName);
            return this;
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public ProgramEntry build() {
            return new ProgramEntry(this);
        }
    }
}
