/*
 * Adapts the payment API's errno/msg/showMsg response onto GeneralResponse. The setters copy errno
 * into the inherited int code and msg into message. Success is judged from errno alone, and the
 * string getters return an empty string instead of null.
 */
package com.bilibili.lib.bilipay.domain.api;

import android.support.annotation.Keep;

import com.bilibili.lib.crashreport.CrashReporter;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.okretro.GeneralResponse;

@Keep
public class PaymentResponse<T> extends GeneralResponse<T> {

    private static final int CASE_OVER_FLOW_ERROR_CODE = -9889;

    public long errno;
    public String msg;
    public String showMsg;

    @Override
    @JSONField(deserialize = false, serialize = false)
    public boolean isSuccess() {
        return errno == 0 ;
    }

    public long getErrno() {
        return errno;
    }

    /**
     * String.valueOf followed by parseInt fails for any errno beyond int range, e.g. 3000000000.
     * In that case the exception is reported and code falls back to CASE_OVER_FLOW_ERROR_CODE.
     */
    public void setErrno(long errno) {
        this.errno = errno;
        try {
            code = Integer.parseInt(String.valueOf(errno));
        } catch (Exception e) {
            CrashReporter.INSTANCE.postCaughtException(e);
            code = CASE_OVER_FLOW_ERROR_CODE;
        }
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        message = msg;
    }

    public String getShowMsg() {
        return showMsg == null ? "" : showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }
}
