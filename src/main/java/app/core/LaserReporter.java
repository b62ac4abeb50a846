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
    }
}
