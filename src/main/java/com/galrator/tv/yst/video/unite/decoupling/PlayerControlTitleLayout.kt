package com.galrator.tv.yst.video.unite.decoupling

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.core.PlayerContainerListener
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.databinding.LayoutPlayerControlTitleBinding
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * Title block of the player's control panel: the video title, the subtitle labels of the playing
 * card and the live mark. The panel indents it next to an ad label and takes the indent back.
 */
class PlayerControlTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutPlayerControlTitleBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: PlayerContainerListener? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Binds the panel's container; a click on the title is handed to [listener] first.
     */
    fun bindPlayerContainer(container: PlayerContainer, listener: PlayerContainerListener?) {
        this.listener = listener
        binding.videoTitle.setOnClickListener { v -> this.listener?.onClick(v) }
        refreshTitle(container)
    }

    /**
     * Shows the title and labels of the video now playing; subtitle labels keep labelType 2 or 3.
     */
    fun refreshTitle(container: PlayerContainer?) {
        val card = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val params = container?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        binding.videoTitle.text = AutoPlayUtils.getVideoMainTitle(card, params?.page ?: 0, params?.isProjection() == true)
        val labels: List<Label>? = card?.labels?.filter { it.labelType == 2 || it.labelType == 3 }
        binding.subTitle.setNewStyleData(labels, AutoPlayUtils.isOGV(card?.cardType), card)
        binding.liveAlias.visibility = if (params?.isLive() == true) View.VISIBLE else View.GONE
    }

    /**
     * Moves title and subtitle right by [indentPx], the room the panel's ad label takes.
     */
    fun setTitleIndent(indentPx: Int) {
        setStartMargin(binding.videoTitle, indentPx)
        setStartMargin(binding.subTitle, indentPx)
    }

    /**
     * Takes back the indent of [setTitleIndent] once no ad label is shown.
     */
    fun resetSubTitleMargin() {
        setTitleIndent(0)
    }

    private fun setStartMargin(view: View, px: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.marginStart == px) return
        params.marginStart = px
        view.layoutParams = params
    }
}
