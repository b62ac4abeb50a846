package com.vallevan.lib.util

import android.graphics.drawable.GradientDrawable

/**
 * 构造纯色/渐变的形状背景（GradientDrawable）。
 */
class YstShapeBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var color: Int? = null
    private var gradientColors: IntArray? = null
    private var orientation = GradientDrawable.Orientation.TOP_BOTTOM
    private var strokeWidth = 0
    private var strokeColor = 0
    private var corners = CORNER_ALL
    private var radius = 0

    /** GradientDrawable.RECTANGLE (0)、OVAL (1) 等 */
    fun setShape(shape: Int): YstShapeBuilder = apply { this.shape = shape }

    fun setColor(color: Int): YstShapeBuilder = apply { this.color = color }

    /** 设置后覆盖纯色 */
    fun setGradientColors(colors: IntArray): YstShapeBuilder = apply { gradientColors = colors }

    fun setOrientation(orientation: GradientDrawable.Orientation): YstShapeBuilder =
        apply { this.orientation = orientation }

    fun setStroke(width: Int, color: Int): YstShapeBuilder = apply {
        strokeWidth = width
        strokeColor = color
    }

    /**
     * @param corners 圆角位置：[CORNER_ALL] 为四角，否则为 CORNER_* 的组合
     * @param radius 圆角半径（px）
     */
    fun setCornerRadius(corners: Int = CORNER_ALL, radius: Int): YstShapeBuilder = apply {
        this.corners = corners
        this.radius = radius
    }

    fun build(): GradientDrawable = GradientDrawable().also { d ->
        d.shape = shape
        val colors = gradientColors
        if (colors != null) {
            d.orientation = orientation
            d.colors = colors
        } else {
            color?.let { d.setColor(it) }
        }
        if (strokeWidth > 0) d.setStroke(strokeWidth, strokeColor)
        if (radius > 0) {
            if (corners == CORNER_ALL) {
                d.cornerRadius = radius.toFloat()
            } else {
                val r = radius.toFloat()
                fun at(flag: Int) = if (corners and flag != 0) r else 0f
                val tl = at(CORNER_TOP_LEFT)
                val tr = at(CORNER_TOP_RIGHT)
                val br = at(CORNER_BOTTOM_RIGHT)
                val bl = at(CORNER_BOTTOM_LEFT)
                d.cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
            }
        }
    }

    companion object {
        const val CORNER_ALL = 0
        const val CORNER_TOP_LEFT = 1
        const val CORNER_TOP_RIGHT = 2
        const val CORNER_BOTTOM_RIGHT = 4
        const val CORNER_BOTTOM_LEFT = 8
    }
}
