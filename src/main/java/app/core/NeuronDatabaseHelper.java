/*
 * Owns one process-wide SQLite database at schema version 3, with a report-data table and a
 * key/value table. getInstance builds the helper lazily, and onCreate creates whichever tables are
 * missing. An upgrade adds columns and then runs onCreate again. A downgrade drops and recreates
 * both tables, so their rows are lost.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

class NeuronDatabaseHelper extends SQLiteOpenHelper {

    private static volatile NeuronDatabaseHelper instance;
    private static final int VERSION = 3;
    private static final String DB_NAME = "neuron_report_data.db";

    public static NeuronDatabaseHelper getInstance(Context context) {
        // Double-checked locking on the volatile field: the outer check skips the lock once the
        // helper exists, and the inner check stops two threads that both passed the outer one from
        // each building a helper. The context of the first call is the one kept.
        if (instance == null) {
            synchronized (NeuronDatabaseHelper.class) {
                if (instance == null) {
                    instance = new NeuronDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Adds the five columns that version-3 report rows have. SQLite rejects ADD COLUMN for a
     * column that already exists, so this may only run on tables that lack them.
     */
    private void addNeuronColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE neuron_report_data ADD COLUMN _logid VARCHAR ");
        db.execSQL("ALTER TABLE neuron_report_data ADD COLUMN _eventid VARCHAR ");

        db.execSQL("ALTER TABLE neuron_report_data ADD COLUMN _category SMALLINT ");


        db.execSQL("ALTER TABLE neuron_report_data ADD COLUMN _ctime BIGINT ");

        db.execSQL("ALTER TABLE neuron_report_data ADD COLUMN _mid INTEGER ");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _sn is UNIQUE ON CONFLICT REPLACE, so inserting a row with an existing _sn deletes the
        // old row and stores the new one.
        db.execSQL("CREATE TABLE IF NOT EXISTS neuron_report_data(_id INTEGER PRIMARY KEY AUTOINCREMENT, _force_report INTEGER DEFAULT 0, _sn INTEGER UNIQUE ON CONFLICT REPLACE, _data BLOB, _logid VARCHAR, _eventid VARCHAR, _category SMALLINT, _ctime BIGINT, _mid INTEGER );");
        db.execSQL("CREATE TABLE IF NOT EXISTS neuron_common(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR UNIQUE, _value VARCHAR );");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS neuron_report_data");
            db.execSQL("DROP TABLE IF EXISTS neuron_common");
        } catch (Exception e) {
            //ignore drop table error
        }
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            // From version 1, the key/value table is rebuilt, which discards its rows, and then
            // the columns are added. From version 2, only the columns are added. Each case breaks,
            // so each column is added once.
            switch (oldVersion) {
                case 1:
                    db.execSQL("DROP TABLE IF EXISTS neuron_common");
                    db.execSQL("CREATE TABLE IF NOT EXISTS neuron_common(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR UNIQUE, _value VARCHAR );");
                    addNeuronColumns(db);
                    break;

                case 2:
                    addNeuronColumns(db);
                    break;
                default:
                    //do nothing
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Runs after the transaction. Because of IF NOT EXISTS, it only creates tables that are
        // still absent.
        onCreate(db);
    }

    private NeuronDatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    static void closeQuietly(@Nullable Cursor cursor) {
        if (cursor == null) {
            return;
        }
        cursor.close();
    }
}
