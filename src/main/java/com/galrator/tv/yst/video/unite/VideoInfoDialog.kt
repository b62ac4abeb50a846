/*
 * Full-screen dialog that shows details of the video now playing in a PlayerContainer, placed at
 * the right of the screen. newInstance binds the container and a MenuTitleProvider, then adds the
 * dialog to the activity's fragment manager. afterStart looks up the views and checks whether the
 * current TvPlayableParams are UGC or bangumi. For UGC it fills the uploader and submission-time
 * area; for bangumi it fills the category tags. Titles, tags and descriptions come from the
 * provider and from the current video's extra, read from the director service each time.
 */
package com.galrator.tv.yst.video.unite

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.IdRes9
import app.core.LayoutRes10
import app.core.MenuTitleProvider
import app.core.PlayerContainerListener
import app.core.StringResourceIds
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.video.ui.unite.UniteUpperLayout
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout
import java.text.SimpleDateFormat
import tv.danmaku.biliplayerv2.PlayerContainer

class VideoInfoDialog : FullScreenDialog() {
    private var titleView: TextView? = null
    private var detailView: TextView? = null
    private var playerContainer: PlayerContainer? = null
    private var assistant: MenuTitleProvider? = null
    private var ugcStub: LinearLayout? = null
    private var upperLayout: UniteUpperLayout? = null
    private var submissionTimeView: TextView? = null
    private var categoryLayout: UniteCategoryLayout? = null
    /**
     * Click callback handed to the upper layout; a click there dismisses the dialog, allowing
     * state loss.
     */
    private val dismissListener = object : PlayerContainerListener {
        override fun onClick(view: View) {
            dismissAllowingStateLoss()
        }
    }
    private fun formatTime(time: Long?): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time)
    }

    private fun showBangumiInfo() {
        ugcStub?.visibility = View.GONE
        categoryLayout?.visibility = View.VISIBLE
        titleView?.text = assistant?.getTitleWithoutSplit(playableParams)
        // Only these two extra types fill tags and description; any other extra leaves them
        // unchanged, though the title is already set.
        when (val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra) {
            is BangumiUniformSeason -> {
                categoryLayout?.setData(assistant?.getSeasonTags(extra))
                detailView?.text = extra.evaluate
            }
            is AutoPlayCard -> {
                categoryLayout?.setData(assistant?.getAutoPlayTags(extra))
                detailView?.text = extra.desc
            }
        }
    }

    private fun showUgcInfo() {
        ugcStub?.visibility = View.VISIBLE
        categoryLayout?.visibility = View.GONE
        // detail is null when the extra is not an AbstractPlayCard; the upper layout still binds,
        // with a null card.
        val detail = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AbstractPlayCard
        upperLayout?.bind(playerContainer, dataRepository!!, card = detail as? AutoPlayCard, clickCallback = dismissListener)
        // The BiliVideoDetail branch sets submission time and description but not the title; the
        // AutoPlayCard branch sets title and description.
        when (detail) {
            is BiliVideoDetail -> {
                // ctime is scaled from seconds to milliseconds for the formatter, e.g.
                // 1,600,000,000 becomes 1,600,000,000,000.
                val time = detail.ctime * 1000L
                submissionTimeView?.text = String.format(getString(StringResourceIds.submit_time), formatTime(time))
                detailView?.text = detail.mDescription
            }
            is AutoPlayCard -> {
                // With no playable params, page 0 is passed.
                titleView?.text = assistant?.getUgcTitle(detail, playableParams?.page ?: 0)
                detailView?.text = detail.desc
            }
        }
    }

    override fun getLayoutId(): Int = LayoutRes10.player_unite_video_info

    override fun getTagOfDialog(): String = "VideoInfoDialog"

    override fun afterStart() {
        super.afterStart()
        // If mRootView is null, every view stays null and each later ?. call skips it.
        mRootView?.let {
            titleView = it.findViewById(IdRes9.video_title)
            detailView = it.findViewById(IdRes9.video_detail)
            ugcStub = it.findViewById(IdRes9.ugc_stub)
            categoryLayout = it.findViewById(IdRes9.category_layout)
            upperLayout = it.findViewById(IdRes9.upper_layout)
            submissionTimeView = it.findViewById(IdRes9.submission_time)
        }
        when {
            isUgcPlayable -> showUgcInfo()
            isBangumiPlayable -> showBangumiInfo()
        }

        dialog?.window?.setGravity(Gravity.RIGHT)
    }

    /**
     * Missing params count as neither bangumi nor UGC.
     */
    private val isBangumiPlayable: Boolean
        get() = playableParams?.isBangumi() ?: false
    private val isUgcPlayable: Boolean
        get() = playableParams?.isUgc() ?: false

    /**
     * Recomputed on each read, so it follows whatever is playing now; null when the params are not
     * TvPlayableParams.
     */
    val playableParams: TvPlayableParams?
        get() = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
    val dataRepository: PlayerDataRepository?
        get() = PlayerViewModel.get(playerContainer?.context as FragmentActivity).playerDataRepository

    fun bindAssistant(assistant: MenuTitleProvider) {
        this.assistant = assistant
    }

    fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    companion object {
        /**
         * Both bindings happen before the fragment is added, because afterStart reads them.
         * Returns null, adding nothing, when the container's context is not a FragmentActivity;
         * otherwise the dialog is added under tag "favorite_right".
         */
        fun newInstance(playerContainer: PlayerContainer, assistant: MenuTitleProvider): VideoInfoDialog? {
            val dialog = VideoInfoDialog()
            dialog.bindPlayerContainer(playerContainer)
            dialog.bindAssistant(assistant)
            return (playerContainer.context as? FragmentActivity)
                ?.run {
                    supportFragmentManager.beginTransaction()
                        .add(dialog, "favorite_right")
                        .commitAllowingStateLoss()
                    dialog
                }
        }
    }
}
