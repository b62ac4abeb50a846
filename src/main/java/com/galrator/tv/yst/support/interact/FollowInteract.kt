/*
 * Follows or unfollows a card's uploader through one shared instance of the base flow. refreshUi
 * pushes targetState into the live interaction data, into the player's author info when the
 * context is a FragmentActivity, and into the card's uploader. sendRequest builds report fields,
 * picks follow or unfollow, and flags followed-up content for refresh.
 */
package com.galrator.tv.yst.support.interact

import androidx.fragment.app.FragmentActivity
import app.core.R
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.ui.main.content.RefreshHelper

object FollowInteract : BaseVideoInteract() {
    override fun refreshUi() {
        val dolbyLiveData = InteractionDolbyLiveData.getInstance()
        val dolby = dolbyLiveData?.value as InteractionDolby?
        dolby?.is_following = getTargetState()
        InteractionDolbyLiveData.getInstance()?.value = dolby
        val ref = getContextRef()
        val context = ref?.get()
        if (context is FragmentActivity) {
            val model = PlayerViewModel.get(context)
            val dataRepository = model.playerDataRepository
            // Edits a copy() of the author info and stores it back through setAuthorInfo. With no
            // author info, null is stored.
            val authorInfo = dataRepository.getAuthorInfo()?.copy()
            authorInfo?.isFollowed = getTargetState()
            dataRepository.setAuthorInfo(authorInfo)
        }
        getCard()?.uploader?.hasFollow = getTargetState()
    }

    override fun getToastResId(): Int {
        // Read after submit's flip, so true means a follow was just requested.
        return if (getTargetState()) R.string.follow_up_success else R.string.cancel_follow_up_success
    }

    override fun sendRequest(mid: Long, aid: Long, spmid: String?, fromSpmid: String?, buvid: String, deviceId: String?, accessKey: String?) {
        val actionKey = PlayerReportUtil.getActionId()
        val cardKey = PlayerReportUtil.getCardTrackId(getCard())
        val cardEntity = PlayerReportUtil.getCardFollowEntityId(getCard())
        // Without a card follow entity id, the entity type falls back to "user" and the entity id
        // to the uploader mid, so mid 123 gives "123".
        val based = if (cardEntity.isNotEmpty()) {
            PlayerReportUtil.getCardFollowEntity(getCard())
        } else {
            "user"
        }
        val cardReportEntity = if (cardEntity.isEmpty()) mid.toString() else cardEntity
        // Read before submit flips the state, so true means the uploader is currently followed and
        // leads to upUnfollow.
        val call = if (getTargetState()) {
            ServiceGenerator.createService(BiliApiApiService::class.java).upUnfollow(
                accessKey,
                mid,
                1,
                spmid,
                aid,
                fromSpmid,
                actionKey,
                cardKey,
                based,
                cardReportEntity
            )
        } else {
            ServiceGenerator.createService(BiliApiApiService::class.java).upFollow(
                accessKey,
                mid,
                1,
                spmid,
                aid,
                fromSpmid,
                actionKey,
                cardKey,
                based,
                cardReportEntity
            )
        }
        call.enqueue(getCallback())
        // Set on every send, before any reply arrives or fails.
        RefreshHelper.needUpFollowRefresh = true
    }
}
