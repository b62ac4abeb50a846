/*
 * A sealed ImageView base that forwards every listed member straight to the ImageView or View
 * implementation. Being sealed, it cannot be subclassed outside the places Kotlin's sealed rules
 * allow. The four constructors chain from fewer to more arguments and end in the matching
 * ImageView constructors. Everything an outside caller sees, including drawing, touch, animation,
 * background, foreground, drawing cache and attach listeners, therefore behaves exactly as in a
 * plain ImageView.
 */
package com.bilibili.lib.image2.view

import android.animation.StateListAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import android.widget.ImageView

import androidx.annotation.CallSuper

/**
 * 不允许外部继承的 ImageView 基类。
 *
 * 大部分超类方法在此以 final 覆盖，子类无法改写；
 * 仅 onAnimationStart、onAnimationEnd、onDraw 与 drawableStateChanged 可覆盖，
 * 其中前三者须调用 super。
 */
@Suppress("unused")
@SuppressLint("ViewConstructor")
sealed class InnerInsulateImageView : ImageView {

    /**
     * Passes null attrs so the one-argument form runs through the same chain as XML inflation.
     */
    constructor(context: Context) : this(context, null)

    /**
     * A defStyleAttr of 0 means no theme attribute supplies default styling.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The four-argument ImageView constructor exists only from API 21, so this form must not be
     * called on older platforms.
     */
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Final so that the drawable callers read back is always the one ImageView itself holds.
     */
    final override fun getDrawable(): Drawable? = super.getDrawable()

    final override fun getAnimation(): Animation? = super.getAnimation()

    final override fun setAnimation(animation: Animation?) = super.setAnimation(animation)

    final override fun startAnimation(animation: Animation) = super.startAnimation(animation)

    final override fun clearAnimation() = super.clearAnimation()

    /**
     * Both background setters are locked together, so no subclass can intercept one path while the
     * other still reaches View.
     */
    final override fun setBackgroundDrawable(background: Drawable?) = super.setBackgroundDrawable(background)

    final override fun setBackground(background: Drawable?) = super.setBackground(background)

    final override fun getBackground(): Drawable? = super.getBackground()

    /**
     * The drawing-cache group below stays fixed as a whole, so cache state cannot be split between
     * subclass and View logic.
     */
    final override fun getDrawingCache(autoScale: Boolean): Bitmap? = super.getDrawingCache(autoScale)

    final override fun getDrawingCache(): Bitmap? = super.getDrawingCache()

    final override fun destroyDrawingCache() = super.destroyDrawingCache()

    final override fun setDrawingCacheBackgroundColor(color: Int) = super.setDrawingCacheBackgroundColor(color)

    final override fun getDrawingCacheBackgroundColor() = super.getDrawingCacheBackgroundColor()

    final override fun setDrawingCacheEnabled(enabled: Boolean) = super.setDrawingCacheEnabled(enabled)

    final override fun isDrawingCacheEnabled() = super.isDrawingCacheEnabled()

    final override fun setDrawingCacheQuality(quality: Int) = super.setDrawingCacheQuality(quality)

    final override fun getDrawingCacheQuality() = super.getDrawingCacheQuality()

    final override fun getDrawingTime() = super.getDrawingTime()

    final override fun getTouchDelegate(): TouchDelegate? = super.getTouchDelegate()

    final override fun setTouchDelegate(delegate: TouchDelegate?) = super.setTouchDelegate(delegate)

    final override fun getForeground(): Drawable? = super.getForeground()

    final override fun setForeground(foreground: Drawable?) = super.setForeground(foreground)

    final override fun setStateListAnimator(stateListAnimator: StateListAnimator?) = super.setStateListAnimator(stateListAnimator)

    final override fun getStateListAnimator(): StateListAnimator? = super.getStateListAnimator()

    final override fun setWillNotDraw(willNotDraw: Boolean) = super.setWillNotDraw(willNotDraw)

