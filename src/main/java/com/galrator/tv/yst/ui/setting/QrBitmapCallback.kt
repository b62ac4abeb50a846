/*
 * Continuation that puts a non-null bitmap from a finished task onto the given image view.
 */
package com.galrator.tv.yst.ui.setting

import android.graphics.Bitmap
import bolts.Continuation
import bolts.Task
import com.bilibili.lib.image2.view.BiliImageView

internal class QrBitmapCallback(
    private val view: BiliImageView?
) : Continuation<Bitmap?, Void?> {

    override fun then(task: Task<Bitmap?>?): Void? {
        task?.result?.let { view?.setImageBitmap(it) }
        return null
    }
}
