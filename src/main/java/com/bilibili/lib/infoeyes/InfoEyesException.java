/*
 * IOException carrying a numeric code that says where a storage or upload step failed. Codes are
 * grouped by range: 1001 to 1009 for file storage, 2001 to 2008 for SQL storage, and 3001 to 3004
 * for general and service failures.
 */
package com.bilibili.lib.infoeyes;

import java.io.IOException;

class InfoEyesException extends IOException {
    static final int E_FILE_INVALID = 1001;
    static final int E_FILE_NAME_INVALID = 1002;
    static final int E_FILE_READ = 1003;
    static final int E_FILE_NAME_PARSE = 1004;
    static final int E_FILE_INVALID_TIME = 1005;
    static final int E_FILE_DATA_PARSE = 1006;
    static final int E_FILE_SERIALIZE = 1007;
    static final int E_FILE_DELETE = 1008;
    static final int E_FILE_SAVE = 1009;

    static final int E_SQL_NAME_INVALID = 2001;
    static final int E_SQL_QUERY = 2002;
    static final int E_SQL_SAVE = 2003;
    static final int E_SQL_DELETE = 2004;
    static final int E_SQL_FULL = 2005;
    static final int E_SQL_INVALID_TIME = 2006;
    static final int E_SQL_DATA_PARSE = 2007;
    static final int E_SQL_SERIALIZE = 2008;

    static final int E_UNKNOWN = 3001;
    static final int E_START_LOCAL_SERVICE = 3002;
    static final int E_START_REMOTE_SERVICE = 3003;
    static final int E_EVENT_SIZE_BEYOND = 3004;

    /**
     * The code given at construction; it is never changed afterwards.
     */
    private int mCode;

    /**
     * Creates an exception with a code only, so its message is null.
     */
    public InfoEyesException(int mCode) {
        this.mCode = mCode;
    }

    @Override
    public String toString() {
        return "InfoEyesException{" +
                "mCode=" + mCode +
                "} " + super.toString();
    }

    public InfoEyesException(String message, int code) {
        super(message);
        mCode = code;
    }

    public InfoEyesException(String message, Throwable cause, int code) {
        super(message, cause);
        mCode = code;
    }

    public InfoEyesException(Throwable cause, int code) {
        super(cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
