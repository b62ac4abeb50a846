package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

/**
 * A convenience class to create and insert preview program entries into the
 * preview programs table.
 */
public final class TvPreviewProgram extends ProgramBuilderBase {
    /** @hide */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static final String[] projection = buildColumnNames();

    /**
     * Base columns come first and channel_id and weight follow, so fromCursor can read back every
     * field this class writes.
     */
    private static String[] buildColumnNames() {
        String[] builderProjection = new String[] {
                "channel_id",
                "weight",
        };
        return ArrayUtil.concat(ProgramBuilderBase.BASE_PROJECTION, new String[][]{builderProjection});
    }

    TvPreviewProgram(Builder builder) {
        super(builder);
    }

    /**
     * Creates a preview program object from a cursor including all the program columns.
     *
     * @param cursor A row from the cursor with all the columns included in {@code projection} .
     * @return A program object.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static TvPreviewProgram fromCursor(Cursor cursor) {
        final Builder builder = new Builder();
        ProgramBuilderBase.setFieldsFromCursor(cursor, builder);

        // A missing column (index -1) or a NULL value leaves the builder field unset instead of
        // storing 0.
        int availabilityIndex = cursor.getColumnIndex("channel_id");
        if (availabilityIndex >= 0 && !cursor.isNull(availabilityIndex)) {
            builder.setChannelId(cursor.getLong(availabilityIndex));
        }
        int posterArtUriIndex = cursor.getColumnIndex("weight");
        if (posterArtUriIndex >= 0 && !cursor.isNull(posterArtUriIndex)) {
            builder.setWeight(cursor.getInt(posterArtUriIndex));
        }

        return builder.build();
    }

    @Override
    public ContentValues toContentValues() {
        return toContentValues(false);
    }

    /** @hide */
    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public ContentValues toContentValues(boolean includePrivate) {
        ContentValues values = super.toContentValues(includePrivate);
        // Before API 26 (O) the channel_id and weight columns are removed, so on older platforms
        // only the base fields are written.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            values.remove("channel_id");
            values.remove("weight");
        }
        return values;
    }

    @Override
    public String toString() {
        return "PreviewProgram{" + contentValues.toString() + "}";
    }

    @Override
    public boolean equals(Object other) {
        // A null or non-TvPreviewProgram argument gives false. Otherwise two programs are equal
        // exactly when their stored column values match, which is also what toString prints.
        if (!(other instanceof TvPreviewProgram)) {
            return false;
        }
        return contentValues.equals(((TvPreviewProgram) other).contentValues);
    }

    /**
     * A convenience class to create a {@link TvPreviewProgram} entry.
     */
    public static final class Builder extends ProgramBuilderBase.BaseBuilder<Builder> {

        /**
         * Creates a {@link TvPreviewProgram} object with this {@link Builder} values.
         */
        public TvPreviewProgram build() {
            return new TvPreviewProgram(this);
        }

        /**
         * Sets the channel ID.
         */
        public Builder setChannelId(long channelId) {
            contentValues.put("channel_id", channelId);
            return this;
        }

        /**
         * Sets the weight.
         */
        public Builder setWeight(int weight) {
            contentValues.put("weight", weight);
            return this;
        }
    }
}
