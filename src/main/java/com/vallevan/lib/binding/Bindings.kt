/*
 * Creates ViewBinding instances at runtime by reflectively calling a generated binding class's
 * static bind(View). It exposes this through a reified helper and an activity property delegate.
 */
package com.vallevan.lib.binding

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBinding

/**
 * @Description 在运行时创建一个View的[ViewBinding]
 */
fun <T : ViewBinding> bindView(view: View?, viewClass: Class<T>?): T? {
    if (view == null) return null
    if (viewClass == null) return null

    return try {
        // The receiver is null because bind is static; a missing method, a reflection failure or
        // an exception thrown inside bind is printed and yields null.
        val value = viewClass.getMethod("bind", View::class.java).invoke(null, view)
        (value as? ViewBinding) as? T
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

inline fun <reified T : ViewBinding> bindView(view: View?): T? {
    return bindView(view, T::class.java)
}

/**
 * Binding of the view with [id] in this activity's layout, bound on first read.
 */
inline fun <reified T : ViewBinding> Activity.bind(@IdRes id: Int): ViewBindingBinder<T, Activity> {
    // The id lookup repeats on each read until a binding is cached, so the view only has to exist
    // by the first successful read.
    return ViewBindingBinder(T::class.java) { activity -> activity.findViewById<View>(id) }
}
