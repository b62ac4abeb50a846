/*
 * Process-wide store for upload tasks in a single table, with one row per task keyed by taskid.
 * toContentValues and cursorToTaskInfo are the two halves of the same column mapping, used by
 * insert, full update and both readers. updateStatus and updateChunkProgress write only their own
 * columns. The readers catch SQLException, log it and return null.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.common.bili.upload.UploadTaskInfo;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;

public class UploadTaskDao extends DatabaseHelperBase<UploadTaskInfo> {

    private static volatile UploadTaskDao instance; // 使用volatile关键字保其可见性

    private UploadTaskDao(Context context){
        super(context);
    }

    /**
     * Double-checked locking creates one instance on first use. Only the first caller's context
     * counts, as its application context; context arguments on later calls are ignored.
     */
    public static UploadTaskDao getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadTaskDao.class) {
                if (instance == null) {
                    instance = new UploadTaskDao(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Writes every column including taskid, so the same map serves both insert and full-row
     * update. A column added here must also be read in cursorToTaskInfo, or its value is lost when
     * the task is reloaded.
     */
    private ContentValues toContentValues(UploadTaskInfo taskObj){
        ContentValues values = new ContentValues();
        values.put("taskid", taskObj.getId());
        values.put("create_time", taskObj.getCreateTime());
        values.put("mid", taskObj.getMid());
        values.put("access_key", taskObj.getAccessKey());
        values.put("file_path", taskObj.getFilePath());
        values.put("file_name", taskObj.getFileName());
        values.put("file_length", taskObj.getFileLength());
        values.put("status", taskObj.getStatus());
        values.put("current_step", taskObj.getCurrentStep());
        // Stored as 1 or 0; the reader treats only 1 as true.
        values.put("is_free_trafic", taskObj.isFreeTrafic() ? 1 : 0);

        // List-like fields are stored in the string forms the task provides and restored through
        // the matching string setters.
        values.put("chunk_list", taskObj.getChunkString());
        values.put("uploaded_chunk_bytes", taskObj.getUploadedChunkBytes());
        values.put("upload_error", taskObj.getUploadError());
        values.put("auth", taskObj.getAuth());
        values.put("upos_uri", taskObj.getUposUri());
        values.put("biz_id", taskObj.getBizId());
        values.put("endpoint_list", taskObj.getEndpointString());
        values.put("upload_url_list", taskObj.getUploadUrlString());

        values.put("chunk_size", taskObj.getChunkSize());
        values.put("chunk_retry_delay", taskObj.getChunkRetryDelay());
        values.put("chunk_retry_num", taskObj.getChunkRetryNum());
        values.put("chunk_timeout", taskObj.getChunkTimeout());
        values.put("threads", taskObj.getThreads());

        values.put("upload_id", taskObj.getUploadId());
        values.put("key", taskObj.getKey());
        values.put("bucket", taskObj.getBucket());

        values.put("profile", taskObj.getProfile());
        values.put("archive_from", taskObj.getFrom());

        return  values;
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter.
     */
    private UploadTaskInfo cursorToTaskInfo(Cursor cursor) throws SQLException {
        UploadTaskInfo taskInfo = new UploadTaskInfo();
        taskInfo.setId(cursor.getLong(cursor.getColumnIndex("taskid")));
        taskInfo.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
        taskInfo.setMId(cursor.getLong(cursor.getColumnIndex("mid")));
        taskInfo.setAccessKey(cursor.getString(cursor.getColumnIndex("access_key")));
        taskInfo.setFilePath(cursor.getString(cursor.getColumnIndex("file_path")));
        taskInfo.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
        taskInfo.setFileLength(cursor.getLong(cursor.getColumnIndex("file_length")));
        taskInfo.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        taskInfo.setCurrentStep(cursor.getInt(cursor.getColumnIndex("current_step")));
        taskInfo.setFreeTrafic(cursor.getInt(cursor.getColumnIndex("is_free_trafic")) == 1);

        taskInfo.setChunkString(cursor.getString(cursor.getColumnIndex("chunk_list")));
        taskInfo.setUploadedChunkBytes(cursor.getLong(cursor.getColumnIndex("uploaded_chunk_bytes")));
        taskInfo.setUploadError(cursor.getInt(cursor.getColumnIndex("upload_error")));
        taskInfo.setAuth(cursor.getString(cursor.getColumnIndex("auth")));
        taskInfo.setUposUri(cursor.getString(cursor.getColumnIndex("upos_uri")));
        taskInfo.setBizId(cursor.getString(cursor.getColumnIndex("biz_id")));
        taskInfo.setEndpointString(cursor.getString(cursor.getColumnIndex("endpoint_list")));
        taskInfo.setUploadUrlString(cursor.getString(cursor.getColumnIndex("upload_url_list")));

        taskInfo.setChunkSize(cursor.getInt(cursor.getColumnIndex("chunk_size")));
        taskInfo.setChunkRetryDelay(cursor.getInt(cursor.getColumnIndex("chunk_retry_delay")));
        taskInfo.setChunkRetryNum(cursor.getInt(cursor.getColumnIndex("chunk_retry_num")));
        taskInfo.setChunkTimeout(cursor.getInt(cursor.getColumnIndex("chunk_timeout")));
        taskInfo.setThreads(cursor.getInt(cursor.getColumnIndex("threads")));

        taskInfo.setUploadId(cursor.getString(cursor.getColumnIndex("upload_id")));
        taskInfo.setKey(cursor.getString(cursor.getColumnIndex("key")));
        taskInfo.setBucket(cursor.getString(cursor.getColumnIndex("bucket")));
        taskInfo.setProfile(cursor.getString(cursor.getColumnIndex("profile")));
        taskInfo.setFrom(cursor.getString(cursor.getColumnIndex("archive_from")));

        return taskInfo;
    }

    public long insertTask(UploadTaskInfo task) {
        ContentValues values = toContentValues(task);
        // Every column comes from toContentValues, so the caller's own taskid becomes the key used
        // by all other lookups.
        return getDatabase().insert("laser_log_upload", null, values);
    }

    public boolean deleteTask(long taskId){
        // The id is bound as a decimal string; returns true only when at least one row was
        // removed.
        return getDatabase().delete("laser_log_upload", "taskid=?", new String[]{""+taskId}) > 0;
    }

    public UploadTaskInfo getTaskById(long taskId){
        Cursor cursor = null;
        try{
            // A null column list selects all columns, which cursorToTaskInfo needs. Only the first
            // matching row is read.
            cursor = getDatabase().query("laser_log_upload", null, "taskid=?",
                    new String[]{""+taskId}, null, null, null);
            if(cursor != null && cursor.moveToFirst()){
                return cursorToTaskInfo(cursor);
            }
        } catch (SQLException e){
            BLog.e(Log.getStackTraceString(e));
        } finally {
            // Runs on every path, including the return from inside the try.
            if(cursor != null) cursor.close();
        }
        return null;
    }

    @Nullable
    public List<UploadTaskInfo> getTasksByFilePath(String filePath){
        List<UploadTaskInfo> list = new ArrayList<UploadTaskInfo>();
        Cursor cursor = null;
        try{
            cursor = getDatabase().query("laser_log_upload", null, "file_path=?",
                    new String[]{filePath}, null, null, null);
            if(cursor != null){
                // Starting before the first row, moveToNext visits every match in query order.
                while(cursor.moveToNext()){
                    list.add(cursorToTaskInfo(cursor));
                }
            }
            return list;
        } catch (SQLException e){
            BLog.e(Log.getStackTraceString(e));
        } finally {
            if(cursor != null) cursor.close();
        }
        return null;
    }

    public boolean updateTask(UploadTaskInfo taskInfo){
        ContentValues values = toContentValues(taskInfo);
        // Rewrites every column of the row with this id. Returns false when no row has it, since
        // update does not insert.
        return getDatabase().update("laser_log_upload", values, "taskid=?",
                new String[]{""+taskInfo.getId()}) > 0;
    }

    /**
     * Writes only the two progress columns and leaves status and every other field as stored.
     */
    public boolean updateChunkProgress(long taskId, String chunkString, long uploadedChunkBytes){
        ContentValues values = new ContentValues();
        values.put("chunk_list", chunkString);
        values.put("uploaded_chunk_bytes", uploadedChunkBytes);
        return getDatabase().update("laser_log_upload", values, "taskid=?",
                new String[]{""+taskId}) > 0;
    }

    /**
     * Called by UploadStepBase.setUploadStatus on every status change; returns false when the task
     * has no row.
     */
    public boolean updateStatus(long taskId, int status){
        ContentValues values = new ContentValues();
        values.put("status", status);
        return getDatabase().update("laser_log_upload", values, "taskid=?",
                new String[]{""+taskId}) > 0;
    }
}
