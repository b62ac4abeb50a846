/*
 * Routes SDK logging through a replaceable static logger. setLogger stores an ILogger in Logger's
 * static field, and logFromNative maps Android log levels onto Logger calls under one fixed tag.
 */
package com.velrevo.platinum.api;

import android.util.Log;

import bl.Logger;

import com.velrevo.platinum.api.interfaces.ILogger;

public class CastSDK {

    public static final String NATIVE_TAG = "CastSDK-JNI";
    public static void setLogger(ILogger logger) {
        Logger.logger = logger;
    }

    /**
     * VERBOSE and any unrecognised level fall through to the debug case.
     */
    public static void logFromNative(int logLevel, String logStr) {
        switch (logLevel) {
            case Log.ERROR:
                Logger.error(NATIVE_TAG, logStr);
                break;
            case Log.WARN:
                Logger.warn(NATIVE_TAG, logStr);
                break;
            case Log.INFO:
                Logger.info(NATIVE_TAG, logStr);
                break;
            case Log.DEBUG:
            default:
                Logger.debug(NATIVE_TAG, logStr);
                break;
        }
    }
}
