package com.galrator.tv.yst.ui.account

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import com.galrator.tv.yst.api.firing.LoginData
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog

/**
 * Implementations show the login QR dialog and return it. The callback defaults to null, so
 * callers may leave it out.
 */
interface ILoginQrDialog {

    /**
     * 用于显示登录二维码弹窗
     * @param activity 使用Activity显示
     * @param data 登录的二维码信息实体类[com.galrator.tv.yst.api.firing.LoginData]
     * @param bitmap 二维码[android.graphics.Bitmap]
     * @param callback 可选回调，默认为null
     */
    fun show(
        activity: AppCompatActivity,
        data: LoginData,
        bitmap: Bitmap,
        callback: ((Int) -> Unit)? = null
    ): FullScreenDialog
}
