/*
 * Sends a throwable to Neurons.report as an exception event under a fixed business type, with its
 * simple class name, message and full stack trace.
 */
package app.core;

import android.util.Log;

import com.bilibili.lib.neuron.api.Neurons;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于上报 Cookie 异常
 *
 */
class CookieErrorReporter {
    /**
     * 上报异常
     *
     * @param throwable 异常
     */
    static void report(Throwable throwable) {
        Map<String, String> map = new HashMap<>();
        map.put("business_type", "common_passport_account_cookie");
        map.put("error_name", throwable.getClass().getSimpleName());
        map.put("error_type", "exception");
        // getMessage may return null, and HashMap stores that null value.
        map.put("error_msg", throwable.getMessage());
        map.put("stack_trace", Log.getStackTraceString(throwable));
        Neurons.report(true, 5, "main.infra.base.track", map);
    }
}
