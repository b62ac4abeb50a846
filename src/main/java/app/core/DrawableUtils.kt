/*
 * Top-level helpers, exposed to Java as DrawableUtils, that copy drawable state, set a callback,
 * or apply Fresco DrawableProperties, each returning early on null input.
 */
@file:JvmName("DrawableUtils")

package app.core

import android.graphics.drawable.Drawable
import com.facebook.drawee.drawable.DrawableProperties

/**
 * 拷贝drawable状态
 * */
fun copyDrawableState(target: Drawable?, source: Drawable?) {
    // Copying a drawable onto itself is also skipped, so a same-instance call changes nothing.
    if (source == null ||
        target == null ||
        target === source
    ) {
        return
    }
    val sourceBounds = source.getBounds()
    target.setBounds(sourceBounds)
    target.setChangingConfigurations(source.getChangingConfigurations())
    target.setLevel(source.getLevel())
    // Passing false as restart stops an animated target from restarting when its visibility is
    // set.
    target.setVisible(source.isVisible, false)
    target.setState(source.getState())
}

/**
 * 安全地设置callback
 * */
fun setDrawableCallback(drawable: Drawable?, callback: Drawable.Callback?) {
    if (drawable == null) {
        return
    }
    drawable.callback = callback
}

fun applyTo(drawable: Drawable?, params: DrawableProperties?) {
    if (drawable == null ||
        params == null
    ) {
        return
    }
    params.applyTo(drawable)
}
