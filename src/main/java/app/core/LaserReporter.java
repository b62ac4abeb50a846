package app.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.ServiceGenerator;
import com.galrator.tv.yst.api.feedback.LaserFeedbackService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the state of a laser (log upload) task to the server. reportLaser2 posts the account fields to
 * x/resource/laser2 (LaserFeedbackService) and hands the whole answer, as JSON text, to the callback.
 */
public class LaserReporter {

    public void reportLaser2(ReportParams params, UploadCallback3 callback) {
        ServiceGenerator.createService(LaserFeedbackService.class)
                .laserReport2(params.appKey, params.accessKey, params.buvid, params.url)
                .enqueue(new Callback<GeneralResponse<JSONObject>>() {
                    @Override
                    public void onResponse(Call<GeneralResponse<JSONObject>> call, Response<GeneralResponse<JSONObject>> response) {
                        GeneralResponse<JSONObject> body = response.body();
                        callback.onInfo(body == null ? null : JSON.toJSONString(body));
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse<JSONObject>> call, Throwable t) {
                        callback.reportError(t);
                    }
                });
    }

    /** Posts the task's state without account fields (mode 1) to x/resource/laser. */
    public void reportLaser(ReportParams params, UploadCallback3 callback) {
        ServiceGenerator.createService(LaserFeedbackService.class)
                .laserReport(params.taskId, params.status, params.errorMsg, params.url, params.md5,
                        params.rawUposUri, params.logInfo, params.errorCause, params.taskType)
                .enqueue(answerTo(callback));
    }

    /** Reports that a task arrived or changed state, with no file (mode 1). */
    public void reportTask(int taskId, int status, String errorMsg, String url, UploadCallback3 callback) {
        ReportParams params = new ReportParams();
        params.setTaskId(taskId);
        params.setStatus(status);
        params.setErrorMsg(errorMsg);
        params.setUrl(url);
        reportLaser(params, callback);
    }

    /** Posts the state of a laser command (mode 2) to x/resource/laser/command. */
    public void reportCommand(int taskId, int status, String result, String url, String errorMsg, String rawUposUri,
                              UploadCallback3 callback) {
        ServiceGenerator.createService(LaserFeedbackService.class)
                .laserCommandReport(taskId, status, result, url, errorMsg, rawUposUri)
                .enqueue(answerTo(callback));
    }

    /** reportCommand for a command that uploaded nothing. */
    public void reportCommandBasic(int taskId, int status, String result, String url, String errorMsg,
                                   UploadCallback3 callback) {
        reportCommand(taskId, status, result, url, errorMsg, "", callback);
    }

    private static Callback<GeneralResponse<JSONObject>> answerTo(UploadCallback3 callback) {
        return new Callback<GeneralResponse<JSONObject>>() {
            @Override
            public void onResponse(Call<GeneralResponse<JSONObject>> call, Response<GeneralResponse<JSONObject>> response) {
                GeneralResponse<JSONObject> body = response.body();
                callback.onInfo(body == null ? null : JSON.toJSONString(body));
            }

            @Override
            public void onFailure(Call<GeneralResponse<JSONObject>> call, Throwable t) {
                callback.reportError(t);
            }
        };
    }

    /** The fields of one task report; a report sends the ones its endpoint takes. */
    public static class ReportParams {
        String appKey;
        long mid;
        String accessKey;
        String buvid;
        int taskId;
        int status;
        String errorMsg;
        String url;
        String md5;
        String rawUposUri;
        String logInfo;
        String taskType;
        String errorCause;

        public void setAppKey(String appKey) { this.appKey = appKey; }
        public void setMid(long mid) { this.mid = mid; }
        public void setAccessKey(String accessKey) { this.accessKey = accessKey; }
        public void setBuvid(String buvid) { this.buvid = buvid; }
        public void setTaskId(int taskId) { this.taskId = taskId; }
        public void setStatus(int status) { this.status = status; }
        public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
        public void setUrl(String url) { this.url = url; }
        public void setMd5(String md5) { this.md5 = md5; }
        public void setRawUposUri(String rawUposUri) { this.rawUposUri = rawUposUri; }
        public void setLogInfo(String logInfo) { this.logInfo = logInfo; }
        public void setTaskType(String taskType) { this.taskType = taskType; }
        public void setErrorCause(String errorCause) { this.errorCause = errorCause; }
    }
}
