/*
 * Shows a login prompt after a like or follow action, with its title and message read from remote
 * config and built-in fallbacks. The positive button runs onLogin, and the negative button or
 * cancelling runs onGuest. A finishing or destroyed activity, or a failed show, returns null
 * without calling either callback, so the caller must handle that case.
 */
package app.core

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.bilibili.lib.config.BLConfigManager
import com.vallevan.lib.dialog.YstDialog
import tv.danmaku.android.log.BLog

/**
 * ## 追更和点赞时的登录询问对话框工具
 */
object ThumbFollowDialogHelper {

    fun showLoginDialog(
        activity: FragmentActivity,
        isLike: Boolean,
        onLogin: () -> Unit,
        onGuest: () -> Unit,
    ): YstDialog? {
        // Returns before building anything, the same null result as a failed show.
        if (activity.isFinishing || activity.isDestroyed) return null

        val dialog = YstDialog.Builder()
            .setTitle(getThumbTitle(isLike))
            .setMessage(getThumbMessage(isLike))
            .setPositiveButton("立即登录", { _, _ ->
                onLogin()
            })
            .setNegativeButton("继续游客状态", { _, _ ->
                onGuest()
            })
            .setDefaultFocusButton(DialogInterface.BUTTON_POSITIVE)
            .setCancelable(true)
            .setOnCancelListener {
                // Back or outside cancel is handled like the negative button.
                onGuest()
            }
            .build()
        // 显示对话框，失败时按游客态处理
        try {
            // On success the fragment manager owns the dialog, and the returned instance lets the
            // caller refer to it later.
            dialog.show(activity.supportFragmentManager, "ThumbFollowConfirmDialog")
        } catch (t: Throwable) {
            BLog.w("ThumbFollowTag", "问询弹窗展示失败,按游客态降级处理", t)
            return null
        }

        return dialog
    }

    /**
     * The like and follow texts use separate keys, each with its own fallback.
     */
    fun getThumbTitle(isLike: Boolean): String {
        return if (isLike) {
            getConfigOrDefault(
                key = "thumb_follow_login_dialog_like_title",
                fallback = "同步点赞内容"
            )
        } else {
            getConfigOrDefault(
                key = "thumb_follow_login_dialog_follow_title",
                fallback = "同步追更内容"
            )
        }
    }

    fun getThumbMessage(isLike: Boolean): String {
        return if (isLike) {
            getConfigOrDefault(
                key = "thumb_follow_login_dialog_like_message",
                fallback = "已点赞，建议登录至个人账号并进行同步，避免因应用卸载/更换设备号导致的内容流失"
            )
        } else {
            getConfigOrDefault(
                key = "thumb_follow_login_dialog_follow_message",
                fallback = "已添加追更，建议登录至个人账号并进行同步，避免因应用卸载/更换设备号导致的追更流失"
            )
        }
    }

    private fun getConfigOrDefault(key: String, fallback: String): String {
        // Blank or whitespace-only config values also fall back to the built-in text.
        return BLConfigManager.getStringLatency(key).takeIf { it.isNotBlank() } ?: fallback
    }
}
