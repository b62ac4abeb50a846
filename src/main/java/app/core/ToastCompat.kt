package app.core

import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.WindowManager
import android.widget.Toast
import java.lang.reflect.Proxy
import tv.danmaku.android.log.BLog

/**
 * Work-arounds for the platform toast, used by ToastQueueManager. prepare guards the toast's TN
 * handler against the BadTokenException of Android 7.1; hook lets a toast show while the app's
 * notifications are off, by sending it to the notification service as the system package.
 * Every reflective step fails soft: the toast is then shown as it is.
 */
object ToastCompat {

    private const val TAG = "ToastCompat"

    /** Only 7.1 (API 25) throws BadTokenException from the TN handler. */
    @JvmStatic
    fun prepare(toast: Toast) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) return
        try {
            val tn = field(Toast::class.java, "mTN").get(toast) ?: return
            val handlerField = field(tn.javaClass, "mHandler")
            val origin = handlerField.get(tn) as? Handler ?: return
            handlerField.set(tn, SafeHandler(origin))
        } catch (e: Throwable) {
            BLog.w(TAG, "prepare failed: $e")
        }
    }

    /** Shows the toast in its own window type on 7.1 so a stale token can't crash it. */
    @JvmStatic
    fun attach(toast: Toast) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) return
        try {
            val tn = field(Toast::class.java, "mTN").get(toast) ?: return
            val params = field(tn.javaClass, "mParams").get(tn) as? WindowManager.LayoutParams ?: return
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        } catch (e: Throwable) {
            BLog.w(TAG, "attach failed: $e")
        }
    }

    /** The service hook works until Android 10, which checks the caller's package. */
    @JvmStatic
    fun canHook(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    /**
     * Replaces the toast's notification service with a proxy that enqueues toasts as "android",
     * which the service never blocks. Returns false when the service can't be reached.
     */
    @JvmStatic
    fun hook(toast: Toast): Boolean {
        return try {
            val getService = Toast::class.java.getDeclaredMethod("getService")
            getService.isAccessible = true
            val service = getService.invoke(null) ?: return false
            if (Proxy.isProxyClass(service.javaClass)) return true
            val iface = Class.forName("android.app.INotificationManager")
            val proxy = Proxy.newProxyInstance(toast.javaClass.classLoader, arrayOf(iface)) { _, method, args ->
                if (method.name == "enqueueToast" || method.name == "enqueueToastEx") {
                    if (args != null && args.isNotEmpty() && args[0] is String) args[0] = "android"
                }
                method.invoke(service, *(args ?: emptyArray()))
            }
            field(Toast::class.java, "sService").set(null, proxy)
            true
        } catch (e: Throwable) {
            BLog.w(TAG, "hook failed: $e")
            false
        }
    }

    private fun field(clazz: Class<*>, name: String) =
        clazz.getDeclaredField(name).apply { isAccessible = true }

    private class SafeHandler(private val origin: Handler) : Handler(origin.looper) {
        override fun dispatchMessage(msg: Message) {
            try {
                origin.dispatchMessage(msg)
            } catch (e: WindowManager.BadTokenException) {
                BLog.w(TAG, "toast window token gone: $e")
            }
        }
    }
}
