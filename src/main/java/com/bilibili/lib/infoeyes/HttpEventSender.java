/*
 * Uploads events over HTTP and reports every outcome to a Callback2 listener as an UploadResult.
 * When batching is on (config allows it and not in testing mode), send hands events to a Batcher
 * whose ready batches come back into uploadEvents; otherwise uploadEvents runs directly.
 * uploadEvents packs events through an EventBuffer into requests and posts each with
 * HttpURLConnection, so one send can produce several results. Local failures use negative status
 * codes, while completed requests carry the HTTP status.
 */
package com.bilibili.lib.infoeyes;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.InfoEyesRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import tv.danmaku.android.log.BLog;

class HttpEventSender {
    private Callback2 listener;
    private final boolean batchingEnabled;
    @Nullable
    private Batcher batcher;

    public HttpEventSender(Callback2 listener) {
        this.listener = listener;
        batchingEnabled = isBatchingEnabled();
        if (batchingEnabled) {
            batcher = new Batcher(new Batcher.Callback() {
                @Override
                public void onBatchReady(@NonNull List<InfoEyesEvent> events) {
                    uploadEvents(events);
                }
            });
        }
    }

    public interface Callback2 {
        void onResult(UploadResult result);
    }

    /**
     * Checks run in order: empty buvid gives -2, out of memory while packing gives -6, no requests
     * gives -3; each of these reports the whole input list once.
     */
    private void uploadEvents(@NonNull List<InfoEyesEvent> events) {
        if (TextUtils.isEmpty(InfoEyesCore.getInstance().getBuvid())) { //buvid出现异常
            listener.onResult(new UploadResult(events, -2));
            return;
        }
        final EventBuffer buffer = new EventBuffer();
        buffer.addEvents(events);
        List<InfoEyesRequest> reqs;
        try {
            reqs = buffer.build();
        } catch (OutOfMemoryError err) {// 装配数据时内存不足
            err.printStackTrace();
            listener.onResult(new UploadResult(events, -6));
            return;
        }
        if (reqs == null || reqs.isEmpty()) { // 上传数据为空
            listener.onResult(new UploadResult(events, -3));
        } else {
            // Each request yields its own result, carrying only that request's events.
            for (InfoEyesRequest req : reqs) {
                listener.onResult(sendRequest(req));
            }
        }
    }

    private boolean isBatchingEnabled() {
        boolean testing = InfoEyesManager.getInstance().isTesting();
        boolean ret = InfoEyesCore.getInstance().getConfig().batchingEnabled;
        return !testing && ret;
    }

    /**
     * Result codes: -3 for a null request or body (no events attached), -4 when the connection
     * cannot be opened or an unexpected throwable occurs, -5 for an IOException during transfer,
     * otherwise the HTTP status.
     */
    @NonNull
    private UploadResult sendRequest(InfoEyesRequest request) {
        int code;
        if (request == null) {
            return new UploadResult(null, -3);
        }
        byte[] body = request.getBody();
        if (body == null) {
            return new UploadResult(null, -3);
        }
        final RequestLog.Builder logBuilder = new RequestLog.Builder(request.getUrl());
        final long timestamp = System.currentTimeMillis();
        final int length = body.length;
        logBuilder.timestamp(timestamp).contentLength(length);

        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        } catch (IOException e) {
            logBuilder.statusCode(-1).error(e).duration(System.currentTimeMillis() - timestamp);
            // Length is reported as 0 here because nothing was written.
            return new UploadResult(request.getEvents(), 0, -4, logBuilder.build());
        }
        // Redirects are not followed, so a 3xx status is returned as the code and counts as a
        // failure.
        conn.setInstanceFollowRedirects(false);
        conn.setDoOutput(true);
        conn.setConnectTimeout(60000);
        if (request.isGzip()) {
            conn.setRequestProperty("Content-Encoding", "gzip");
        }
        // Tells the server how many events this body carries.
        conn.setRequestProperty("infoeyes-events", "" + request.getEvents().size());
        OutputStream os = null;
        InputStream is = null;
        try {
            // Must be set before getOutputStream; the body is streamed with this exact length.
            conn.setFixedLengthStreamingMode(length);
            os = conn.getOutputStream();
            os.write(body, 0, body.length);
            is = conn.getInputStream(); // 这里会发出请求 获取需要的数据
            code = conn.getResponseCode();
            logBuilder.statusCode(code).duration(System.currentTimeMillis() - timestamp);
        } catch (IOException e) {
            // 处理这个IO错误或者网络错误
            code = -5;
            logBuilder.statusCode(-1).error(e).duration(System.currentTimeMillis() - timestamp);
        } catch (Throwable e) {
            code = -4;
            logBuilder.statusCode(-1).error(e).duration(System.currentTimeMillis() - timestamp);
        } finally {
            // Both streams are closed and the connection dropped on every path; close errors are
            // ignored.
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
            conn.disconnect();
        }
        BLog.i("InfoEyesHttpBody", "events:"+request.getEvents()+", event_size:"+request.getEvents().size());
        return new UploadResult(request.getEvents(), length, code, logBuilder.build());
    }

    /**
     * With batching enabled but no batcher, the events are dropped without a result.
     */
    public void send(@NonNull List<InfoEyesEvent> events) {
        if (batchingEnabled) {
            if (batcher != null) {
                batcher.submit(events);
            }
        } else {
            uploadEvents(events);
        }
    }
}
