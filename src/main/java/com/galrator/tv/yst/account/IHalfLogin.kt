/*
 * Defines the steps of a half-screen login: a gate check, hooks that run before and after the
 * jump, attaching a scene and coroutine scope, and suspend fetches that return transfer-window
 * data or a QR bitmap paired with its LoginData, either of which may be null.
 */
package com.galrator.tv.yst.account

import android.app.Activity
import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import com.galrator.tv.yst.api.firing.LoginData
import com.galrator.tv.yst.api.firing.LoginTransfersData
import kotlinx.coroutines.CoroutineScope

interface IHalfLogin {

    /**
     * 是否需要跳转半屏登录
     */
    fun needJumpHalfLogin(): Boolean

    /**
     * 跳转半屏登录前的状态改变
     */
    fun loginBefore(activity: Activity)

    /**
     * 跳转半屏登录结束后的状态改变
     */
    fun loginAfter(activity: Activity)

    /**
     * @param scene see SCENE_*
     */
    fun attachParam(scene: Int, scope: CoroutineScope)

    /**
     * Both fetches are suspend functions marked for worker threads, and a null result means no
     * data was produced.
     */
    @WorkerThread
    suspend fun getTransfersWindowData(): LoginTransfersData?

    @WorkerThread
    suspend fun getLoginParam(url: String): Pair<Bitmap, LoginData>?

    /**
     * 半屏打开登录的各种场景
     */
    companion object {
        const val SCENE_FAVORITE = 1 // 收藏
        const val SCENE_FOLLOW = 2 // 关注
        const val SCENE_STAY = 3 // 留存弹窗
    }
}
