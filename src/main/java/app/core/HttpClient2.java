package app.core;

import com.fenrerex.instantstats.model.Result;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The instant-stats SDK's HTTP: JSON posts for the control config and the event batches, and a
 * multipart upload of a crash log file (deleted once the server took it). Answers arrive through
 * ResponseCallback on OkHttp's threads.
 */
final class HttpClient2 {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final HttpClient2 INSTANCE = new HttpClient2();

    private HttpClient2() {
    }

    static HttpClient2 getInstance() {
        return INSTANCE;
    }

    private OkHttpClient client() {
        return com.bilibili.lib.okhttp.OkHttpClientWrapper.get();
    }

    private void postJson(String url, String json, ResultCallback6 callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json == null ? "{}" : json)).build();
        client().newCall(request).enqueue(new ResponseCallback(this, callback));
    }

    void requestControl(String url, String params, ResultCallback6 callback) {
        postJson(url, params, callback);
    }

    void uploadEvents(String url, String params, ResultCallback6 callback) {
        postJson(url, params, callback);
    }

    void uploadFile(String url, Map params, final File file) {
        if (file == null || !file.isFile()) {
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (e.getKey() != null && e.getValue() != null) {
                    body.addFormDataPart(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("text/plain"), file));
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client().newCall(request).enqueue(new ResponseCallback(this, new ResultCallback6<Result>() {
            @Override
            protected void onSuccess(Result result) {
                TraceLogger.info("log file uploaded: " + file.getName());
                file.delete();
            }

            @Override
            protected void onStatusError(int code, String msg) {
                TraceLogger.warn("log file upload failed, code: " + code + ", msg: " + msg);
            }
        }));
    }
}
