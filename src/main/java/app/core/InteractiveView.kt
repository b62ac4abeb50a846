/*
 * Handles the player menu's like and collection actions and turns their outcomes into toasts. Each
 * handler reads the current item from playerVideoParamsSupplier at call time and branches on its
 * runtime type: BiliVideoDetail, AutoPlayCard, or a bangumi season or episode. Clicks are
 * forwarded to PlayerViewModel through doLike and doFavorite, and the results come back through
 * onLikeResult, onCollectionResult and onSubscribeResult, which all stop once the activity is
 * finishing or destroyed. onCollectionMenuClick keeps the favorite dialog in rightDialog so that
 * onCollectionResult can close it. Interaction toasts configured on an AutoPlayCard replace the
 * built-in texts.
 */
package app.core

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.facade.viewmodel.CollectionResult
import com.galrator.tv.yst.player.facade.viewmodel.LikeResult
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.facade.viewmodel.SubscribeResult
import com.galrator.tv.yst.player.menu.v2.MenuActionHandler
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.favorite.revision.FavoriteRightDialog
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.util.getString
import tv.danmaku.android.log.BLog

class InteractiveView @JvmOverloads constructor(
    private val referrerSpmid: String? = null,
    private val sourceSpmid: String? = null,
    val playerVideoParamsSupplier: () -> Any?,
    private val collectionCallback: (() -> Unit)?,
    private val trackIdSupplier: () -> String
) : MenuActionHandler() {

    // Returns null when there is no interaction list, "" when no toast of the given type is configured
    private fun getInteractionToast(type: Int): String? {
        // Any other item type, or a card without ugcExt or ugcInteractions, yields null.
        val ugcInteractions = (playerVideoParamsSupplier() as? AutoPlayCard)?.ugcExt?.ugcInteractions ?: return null
        // Interaction types are stored as strings, so type 28 matches an entry whose type is "28";
        // the first match wins, and a match whose toast is null also gives "".
        return ugcInteractions.firstOrNull { interaction ->
            interaction.type == type.toString()
        }?.toast ?: ""
    }


    /**
     * Returns null when no activity is attached, otherwise Unit; only BiliVideoDetail items are
     * liked and any other type is ignored, with the outcome arriving later in onLikeResult.
     */
    override fun onLikeMenuClick(): Any? {
        return activity?.let {
            BLog.i("InteractiveView", "doLike")
            val playerVideoParams = playerVideoParamsSupplier()
            when (playerVideoParams) {
                is BiliVideoDetail -> {
                    PlayerViewModel.get(it)
                        .doLike(it, playerVideoParams, 9997, trackId = trackIdSupplier())
                }
            }
            Unit
        }
    }

    override fun onCollectionResult(result: CollectionResult) {
        activity?.let {
            //如果activity已经销毁，什么都不能做
            if (it.isFinishing || TvUtils.isActivityDestroy(it)) {
                // Because let is inline, this return leaves onCollectionResult itself, not just
                // the lambda.
                return
            }
            val data = playerVideoParamsSupplier()
            // A bangumi season is followed rather than filed into a folder, so its toast uses an
            // animate or movie follow string instead of the result's folder name.
            val isPGC = data is BangumiUniformSeason
            val collectionName = if (isPGC) {
                if (UniformSeasonHelper.isAnimate(data as BangumiUniformSeason)) {
                    it.getString(com.galrator.tv.yst.R.string.bangumi_follow)
                } else {
                    it.getString(com.galrator.tv.yst.R.string.movie_follow)
                }
            } else {
                result.foldName
            }
            // Only codes 1, 2 and 3 are handled; any other code does nothing.
            when (result.code) {
                1 -> {
                    // A configured interaction toast of type 28 replaces both the success toast
                    // and the un-favorite toast.
                    val interactionToast = getInteractionToast(28)
                    if (result.isFavorite) {
                        val favorite = if (isPGC) {
                            R.string.pgc_favorite_ok
                        } else if (BiliConfig.isChildMode()) {
                            R.string.favorite_ok_child
                        } else {
                            R.string.favorite_ok
                        }
                        // Both null (item is not an AutoPlayCard) and empty fall back to the
                        // built-in strings.
                        if (interactionToast.isNullOrEmpty()) {
                            if (BiliConfig.isChildMode()) {
                                val hint = it.getString(favorite)
                                TvToastHelper.showToastShort(it, hint)
                            } else {
                                val hint = it.getString(favorite, collectionName)
                                TvToastHelper.showToastShort(it, hint)
                            }
                        } else {
                            TvToastHelper.showToastShort(it, interactionToast)
                        }

                        // The folder dialog closes after a successful favorite, but stays open
                        // after an un-favorite.
                        rightDialog?.dismissAllowingStateLoss()
                    } else if (interactionToast.isNullOrEmpty()) {
                        TvToastHelper.showToastShort(it, "\u54FC\uFF01\u7ADF\u7136\u629B\u5F03\u4E86\u4EBA\u5BB6")
                    }
                }
                2 -> {
                    val error = result.throwable
                    if (error != null) {
                        // The login check runs first; only BiliApiException messages are shown,
                        // with a null message shown as an empty string.
                        TvUtils.isLoginCheck(error, it)
                        if (error is BiliApiException) {
                            ToastHelper.showToastShort(it, error.message ?: "")
                        }
                    }
                }
                3 -> {
                    // Code 3 only closes the dialog and shows no toast.
                    rightDialog?.dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onLikeResult(likeResult: LikeResult) {
        activity?.let {
            //如果activity已经销毁，什么都不能做
            if (it.isFinishing || TvUtils.isActivityDestroy(it)) {
                return
            }
            if (likeResult.success) {
                // A null canShowToast counts as permission, so only an explicit false suppresses
                // the toast.
                val canShowToast = likeResult.canShowToast == null || likeResult.canShowToast == true
                // An unlike (liked false) that succeeds shows nothing.
                if (likeResult.liked && canShowToast) {
                    // The default thank-you text is used only when getInteractionToast returns
                    // null; an empty string from it is passed on unchanged.
                    val text = getInteractionToast(26) ?: getString(R.string.thank_like)
                    TvToastHelper.showToastShort(it, text)
                }
            } else {
                val error = likeResult.throwable
                TvUtils.isLoginCheck(error, it)
                if (error is BiliApiException) {
                    val err = error.message
                    // Null or empty messages are skipped, which is what makes the !! below hold.
                    if (!TextUtils.isEmpty(err)) {
                        TvToastHelper.showToastShort(it, err!!)
                    }
                }
            }
        }
    }

    override fun onSubscribeResult(result: SubscribeResult) {
        activity?.let {
            //如果activity已经销毁，什么都不能做
            if (it.isFinishing || TvUtils.isActivityDestroy(it)) {
                return
            }
            if (result.success) {
                // This follows the same rule as onLikeResult, where a null flag allows the toast.
                if (result.canShowToast == null || result.canShowToast == true) {
                    if (result.subscribed) {
                        TvToastHelper.showToastShort(it, R.string.subscribe_video_list_success)
                    } else {
                        TvToastHelper.showToastShort(it, R.string.unsubscribe_video_list)
                    }
                }
            } else {
                val error = result.throwable
                TvUtils.isLoginCheck(error, it)

                if (error is BiliApiException) {
                    val err = error.message
                    if (!TextUtils.isEmpty(err)) {
                        TvToastHelper.showToastShort(it, err!!)
                    }
                }
            }
        }
    }

    /**
     * A logged-out user gets a toast and the login screen, unless home mode is on or a tourist
     * account is in use. Otherwise non-PGC items open the folder dialog. The method returns null
     * only when no activity is attached.
     */
    override fun onCollectionMenuClick(): Unit? {
        return activity?.let {
            if (!BiliConfig.homeModeSwitch && !BiliAccount.get(it).isLogin && !BiliConfig.isTouristAccount()) {
                TvToastHelper.showToastShort(it, R.string.bangumi_not_login)
                AccountHelper.login(it, 9995, "5")
            } else {
                // A null item does nothing.
                playerVideoParamsSupplier()?.let { data ->
                    if (data is BangumiUniformEpisode || data is BangumiUniformSeason) {
                        BLog.e("InteractiveView", "PGC should not to collection!")
                        // return@let leaves only this inner let, so the method still returns Unit.
                        return@let
                    }

                    rightDialog =
                        FavoriteRightDialog.show(it as AppCompatActivity, true)
                    rightDialog?.setOnDismissListener {
                        // Every dismissal, whatever caused it, notifies the owner through
                        // collectionCallback when one was given.
                        collectionCallback?.invoke()
                    }

                    rightDialog?.itemClickListener = (object : FavoriteRightDialog.ItemClickListener {
                        override fun onItemCLick(folderInfo: FolderInfo?) {
                            var avId = 0L
                            val avCard = data as? AutoPlayCard
                            // avId stays 0 for any type other than BiliVideoDetail or
                            // AutoPlayCard.
                            when (data) {
                                is BiliVideoDetail -> avId = data.mAvid
                                is AutoPlayCard -> avId = data.cardId
                            }
                            // OGV cards get link type 42 and everything else gets 0; avCard is
                            // null for a BiliVideoDetail, so that path always sends 0 and an empty
                            // spmid.
                            val linkType = if (AutoPlayUtils.isOGV(avCard?.cardType)) {
                                42
                            } else {
                                0
                            }

                            val spmid = avCard?.pgcExt?.resourceFrom ?: ""

                            // The result of this request comes back through onCollectionResult; a
                            // null folder sends a null name and folder id 0.
                            PlayerViewModel.get(it)
                                .doFavorite(
                                    1,
                                    it,
                                    avId,
                                    folderInfo?.name,
                                    folderInfo?.id ?: 0L,
                                    linkType,
                                    spmid,
                                    referrerSpmid,
                                    sourceSpmid,
                                    trackIdSupplier()
                                )
                        }
                    })
                }

            }
            Unit
        }
    }


}
