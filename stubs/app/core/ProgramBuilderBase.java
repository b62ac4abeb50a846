// Stand-in for the TV provider library's base program (the app's copy of androidx.tvprovider, not served): columns of android.media.tv.TvContract's program tables.
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

public abstract class ProgramBuilderBase {
    /** The columns that every program shares, read back by {@link #setFieldsFromCursor}. */
    public static final String[] BASE_PROJECTION = new String[] {
            TvContract.BaseTvColumns._ID,
            TvContract.PreviewPrograms.COLUMN_TITLE,
            TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION,
            TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI,
            TvContract.PreviewPrograms.COLUMN_INTENT_URI,
    };

    private static final long INVALID_ID = -1;

    protected ContentValues contentValues;

    ProgramBuilderBase(BaseBuilder<?> builder) {
        contentValues = builder.contentValues;
    }

    /** The row id, or -1 when the program was not read from the provider. */
    public long getId() {
        Long id = contentValues.getAsLong(TvContract.BaseTvColumns._ID);
        return id == null ? INVALID_ID : id;
    }

    public String getTitle() {
        return contentValues.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE);
    }

    public ContentValues toContentValues() {
        return toContentValues(false);
    }

    /** The values to insert or update; the row id is never written. */
    public ContentValues toContentValues(boolean includePrivate) {
        ContentValues values = new ContentValues(contentValues);
        values.remove(TvContract.BaseTvColumns._ID);
        return values;
    }

    static void setFieldsFromCursor(Cursor cursor, BaseBuilder<?> builder) {
        int index = cursor.getColumnIndex(TvContract.BaseTvColumns._ID);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.setId(cursor.getLong(index));
        }
        index = cursor.getColumnIndex(TvContract.PreviewPrograms.COLUMN_TITLE);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.setTitle(cursor.getString(index));
        }
        index = cursor.getColumnIndex(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.setDescription(cursor.getString(index));
        }
        index = cursor.getColumnIndex(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.setPosterArtUri(Uri.parse(cursor.getString(index)));
        }
        index = cursor.getColumnIndex(TvContract.PreviewPrograms.COLUMN_INTENT_URI);
        if (index >= 0 && !cursor.isNull(index)) {
            builder.setIntentUri(Uri.parse(cursor.getString(index)));
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class BaseBuilder<T extends BaseBuilder<T>> {
        protected ContentValues contentValues = new ContentValues();

        public T setId(long id) {
            contentValues.put(TvContract.BaseTvColumns._ID, id);
            return (T) this;
        }

        public T setTitle(String title) {
            contentValues.put(TvContract.PreviewPrograms.COLUMN_TITLE, title);
            return (T) this;
        }

        public T setDescription(String description) {
            contentValues.put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return (T) this;
        }

        public T setPosterArtUri(Uri posterArtUri) {
            contentValues.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI,
                    posterArtUri == null ? null : posterArtUri.toString());
            return (T) this;
        }

        public T setIntentUri(Uri intentUri) {
            contentValues.put(TvContract.PreviewPrograms.COLUMN_INTENT_URI,
                    intentUri == null ? null : intentUri.toString());
            return (T) this;
        }
    }
}
