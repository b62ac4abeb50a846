/*
 * Holds the process-wide current Env, stores its ordinal in fsp under "foundation:env" and
 * publishes changes through an Rx subject. Reads go through a lazy delegate seeded from that
 * preference. Writes store, persist and emit only when the value differs. A preference listener
 * registered at init reads the key again, so edits made elsewhere go through the same setter.
 */
package com.bilibili.lib.foundation.env

import app.core.LazyVarDelegate
import com.bilibili.lib.foundation.fsp
import android.content.SharedPreferences
import rx.Observable
import rx.subjects.PublishSubject
import kotlin.reflect.KProperty

/**
 * 环境管理，业务可以调用[current]获取和设置当前的环境改变
 */
object EnvManager {
    // 默认的环境定义
    private val DefaultEnvProvider: () -> Env = {
        fsp.getInt("foundation:env", 0).let {
            // Any nonzero stored value maps to TEST, while 0 or a missing key maps to PROD, for
            // example TEST.ordinal 1 gives TEST.
            if (it != 0) Env.TEST else Env.PROD
        }
    }

    private class CurrentDelegate constructor(initial: () -> Env) : LazyVarDelegate<Env>(initial){
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Env) {
            synchronized(lock()) {
                // The equality check ends the round trip: apply() fires the preference listener,
                // which sets the same Env again, and that second set is then a no-op.
                if (getValue(thisRef, property) != value) {
                    super.setValue(thisRef, property, value)
                    fsp.edit().putInt("foundation:env", value.ordinal).apply()
                    subject.onNext(value)
                }
            }
        }
    }

    private val subject: PublishSubject<Env> = PublishSubject.create()

    private val currentDelegate = CurrentDelegate(DefaultEnvProvider)

    private class PreferenceListener : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
            if ("foundation:env" == key) {
                // This goes through the delegate setter, so an external change is also emitted to
                // listeners.
                current = DefaultEnvProvider()
            }
        }
    }

    // 当前环境，变更时写入偏好设置并通知[listeners]
    @JvmStatic
    @get:JvmName("currentEnv")
    @set:JvmName("currentEnv")
    var current by currentDelegate

    // The accessor names callers use.
    @JvmStatic
    fun getCurrent(): Env = current

    @JvmStatic
    fun setCurrent(env: Env) {
        current = env
    }

    private val listener = PreferenceListener()

    // 环境变更监听器
    @JvmStatic
    val listeners: Observable<Env>
        get() = subject.serialize()

    init {
        fsp.registerOnSharedPreferenceChangeListener(listener)
    }
}
