/*
 * Fills a task message dialog into the host activity. It sets the layout, loads a fixed cover
 * image, shows the two message texts, binds only the first button and gives it focus. Countdown
 * ticks are formatted into the exit label, and findTargetUrl tells whether the first button's link
 * parameter is an http or https address. timeExit is assigned only in setupContent, so
 * onCountdownUpdate and setContentVisibility must run after it.
 */
package app.core

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.messagedialog.MessageItem
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class TaskDialogHandler(
    activityRef: WeakReference<Activity>,
    messageData: MessageItem
) : AbsDialogHandle(activityRef, messageData) {

    private lateinit var timeExit: TextView

    override fun setupContent() {
        // If the activity is already gone, nothing is set up and timeExit stays unassigned.
        val activity = activityRef.get() ?: return
        activity.setContentView(R.layout.activity_dialog_task)
        val tvInfo = activity.findViewById<TextView>(R.id.tv_info)
        val tvTitle = activity.findViewById<TextView>(R.id.tv_title)
        val btn = activity.findViewById<Button>(R.id.btn)
        val sdvCover = activity.findViewById<BiliImageView>(R.id.sdv_cover)
        timeExit = activity.findViewById(R.id.ystui_time_exit)

        BiliImageLoader.with(activity)
            .url("http://img.example/bfs/app/905da4699fee6b72805caf88e6e496b682adeafe.png")
            .into(sdvCover)

        tvInfo.text = messageData.textTop
        tvTitle.text = messageData.textBottom

        // 绑定按钮
        messageData.btnList?.let { btnList ->
            if (btnList.isNotEmpty()) {
                val primaryBtnData = btnList[0]
                bindButton(btn, primaryBtnData)
                // Focus is requested in a posted task so it runs after the new content view is
                // attached.
                btn.post {
                    btn.requestFocus()
                }
            }
        }
    }

    /**
     * 接收倒计时更新
     */
    override fun onCountdownUpdate(tick: Long) {
        BLog.d("TaskDialogHandle", "onTimerTick: $tick, bottomtext:${messageData.bottomText}")
        messageData.bottomText?.takeIf { it.isNotEmpty() }?.let {
            // bottomText serves as a format pattern with the tick as its argument; for example
            // "%ds" with tick 5 shows "5s".
            val countdownText = String.format(it, tick)
            timeExit.text = countdownText
        }
    }

    override fun findTargetUrl(): Pair<Boolean, String?> {
        val primaryBtn = messageData.btnList?.getOrNull(0)
        val url = primaryBtn?.url
        val targetUrl = extractLinkParam(url)
        return (targetUrl?.startsWith("http") == true) to targetUrl
    }

    override val loadType: String = ""

    override fun setContentVisibility(visibility: Int) {
        timeExit.visibility = visibility
    }
}
