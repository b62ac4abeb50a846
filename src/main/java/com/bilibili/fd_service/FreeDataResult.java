/*
 * Mutable outcome of a free-data URL conversion: the original and converted URLs, a result type,
 * an error code, a user id, a checked IP and a diagnostic message built up over time. The setters
 * return this, so calls can be chained.
 */
package com.bilibili.fd_service;

import android.text.TextUtils;

public class FreeDataResult {
    public String originUrl;
    public String transUrl;
    public ResultType resultType;
    public int errorCode;
    public String userId;
    /**
     * Starts empty so that toString leaves it out until it is set.
     */
    public String checkedIp = "";
    /**
     * Created lazily by appendMessage; getMessage returns an empty string while it is null.
     */
    private StringBuilder message;
    private String tips = "";

    public FreeDataResult() {
    }

    /**
     * Needs both a SUCCESS type and a non-empty transUrl; SUCCESS with a null transUrl still
     * counts as a failure.
     */
    public boolean isSuccess() {
        return resultType == ResultType.SUCCESS && !TextUtils.isEmpty(transUrl);
    }

    public FreeDataResult setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public FreeDataResult setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public FreeDataResult setCheckedIp(String checkedIp) {
        this.checkedIp = checkedIp;
        return this;
    }

    /**
     * With newLine true, "; " is added after msg, so appendMessageLine("a") followed by
     * appendMessage("b", false) gives "a; b".
     */
    public FreeDataResult appendMessage(String msg, boolean newLine) {
        if (message == null) {
            message = new StringBuilder();
        }
        message.append(msg);
        if (newLine)
            message.append("; ");
        return this;
    }

    public FreeDataResult appendMessageLine(String msg) {
        return appendMessage(msg, true);
    }

    public String getMessage() {
        return message == null ? "" : message.toString();
    }

    /**
     * Origin URL, trans URL, error code and user id are always printed, with null shown as "null";
     * the message, checked IP, result and tips appear only when set.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("originUrl : ").append(originUrl).append("\n");
        builder.append(" transUrl : ").append(transUrl).append("\n");
        builder.append(" errorcode : ").append(errorCode).append("\n");
        builder.append(" userid : ").append(userId).append("\n");
        if (message != null) {
            builder.append(" message : ").append(message.toString()).append("\n");
        }
        if (!TextUtils.isEmpty(checkedIp)) {
            builder.append(" checked ip : ").append(checkedIp).append("\n");
        }
        if (resultType != null) {
            builder.append(" result : ").append(resultType.toString()).append("\n");
        }
        if (!TextUtils.isEmpty(tips)) {
            builder.append(" tips : ").append(tips).append("\n");
        }
        return builder.toString();
    }

    public enum ResultType {
        SUCCESS,
        FAILED,
        IP_INVALIDE
    }
}
