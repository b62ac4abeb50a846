// Stand-in for the TV provider library's watch-next program (the app's copy of androidx.tvprovider's WatchNextProgram, not served), on android.media.tv.TvContract.WatchNextPrograms.
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

public final class ChannelInfo {
    private final ContentValues values;

    private ChannelInfo(ChannelInfoBuilder builder) {
        values = builder.values;
    }

    /** The row id, or -1 when it was not read from the provider. */
    public long getId() {
        Long id = values.getAsLong(TvContract.WatchNextPrograms._ID);
        return id == null ? -1 : id;
    }

    public String getPackageName() {
        return values.getAsString(TvContract.WatchNextPrograms.COLUMN_PACKAGE_NAME);
    }

    /** The values to insert; the row id is never written. */
    public ContentValues toContentValues() {
        ContentValues result = new ContentValues(values);
        result.remove(TvContract.WatchNextPrograms._ID);
        return result;
    }

    public static ChannelInfo fromCursor(Cursor cursor) {
        ChannelInfoBuilder builder = new ChannelInfoBuilder();
        int index = cursor.getColumnIndex(TvContract.WatchNextPrograms._ID);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.values.put(TvContract.WatchNextPrograms._ID, cursor.getLong(index));
        }
        index = cursor.getColumnIndex(TvContract.WatchNextPrograms.COLUMN_PACKAGE_NAME);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.setPackageName(cursor.getString(index));
        }
        index = cursor.getColumnIndex(TvContract.WatchNextPrograms.COLUMN_TITLE);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.setTitle(cursor.getString(index));
        }
        return builder.build();
    }

    @Override
    public String toString() {
        return "WatchNextProgram{" + values + "}";
    }

    public static final class ChannelInfoBuilder {
        private final ContentValues values = new ContentValues();

        /** The watch-next type (TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_*; 0 is "continue"). */
        public ChannelInfoBuilder setWeight(int watchNextType) {
            values.put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
            return this;
        }

        /** The program type (TvContract.WatchNextPrograms.TYPE_*; 0 is a movie). */
        public ChannelInfoBuilder setType(int type) {
            values.put(TvContract.WatchNextPrograms.COLUMN_TYPE, type);
            return this;
        }

        public ChannelInfoBuilder setTitle(String title) {
            values.put(TvContract.WatchNextPrograms.COLUMN_TITLE, title);
            return this;
        }

        public ChannelInfoBuilder setDescription(String description) {
            values.put(TvContract.WatchNextPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return this;
        }

        public ChannelInfoBuilder setPosterArtUri(Uri uri) {
            values.put(TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI, uri == null ? null : uri.toString());
            return this;
        }

        public ChannelInfoBuilder setIntentUri(Uri uri) {
            values.put(TvContract.WatchNextPrograms.COLUMN_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public ChannelInfoBuilder setPackageName(String packageName) {
            values.put(TvContract.WatchNextPrograms.COLUMN_PACKAGE_NAME, packageName);
            return this;
        }

        public ChannelInfo build() {
            return new ChannelInfo(this);
        }
    }
}
