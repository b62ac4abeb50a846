/*
 * Forwards every window callback to a wrapped one, and subclasses add dispatchFnKeyEvent for key
 * events.
 */
package com.galrator.tv.yst.api

import android.app.Activity
import android.view.KeyEvent
import android.view.Window
import androidx.annotation.Keep
import androidx.appcompat.view.WindowCallbackWrapper

@Keep
public abstract class FnKeyCallback : WindowCallbackWrapper {
    public abstract fun dispatchFnKeyEvent(event: KeyEvent): Boolean

    public constructor(callback: Window.Callback) : super(callback)

    /**
     * Captures the window's callback at construction time; installing the wrapper is left to the
     * caller.
     */
    public constructor(
        activity: Activity,
    ) : this(
        activity.window.callback,
    )
}
