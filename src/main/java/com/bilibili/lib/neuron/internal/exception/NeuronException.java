/*
 * Carries a numeric error code, and optionally a count, for failures in event file storage, SQL
 * storage and service start-up. It extends IOException so it can travel through I/O-throwing
 * paths.
 */
package com.bilibili.lib.neuron.internal.exception;

import androidx.annotation.NonNull;

import java.io.IOException;

public class NeuronException extends IOException {

    private int mCode;
    /**
     * Set only by the three-argument message constructor; it is zero otherwise.
     */
    private int mCount;

    NeuronException(String message, Throwable throwable, int code) {
        super(message, throwable);
        this.mCode = code;
    }

    NeuronException(Throwable t, int code) {
        super(t);
        this.mCode = code;
    }

    public NeuronException(String message, int code) {
        super(message);
        this.mCode = code;
    }
    public NeuronException(String message, int code,int count) {
        super(message);
        this.mCode = code;
        this.mCount = count;
    }

    /**
     * Code-only form: the message and the cause stay null.
     */
    public NeuronException(int code) {
        this.mCode = code;
    }

    /**
     * Prefixes the code to IOException's own text; the count is not included.
     */
    @NonNull @Override public String toString() {
        return "NeuronException{" +
                "mCode=" + mCode +
                "} " + super.toString();
    }

    public int getCode() {
        return mCode;
    }

    public int getCount() {
        return mCount;
    }

    //file error
    public static final int E_FILE_INVALID = 1001;
    public static final int E_FILE_NAME_INVALID = 1002;
    public static final int E_FILE_READ = 1003;
    public static final int E_FILE_NAME_PARSE = 1004;
    public static final int E_FILE_INVALID_TIME = 1005;
    public static final int E_FILE_DATA_PARSE = 1006;
    public static final int E_FILE_SERIALIZE = 1007;
    public static final int E_FILE_DELETE = 1008;
    public static final int E_FILE_SAVE = 1009;

    //sqllite error
    public static final int E_SQL_NAME_INVALID = 2001;
    /**
     * The SQL codes run from 2001 to 2008 but are declared out of numeric order; for example, 2008
     * is serialize and 2004 is delete.
     */
    public static final int E_SQL_QUERY = 2002;
    public static final int E_SQL_SAVE = 2003;
    public static final int E_SQL_SERIALIZE = 2008;
    public static final int E_SQL_DATA_PARSE = 2007;
    public static final int E_SQL_INVALID_TIME = 2006;
    public static final int E_SQL_FULL = 2005;
    public static final int E_SQL_DELETE = 2004;

    // other error
    public static final int E_UNKNOWN = 3001;
    /**
     * Codes from 3001 up cover failures outside file and SQL storage.
     */
    public static final int E_START_LOCAL_SERVICE = 3002;
    public static final int E_START_REMOTE_SERVICE = 3003;
    public static final int E_EVENT_SIZE_BEYOND = 3004;
    public static final int E_OOM = 3005;
    public static final int E_IOEXCEPTION = 3006;
}
