/*
 * Thin base for database helpers that hands out databases from a shared PlayerHistoryDb and asks
 * it to close when no longer in use.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

abstract class DatabaseAccessor {
  private PlayerHistoryDb helper;

  DatabaseAccessor(PlayerHistoryDb helper) {
    this.helper = helper;
  }

  void close() {
    helper.closeIfUnused();
  }

  @Nullable
  SQLiteDatabase getWritableDatabase() {
    return getDatabase(true);
  }

  @Nullable
  SQLiteDatabase getDatabase(boolean writable) {
    return helper.acquireWritableDb(writable);
  }
}
