/*
 * When either factor is zero or negative, it returns Point(0, 0) without consulting the request;
 * otherwise it snaps the factors with sizeMode, and !! throws on a null result.
 */
package com.bilibili.lib.image2.view.legacy

import android.graphics.Point

import app.core.SizeSnapper

import com.bilibili.lib.image2.bean.IThumbnailSizeController

/**
 * StaticImageView2 的缩略图尺寸控制器；未设置宽高时返回 (0, 0)。
 */
internal class StaticImageView2ThumbSizeController(
        private val widthFactor: Float,
        private val heightFactor: Float,
        private val sizeMode: Int
) : IThumbnailSizeController {
    override fun adjust(param: IThumbnailSizeController.Param): Point {
        return if (widthFactor <= 0 || heightFactor <= 0) Point(0, 0) else SizeSnapper.snapSize(widthFactor, heightFactor, sizeMode)!!
    }

    override fun tag(): String {
        return "StaticImageView2ThumbSizeController"
    }
}
