/*
 * Static logging front end over one replaceable LogDelegate, which starts as
 * DefaultLogDelegate.getInstance(). Every public method first asks delegate.isLoggable for its
 * level and only then builds the message. This means String.format costs nothing while that level
 * is off. Tags are either the given string or the simple name of the given class. The ERROR-level
 * methods named fatal, fatalFormat and errorWithCause write through delegate.wtf; the other error
 * methods use delegate.e. setLogger replaces the delegate for all later calls and rejects null.
 */
package app.core;

import android.util.Log;

import java.util.Locale;

public class LogRegistry {
    /**
     * Every method reads this field at call time, so a setLogger call takes effect on the next log
     * call.
     */
    private static LogDelegate delegate = DefaultLogDelegate.getInstance();

    public static void warnFormat(String tag, String format, Object... arg) {
        if (delegate.isLoggable(Log.WARN)) {
            delegate.w(tag, formatMessage(format, arg));
        }
    }

    /**
     * Gated on ERROR, but the output goes through wtf with the class's simple name as the tag.
     */
    public static void errorWithCause(Class<?> cls, String msg, Throwable e) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.wtf(classTag(cls), msg, e);
        }
    }

    public static void fatal(String tag, String msg) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.wtf(tag, msg);
        }
    }

    /**
     * The first parameter, named msg, is passed as the tag. The formatted text is the message.
     */
    public static void fatalFormat(String msg, String format, Object... arg) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.wtf(msg, formatMessage(format, arg));
        }
    }

    /**
     * arg is a single Object, so the varargs call wraps it as one element. An Object[] passed here
     * fills only the first placeholder.
     */
    public static void debugFormat(Class<?> cls, String format, Object arg) {
        if (delegate.isLoggable(Log.DEBUG)) {
            delegate.d(classTag(cls), formatMessage(format, arg));
        }
    }

    public static void debug(String tag, String msg) {
        if (delegate.isLoggable(Log.DEBUG)) {
            delegate.d(tag, msg);
        }
    }

    public static void debugWithCause(String tag, String msg, Throwable th) {
        if (delegate.isLoggable(Log.DEBUG)) {
            delegate.d(tag, msg, th);
        }
    }

    public static void error(Class<?> cls, String msg) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.e(classTag(cls), msg);
        }
    }

    public static void errorWithThrowable(Class<?> cls, String msg, Throwable th) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.e(classTag(cls), msg, th);
        }
    }

    public static void errorFormat(Class<?> cls, String format, Object... arg) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.e(classTag(cls), formatMessage(format, arg));
        }
    }


    public static void errorWithCauseFormat(Class<?> cls, Throwable th, String format, Object... arg) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.e(classTag(cls), formatMessage(format, arg), th);
        }
    }

    public static void errorTag(String tag, String msg) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.e(tag, msg);
        }
    }

    public static void errorTagWithCause(String tag, String msg, Throwable th) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.e(tag, msg, th);
        }
    }

    public static void errorTagFormat(String tag, String format, Object... arg) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.e(tag, formatMessage(format, arg));
        }
    }


    /**
     * Rejecting null keeps the field non-null, which every logging method depends on when it calls
     * delegate.isLoggable without a check.
     */
    public static void setLogger(LogDelegate delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException();
        }
        LogRegistry.delegate = delegate;
    }

    public static void verbose(Class<?> cls, String msg) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            delegate.v(classTag(cls), msg);
        }
    }

    public static void verboseFormat(Class<?> cls, String format, Object arg) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            delegate.v(classTag(cls), formatMessage(format, arg));
        }
    }

    public static void verboseFormatTwo(Class<?> cls, String format, Object arg1, Object arg2) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            delegate.v(classTag(cls), formatMessage(format, arg1, arg2));
        }
    }

    /**
     * This goes through the public verbose method, so the VERBOSE check runs twice. The output
     * matches that of the other verbose helpers.
     */
    public static void verboseFormatThree(Class<?> cls, String format, Object arg1, Object arg2, Object arg3) {
        if (isLoggable(Log.VERBOSE)) {
            verbose(cls, formatMessage(format, arg1, arg2, arg3));
        }
    }

    public static void verboseFormatFour(Class<?> cls, String format, Object arg1, Object arg2, Object arg3, Object arg4) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            delegate.v(classTag(cls), formatMessage(format, arg1, arg2, arg3, arg4));
        }
    }

    public static void verboseArgs(Class<?> cls, String format, Object... arg) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            delegate.v(classTag(cls), formatMessage(format, arg));
        }
    }

    public static void verboseTagFormat(String tag, String msg, Object... args) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            delegate.v(tag, formatMessage(msg, args));
        }
    }

    public static void warn(Class<?> cls, String msg) {
        if (delegate.isLoggable(Log.WARN)) {
            delegate.w(classTag(cls), msg);
        }
    }

    public static void warnWithCause(Class<?> cls, String msg, Throwable e) {
        if (delegate.isLoggable(Log.WARN)) {
            delegate.w(classTag(cls), msg, e);
        }
    }

    public static void warnArgs(Class<?> clazz, String format, Object... args) {
        if (delegate.isLoggable(Log.WARN)) {
            delegate.w(classTag(clazz), formatMessage(format, args));
        }
    }

    /**
     * Routed through warnWithCause, so the WARN check runs twice before delegate.w gets the
     * formatted text and the cause.
     */
    public static void warnWithCauseFormat(Class<?> cls, Throwable e, String format, Object... args) {
        if (isLoggable(Log.WARN)) {
            warnWithCause(cls, formatMessage(format, args), e);
        }
    }

    public static void warnTag(String tag, String msg) {
        if (delegate.isLoggable(Log.WARN)) {
            delegate.w(tag, msg);
        }
    }


    /**
     * A null Locale turns off localization, so "%.1f" with 1.5 always gives "1.5". If the format
     * asks for more arguments than were passed, for example "%s %s" with one, String.format throws
     * rather than logging.
     */
    private static String formatMessage(String format, Object... args) {
        return String.format((Locale) null, format, args);
    }

    /**
     * Drops the package, so app.core.LogRegistry becomes "LogRegistry". A nested class gives only
     * its own name.
     */
    private static String classTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    /**
     * Lets callers skip building costly arguments when the level is off.
     */
    public static boolean isLoggable(int level) {
        return delegate.isLoggable(level);
    }
}
