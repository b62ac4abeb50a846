package bl

import android.util.Log
import com.velrevo.platinum.api.interfaces.ILogger

/**
 * The log of the cast SDK and of the moss client: a message (a format string when args follow)
 * goes to the logger that the host set (see CastSDK.setLogger), else to the system log.
 */
object Logger {
    @JvmField
    var logger: ILogger? = null

    private fun format(msg: String?, args: Array<out Any?>): String =
        if (args.isEmpty() || msg == null) msg.toString() else String.format(msg, *args)

    @JvmStatic
    fun verbose(tag: String?, msg: String?, vararg args: Any?) {
        val text = format(msg, args)
        logger?.d(tag, text) ?: Log.v(tag, text)
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?, vararg args: Any?) {
        val text = format(msg, args)
        logger?.d(tag, text) ?: Log.d(tag, text)
    }

    @JvmStatic
    fun info(tag: String?, msg: String?, vararg args: Any?) {
        val text = format(msg, args)
        logger?.i(tag, text) ?: Log.i(tag, text)
    }

    @JvmStatic
    fun warn(tag: String?, msg: String?, vararg args: Any?) {
        val text = format(msg, args)
        logger?.w(tag, text) ?: Log.w(tag, text)
    }

    @JvmStatic
    fun error(tag: String?, msg: String?, vararg args: Any?) {
        val text = format(msg, args)
        logger?.e(tag, text) ?: Log.e(tag, text)
    }
}
