/*
 * Holds the player's interaction state and runs the like, coin, favorite, subscribe and follow
 * requests for an activity; every caller that goes through the companion get with the same
 * activity shares one instance. The action methods check that the activity is alive and, except
 * insertCoin, that a pending flag is clear; they redirect to login where needed, set the flag,
 * then hand a callback to a request executor or a service call. The callbacks written here clear
 * their flag, write the changed InteractionDolby back, and publish a result through the
 * ConsumedLiveData fields. The interaction state is the LiveData from
 * InteractionDolbyLiveData.getInstance(), whose videoParams also feed the ContentRef builders used
 * for tv assistant sync. Menu clicks from the player are only forwarded as events on the three
 * menu LiveData fields, for observers to act on.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import android.app.Activity
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.ActivityDataCallback
import app.core.StringRes2
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.findActivityOrNull
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.account.login.HalfLogin171
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.FavorVideoRsp
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.interaction.CoinRequestExecutor
import com.galrator.tv.yst.interaction.ContentRef
import com.galrator.tv.yst.interaction.ContentType
import com.galrator.tv.yst.interaction.FavoriteRequestExecutor
import com.galrator.tv.yst.interaction.InteractionAction
import com.galrator.tv.yst.interaction.InteractionSource
import com.galrator.tv.yst.interaction.InteractionStateChange
import com.galrator.tv.yst.interaction.InteractionStatus
import com.galrator.tv.yst.interaction.KidFavoriteRequestExecutor
import com.galrator.tv.yst.interaction.LikeRequestExecutor
import com.galrator.tv.yst.interaction.TvAssistantLocalInteractionReporter
import com.galrator.tv.yst.interaction.toInteractionContentRef
import com.galrator.tv.yst.interaction.toTvAssistantInteractionStatus
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.utils.ConsumedLiveData
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.player.utils.postConsumed
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tvassistant.uplink.ITvAssistantUplink
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.loginprompt.LoginPromptDialogService
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.vallevan.lib.network.BaseApiCallBack
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import java.lang.ref.WeakReference
import java.util.HashMap

@Suppress("UNUSED_PARAMETER")
class PlayerViewModel : ViewModel() {
    companion object {
        /**
         * Default otype value; only OTYPE_EP_COLLECTION is compared against in this class.
         */
        const val OTYPE_DEFAULT = 0
        /**
         * When doFavorite gets this otype, buildUgcContentRef treats the target as OGV, so its
         * fallback ref is null whatever videoParams says.
         */
        const val OTYPE_EP_COLLECTION = 42

        /**
         * JvmStatic lets Java callers write PlayerViewModel.get(activity) as well as the Kotlin
         * index form PlayerViewModel[activity].
         */
        @JvmStatic
        operator fun get(activity: FragmentActivity): PlayerViewModel {
            // The ViewModel is scoped to the activity, so every fragment and player component in
            // it gets the same instance and the same pending flags.
            return ViewModelProvider(activity).get(PlayerViewModel::class.java)
        }
    }

    /**
     * Set by jumpLoginForUpperFollowIfNeeded to the dialog it shows, and dismissed in onCleared so
     * it does not outlive the ViewModel.
     */
    var loginPromptDialog: LoginPromptDialogService? = null
    //防重复点击
    internal var likePending: Boolean = false
    /**
     * One flag guards doFavorite, doKidFavorite, subscribeVideoList and upperFollow, so a favorite
     * request in flight also blocks those. doFavorite clears it in both of its callbacks.
     */
    internal var favoritePending: Boolean = false
    /**
     * Set by sendFollowRequest and cleared in both the success and the failure branch of each
     * follow or unfollow call.
     */
    private var followPending: Boolean = false
    /**
     * Blocks a second subscribe toggle while one is in flight; it is cleared in both
     * subscribeVideoList callbacks.
     */
    private var subscribePending: Boolean = false
    var tripleConnectEpCollection: Boolean = false
    var kidFavoriteButtonText: String? = null
    var kidFavoriteButtonTextAlt: String? = null

    val playerDataRepository = PlayerDataRepository()

    /** 菜单点击事件：点赞，投币，收藏。 */
    private val likeMenuClick = ConsumedLiveData<Any>()
    private val collectionMenuClick = ConsumedLiveData<Any>()
    private val insertCoinMenuClick = ConsumedLiveData<Any>()

    /** 点赞/收藏/投币 状态通知 */
    private val interactionLiveData: MutableLiveData<InteractionDolby> = InteractionDolbyLiveData.getInstance()

    /**
     * Read-only views of the private click events; only onMenuInteractiveClick posts to them.
     */
    val likeMenuClickLiveData: ConsumedLiveData<Any>
        get() = likeMenuClick

    val collectionMenuClickLiveData: ConsumedLiveData<Any>
        get() = collectionMenuClick

    val insertCoinMenuClickLiveData: ConsumedLiveData<Any>
        get() = insertCoinMenuClick
    /** 给播放器发送点赞、投币结果、点赞结果 */
    val likeResultLiveData = ConsumedLiveData<LikeResult>()
    val collectionResultLiveData = ConsumedLiveData<CollectionResult>()
    val subscribeResultLiveData = ConsumedLiveData<SubscribeResult>()
    val insertCoinResultLiveData = ConsumedLiveData<Any>()
    val demandConfigResultLiveData = MutableLiveData<Any>()
    val mShowDemandFocus = MutableLiveData<Boolean>()
    val danmakuShown = ConsumedLiveData<Boolean>()
    val interactiveLiveData: LiveData<InteractionDolby>
        get() = interactionLiveData
    /**
     * The getter never yields null; it returns a new default InteractionDolby while the LiveData
     * is empty. The setter uses LiveData.setValue, which may only be called on the main thread, so
     * any callback that writes through it must run there.
     */
    var interactionData: InteractionDolby?
        get() = interactionLiveData.value ?: InteractionDolby()
        set(interactionDolby) {
            this.interactionLiveData.value = interactionDolby
        }

    /**
     * Returns null when the current video has no AutoPlayCard or no ugcInteractions. Otherwise it
     * returns the toast of the first entry whose type is "27", or "" when there is no such entry
     * or its toast is null or empty.
     */
    internal fun getUgcToast(playerContainer: PlayerContainer?): String? {
        val autoPlayCard = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val interactions = autoPlayCard?.ugcExt?.ugcInteractions ?: return null
        var itemToast: String? = null
        for (itemInteractions in interactions) {
            if (itemInteractions.type == "27") {
                itemToast = itemInteractions.toast
                break
            }
        }
        return if (itemToast.isNullOrEmpty()) "" else itemToast
    }

    var premiumInteractionData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /** 分发播放器菜单的点赞、投币、收藏点击 */
    @UiThread
    fun onMenuInteractiveClick( position:Int) {
        BLog.i("PlayerViewModel", "onMenuInteractiveClick: position = $position")
        when (position) {
            0 -> {
                // 点赞菜单
                postConsumed( likeMenuClick)
            }
            1 -> {
                // 投币菜单
                postConsumed( insertCoinMenuClick)
            }
            2 -> {
                // 收藏菜单
                postConsumed( collectionMenuClick)
            }
        }
    }

    /**
     * Because the getter supplies a default object when the LiveData is empty, this still
     * publishes a value in that case, with only the following flag set.
     */
    private fun updateFollowing(isFollowing: Boolean) {
        this.interactionData?.let {
            it.isIs_following = isFollowing
            this.interactionData = it
        }
    }

    /** 本地点赞成功后同步给电视助手 */
    internal fun syncLikeToTvAssistant(targetRef: ContentRef?, status: InteractionStatus) {
        if (targetRef == null) {
            BLog.i("TvAssistantLikeSync", "local like success, skip uplink: target unavailable")
            return
        }
        runCatching {
            val uplink = BLRouter.get(ITvAssistantUplink::class.java)
            BLog.i(
                "TvAssistantLikeSync",
                "local like success aid=${targetRef.avid} liked=${status.liked} uplinkAvailable=${uplink != null}"
            )
            uplink?.sendInteractionState(
                InteractionStateChange(targetRef, InteractionAction.LIKE, status, InteractionSource.LOCAL_UI)
            )
        }.exceptionOrNull()?.let {
            BLog.w("TvAssistantLikeSync", "local like uplink failed", it)
        }
    }

    /**
     * Yields a UGC-only ref. Example: aid 100, otype 0, videoParams type "ugc", cid 55 gives
     * ContentRef(UGC, 100, 55). The same aid with otype 42 or type "pgc" resolves to OGV and
     * returns null, and aid 0 returns null at once.
     */
    private fun buildUgcContentRef(aid: Long, otype: Int, spmid: String?, fromSpmid: String?): ContentRef? {
        if (aid <= 0L) {
            return null
        }
        val videoParams = InteractionDolbyLiveData.getInstance().videoParams
        val type = if (otype == OTYPE_EP_COLLECTION) {
            ContentType.OGV
        } else {
            when (videoParams?.type) {
                "pgc" -> ContentType.OGV
                "ugc" -> ContentType.UGC
                else -> ContentType.UGC
            }
        }
        if (type != ContentType.UGC) {
            return null
        }
        val cid = videoParams?.cid ?: 0L
        return ContentRef(type, aid, cid, fromSpmid = fromSpmid ?: "", spmid = spmid ?: "")
    }

    /**
     * videoParams.type decides the content type first, and typeName is used only when it matches
     * none of the four known values. UGC and LIVE refs are built even with a zero aid or cid. OGV
     * and CLASS need aid, cid, seasonId and epid all above zero; for example, "pgc" with cid 0
     * returns null.
     */
    private fun buildContentRef(
        aid: Long,
        typeName: String?,
        seasonId: String?,
        epid: String?,
        spmid: String?,
        fromSpmid: String?
    ): ContentRef? {
        if (aid <= 0L && seasonId.isNullOrEmpty()) {
            return null
        }
        val videoParams = InteractionDolbyLiveData.getInstance().videoParams
        val type = when (videoParams?.type) {
            "pgc" -> ContentType.OGV
            "ugc" -> ContentType.UGC
            "live" -> ContentType.LIVE
            "pugv" -> ContentType.CLASS
            else -> when (typeName) {
                "live" -> ContentType.LIVE
                "pgc" -> ContentType.OGV
                "cheese" -> ContentType.CLASS
                else -> ContentType.UGC
            }
        }
        val seasonIdValue = seasonId?.toLongOrNull() ?: 0L
        // An epid that is null or not numeric falls back to the player's epid, then to 0.
        val epidValue = epid?.toLongOrNull() ?: videoParams?.epid ?: 0L
        val cid = videoParams?.cid ?: 0L
        if ((type != ContentType.OGV && type != ContentType.CLASS) ||
            (aid > 0L && cid > 0L && seasonIdValue > 0L && epidValue > 0L)
        ) {
            return ContentRef(type, aid, cid, seasonIdValue, epidValue, fromSpmid = fromSpmid ?: "", spmid = spmid ?: "")
        }
        return null
    }

    /**
     * Returns null unless the current videoParams describe the same aid, so a like on a different
     * video than the one playing is never synced. Types other than pgc, ugc and pugv, including
     * live, also return null. For OGV and CLASS, a null or non-numeric sid gives seasonId 0 and
     * therefore null.
     */
    private fun buildContentRefFromAid(
        avid: Long?,
        sid: String?,
        upId: Long?,
        spmid: String?,
        fromSpmid: String?
    ): ContentRef? {
        val aid = avid?.takeIf { it > 0L } ?: return null
        val videoParams = InteractionDolbyLiveData.getInstance().videoParams ?: return null
        if (videoParams.aid != aid) {
            return null
        }
        val type = when (videoParams.type) {
            "pgc" -> ContentType.OGV
            "ugc" -> ContentType.UGC
            "pugv" -> ContentType.CLASS
            else -> return null
        }
        val seasonId = sid?.toLongOrNull() ?: 0L
        if ((type != ContentType.OGV && type != ContentType.CLASS) ||
            (videoParams.cid > 0L && seasonId > 0L && videoParams.epid > 0L)
        ) {
            return ContentRef(
                type, aid, videoParams.cid, seasonId, videoParams.epid, upId ?: 0L,
                fromSpmid ?: "", spmid ?: ""
            )
        }
        return null
    }

    /**
     * Snapshot of the state before the like, passed to LikeCallback as the old status.
     */
    private fun toLikeInteractionStatus(dolby: InteractionDolby): InteractionStatus {
        return InteractionStatus(
            dolby.isHas_like,
            dolby.isHas_coin,
            dolby.user_coin,
            dolby.isHas_favorite,
            ogvFollowed = dolby.isPgc_is_following,
            upFollowed = dolby.isIs_following
        )
    }

    /**
     * 点赞/取消点赞
     *
     */
    fun doLike(
        activity: Activity?,
        detail: BiliVideoDetail?,
        requestCode: Int,
        callback: (() -> Unit)? = null,
        playableParams: ICompatiblePlayer? = null,
        trackId: String? = null
    ): Boolean {
        // Missing detail, avid or owner become 0. The call below names trackId, so it resolves to
        // the full overload with a null sid. playableParams is not forwarded, so the player
        // argument there is null.
        val aid = detail?.mAvid ?: 0L
        val mid = detail?.mOwner?.mid ?: 0L
        return doLike(activity, aid, null, mid, requestCode, callback, trackId = trackId)
    }

    /**
     * 点赞/取消点赞
     *
     */
    fun doLike(
        activity: Activity?,
        autoPlayCard: AutoPlayCard?,
        requestCode: Int,
        callback: (() -> Unit)? = null,
        playableParams: ICompatiblePlayer? = null,
        canShowLoginDialog: Boolean = true,
        spmid: String? = null,
        fromSpmid: String? = null,
        trackId: String? = null
    ): Boolean {
        //填充资源参数
        val serial = AutoPlayUtils.isSerial(autoPlayCard?.cardType)
        // Serial cards take the avid from the first cidList entry's playurlArgs objectId. Other
        // cards use cardId directly. A null result is sent as 0.
        val avid =
            if (serial) autoPlayCard?.autoPlay?.cidList?.get(0)?.playurlArgs?.objectId
            else autoPlayCard?.cardId
        return doLike(
            activity,
            avid ?: 0L,
            null,
            autoPlayCard?.uploader?.upMid ?: 0L,
            requestCode,
            callback,
            playableParams,
            canShowLoginDialog,
            spmid,
            fromSpmid,
            trackId
        )
    }

    /**
     *
     * 点赞
     * @param avid 点赞的资源的avid
     * @param sid seasonId
     */
    fun doLike(
        activity: Activity?,
        avid: Long?,
        sid: String?,
        upId: Long?,
        requestCode: Int,
        callback: (() -> Unit)? = null,
        player: ICompatiblePlayer? = null,
        spmid: String? = null,
        fromSpmid: String? = null
    ): Boolean {
        // Forwards with canShowLoginDialog = true and no trackId.
        return doLike(activity, avid, sid, upId, requestCode, callback, player, true, spmid, fromSpmid)
    }

    /**
     *
     * 点赞
     * @param avid 点赞的资源的avid
     * @param sid seasonId
     */
    fun doLike(
        activity: Activity?,
        avid: Long?,
        sid: String?,
        upId: Long?,
        requestCode: Int,
        callback: (() -> Unit)? = null,
        player: ICompatiblePlayer? = null,
        canShowLoginDialog: Boolean = true,
        spmid: String? = null,
        fromSpmid: String? = null,
        trackId: String? = null
    ): Boolean {
        // Returns true only when it redirects to login; guard failures and a sent request both
        // return false. While likePending is set, repeated calls are dropped.
        BLog.d("PlayerViewModel", "doLike/videoSource：aid:$avid,sid:$sid, requestCode = $requestCode")

        if (null == activity || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
            return false
        }

        if (likePending) {
            return false
        }

        //检查登录等状态
        if (!BiliConfig.homeModeSwitch && !BiliAccount.get(activity).isLogin && !BiliConfig.isTouristAccount()) {
            TvToastHelper.showToastShort(activity, StringRes2.bangumi_not_login)
            val paramsMap = HashMap<String, String>()
            paramsMap["from"] = "in"
            paramsMap["resource"] = "detail"
            val args = InfoEyesReportHelper.handleArgs3(paramsMap)
            val extend = AccountHelper.buildLoginExtend("ott-platform.play-control.play-control.0.click", "1")
            AccountHelper.login(activity, requestCode, "5", args, extend)
            callback?.invoke()
            return true
        }
        val currentInteraction = this.interactionData
        // With the getter above, this is reached only if the getter is changed to return null.
        if (currentInteraction == null) {
            BLog.w("PlayerViewModel", "doLike interactionDolby == null")
            return false
        }

        //联动
        val targetRef = buildContentRefFromAid(avid, sid, upId, spmid, fromSpmid)
        val oldStatus = toLikeInteractionStatus(currentInteraction)
        // The target state is the opposite of the current like flag, so the same call likes or
        // unlikes.
        val newStatus = !currentInteraction.isHas_like

        // The activity is passed both directly and through this weak reference to LikeCallback.
        val weakReference = WeakReference(activity)
        val callbackWrapper = LikeCallback(activity, requestCode, player, this, canShowLoginDialog, targetRef, oldStatus, newStatus, weakReference)

        //开始请求
        likePending = true
        val screenSize = activity.resources.displayMetrics
        // Screen info is sent as width, height, density dpi, in that order. The same layout is
        // used by the favorite and coin requests.
        val screenList = listOf(screenSize.widthPixels, screenSize.heightPixels, screenSize.densityDpi)
        val newActionId = PlayerReportUtil.getActionId()
        val newTrackId = trackId ?: ""

        LikeRequestExecutor.execute(
            newStatus,
            avid ?: 0L,
            upId ?: 0L,
            sid,
            BiliAccount.get(activity).getAccessKey(),
            screenList,
            spmid,
            fromSpmid,
            newActionId,
            newTrackId,
            null,
            callbackWrapper
        )

        return false
    }

    /**
     * @param foldName 收藏的文件夹
     */
    fun doFavorite(
            type: Int = 1,
            activity: Activity?,
            aid: Long,
            foldName: String?,
            fid: Long? = null,
            otype: Int,
            resourceFrom: String,
            spmid: String?,
            fromSPMID: String?,
            trackId: String? = null
    ): Boolean {
        if (null == activity || activity.isFinishing || TvUtils.isActivityDestroy(activity) || favoritePending) {
            return false
        }
        favoritePending = true
        val player = PlayerGetter.getPlayer(activity)
        // The current playable params win. Only when there is no player or they produce no ref
        // does it fall back to buildUgcContentRef.
        val targetRef = player?.getCurrentPlayableParams()?.toInteractionContentRef() ?: buildUgcContentRef(aid, otype, spmid, fromSPMID)
        // The pre-request state is captured before the request starts, so the report below can
        // describe only the changed field.
        val oldStatus = this.interactionData?.toTvAssistantInteractionStatus() ?: InteractionStatus()
        val weakReference = WeakReference(activity)

        val callback = object : ActivityDataCallback<FavorVideoRsp>(weakReference) {
            // An error reports result code 2 together with the unchanged favorite flag, so
            // observers can restore the UI.
            override fun onError(e: Throwable?) {
                favoritePending = false
                val likedFav = this@PlayerViewModel.interactionData?.isHas_favorite ?: false
                postConsumed(collectionResultLiveData, CollectionResult(2, likedFav, foldName, e))
            }

            override fun onDataSuccess(data: FavorVideoRsp?) {
                favoritePending = false
                // type 1 sets the favorite flag to true, and any other type sets it to false. Only
                // type 1 posts a success result; a removal updates the state silently.
                val del = type == 1
                this@PlayerViewModel.interactionData?.let {
                    it.isHas_favorite = del
                    this@PlayerViewModel.interactionData = it
                    if (del) {
                        postConsumed(collectionResultLiveData, CollectionResult(1, it.isHas_favorite, foldName, null))
                    }
                    BLog.i("Broadcast", "--FavVideoFavoriteFragmentV3, result = ${data?.chidBroadCast}}")
                    ChidBroadcastHelper.send(activity, data?.chidBroadCast)
                }

                // The report is sent whatever interactionData holds. The folder list is [fid] when
                // favoriting with a non-null fid, and empty otherwise.
                TvAssistantLocalInteractionReporter.report(
                        targetRef,
                        InteractionAction.FAVORITE,
                        oldStatus.copy(favorited = del, favoriteFolders = if (del) listOfNotNull(fid) else emptyList())
                )
            }
        }
        val screenSize = activity.resources.displayMetrics
        val screenList = listOf(screenSize.widthPixels, screenSize.heightPixels, screenSize.densityDpi)
        val newActionId = PlayerReportUtil.getActionId()
        val newTrackId = trackId ?: ""
        // The callback clears favoritePending on either outcome, so the flag set above lasts only
        // for this request.
        FavoriteRequestExecutor.execute(type, aid, BiliAccount.get(activity).accessKey, fid, screenList,
                otype, resourceFrom, spmid, fromSPMID, newActionId, newTrackId, null, callback)
        return true
    }

    /**
     * 收藏/取消收藏（Kid）
     */
    fun doKidFavorite(
            type: Int = 1,
            activity: Activity?,
            aid: Long,
            foldName: String?,
            fid: Long? = null,
            otype: Int,
            resourceFrom: String,
            spmid: String?,
            fromSPMID: String?,
            params: String?,
            epid: String?,
            cid: String?,
            trackId: String? = null
    ): Boolean {
        // Same guard and pending flag as doFavorite. Here FavoriteCallback receives the ViewModel,
        // type, folder name, ref, old status and fid.
        if (null == activity || activity.isFinishing || TvUtils.isActivityDestroy(activity) || favoritePending) {
            return false
        }
        favoritePending = true
        val player = PlayerGetter.getPlayer(activity)
        // The kid variant builds its fallback ref from the params string and epid instead of
        // otype.
        val targetRef = player?.getCurrentPlayableParams()?.toInteractionContentRef() ?: buildContentRef(aid, params, null, epid, spmid, fromSPMID)
        val oldStatus = this.interactionData?.toTvAssistantInteractionStatus() ?: InteractionStatus()
        val callback = FavoriteCallback(activity, this, type, foldName, targetRef, oldStatus, fid)
        // Same width, height, dpi list as the other requests, built with let.
        val screenList = activity.resources.displayMetrics.let { listOf(it.widthPixels, it.heightPixels, it.densityDpi) }
        val newActionId = PlayerReportUtil.getActionId()
        val newTrackId = trackId ?: ""
        KidFavoriteRequestExecutor.execute(
                type, aid, BiliAccount.get(activity).getAccessKey(), fid, screenList,
                otype, resourceFrom, spmid, fromSPMID,
                params, epid, cid, newActionId, newTrackId, null, callback
        )
        return true
    }

    /**
     * 订阅/取消订阅
     *
     */
    fun subscribeVideoList(mActivity: Activity?, sid: Int = 0, seasonType: Int = 0): Boolean {
        if (null == mActivity || mActivity.isFinishing || TvUtils.isActivityDestroy(mActivity) || favoritePending) {
            return false
        }
        // Same login condition as doLike, but with request code 0 and no callback.
        if (!BiliConfig.homeModeSwitch && !BiliAccount.get(mActivity).isLogin && !BiliConfig.isTouristAccount()) {
            TvToastHelper.showToastShort(mActivity, StringRes2.bangumi_not_login)
            val paramsMap = HashMap<String, String>()
            paramsMap.put("from", "in")
            paramsMap.put("resource", "detail")
            val args = InfoEyesReportHelper.handleArgs3(paramsMap)
            val extend = AccountHelper.buildLoginExtend("ott-platform.play-control.play-control.0.click", "1")
            AccountHelper.login(mActivity, 0, "5", args, extend)
            return true
        }
        if (subscribePending) {
            return true
        }
        subscribePending = true
        val callback: ActivityDataCallback<Void?> = object : ActivityDataCallback<Void?>(WeakReference<Activity>(mActivity)) {
            // On error the result carries the unchanged subscribe flag and success false.
            override fun onError(t: Throwable?) {
                subscribePending = false
                val currentState: Boolean = interactionData?.has_subscribe ?: false
                val result = SubscribeResult(currentState, false, t)
                postConsumed(subscribeResultLiveData, result)
            }

            override fun onDataSuccess(aVoid: Void?) {
                subscribePending = false
                interactionData?.let {
                    // Success flips the stored flag, so one request toggles subscription both
                    // ways.
                    it.has_subscribe = !it.has_subscribe
                    interactionData = it
                    val result = SubscribeResult(it.has_subscribe, true, null)
                    postConsumed( subscribeResultLiveData, result)
                }
            }
        }
        // Action 1 is sent when not subscribed and 0 when subscribed, matching the toggle above.
        var action = 1
        interactionData?.let {
            if (it.has_subscribe) action = 0
        }
        ServiceGenerator.createService(BiliApiApiService::class.java)
                .subscribeVideoList(action, seasonType, BiliAccount.get(mActivity).getAccessKey(), sid)
                .enqueue(callback)

        return false
    }

    /**
     * Every early exit here is logged, and the login and limit exits also send a coin-failure
     * report. Results of the request itself go to CoinCallback.
     */
    fun insertCoin(playerContainer: PlayerContainer?) {
        val param = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
        val aid = param?.avid
        val mid = param?.upId
        if (aid == null) {
            BLog.e("PlayerViewModel", "insertCoin: aid cant null")
            return
        }
        // The !! cannot fail here: aid is non-null only if playerContainer was non-null.
        val activity = playerContainer!!.context.findActivityOrNull()
        BLog.i("PlayerViewModel", "insertCoin() called with: activity = $activity, mid = $mid, aid = $aid")
        if (null == activity || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
            BLog.e("PlayerViewModel", "insertCoin: activity state error")
            return
        }
        // Unlike doLike, this checks only the login state; home mode and tourist accounts do not
        // skip it.
        val isLogin = BiliAccount.get(activity).isLogin
        if (!isLogin) {
            BLog.i("PlayerViewModel", "insertCoin: need go login")
            TvToastHelper.showToastShort(activity, StringRes2.bangumi_not_login)
            val paramsMap = HashMap<String, String>()
            paramsMap.put("from", "in")
            paramsMap.put("resource", "detail")
            val dialogBean = InfoEyesReportHelper.handleArgs3(paramsMap)
            // The login extras carry sid, avid, and epid and cid only when non-zero, plus the
            // cover when present, so the login flow has the item's identity. Request code 9996 is
            // passed as it stands.
            AccountHelper.buildLoginSessionId()
            val extend = AccountHelper.buildLoginExtend(playerContainer)
            param?.seasonId?.let {
                extend["sid"] = it
            }
            extend.put("avid", aid.toString())
            val epId = param?.epId ?: 0L
            if (epId != 0L)
                extend["epid"] = epId.toString()
            val cid = param?.cid ?: 0L
            if (cid != 0L)
                extend["cid"] = cid.toString()
            param?.displayParams?.cover?.let {
                extend["cover"] = it
            }

            AccountHelper.login(activity, 9996, "5", dialogBean, extend, false, "", false, param!!.fromSpmid ?: "")
            // Failure reason "3" is reported on the login exit.
            reportCoinFailure("3", playerContainer)
            return
        }
        interactionData?.let {
            // The limit applies only when both counts are positive. Example: user_coin 2 and
            // max_coin 2 is blocked and reported with reason "2"; max_coin 0 never blocks.
            if (it.user_coin > 0 && it.max_coin > 0 && it.user_coin >= it.max_coin) {
                // The toast text comes from remote config, with the built-in string as default; a
                // null result shows an empty toast.
                val failTips = ConfigManager.config().get("add_coin_fail_tip", "投币失败，超过投币上限啦~")
                val s = failTips ?: ""
                BLog.w("PlayerViewModel", "insertCoin: exceeding the limit. $s")
                TvToastHelper.showToastShort(activity, s)
                reportCoinFailure("2", playerContainer)
                return
            }
        }

        val screenSize = activity.resources.displayMetrics
        val screenList = listOf(screenSize.widthPixels, screenSize.heightPixels, screenSize.densityDpi)
        val newActionId = PlayerReportUtil.getActionId()
        val newTrackId = PlayerReportUtil.getTrackId(playerContainer)
        // The ref is built only when the params are TvPlayableParams; otherwise it is null.
        val targetRef = (param as? TvPlayableParams)?.toInteractionContentRef()
        val oldStatus = this.interactionData?.toTvAssistantInteractionStatus() ?: InteractionStatus()
        val callback = CoinCallback(aid, this, playerContainer, activity, oldStatus, targetRef)
        // The first five arguments are passed as they stand. param!! holds because aid came from
        // param.
        CoinRequestExecutor.execute(0L, aid, BiliAccount.get(activity).getAccessKey(), 1, 0, screenList,
                param!!.spmid, param.fromSpmid,
                newActionId, newTrackId, null, callback)
    }

    /**
     * coin_type "0" marks a failure and coin_fail_reason carries the caller's code. A new action
     * id is read at report time.
     */
    internal fun reportCoinFailure(coinFailReason: String, playerContainer: PlayerContainer) {
        val valueMap = PlayerReportUtil.getCommonReportMap(playerContainer)
        valueMap["coin_type"] = "0"
        valueMap["coin_fail_reason"] = coinFailReason
        valueMap["action_id"] = PlayerReportUtil.getActionId()
        valueMap["track_id"] = PlayerReportUtil.getTrackId(playerContainer)

        val extra = playerContainer.videoPlayDirectorService?.currentVideo?.extra
        // Effect-ad fields are added only when the current video's extra is an AutoPlayCard.
        EffectAdReportHelper.appendEffectAdParams(valueMap, extra as? AutoPlayCard, true)
        NeuronReportHelper.reportClick("ott-platform.play-control.coin.0.click", valueMap)
    }

    /**
     * Same click event as the failure report, with coin_type "1" and the coin count.
     */
    internal fun reportCoinSuccess(num: Int, playerContainer: PlayerContainer) {
        val valueMap = PlayerReportUtil.getCommonReportMap(playerContainer)
        valueMap["coin_type"] = "1"
        valueMap["coin_number"] = "$num"
        valueMap["action_id"] = PlayerReportUtil.getActionId()
        valueMap["track_id"] = PlayerReportUtil.getTrackId(playerContainer)
        val extra = playerContainer.videoPlayDirectorService?.currentVideo?.extra
        EffectAdReportHelper.appendEffectAdParams(valueMap, extra as? AutoPlayCard, true)
        NeuronReportHelper.reportClick("ott-platform.play-control.coin.0.click", valueMap)
    }

    /**
     * Dismisses the prompt that jumpLoginForUpperFollowIfNeeded may have left open.
     */
    override fun onCleared() {
        super.onCleared()
        loginPromptDialog?.dismiss()
    }

    fun upperFollow(
        followed: Boolean, // true 关注，false 取关
        upMid: Long?, // 关注的mid
        spmid: String?,
        activity: Activity?,
        fromSpmid: String,
        autoPlayCardType: Long,
        weakFollowCallback: WeakReference<(Boolean) -> Unit>? = null,
        weakLoginSuccessCallback: WeakReference<() -> Unit>? = null,
        accessKey: String? = null,
        trendId: String? = null,
        sourceTabId: String? = null
    ) {
        // A null upMid is ignored. Note that the guard below checks favoritePending as well as
        // followPending.
        upMid ?: return
        // isFinishing, isDestroyed and the TvUtils check must all pass, and neither pending flag
        // may be set.
        if (activity == null ||
            activity.isFinishing ||
            activity.isDestroyed ||
            TvUtils.isActivityDestroy(activity) ||
            favoritePending ||
            followPending
        ) {
            return
        }
        // Activities that are not AppCompatActivity return silently here, for unfollow as well as
        // follow.
        val appCompatActivity = (activity as? AppCompatActivity) ?: run {
            return
        }

        // Unfollow is sent at once. Follow goes through the half-screen login helper, and
        // LoginResultHandler receives every argument needed for the follow request.
        if (!followed) {
            // 取关
            sendFollowRequest(followed, upMid, spmid, autoPlayCardType, activity, weakFollowCallback, fromSpmid, accessKey, trendId, sourceTabId)
        } else {
            // 关注，需要时先半屏登录
            HalfLogin171().jumpHalfLoginIfNeeded(
                2,
                appCompatActivity,
                null,
                null, LoginResultHandler(
                    weakLoginSuccessCallback,
                    activity,
                    this,
                    followed,
                    upMid,
                    spmid,
                    autoPlayCardType,
                    weakFollowCallback,
                    fromSpmid,
                    accessKey,
                    trendId,
                    sourceTabId
                )
            )
        }
    }

    /**
     * The callbacks are held weakly, so a caller that keeps no strong reference gets no result.
     * The account key comes from the application-level account, and the accessKey argument is sent
     * separately, with "" for null.
     */
    internal fun sendFollowRequest(
        follow: Boolean,
        upMid: Long,
        spmid: String?,
        autoPlayCardType: Long,
        activity: Activity,
        weakFollowCallback: WeakReference<(Boolean) -> Unit>?,
        fromSpmid: String,
        accessKey: String?,
        trendId: String?,
        sourceTabId: String?
    ) {
        followPending = true
        val actionId = PlayerReportUtil.getActionId()
        // On follow success the stored state becomes following, the callback gets true, and a
        // FragmentActivity may then be offered the guest login prompt built from the response
        // data.
        if (follow) {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .upFollow(
                    BiliAccount.get(fapp).accessKey, upMid, 402, spmid, autoPlayCardType, fromSpmid, actionId,
                    accessKey ?: "", trendId ?: "", sourceTabId ?: ""
                )
                .enqueue(BaseApiCallBack(WeakReference<Activity>(activity), { response: GeneralResponse<JSONObject>? ->
                    followPending = false
                    updateFollowing(true)
                    weakFollowCallback?.get()?.invoke(true)
                    TvToastHelper.showToastShort(fapp, StringRes2.ystlib_follow_success)
                    (activity as? FragmentActivity)?.let {
                        jumpLoginForUpperFollowIfNeeded(it, response?.data, spmid ?: "", fromSpmid)
                    }
                }, { _: String? ->
                    followPending = false
                    weakFollowCallback?.get()?.invoke(false)
                    TvToastHelper.showToastShort(fapp, StringRes2.ystlib_follow_fail)
                }))
        } else {
            // Both unfollow outcomes hand false to the callback; only the toast tells success from
            // failure.
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .upUnfollow(
                    BiliAccount.get(fapp).accessKey, upMid, 402, spmid, autoPlayCardType, fromSpmid, actionId,
                    accessKey ?: "", trendId ?: "", sourceTabId ?: ""
                )
                .enqueue(BaseApiCallBack(WeakReference<Activity>(activity), { _: GeneralResponse<JSONObject>? ->
                    followPending = false
                    updateFollowing(false)
                    weakFollowCallback?.get()?.invoke(false)
                    TvToastHelper.showToastShort(fapp, StringRes2.ystlib_unfollow_success)
                }, { _: String? ->
                    followPending = false
                    weakFollowCallback?.get()?.invoke(false)
                    TvToastHelper.showToastShort(fapp, StringRes2.ystlib_unfollow_fail)
                }))
        }
    }

    /**
     * Shows a prompt only for a user who is not logged in and whose response holds a
     * "guest_window" object. Any exception while reading it or showing the dialog is swallowed.
     */
    fun jumpLoginForUpperFollowIfNeeded(
        activity: Activity?,
        result: JSONObject?,
        spmid: String,
        fromSpmid: String
    ) {
        if (activity == null) {
            return
        }
        try {
            if (BiliAccount.get(activity).isLogin) {
                return
            }

            result?.getObject("guest_window", VipWindow::class.java)?.let {
                val service = LoginPromptDialogService.get()
                service?.newInstance(it, spmid, fromSpmid, LoginClickListener(activity, spmid, fromSpmid))
                // The dialog is kept so onCleared can dismiss it. A non-FragmentActivity passes a
                // null fragment manager to show.
                loginPromptDialog = service
                service?.show((activity as? FragmentActivity)?.supportFragmentManager)
            }

        } catch (_: Exception) {
        }
    }
}
