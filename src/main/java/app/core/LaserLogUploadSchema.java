/*
 * Defines the SQLite table laser_log_upload, whose columns hold per-task file details, status and
 * step, chunk bookkeeping, retry and timeout settings, and upload target fields. createTable
 * builds one CREATE TABLE IF NOT EXISTS statement and runs it, so calling it on a database that
 * already has the table leaves it unchanged. upgradeTable has an empty body, so a version change
 * alters no columns.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public class LaserLogUploadSchema {

  public void createTable(SQLiteDatabase db) {
    StringBuilder sb = new StringBuilder();
    // _id autoincrements. taskid is UNIQUE, so a plain insert of a second row with the same taskid
    // fails. LONG is not a native SQLite type name, so under SQLite's affinity rules those columns
    // get NUMERIC affinity and integer values are stored as integers.
    sb.append("CREATE TABLE IF NOT EXISTS ")
        .append("laser_log_upload")
        .append(" (")
        .append("_id")
        .append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,")
        .append("taskid")
        .append(" LONG UNIQUE,")
        .append("create_time")
        .append(" LONG,")
        .append("mid")
        .append(" LONG,")
        .append("access_key")
        .append(" TEXT,")
        .append("file_path")
        .append(" TEXT,")
        .append("file_name")
        .append(" TEXT,")
        .append("file_length")
        .append(" LONG,")
        .append("status")
        .append(" INTEGER,")
        .append("current_step")
        .append(" INTEGER,")
        .append("is_free_trafic")
        .append(" INTEGER,")
        .append("chunk_list")
        .append(" TEXT,")
        .append("uploaded_chunk_bytes")
        .append(" LONG,")
        .append("upload_error")
        .append(" INTEGER,")
        .append("auth")
        .append(" TEXT,")
        .append("upos_uri")
        .append(" TEXT,")
        .append("biz_id")
        .append(" TEXT,")
        .append("endpoint_list")
        .append(" TEXT,")
        .append("upload_url_list")
        .append(" TEXT,")
        .append("chunk_size")
        .append(" INTEGER,")
        .append("chunk_retry_delay")
        .append(" INTEGER,")
        .append("chunk_retry_num")
        .append(" INTEGER,")
        .append("chunk_timeout")
        .append(" INTEGER,")
        .append("threads")
        .append(" INTEGER,")
        .append("upload_id")
        .append(" TEXT,")
        .append("key")
        .append(" TEXT,")
        .append("bucket")
        .append(" TEXT,")
        .append("profile")
        .append(" TEXT,")
        .append("archive_from")
        .append(" TEXT")
        .append(");");
    // This runs as a single statement, and execSQL throws SQLException on failure rather than
    // returning a result.
    db.execSQL(sb.toString());
  }

  public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
