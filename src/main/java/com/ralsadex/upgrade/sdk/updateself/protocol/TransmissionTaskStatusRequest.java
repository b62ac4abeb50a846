/*
 * Wraps a task status query as a transmission request whose binder callback turns the service
 * reply into one task state for subclasses. The service answers through the stub returned by
 * getTransmissionCallback. That stub calls report, logs the reply, and parses the JSON with Gson
 * when status is 1 and the text is non-empty. It then hands the status and app_state to onResult,
 * which subclasses implement.
 */
package com.ralsadex.upgrade.sdk.updateself.protocol;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.app.upgrade.service.IQueryExCallback;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionRequestHeader;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.updateself.bean.TransmissionResponseBody;

/**
 * 版本更新任务状态查询请求
 * <p/>
 * 用途：用于请求更新任务的当前状态  <br/>
 * 协议传输方向：sdk -> service
 */
public abstract class TransmissionTaskStatusRequest extends TransmissionRequest<TaskStatusRequest, IQueryExCallback.Stub> {

    public TransmissionTaskStatusRequest(TransmissionRequestHeader header, TaskStatusRequest request) {
        super(header, request);
    }

    @Override
    public IQueryExCallback.Stub getTransmissionCallback() {
        return callback;
    }

    /**
     * Built once at field initialisation, so every call to getTransmissionCallback returns the
     * same stub.
     */
    private IQueryExCallback.Stub callback = new IQueryExCallback.Stub() {
        @Override
        public void onResponse(int status, String response) {
            report();

            LogUtil.d("TransmissionTaskStatusRequest.onResponse state:" + status + " ,result:" + response);
            // Fallback whenever the reply can't be read: status 0, an empty response, or JSON Gson
            // rejects all end in onResult(status, 999).
            int state = 999;
            if(status == 1 && ! TextUtils.isEmpty(response)){
                TransmissionResponseBody body = null;
                try {
                    body = new Gson().fromJson(response,TransmissionResponseBody.class);
                } catch (Exception e) {
                    // The failure is only printed; body stays null and the fallback below runs.
                    e.printStackTrace();
                }
                if(body != null){
                    onResult(status,body.getApp_state());
                    // Returning here keeps onResult from being called a second time.
                    return;
                }
            }
            onResult(status,state);
        }
    };


    /**
     * @param status 查询回调状态
     * @param state 任务状态，无法解析时为999
     */
    public abstract void onResult(int status,int state);
}
