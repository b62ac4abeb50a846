/*
 * Dispatches a transmission request to the matching method of the inherited service object, chosen
 * by the request's runtime type: self-update query, download, install with task id, or task
 * status. Each branch passes the request's header, fields from its payload and its callback
 * object, so results arrive later through that callback. An exception during dispatch runs the
 * request's error hook and moves the service to CALL_ERROR. A request of any other type is
 * ignored.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import android.content.Context;

import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.core.util.Utils;
import com.ralsadex.upgrade.sdk.updateself.protocol.TransmissionTaskStatusRequest;

public class ThirdPartyUpgradeService extends UpgradeService {

    public ThirdPartyUpgradeService(Context context) {
        super(context);
    }


    @Override
    public void transmitInternal(ITransmissionRequest<?, ?> data) {
        // A null request is only logged; no callback or state change happens.
        if (data == null) {
            LogUtil.e("request is null");
            return;
        }
        try {
            if (data instanceof TransmissionQuerySelfRequest) {
                TransmissionQuerySelfRequest mDataReal = (TransmissionQuerySelfRequest) data;
                //查询是否支持新的API
                if (isExtendSupported()) {
                    LogUtil.e("queryExSelfUpdatePlan");
                    // When isExtendSupported reports the extended API, the query goes to
                    // queryExSelfUpdatePlan with the callback from getExTransmissionCallback. If
                    // that call throws, it is retried once with querySelfUpdatePlan and the plain
                    // callback, and only an exception from the retry reaches the outer catch.
                    try {
                        service.queryExSelfUpdatePlan(mDataReal.getHeader(),
                                        mDataReal.getRequest().getChannelCode()
                                        , mDataReal.getExTransmissionCallback()
                                );
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("request new api error, use old api instead");
                        //手动降级使用老的API
                        service.querySelfUpdatePlan(mDataReal.getHeader(),
                                mDataReal.getRequest().getChannelCode()
                                , mDataReal.getTransmissionCallback()
                        );
                    }
                } else {
                    //旧方法
                    LogUtil.e("new api not support, use default api instead");
                    service.querySelfUpdatePlan(mDataReal.getHeader(),
                            mDataReal.getRequest().getChannelCode()
                            , mDataReal.getTransmissionCallback()
                    );
                }
            } else if (data instanceof TransmissionDownloadRequest) {
                TransmissionDownloadRequest mDataReal = (TransmissionDownloadRequest) data;
                // Download and install both forward the payload's taskId and packageName
                // unchanged; a null payload throws here and lands in the outer catch.
                service.download(mDataReal.getHeader(), mDataReal.getRequest().getTaskId(),
                        mDataReal.getRequest().getPackageName(),
                        mDataReal.getTransmissionCallback());

            } else if (data instanceof TransmissionInstallWithTaskRequest) {
                TransmissionInstallWithTaskRequest mDataReal = (TransmissionInstallWithTaskRequest) data;
                service.install(mDataReal.getHeader(),
                        mDataReal.getRequest().getTaskId(), mDataReal.getRequest().getPackageName(),
                        mDataReal.getTransmissionCallback());

            } else if (data instanceof TransmissionTaskStatusRequest) {
                TransmissionTaskStatusRequest mDataReal = (TransmissionTaskStatusRequest) data;
                service.getTaskStatus(mDataReal.getHeader(),
                        mDataReal.getRequest().getTaskId(),
                        mDataReal.getTransmissionCallback());
            }
        } catch (Exception e) {
            // The error hook runs before the state change, and the state message is prefixed with
            // 'target method not found' for any exception caught here, followed by the exception
            // text.
            data.onTransmissionError();
            changeState(State.CALL_ERROR, "target method not found:" + e.toString());
        }
    }


    @Override
    public boolean isAvailable() {
        // Availability is decided by Utils.isSupportThirdPartyUpgrade alone.
        return Utils.isSupportThirdPartyUpgrade();
    }
}
