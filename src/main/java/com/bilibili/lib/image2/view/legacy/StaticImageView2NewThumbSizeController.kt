/*
 * Returns a thumbnail size. When either factor is zero or negative, it snaps the request's own
 * width and height with mode 0; otherwise it snaps the two factors with sizeMode.
 */
package com.bilibili.lib.image2.view.legacy

import android.graphics.Point

import app.core.SizeSnapper

import com.bilibili.lib.image2.bean.IThumbnailSizeController

/**
 * StaticImageView2 的缩略图尺寸控制器；未设置宽高时按请求参数的尺寸计算。
 */
internal class StaticImageView2NewThumbSizeController(
        private val widthFactor: Float,
        private val heightFactor: Float,
        private val sizeMode: Int
) : IThumbnailSizeController {
    override fun adjust(param: IThumbnailSizeController.Param): Point {
        return if (widthFactor <= 0 || heightFactor <= 0) {
            // The !! throws if SizeSnapper returns null.
            SizeSnapper.snapSize(param.width.toFloat(), param.height.toFloat(), 0)!!
        } else SizeSnapper.snapSize(widthFactor, heightFactor, sizeMode)!!
    }

    override fun tag(): String {
        return "StaticImageView2NewThumbSizeController"
    }
}