    final override fun willNotDraw() = super.willNotDraw()

    final override fun animate(): ViewPropertyAnimator = super.animate()

    final override fun postOnAnimation(action: Runnable?) = super.postOnAnimation(action)

    final override fun postOnAnimationDelayed(action: Runnable?, delayMillis: Long) = super.postOnAnimationDelayed(action, delayMillis)

    /**
     * Visibility changes always go through View, which also updates the visibility of the image
     * drawable.
     */
    final override fun setVisibility(visibility: Int) = super.setVisibility(visibility)

    final override fun setColorFilter(colorFilter: ColorFilter?) = super.setColorFilter(colorFilter)

    final override fun getColorFilter(): ColorFilter? = super.getColorFilter()

    final override fun jumpDrawablesToCurrentState() = super.jumpDrawablesToCurrentState()

    final override fun getDrawingRect(outRect: Rect?) = super.getDrawingRect(outRect)

    final override fun setOnTouchListener(onTouchListener: View.OnTouchListener?) = super.setOnTouchListener(onTouchListener)

    final override fun performClick() = super.performClick()

    /**
     * Final dispatch means subclasses cannot swallow or reroute touch events; listeners set
     * through setOnTouchListener still run first.
     */
    final override fun dispatchTouchEvent(event: MotionEvent?) = super.dispatchTouchEvent(event)

    final override fun refreshDrawableState() = super.refreshDrawableState()

    final override fun isInTouchMode() = super.isInTouchMode()

    /**
     * These Drawable.Callback methods stay final so that animated drawables invalidate and
     * schedule frames through ImageView unchanged.
     */
    final override fun invalidateDrawable(dr: Drawable) = super.invalidateDrawable(dr)

    final override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = super.scheduleDrawable(who, what, `when`)

    final override fun unscheduleDrawable(who: Drawable, what: Runnable) = super.unscheduleDrawable(who, what)

    final override fun unscheduleDrawable(who: Drawable?) = super.unscheduleDrawable(who)

    /**
     * verifyDrawable decides whether invalidateDrawable above redraws this view for a given
     * drawable.
     */
    final override fun verifyDrawable(dr: Drawable) = super.verifyDrawable(dr)

    override fun drawableStateChanged() = super.drawableStateChanged()

    /**
     * ImageView has no children, so this has nothing of its own to draw; it is kept final so
     * subclasses cannot draw here.
     */
    final override fun dispatchDraw(canvas: Canvas?) = super.dispatchDraw(canvas)

    final override fun dispatchStartTemporaryDetach() = super.dispatchStartTemporaryDetach()

    final override fun dispatchFinishTemporaryDetach() = super.dispatchFinishTemporaryDetach()

    final override fun onDrawForeground(canvas: Canvas?) = super.onDrawForeground(canvas)

    final override fun isAttachedToWindow() = super.isAttachedToWindow()

    final override fun setFocusableInTouchMode(focusableInTouchMode: Boolean) = super.setFocusableInTouchMode(focusableInTouchMode)

    final override fun setWillNotCacheDrawing(willNotCacheDrawing: Boolean) = super.setWillNotCacheDrawing(willNotCacheDrawing)

    final override fun willNotCacheDrawing() = super.willNotCacheDrawing()

    final override fun addOnAttachStateChangeListener(listener: View.OnAttachStateChangeListener?) = super.addOnAttachStateChangeListener(listener)

    final override fun removeOnAttachStateChangeListener(listener: View.OnAttachStateChangeListener?) = super.removeOnAttachStateChangeListener(listener)

    @CallSuper
    override fun onAnimationStart() = super.onAnimationStart()

    @CallSuper
    override fun onAnimationEnd() = super.onAnimationEnd()

    /**
     * Super draws the image drawable with its matrix and padding, so an override can paint beneath
     * it by drawing before the super call or above it by drawing after.
     */
    @CallSuper
    override fun onDraw(canvas: Canvas) = super.onDraw(canvas)
}
