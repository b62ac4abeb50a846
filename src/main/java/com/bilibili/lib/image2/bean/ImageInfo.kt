/*
 * Carries image width, height and optional animation info, and only this module can construct it.
 */
package com.bilibili.lib.image2.bean

import app.core.AnimatableHolder

class ImageInfo internal constructor(
    val width: Int,
    val height: Int,
    val animateInfo: AnimatableHolder?,
)
