// Stand-in for Cronet's NetworkExceptionImpl: a network failure with Cronet's error code, internal (net::) code and retry hint.
package org.chromium.net.impl;

import org.chromium.net.NetworkException;

public class NetworkExceptionImpl extends NetworkException {
    protected final int mErrorCode;
    protected final int mCronetInternalErrorCode;

    public NetworkExceptionImpl(String message, int errorCode, int cronetInternalErrorCode) {
        super(message, null);
        mErrorCode = errorCode;
        mCronetInternalErrorCode = cronetInternalErrorCode;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public int getCronetInternalErrorCode() {
        return mCronetInternalErrorCode;
    }

    /**
     * True where trying again at once may succeed: the network changed, or the connection timed
     * out, closed or was reset. Unresolved names, no connectivity or refused connections fail again.
     */
    @Override
    public boolean immediatelyRetryable() {
        return mErrorCode == ERROR_NETWORK_CHANGED || mErrorCode == ERROR_TIMED_OUT
                || mErrorCode == ERROR_CONNECTION_CLOSED || mErrorCode == ERROR_CONNECTION_TIMED_OUT
                || mErrorCode == ERROR_CONNECTION_RESET;
    }
}
