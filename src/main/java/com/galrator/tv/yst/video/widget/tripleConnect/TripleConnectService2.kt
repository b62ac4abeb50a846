/*
 * Shows a one-time prompt widget over the player for the combined like, coin and favorite action,
 * sends that action to the server, and pushes the result into the shared player view model and to
 * a listener. showTripleConnect first rejects unsupported playback through isTripleBlocked, stores
 * the incoming data with applyConnectData, then posts showTripleWidget to handler 0, which creates
 * or reuses a widget token and records in preferences that this type was shown. onStart registers
 * a control-visibility observer, a video-start listener and a key listener, and onStop hides the
 * widget and removes them. The inTop flag is set from the data's from value and from UpEvent
 * callbacks, which are subscribed on the first video start. bindPlayerContainer must run before
 * the rest, because every lookup goes through playerContainer and yields null or false without it.
 */
package com.galrator.tv.yst.video.widget.tripleConnect

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.core.FunctionWidget
import app.core.TipService
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.interaction.InteractionAction
import com.galrator.tv.yst.interaction.InteractionStatus
import com.galrator.tv.yst.interaction.TripleRequestExecutor
import com.galrator.tv.yst.interaction.TvAssistantLocalInteractionReporter
import com.galrator.tv.yst.interaction.toInteractionContentRef
import com.galrator.tv.yst.interaction.toTvAssistantInteractionStatus
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import retrofit2.Call
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class TripleConnectService2 : TripleConnectService, FunctionWidget, PageListShowingListener {

    companion object {
        private const val TAG = "TripleConnectService"
    }

    private var playerContainer: PlayerContainer? = null
    /**
     * Token of the created widget, reused by later shows; applyConnectData clears it when the data
     * type changes, so the next show builds a new widget.
     */
    private var functionWidgetToken: FunctionWidgetToken? = null
    private var holderTokens: ArrayList<FunctionWidgetToken>? = null

    private var connectData: TripleConnectData? = null
    private var tripleShown = false
    private var tripleListener: OnTripleConnectListener? = null
    /**
     * Makes the UpEvent subscription happen once, on the first video item start; nothing in this
     * class sets it back to false.
     */
    private var videoStarted: Boolean = false
    private var upEvent: UpEvent? = null
    private val serviceClient = PlayerServiceManager.Client<TipService>()
    /**
     * Starts true; applyConnectData clears it for from values 0, 3 and 4, and isInTopChange
     * overwrites it with whatever the UpEvent reports.
     */
    private var inTop: Boolean = true

    /**
     * When the player controls become visible, hides the widget unless there is no data or the
     * data type is 2, which stays on screen alongside the controls.
     */
    private inner class ControlVisibilityObserver : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(isVisible: Boolean) {
            if (connectData != null && connectData?.type != 2) {
                if (isVisible) {
                    hideTripleConnect()
                }
            }
        }
    }

    private val visibleObserver = ControlVisibilityObserver()

    private inner class VideoStartListener : IVideoItemStartListener {
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            if (!videoStarted) {
                // Reads playerInTopListener from the extra info of the current TvPlayableParams;
                // if the current params are of another class, upEvent ends up null and nothing is
                // observed.
                val upEvent = playerContainer?.videoPlayDirectorService?.run {
                    // Throws IllegalArgumentException when TvPlayableParams' direct superclass is
                    // not Video.PlayableParams, and the throw comes out of this start callback;
                    // the same check is repeated in applyConnectData.
                    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                        throw IllegalArgumentException("current param is not Video.PlayableParams")
                    }
                    ((currentPlayableParamsV2 as? TvPlayableParams)?.extraInfoParam)
                        ?.playerInTopListener
                }
                this@TripleConnectService2.upEvent = upEvent
                // Registers this service so isInTopChange receives the top-state changes; onStop
                // removes it again.
                this@TripleConnectService2.upEvent?.addObserver(this@TripleConnectService2)

                videoStarted = true
            }
        }
    }

    private val videoItemListener = VideoStartListener()

    /**
     * Normalises and stores incoming data. A zero mAvid is replaced by the avid of the current
     * TvPlayableParams, e.g. mAvid 0 with current avid 123 becomes 123, and it stays 0 when there
     * are no such params.
     */
    private fun applyConnectData(tripleConnectData: TripleConnectData) {
        if (tripleConnectData.mAvid == 0L) {
            BLog.i(
                TAG, "checkData is 0," + "data.mAvid:" + tripleConnectData.mAvid +
                        ", tv params avid:" + playerContainer?.videoPlayDirectorService?.run {
                    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                        throw IllegalArgumentException("current param is not Video.PlayableParams")
                    }
                    ((currentPlayableParamsV2 as? TvPlayableParams)?.avid)
                }
            )
            tripleConnectData.mAvid = playerContainer?.videoPlayDirectorService?.run {
                if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                ((currentPlayableParamsV2 as? TvPlayableParams)?.avid)
            } ?: 0L
        }
        val oldData = connectData
        if (oldData != null) {
            // A new type drops the old token so showTripleWidget builds a fresh widget; switching
            // to type 5 keeps the existing token and only updates its configuration.
            if (oldData.type != tripleConnectData.type && tripleConnectData.type != 5) {
                functionWidgetToken = null
            }
        }

        connectData = tripleConnectData
        // From values other than 0, 3 and 4 leave inTop unchanged.
        if (connectData?.from == 4 || connectData?.from == 3) {
            inTop = false
        } else if (connectData?.from == 0) {
            inTop = false
        }
        // The listener comes from the newest data, so notifyTripleResult reports to whoever issued
        // the last show call.
        tripleListener = connectData?.tripleConnectListener
    }

    private fun isTripleBlocked(): Boolean {
        val params = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val autoPlayCard = getCurrentAutoPlayCard()
        val resourceFrom = autoPlayCard?.pgcExt?.resourceFrom
        val isInnerSource = TvUtils.isInternalResource(resourceFrom)
        // A video counts as identified if avid, cid or epId is non-zero, or seasonId is non-empty
        // and neither "0" nor "null" in any case. All zeros with seasonId "0" gives false, so the
        // prompt is blocked; seasonId "123" alone passes. Null params give false.
        val isEpisodeAvailable = params?.let {
            (it.avid != 0L || it.cid != 0L || it.epId != 0L) ||
                    (!it.seasonId.isNullOrEmpty() && "0" != it.seasonId &&
                            !"null".equals(it.seasonId, ignoreCase = true))
        } ?: false
        // Blocks live, URL ads, projected pugv or live content, unidentified videos and resources
        // that TvUtils does not treat as internal.
        if (params?.isLive == true || params?.isUrlAd == true || params?.isProjectionPugv() == true ||
            params?.isProjectionLive() == true || !isEpisodeAvailable || !isInnerSource
        ) {
            BLog.e(
                TAG, "showTripleConnect case error, isLive:" +
                        "${params?.isLive}, isProjectionPugv:" +
                        "${params?.isProjectionPugv()}, isProjectionLive:" +
                        "${params?.isProjectionLive()}, inner:" +
                        "$isEpisodeAvailable, isInnerResource:" +
                        "$isInnerSource"
            )
            return true
        }

        // Child mode blocks the prompt even when the content checks pass.
        if (BiliConfig.isChildMode()) {
            BLog.e(TAG, "showTripleConnect case error childMode")
            return true
        }
        return false
    }

    private fun getCurrentAutoPlayCard(): AutoPlayCard? {
        return playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
    }

    /**
     * Returns width, height and densityDpi in that order, or an empty list when the container has
     * no context; the list is sent as is with the action request.
     */
    private fun getScreenSizeInfo(): List<Int> {
        val screenSize = mutableListOf<Int>()
        val displayMetrics = playerContainer?.context?.resources?.displayMetrics ?: return screenSize
        screenSize += displayMetrics.widthPixels
        screenSize += displayMetrics.heightPixels
        screenSize += displayMetrics.densityDpi
        return screenSize
    }

    /**
     * This and the three status readers below read the view model of the hosting FragmentActivity,
     * and return false when the context is not a FragmentActivity or no interaction data is loaded
     * yet.
     */
    fun hasCoin(): Boolean {
        (playerContainer?.context as? FragmentActivity)?.let {
            PlayerViewModel.get(it).interactionData?.let {
                return it.isHas_coin
            } ?: return false
        } ?: return false
    }

    fun hasFavorite(): Boolean {
        (playerContainer?.context as? FragmentActivity)?.let {
            PlayerViewModel.get(it).interactionData?.let {
                return it.isHas_favorite
            } ?: return false
        } ?: return false
    }

    /**
     * 是否关注Up或者追番
     */
    fun isFollowing(): Boolean {
        var playableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        var isPgc = false
        // Bangumi playback answers from the pgc following flag; all other playback uses the
        // uploader following flag.
        if (playableParams != null && playableParams.isBangumi) {
            isPgc = true
        }
        (playerContainer?.context as? FragmentActivity)?.let {
            PlayerViewModel.get(it).interactionData?.let {
                return if (isPgc) it.isPgc_is_following else it.isIs_following
            } ?: return false
        } ?: return false
    }

    fun hasLike(): Boolean {
        (playerContainer?.context as? FragmentActivity)?.let {
            PlayerViewModel.get(it).interactionData?.let {
                return it.isHas_like
            } ?: return false
        } ?: return false
    }

    fun isInTop() = inTop

    /**
     * Calls the interface default first, then stores the new state for isInTop.
     */
    override fun isInTopChange(isInTop: Boolean) {
        super.isInTopChange(isInTop)
        inTop = isInTop
    }

    /**
     * Returns true only when a token exists; the token is kept after hiding, so a later
     * showTripleWidget shows the same widget again instead of creating one.
     */
    override fun hideTripleConnect(): Boolean {
        tripleShown = false
        if (functionWidgetToken != null) {
            playerContainer?.functionWidgetService?.hideWidget(functionWidgetToken!!)
            holderTokens?.remove(functionWidgetToken!!)
            return true
        }
        holderTokens?.forEach { token ->
            playerContainer?.functionWidgetService?.hideWidget(token)
            holderTokens?.remove(token)
        }
        BLog.e(TAG, "hideTripleConnect, mHolderToken is null")
        return false
    }

    override fun isShowingType(showType: Int?): Boolean {
        // True only while the widget is showing and the type matches, or when no type is given or
        // no data is stored. With showType 2 and stored type 3 it is false even while showing.
        return (showType == null || connectData == null || showType == connectData?.type) &&
                (functionWidgetToken?.isShowing ?: false)
    }

    /**
     * Marks uploader following for UGC and favorite for everything else, then writes the same bean
     * back through the view model setter; it does nothing when no interaction data is loaded.
     */
    fun updateInteractionFollow() {
        val isUgc =
            (playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)?.isUgc
                ?: false

        (playerContainer?.context as? FragmentActivity)?.let { fragmentActivity ->
            val bean = PlayerViewModel.get(fragmentActivity).interactionData ?: return

            if (isUgc) {
                bean.isIs_following = true
            } else {
                bean.isHas_favorite = true
            }
            PlayerViewModel.get(fragmentActivity).interactionData = bean
        }
    }

    /**
     * Builds the combined action request from the device buvid, current ids, account access key,
     * screen info and report ids. The server reply updates the listener, the local interaction
     * reporter and the view model.
     */
    fun requestTripleAction() {
        val screenSizeInfo = getScreenSizeInfo()
        val playableParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val avid = playableParams?.avid ?: 0L
        val seasonId = playableParams?.seasonId

        val showTripleButton = (playerContainer?.context as? FragmentActivity)?.let {
            // 42 when the view model's tripleConnectEpCollection flag is set, otherwise 0. The
            // value is sent with the request and also decides isOgv.
            if (PlayerViewModel.get(it).tripleConnectEpCollection) 42 else 0
        } ?: 0

        val spmId = PlayerReportUtil.getActionId()
        val epId = PlayerReportUtil.getTrackId(playerContainer)
        val tvAssistantContentRef = playableParams?.toInteractionContentRef()
        // Snapshot taken before the request; the success handler copies it with the new flags. It
        // falls back to a default InteractionStatus when there is no activity or no data.
        val tvAssistantInteractionStatus = (playerContainer?.context as? FragmentActivity)
            ?.let { fragmentActivity ->
                PlayerViewModel.get(fragmentActivity)
                    .interactionData
                    ?.toTvAssistantInteractionStatus()
            }
            ?: InteractionStatus()
        // Bangumi playback counts as OGV only outside the 42 case, and only then does the favorite
        // result become ogvFollowed.
        val isOgv = playableParams?.isBangumi == true &&
            showTripleButton != 42
        TripleRequestExecutor.execute(
            TvUtils.getBuvid(),
            avid,
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            screenSizeInfo,
            seasonId,
            showTripleButton,
            playableParams?.spmid,
            playableParams?.fromSpmid,
            spmId,
            epId,
            null,
                object : BiliApiDataCallback<JSONObject?>() {
                    override fun onDataSuccess(data: JSONObject?) {
                        if (data != null) {
                            // Each of the three flags is true only when its key is present and
                            // reads as true.
                            val isAlreadyLike = data.containsKey("like") &&
                                data.getBoolean(
                                    "like"
                                )
                            val isAlreadyCoin = data.containsKey(
                                "coin"
                            ) && data.getBoolean(
                                "coin"
                            )
                            val isAlreadyFav = data.containsKey(
                                "fav"
                            ) && data.getBoolean(
                                "fav"
                            )
                            val coinStat = data.getString("coin_stat") ?: ""
                            // "multiply" is parsed as an int. "2" gives 2, while a missing or
                            // non-numeric value gives 0.
                            val userCoin = data.getString(
                                "multiply"
                            )?.toIntOrNull() ?: 0

                            // The server's repeat_toast text is shown only when it is present and
                            // non-empty.
                            if (data.containsKey("repeat_toast") &&
                                !data.getString(
                                    "repeat_toast"
                                ).isNullOrEmpty()
                            ) {
                                TvToastHelper.showToastShort(
                                    FoundationAlias.getFapp(),
                                    data.getString("repeat_toast") ?: ""
                                )
                            }

                            // Listener and reporter are updated before the view model, so they
                            // still run when no interaction bean exists below.
                            notifyTripleResult(true, isAlreadyLike, isAlreadyCoin, isAlreadyFav)
                            TvAssistantLocalInteractionReporter.report(
                                ref = tvAssistantContentRef,
                                action = InteractionAction.TRIPLE,
                                status = tvAssistantInteractionStatus.copy(
                                    liked = isAlreadyLike,
                                    coined = if (data.containsKey("multiply")) userCoin > 0 else isAlreadyCoin,
                                    coinCount = userCoin,
                                    favorited = isAlreadyFav,
                                    favoriteFolders = emptyList(),
                                    ogvFollowed = if (isOgv) isAlreadyFav else tvAssistantInteractionStatus.ogvFollowed
                                )
                            )
                            (playerContainer?.context as? FragmentActivity)?.let {
                                // Returns from onDataSuccess when no bean is loaded; the listener
                                // and reporter have already been told.
                                val oldInteractionBean =
                                    PlayerViewModel.get(it).interactionData ?: return
                                oldInteractionBean.isHas_like = isAlreadyLike
                                // For bangumi without the ep-collection flag, the favorite result
                                // sets pgc following; in every other case it sets has_favorite.
                                if (!PlayerViewModel.get(it).tripleConnectEpCollection &&
                                    playableParams?.isBangumi == true
                                ) {
                                    oldInteractionBean.isPgc_is_following = isAlreadyFav
                                } else {
                                    oldInteractionBean.isHas_favorite = isAlreadyFav
                                }
                                // Marks the bean as a one-shot triple update, so whatever reads
                                // updateType sees UPDATE_TRIPLE along with the new coin stats.
                                oldInteractionBean.oneShot = true
                                oldInteractionBean.coin_stat = coinStat
                                oldInteractionBean.user_coin = userCoin
                                oldInteractionBean.updateType =
                                    InteractionDolby.UPDATE_TRIPLE
                                PlayerViewModel.get(it).interactionData = oldInteractionBean
                            }
                        } else {
                            // A successful response with no body still counts as success, with all
                            // three flags unknown.
                            notifyTripleResult(true, null, null, null)
                        }
                    }

                    // This override only shows the failure message, when there is one; it does not
                    // call notifyTripleResult itself.
                    override fun onFailure(call: Call<GeneralResponse<JSONObject?>>?, t: Throwable) {
                        if (!TextUtils.isEmpty(t.message)) {
                            TvToastHelper.showToastShort(FoundationAlias.getFapp(), t.message ?: "")
                        }
                    }

                    override fun onError(t: Throwable?) {
                        // Reports failure to the listener with no flag values.
                        notifyTripleResult(false, null, null, null)
                    }
                }
        )
    }

    /**
     * Shows the prompt at most once per data type, as tracked by TvPreferenceHelper; when that
     * type was already shown, the data is stored but nothing is displayed.
     */
    override fun showTripleConnect(connectData: TripleConnectData) {
        if (isTripleBlocked()) {
            return
        }
        applyConnectData(connectData)
        // connectData is non-null here because applyConnectData assigned it just above.
        if (!TvPreferenceHelper.isShowedTripleView(
                FoundationAlias.getFapp(),
                this.connectData!!.type
            )
        ) {
            val layoutParams =
                IFunctionContainer.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            layoutParams.functionType = 1
            // The preference check runs on the calling thread, while creating the widget and
            // recording the preference run later on handler 0.
            HandlerThreads.getHandler(0).post {
                showTripleWidget(layoutParams, connectData)
            }
        }
    }

    /**
     * Creates the widget the first time and reshows the kept token after that, then always pushes
     * a new configuration so a reused widget shows the latest data.
     */
    private fun showTripleWidget(
        layoutParams: IFunctionContainer.LayoutParams,
        connectData: TripleConnectData
    ) {
        if (functionWidgetToken == null) {
            if (playerContainer?.functionWidgetService != null) {
                functionWidgetToken =
                    playerContainer?.functionWidgetService?.showWidget(
                        TripleConnectWidget::class.java,
                        layoutParams,
                        TripleConnectWidget.TripleConnectConfiguration(connectData),
                        true
                    )
                functionWidgetToken?.let {
                    holderTokens?.add(it)
                }
            }
        } else {
            if (playerContainer?.functionWidgetService != null) {
                playerContainer?.functionWidgetService?.showWidget(
                    functionWidgetToken!!
                )
            }
        }
        playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(
            functionWidgetToken!!,
            TripleConnectWidget.TripleConnectConfiguration(connectData)
        )
        // The type is recorded only after the widget is shown, so a blocked or skipped call does
        // not use up the one-time prompt.
        TvPreferenceHelper.setShowTripleView(
            FoundationAlias.getFapp(),
            this.connectData!!.type, null
        )
        tripleShown = true
    }

    fun notifyTripleResult(
        succeed: Boolean,
        isAlreadyLike: Boolean?,
        isAlreadyCoin: Boolean?,
        isAlreadyFav: Boolean?
    ) {
        // Does nothing when the latest data carried no listener.
        tripleListener?.tripleResult(succeed, isAlreadyLike, isAlreadyCoin, isAlreadyFav)
    }

    /**
     * TipService is bound before addKeyListener because getService returns only a bound instance.
     */
    override fun onStart(playerParams: PlayerSharingBundle?) {
        playerContainer?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java), serviceClient
        )
        playerContainer?.controlContainerService?.registerControlContainerVisible(visibleObserver)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemStartListener(
            videoItemListener
        )
        serviceClient.getService()?.addKeyListener(this)
    }

    override fun onStop() {
        // Hides the widget first, then undoes each registration made in onStart and drops the
        // UpEvent observer.
        hideTripleConnect()
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java), serviceClient
        )
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(visibleObserver)
        upEvent?.removeObserver(this)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemStartListener(
            videoItemListener
        )
        serviceClient.getService()?.removeKeyListener(this)
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Never consumes a key, so every event continues to the other key listeners.
        return false
    }

    /**
     * Only stores the container; registrations happen in onStart.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }
}
