/*
 * Handles the outcome of uploading a list of stored stats events. On a non-null success result it
 * deletes exactly those events from the local database, records the upload time in memory and in
 * preferences, drops the "event" entry from the common params, and clears the list. A status error
 * only logs, so the rows stay stored for the next upload.
 */
package app.core;

import com.fenrerex.instantstats.model.Result;

import java.util.List;

final class UploadCallback2 extends ResultCallback6<Result> {

    final List pendingData;

    UploadCallback2(List list) {
        this.pendingData = list;
    }

    @Override
    protected void onSuccess(Result result) {
        if (result != null) {
            try {
                TraceLogger.info("upload success, then delete the local data");
                StatsDatabaseManager.getInstance().getStatsDao().deleteEvents(this.pendingData);

                ReportCenter.lastUploadTime = System.currentTimeMillis();
                PrefTimeUtil.putTimestamp(ReportCenter.appContext, "last_upload_time",
                        ReportCenter.lastUploadTime);
                ReportCenter.commonParams.remove("event");

                pendingData.clear();

            } catch (Exception e) {
                ReportCenter.reportSqliteException(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStatusError(int code, String msg) {
        TraceLogger.warn("upload failed, code: " + code + ", msg: " + msg + ", try to upload on the next time.");
    }
}
