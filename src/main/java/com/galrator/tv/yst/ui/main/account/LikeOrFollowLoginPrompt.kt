/*
 * Shows a login prompt when a signed-out user tries to like or follow. showLikeOrFollowLoginDialog
 * returns early without an activity or when an account is already logged in, reports an exposure
 * and then builds a TvDialog. Its confirm button starts AccountHelper.login, and its cancel button
 * only closes the dialog. Both buttons report clicks with the same parameters. A player that is
 * playing is paused while the dialog is up and resumed through resumeAfterDismiss once the dialog
 * goes away.
 */
package com.galrator.tv.yst.ui.main.account

import android.app.Activity
import android.content.DialogInterface
import app.core.StringRes2
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LikeLoginPromptBus
import com.galrator.tv.yst.widget.TvDialog
import javax.inject.Singleton

@Singleton
class LikeOrFollowLoginPrompt : LikeLoginPromptBus {

    override fun showLikeOrFollowLoginDialog(
        activity: Activity?,
        requestLoginCode: Int,
        from: String,
        extra: String?,
        player: ICompatiblePlayer?,
        extraData: Any?
    ) {

        if (activity == null) {
            return
        }
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            return
        }

        val para = HashMap<String, String>()
        // A null tourist id becomes an empty string, because the map holds non-null values.
        para["device_tourist_id"] = BiliConfig.touristId ?: ""

        NeuronReportHelper.reportExposure("ott-platform.login.0.0.show", para)
        val dialogBuilder = TvDialog.Builder(activity)
            .setType(1)
            .setTitle(TvUtils.getString(StringRes2.like_or_follow_login_dialog_title))
            .setPositiveButton(
                TvUtils.getString(StringRes2.my_empty_my_info_tips)
            ) { dialog, _ ->
                dialog.dismiss()
                // The click is reported after dismissing, and the caller's request code, from and
                // extra are passed to login unchanged.
                NeuronReportHelper.reportClick("ott-platform.login.login.0.click", para)
                AccountHelper.login(
                    activity,
                    requestLoginCode,
                    from,
                    extra,
                    AccountHelper.buildLoginExtend("ott-platform.login.login.0.click")
                )
            }
            .setNegativeButton(
                TvUtils.getString(StringRes2.dialog_vip_cancel)
            ) { dialog, _ ->
                dialog.dismiss()
                NeuronReportHelper.reportClick("ott-platform.login.close.0.click", para)
            }
        val dialog = dialogBuilder.create()
        // Only a player that is currently playing is paused and given a dismiss listener. A player
        // that was already paused stays paused when the dialog closes.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause()
                dialog.setOnDismissListener { di ->
                   resumeAfterDismiss(player,di)
                }

            }
        }
        // The dialog is shown only after the dismiss listener is set, so closing it through either
        // button resumes playback.
        dialog.show()
    }

  companion object {
      /**
       * The DialogInterface argument is not read, and the player resumes however the dialog was
       * closed.
       */
      private fun resumeAfterDismiss(player: ICompatiblePlayer, di: DialogInterface) {
          player.resume()
      }

  }

}
