package app.core;

/**
 * Where LogRegistry writes: one method per level, with and without a throwable. isLoggable gates
 * each level (2 verbose, 3 debug, 5 warn, 6 error).
 */
public interface LogDelegate {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void wtf(String tag, String msg);

    void wtf(String tag, String msg, Throwable tr);

    boolean isLoggable(int level);
}
