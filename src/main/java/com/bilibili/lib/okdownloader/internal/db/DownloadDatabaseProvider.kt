/*
 * Serves as the cross-process entry point to the download database. query returns a cursor over
 * all stored tasks. Inserts and deletes arrive through call() as a method string plus a Bundle,
 * since the standard insert, delete, update and getType all throw. insertEntity rebuilds a
 * TaskSpecEntity from a parcelled ContentValues and reports failure as an int result code in the
 * returned Bundle, and for disk I/O failures a free-space check may overwrite that code. onCreate
 * sends a package-prefixed boot-up broadcast, guarded by a per-instance flag.
 */
package com.bilibili.lib.okdownloader.internal.db

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDiskIOException
import android.net.Uri
import android.os.Bundle
import app.core.DownloadException
import app.core.FileUtils3
import app.core.DownloadLogger
import app.core.TaskSpecEntity

class DownloadDatabaseProvider : ContentProvider() {
  
  companion object {
    
    fun getContentUri(packageName: String): Uri {
      return Uri.parse("content://$packageName.okdownloader.provider")
    }
  }
  
  /** boot broadcast has been send. */
  private var bootBroadcastSent: Boolean = false
  
  override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
      selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
    // This returns null instead of throwing when the context is absent or the DAO query fails. The
    // uri, projection, selection and sort arguments are not used.
    var cursor: Cursor? = null
    try {
      cursor =
        context?.let { DownloadDatabase.getDatabase(it).getTaskDao().queryAllTasks() }
    } catch (e: Exception) {
      DownloadLogger.getInstance().log("DownloadDatabaseProvider", "query ex = $e")
    }
    return cursor
  }
  
  override fun getType(uri: Uri): String? {
    throw UnsupportedOperationException()
  }
  
  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    throw UnsupportedOperationException()
  }
  
  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
    throw UnsupportedOperationException()
  }
  
  override fun update(uri: Uri, values: ContentValues?, selection: String?,
      selectionArgs: Array<out String>?): Int {
    throw UnsupportedOperationException()
  }
  
  override fun onCreate(): Boolean {
    // The flag lets this instance send the broadcast only once. If the context is null, the flag
    // is still set and nothing is sent.
    if (!bootBroadcastSent) {
      context?.run {
        sendBroadcast(Intent("$packageName.action.download.process.boot.up"))
      }
      bootBroadcastSent = true
    }
    return true
  }
  
  override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
    // Unknown methods and delete both return null, so only the insert method hands back a Bundle.
    return when (method) {
      "method_call_insert" -> insertEntity(extras)
      "method_call_delete" -> {
        deleteEntity(arg)
        null
      }
      else -> null
    }
  }
  
  private fun insertEntity(extras: Bundle?): Bundle? {
    val result = Bundle()
    // Each column is read by key from the ContentValues. A missing key yields null for that
    // constructor argument.
    val contentValues: ContentValues? = extras?.getParcelable("key_task_spec")
    val spec: TaskSpecEntity? = contentValues?.run {
      TaskSpecEntity(
          getAsString("_task_id"),
          getAsString("_url"),
          getAsLong("_size"),
          getAsString("_md5"),
          getAsString("_file_path"),
          getAsString("_file_name"),
          getAsInteger("_retry_times"),
          getAsInteger("_network_on"),
          getAsInteger("_net_limit"),
          getAsBoolean("_interrupt"),
          getAsInteger("_priority"),
          getAsInteger("_task_type"),
          getAsInteger("_source_type"),
          getAsInteger("_callback_on"),
          getAsString("_tag"),
          getAsBoolean("_rejected_when_file_exists"),
          getAsInteger("_flag"),
          getAsString("_headers"),
          getAsString("_source_file_suffix")
      )
    }
    // A code of -1 here means the parcel was absent or the spec failed isInvalid(), and no
    // database write is attempted.
    if (spec == null || spec.isInvalid()) {
      result.putInt("key_result_code", -1)
      return result
    }
    try {
      context?.run {
        DownloadDatabase.getDatabase(this).getTaskDao().insertTask(spec)
      }
    } catch (e: SQLiteDiskIOException) {
      DownloadLogger.getInstance().log("DownloadDatabaseProvider", "insertEntity ex = $e")
      // The code 606 is set only when the message contains the 4874 disk I/O text; otherwise the
      // code is -1. checkDiskSpace may then replace either code.
      if (isDiskIoError(e)) {
        result.putInt("key_result_code", 606)
      } else {
        result.putInt("key_result_code", -1)
      }
      checkDiskSpace(result)
    } catch (e: Throwable) {
      DownloadLogger.getInstance().log("DownloadDatabaseProvider", "insertEntity ex = $e")
      result.putInt("key_result_code", -1)
    }
    // On success the Bundle carries no key_result_code, so the absence of that key marks a stored
    // task.
    return result
  }
  
  private fun isDiskIoError(e: SQLiteDiskIOException): Boolean {
    // This is a case-insensitive substring match on the message, and a null message counts as no
    // match.
    return e.message?.contains("disk I/O error (code 4874)", ignoreCase = true) == true
  }
  
  private fun deleteEntity(arg: String?) {
    // A null task id is ignored, and failures are only logged, so the caller gets no signal either
    // way.
    if (arg == null) return
    try {
      context?.run {
        DownloadDatabase.getDatabase(this).getTaskDao().deleteTask(arg)
      }
    } catch (e: Throwable) {
      DownloadLogger.getInstance().log("DownloadDatabaseProvider", "deleteEntity ex = $e")
    }
  }
  
  private fun checkDiskSpace(result: Bundle) {
    // This checks free space at the database file's path. A DownloadException overwrites the
    // result code with its own code, while any other error is only logged.
    try {
      val databasePath = context?.getDatabasePath("bili_downloader.db")
      FileUtils3.checkFreeSpace(databasePath?.absolutePath)
    } catch (nx: DownloadException) {
      result.putInt("key_result_code", nx.code)
    } catch (e: Throwable) {
      DownloadLogger.getInstance().log("DownloadDatabaseProvider", "checkDiskEnoughSpace ex = $e")
    }
  }
}
