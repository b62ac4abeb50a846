package com.velrevo.platinum.api.interfaces;

/**
 * The host's log that the cast SDK writes to (CastSDK.setLogger, read through bl.Logger.logger);
 * without one the SDK logs to the system log.
 */
public interface ILogger {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
