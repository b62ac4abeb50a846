package com.bilibili.lib.media.resolver.resolve.connect;

import java.net.HttpURLConnection;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;

/**
 * Holds the outcome of one request: HTTP status, server response code, message, raw content and
 * any exception. The defaults describe HTTP 200 with code 0, an empty message and no content.
 */
public abstract class ResponseData {

    protected Exception mException;
    protected int mHttpCode = HttpURLConnection.HTTP_OK;
    protected String mResponseMessage = "";
    protected int mResponseCode = 0;
    protected byte[] mResponseContent;

    /**
     * Get the innermost cause of the throwable.
     *
     * Note: this is a recursion method.
     *
     * @param throwable source throwable
     * @return the root cause of the throwable
     */
    private Throwable findRootCause(Throwable throwable) {
        // Recurses once per link in the cause chain and stops at the first throwable whose
        // getCause() is null.
        Throwable cause = throwable.getCause();
        if (cause != null) {
            return findRootCause(cause);
        }
        return throwable;
    }

    /**
     * As has a response Exception, so we can check the root cause of this
     * exception to ensure whether this ResponseData needs be demoted.
     *
     * @return Response data need be demoted
     */
    public boolean needDemote () {
        // Without an exception there is nothing to inspect, so there is no demotion.
        if(mException == null) {
            return false;
        }

        Throwable rootCause = findRootCause(mException);

        // cert aspect
        boolean isCertExpired = rootCause instanceof CertificateExpiredException;
        boolean isCertNotYetValid = rootCause instanceof CertificateNotYetValidException;

        // Only an expired or not-yet-valid certificate at the root of the chain asks for demotion.
        // Every other failure returns false.
        return isCertExpired || isCertNotYetValid;
    }

    public Exception getException() {
        return mException;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public byte[] getResponseContent() {
        return mResponseContent;
    }

    public String getResponseMessage() {
        return mResponseMessage;
    }

    /**
     * Valid needs all of these: no exception, HTTP status 200 to 299, response code 0, and at
     * least one content byte. For example, 200 with empty content is invalid, and so is 200 with
     * code 76370.
     */
    public boolean isValid() {
        return mException == null && mHttpCode >= HttpURLConnection.HTTP_OK && mHttpCode < HttpURLConnection.HTTP_MULT_CHOICE &&
                mResponseCode == 0 && !(mResponseContent == null || mResponseContent.length <= 0);
    }

    public void setException(Exception exception) {
        mException = exception;
    }

    public void setHttpCode(int httpCode) {
        mHttpCode = httpCode;
    }

    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public void setResponseContent(byte[] responseContent) {
        mResponseContent = responseContent;
    }

    public void setResponseMessage(String responseMessage) {
        mResponseMessage = responseMessage;
    }
}
