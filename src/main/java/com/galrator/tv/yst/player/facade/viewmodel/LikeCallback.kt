/*
 * Handles the reply to a like request. The JSON reply can ask for a login prompt dialog and can
 * flag that a maximum was hit. For a logged-out user who hits it, the callback shows a toast and
 * opens login instead of updating the like state. In every other case it flips the shared like
 * flag, posts a LikeResult and reports the like locally. Both the success and the error path clear
 * likePending as their last step.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import com.galrator.tv.yst.interaction.InteractionAction
import com.galrator.tv.yst.interaction.TvAssistantLocalInteractionReporter
import android.app.Activity
import android.text.TextUtils
import app.core.ActivityDataCallback
import app.core.StringRes2
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.interaction.ContentRef
import com.galrator.tv.yst.interaction.InteractionStatus
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.utils.postConsumed
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LikeLoginPromptBus
import java.lang.ref.WeakReference

internal class LikeCallback(
    private val activity: Activity,
    private val requestCode: Int,
    private val player: ICompatiblePlayer?,
    private val viewModel: PlayerViewModel,
    private val canShowToast: Boolean,
    private val contentRef: ContentRef?,
    private val status: InteractionStatus,
    private val liked: Boolean,
    reference: WeakReference<Activity>,
) : ActivityDataCallback<JSONObject>(reference) {
    override fun onDataSuccess(obj: JSONObject?) {
        // Each key counts only when present and true, so a null reply leaves both flags false and
        // takes the toggle branch.
        val showDialog = obj != null && obj.containsKey("login_bubble") && obj.getBoolean("login_bubble")
        val hitMax = obj != null && obj.containsKey("hit_maximum") && obj.getBoolean("hit_maximum")
        if (showDialog) {
            val spm = InfoEyesReportHelper.handleArgs3(
                hashMapOf(
                    "from" to "in",
                    "resource" to "detail",
                ),
            )
            LikeLoginPromptBus.get().showLikeOrFollowLoginDialog(
                activity,
                requestCode,
                "5",
                spm,
                player,
            )
        }
        // A logged-in user who hits the maximum still takes the toggle branch, and the dialog
        // above can appear in the same call as either branch.
        if (hitMax && !BiliAccount.get(activity).isLogin) {
            val toast = activity.resources.getString(StringRes2.like_or_follow_login_toast)
            TvToastHelper.showToastShort(activity, toast)
            // The click report is sent only when a tourist id exists; login opens either way.
            if (!TextUtils.isEmpty(BiliConfig.touristId)) {
                NeuronReportHelper.reportClick(
                    "ott-platform.login.automatic-login.0.click",
                    mapOf("device_tourist_id" to BiliConfig.touristId),
                )
            }
            val params = AccountHelper.buildLoginExtend("ott-platform.login.automatic-login.0.click")
            AccountHelper.login(
                activity,
                requestCode,
                "5",
                null,
                params,
            )
        } else {
            viewModel.interactionData?.let { interaction ->
                interaction.setHas_like(!interaction.isHas_like())
                viewModel.interactionData = interaction
                // The toast flag is true only when canShowToast is set and no login dialog was
                // requested.
                postConsumed(
                    viewModel.likeResultLiveData,
                    LikeResult(interaction.isHas_like(), true, null, !showDialog && canShowToast),
                )
                // Reports the liked value given at construction, not the toggled flag.
                TvAssistantLocalInteractionReporter.report(
                    ref = contentRef,
                    action = InteractionAction.LIKE,
                    status = status.copy(liked = liked),
                )
            }
        }
        viewModel.likePending = false
    }

    override fun onError(t: Throwable?) {
        // Posts a failed result with the unchanged like flag and the error; nothing is posted when
        // interaction data is null.
        viewModel.interactionData?.let { interaction ->
            postConsumed(
                viewModel.likeResultLiveData,
                LikeResult(interaction.isHas_like(), false, t),
            )
        }
        viewModel.likePending = false
    }
}
