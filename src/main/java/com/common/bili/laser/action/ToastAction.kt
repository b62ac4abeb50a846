/*
 * Shows a dialog activity for a request that carries a name and a detail. request reads both
 * strings and posts to the main looper, where showToast starts DialogActivity through an explicit
 * Intent. The activity copies those Intent extras into its title and detail views. No state is
 * kept between calls, and the store exposes no files.
 */
package com.common.bili.laser.action

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.FileStore
import app.core.LayoutIds3
import app.core.ViewIds3
import com.common.bili.laser.api.LaserManager
import java.io.File
import tv.danmaku.android.log.BLog

class ToastAction : FileStore {

    /**
     * A missing name or detail becomes an empty string. The combined message is only logged, and
     * the result is always an empty string, whether or not the dialog appears.
     */
    override fun request(taskId: String, params: Map<String, Any>): String? {
        val title = params["name"] as String? ?: ""
        val detail = params["detail"] as String? ?: ""
        val message = "$title: $detail"
        Handler(Looper.getMainLooper()).post {
            showToast(title, detail)
        }
        BLog.d("laser", "showToast: $message")
        return ""
    }

    companion object {

        /**
         * Any exception from getting the context or starting the activity is logged as a warning
         * and dropped, so the caller never sees a failed dialog.
         */
        private fun showToast(title: String, detail: String) {
            try {
                val context = LaserManager.getContext()
                DialogActivity.show(context, title, detail)
            } catch (e: Exception) {
                BLog.w("laser", "showToast: fail ${e.message}")
            }
        }
    }

    class DialogActivity : Activity() {
        /**
         * The close view simply finishes the activity.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            setContentView(LayoutIds3.laser_toast_activity)
            findViewById<View>(ViewIds3.laser_dialog_close).setOnClickListener { onCloseClicked(this, it) }
            findViewById<TextView>(ViewIds3.laser_dialog_title).text = intent.getStringExtra("title")
            findViewById<TextView>(ViewIds3.laser_dialog_detail).text = intent.getStringExtra("detail")
        }

        @Suppress("UNUSED_PARAMETER")
        companion object {
            private fun onCloseClicked(activity: DialogActivity, view: View) {
                activity.finish()
            }

            /**
             * Below SDK M this call does nothing. The component is resolved against LaserManager's
             * context by the nested class's binary name. FLAG_ACTIVITY_NEW_TASK lets the start
             * work when the given context is not an Activity.
             */
            @JvmStatic
            fun show(context: Context, title: String, detail: String) {
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("detail", detail)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context.startActivity(
                            Intent()
                                    .setClassName(LaserManager.getContext(), "com.common.bili.laser.action.ToastAction${'$'}DialogActivity")
                                    .putExtras(bundle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }

    }

    override fun getFiles(): List<File> {
        return ArrayList()
    }
}
