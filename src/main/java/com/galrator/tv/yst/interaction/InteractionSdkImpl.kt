/*
 * Carries out like, coin, favorite and triple actions for a content item. Each action checks
 * login, the target's identifiers and whether the target is what the player is showing, then sends
 * a request through the matching request executor. Shared player state lives in the
 * InteractionDolbyLiveData singleton: each action reads it to build a starting InteractionStatus,
 * and after a success writes the new flags back on the main thread, but only if the same content
 * is still current. Callers get their result through dispatchResult on the main dispatcher, and
 * every successful change is also emitted on a shared flow. Favorites take one of three routes:
 * class content by season, child mode through a dedicated request, and otherwise one request per
 * folder, sent one after another.
 */
package com.galrator.tv.yst.interaction

import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.favorite.FavorVideoRsp
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.remote.RemoteControlRegistry
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.util.AutoPlayUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

/**
 * Implements IInteractionSdk. A caller gets one outcome per call through InteractionCallback and
 * can watch successful changes through getStateChanges.
 */
class InteractionSdkImpl : IInteractionSdk {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. IO is the default, and
     * work that must run on the main thread switches there explicitly with withContext or
     * launch(Dispatchers.Main).
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Replay 0 means collectors only see changes emitted after they subscribe. The 16 extra slots
     * let emit return without suspending while collectors lag; once they are full, emit suspends
     * the coroutine that launched it.
     */
    private val stateChangeFlow = MutableSharedFlow<InteractionStateChange>(
        replay = 0,
        extraBufferCapacity = 16
    )
    /**
     * Read-only view handed to callers, so they can collect changes but cannot emit them.
     */
    private val sharedStateChanges: Flow<InteractionStateChange> = stateChangeFlow.asSharedFlow()

    override fun getStateChanges(): Flow<InteractionStateChange> = sharedStateChanges

    override fun getInteractionStatus(target: ContentRef, callback: StatusCallback) {
        BLog.i(TAG, "getInteractionStatus target=$target — TODO return empty")
        scope.launch {
            callback.onResult(InteractionStatus())
        }
    }

    /**
     * Checks run in a fixed order, and the first failure returns NeedLogin or Rejected without
     * sending any request: login, a count of exactly one, no combined like, a supported target,
     * player data matching the target, player data present, a matching playing item, and the coin
     * limit. Only after all of these pass is the coin request sent.
     */
    override fun addCoin(target: ContentRef, count: Int, alsoLike: Boolean, source: InteractionSource, callback: InteractionCallback?) {
        val account = BiliAccount.get(fapp)
        if (!account.isLogin()) {
            dispatchResult(callback, InteractionResult.NeedLogin)
            return
        }
        // Only a count of 1 passes; 0, 2 and negative counts are all rejected here.
        if (count != 1) {
            dispatchResult(callback, InteractionResult.Rejected("coin_count_not_supported"))
            return
        }
        if (alsoLike) {
            dispatchResult(callback, InteractionResult.Rejected("coin_with_like_not_supported"))
            return
        }
        if (!isCoinTarget(target)) {
            BLog.i(TAG, "addCoin rejected: unsupported target type=${target.contentType}")
            dispatchResult(callback, InteractionResult.Rejected("invalid_coin_target"))
            return
        }
        // The live data singleton holds the player's interaction flags. isCurrentDolbyTarget
        // compares its stored video params with the target, so flags that belong to another video
        // are never used as the starting point.
        val dolbyData = InteractionDolbyLiveData.getInstance()
        if (!isCurrentDolbyTarget(dolbyData, target)) {
            dispatchResult(callback, InteractionResult.Rejected("coin_target_not_current"))
            return
        }
        val dolby = dolbyData.value
        if (dolby == null) {
            dispatchResult(callback, InteractionResult.Rejected("coin_status_unavailable"))
            return
        }
        // Looks up the visible player and requires its current playable params to match the
        // target. The result supplies the spmid pair sent with the request.
        val coinContext = currentCoinContext(target)
        if (coinContext == null) {
            dispatchResult(callback, InteractionResult.Rejected("coin_target_not_current"))
            return
        }
        // The limit applies only when both counts are positive. For example, user_coin 2 with
        // max_coin 2 is rejected, while max_coin 0 skips the check whatever user_coin is.
        if (dolby.user_coin > 0 && dolby.max_coin > 0 && dolby.user_coin >= dolby.max_coin) {
            dispatchResult(callback, InteractionResult.Rejected("coin_limit_reached"))
            return
        }

        // The action id and remote control tracker id are read now, before the asynchronous
        // request, so they reflect the moment of the call.
        val actionId = PlayerReportUtil.getActionId()
        val activeRemoteControl = RemoteControlRegistry.current()
        val trackId = activeRemoteControl?.trackerId
        // Snapshot of the flags taken before the request. applyCoin builds on it if the player
        // data no longer matches when the response arrives.
        val refreshedStatus = toStatus(dolby, emptyList())
        val displayMetrics = fapp.resources.displayMetrics
        // Arguments are positional. The display list is width, height and densityDpi, for example
        // 1920, 1080, 320, and the same list is built by every request path in this class.
        CoinRequestExecutor.execute(
            0L,
            target.avid,
            account.getAccessKey(),
            count,
            0,
            listOf(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.densityDpi),
            coinContext.spmid,
            coinContext.fromSpmid,
            actionId,
            trackId,
            sourceTag(source),
            object : BiliApiDataCallback<com.galrator.tv.yst.player.facade.data.AddCoin>() {
                // No thread is assumed for this callback. The live data update runs on Main
                // through withContext, then the flow emit and result dispatch continue in the IO
                // scope.
                override fun onDataSuccess(data: com.galrator.tv.yst.player.facade.data.AddCoin?) {
                    scope.launch {
                        val coinStatus = withContext(Dispatchers.Main) {
                            // data may be null; the coin stat stored on the player data is then
                            // null.
                            applyCoin(target, data?.content, refreshedStatus)
                        }
                        emitStateChange(target, InteractionAction.COIN, coinStatus, source)
                        dispatchResult(callback, InteractionResult.Success(coinStatus))
                    }
                }

                // No state is changed on error; the throwable reaches the caller as Failed.
                override fun onError(t: Throwable) {
                    dispatchResult(callback, InteractionResult.Failed(t))
                }

            }
        )
    }

    /**
     * Validates the request, then sends it down one of three paths: class content by season id,
     * child mode through requestKidFavorite, and otherwise a sequential batch over the folders.
     * Class is checked before child mode, so class content in child mode still takes the class
     * path.
     */
    override fun toggleFavorite(target: ContentRef, favorite: Boolean, folderIds: List<Long>, source: InteractionSource, callback: InteractionCallback?) {
        val account = BiliAccount.get(fapp)
        if (!account.isLogin()) {
            dispatchResult(callback, InteractionResult.NeedLogin)
            return
        }
        val isKidMode = BiliConfig.isChildMode()
        val isClassContent = target.contentType == ContentType.CLASS
        // Folder ids are required only when adding a favorite outside child mode and outside class
        // content. Removal and those two paths ignore the list.
        if (!isKidMode && !isClassContent && favorite && folderIds.isEmpty()) {
            dispatchResult(callback, InteractionResult.Rejected("favorite_folder_ids_empty"))
            return
        }
        // A single zero or negative id rejects the whole call; for example [12, 0] is rejected
        // before any request is made.
        if (!isKidMode && !isClassContent && favorite && folderIds.any { it <= 0L }) {
            dispatchResult(callback, InteractionResult.Rejected("invalid_favorite_folder_ids"))
            return
        }
        // The target type is checked after the folder rules, so an unsupported target with an
        // empty folder list reports the folder error first.
        if (!isFavoriteTarget(target)) {
            BLog.i(TAG, "toggleFavorite rejected: unsupported target type=${target.contentType}")
            dispatchResult(callback, InteractionResult.Rejected("invalid_favorite_target"))
            return
        }
        val dolbyData = InteractionDolbyLiveData.getInstance()
        if (!isCurrentDolbyTarget(dolbyData, target)) {
            dispatchResult(callback, InteractionResult.Rejected("favorite_target_not_current"))
            return
        }
        val dolby = dolbyData.value
        if (dolby == null) {
            dispatchResult(callback, InteractionResult.Rejected("favorite_status_unavailable"))
            return
        }

        // Action code shared by every path: 1 when adding and 2 when removing.
        val action = if (favorite) 1 else 2
        val refreshedStatus = toStatus(dolby, emptyList())
        if (isClassContent) {
            // Null unless the playing item matches the target and its class season id equals
            // target.seasonId.
            val classSeasonId = currentSeasonId(target)
            if (classSeasonId == null) {
                dispatchResult(callback, InteractionResult.Rejected("favorite_target_not_current"))
                return
            }
            requestClassFavorite(
                target = target,
                favorite = favorite,
                action = action,
                seasonId = classSeasonId,
                accessKey = account.getAccessKey(),
                refreshedStatus = refreshedStatus,
                source = source,
                callback = callback
            )
            return
        }
        if (isKidMode) {
            // Null if the playing item does not match, child mode is off, or no positive request
            // aid can be found.
            val kidContext = kidFavoriteContext(target)
            if (kidContext == null) {
                dispatchResult(callback, InteractionResult.Rejected("favorite_target_not_current"))
                return
            }
            requestKidFavorite(
                target = target,
                favorite = favorite,
                action = action,
                accessKey = account.getAccessKey(),
                context = kidContext,
                refreshedStatus = refreshedStatus,
                source = source,
                callback = callback
            )
            return
        }
        // Same playback match as in the other paths; it also supplies resourceFrom from the
        // playing card.
        val favoriteContext = currentFavoriteContext(target)
        if (favoriteContext == null) {
            dispatchResult(callback, InteractionResult.Rejected("favorite_target_not_current"))
            return
        }
        val displayMetrics = fapp.resources.displayMetrics
        // When removing, the folder list is replaced by a single 0L, so the batch makes exactly
        // one request whatever folderIds holds. OGV targets send otype 42 and other types send 0.
        val batchRequest = FavoriteBatchRequest(
            action = action,
            aid = target.avid,
            accessKey = account.getAccessKey(),
            folderIds = if (favorite) folderIds else listOf(0L),
            brr = listOf(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.densityDpi),
            otype = if (target.contentType == ContentType.OGV) 42 else 0,
            resourceFrom = favoriteContext.resourceFrom,
            spmid = favoriteContext.spmid,
            fromSpmid = favoriteContext.fromSpmid,
            actionId = PlayerReportUtil.getActionId(),
            trackId = RemoteControlRegistry.current()?.trackerId,
            operateSource = sourceTag(source)
        )
        // The lambda runs once, after every folder request has finished, from inside the callback
        // of the last request.
        batchFavorite(batchRequest) { result ->
            val allSucceeded = result.failedFolderIds.isEmpty()
            if (!allSucceeded) {
                BLog.i(
                    TAG,
                    "toggleFavorite batch failed successfulFolderIds=${result.successfulFolderIds} failedFolderIds=${result.failedFolderIds}"
                )
            }
            // Nothing succeeded, so no state is changed and the last error is passed on as the
            // cause.
            if (result.successfulFolderIds.isEmpty()) {
                dispatchResult(callback, InteractionResult.Failed(IllegalStateException("favorite_batch_failed", result.lastError)))
                return@batchFavorite
            }
            // After a partial success the item counts as favorited, because at least one folder
            // call went through. Example: adding to [5, 7] where 7 fails gives finalFavorite true,
            // effectiveFolders [5], and a Failed result.
            val finalFavorite = if (allSucceeded) favorite else true
            // All succeeded while adding keeps the requested ids, all succeeded while removing
            // gives an empty list, and a partial add keeps only the ids that succeeded.
            val effectiveFolders = when {
                allSucceeded && favorite -> folderIds
                allSucceeded -> emptyList()
                favorite -> result.successfulFolderIds
                else -> result.failedFolderIds
            }
            scope.launch {
                val batchStatus = withContext(Dispatchers.Main) {
                    applyFavoriteFolders(target, finalFavorite, effectiveFolders, refreshedStatus)
                }
                emitStateChange(target, InteractionAction.FAVORITE, batchStatus, source)
                // A partial batch still updates the state and emits a change, but the caller
                // receives Failed rather than Success.
                if (allSucceeded) {
                    dispatchResult(callback, InteractionResult.Success(batchStatus))
                } else {
                    dispatchResult(callback, InteractionResult.Failed(IllegalStateException("favorite_batch_failed", result.lastError)))
                }
            }
        }
    }

    /**
     * Unlike coin and triple, a like does not require the player data to match the target.
     * currentStatus may then be null, and applyLike falls back to a fresh status.
     */
    override fun toggleLike(target: ContentRef, like: Boolean, source: InteractionSource, callback: InteractionCallback?) {
        val account = BiliAccount.get(fapp)
        if (!account.isLogin()) {
            dispatchResult(callback, InteractionResult.NeedLogin)
            return
        }
        if (!isLikeTarget(target)) {
            BLog.i(TAG, "toggleLike rejected: unsupported target type=${target.contentType}")
            dispatchResult(callback, InteractionResult.Rejected("invalid_like_target"))
            return
        }
        val refreshedStatus = currentStatus(target)
        // Playback context is looked up only for the TV assistant source. For every other source
        // the target's own upMid and spmid values are sent.
        val likeContext = if (source == InteractionSource.REMOTE_TV_ASSISTANT) {
            likeContext(target)
        } else {
            null
        }
        val actionId = PlayerReportUtil.getActionId()
        val activeRemoteControl = RemoteControlRegistry.current()
        val trackId = activeRemoteControl?.trackerId
        val displayMetrics = fapp.resources.displayMetrics
        // A context's upper id is used even when it is 0, because only a null context falls back
        // to target.upMid; OGV and class contexts always carry 0.
        val realUpMid = likeContext?.upperId ?: target.upMid
        // Season id is sent as text only when positive, otherwise null; 0 becomes null and 4021
        // becomes "4021".
        LikeRequestExecutor.execute(
            like,
            target.avid,
            realUpMid,
            target.seasonId.takeIf { it > 0L }?.toString(),
                account.getAccessKey(),
                listOf(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.densityDpi),
                if (likeContext != null) likeContext.spmid else target.spmid,
                if (likeContext != null) likeContext.fromSpmid else target.fromSpmid,
                actionId,
                trackId,
                sourceTag(source),
                object : BiliApiDataCallback<JSONObject>() {
                    // The response body is not read; the new flag comes from the requested like
                    // value.
                    override fun onDataSuccess(data: JSONObject?) {
                        scope.launch {
                            val likedStatus = withContext(Dispatchers.Main) {
                                applyLike(target, like, refreshedStatus)
                            }
                            emitStateChange(target, InteractionAction.LIKE, likedStatus, source)
                            dispatchResult(callback, InteractionResult.Success(likedStatus))
                        }
                    }

                    override fun onError(t: Throwable) {
                        BLog.i(TAG, "toggleLike request failed: ${t.javaClass.simpleName}")
                        dispatchResult(callback, InteractionResult.Failed(t))
                    }

                }
            )
    }

    override fun toggleOgvFollow(seasonId: Long, follow: Boolean, source: InteractionSource, callback: InteractionCallback?) {
        BLog.i(TAG, "toggleOgvFollow seasonId=$seasonId follow=$follow source=$source — TODO")
        dispatchResult(callback, InteractionResult.Rejected("not_implemented"))
    }

    override fun toggleUpFollow(upMid: Long, follow: Boolean, source: InteractionSource, callback: InteractionCallback?) {
        BLog.i(TAG, "toggleUpFollow upMid=$upMid follow=$follow source=$source — TODO")
        dispatchResult(callback, InteractionResult.Rejected("not_implemented"))
    }

    /**
     * Requires login, a supported target, matching and present player data, and a triple context.
     * The context is null for live, ad or projection playback, in child mode, or for a resource
     * that is not internal, and that case is reported as triple_not_supported.
     */
    override fun triple(target: ContentRef, source: InteractionSource, callback: InteractionCallback?) {
        val account = BiliAccount.get(fapp)
        if (!account.isLogin()) {
            dispatchResult(callback, InteractionResult.NeedLogin)
            return
        }
        if (!isTripleTarget(target)) {
            BLog.i(TAG, "triple rejected: unsupported target type=${target.contentType}")
            dispatchResult(callback, InteractionResult.Rejected("invalid_triple_target"))
            return
        }
        val dolbyData = InteractionDolbyLiveData.getInstance()
        if (!isCurrentDolbyTarget(dolbyData, target)) {
            dispatchResult(callback, InteractionResult.Rejected("triple_target_not_current"))
            return
        }
        val dolby = dolbyData.value
        if (dolby == null) {
            dispatchResult(callback, InteractionResult.Rejected("triple_status_unavailable"))
            return
        }
        val tripleContext = tripleContext(target)
        if (tripleContext == null) {
            dispatchResult(callback, InteractionResult.Rejected("triple_not_supported"))
            return
        }
        val actionId = PlayerReportUtil.getActionId()
        val activeRemoteControl = RemoteControlRegistry.current()
        val trackId = activeRemoteControl?.trackerId
        // Starting flags taken before the request; mergeStatus overlays the response fields onto
        // them.
        val refreshedStatus = toStatus(dolby, emptyList())
        val displayMetrics = fapp.resources.displayMetrics
        // The buvid goes first; the season id and otype come from the triple context rather than
        // the target.
        TripleRequestExecutor.execute(
            TvUtils.getBuvid(),
            target.avid,
            account.getAccessKey(),
            listOf(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.densityDpi),
            tripleContext.seasonId,
            tripleContext.otype,
            tripleContext.spmid,
            tripleContext.fromSpmid,
            actionId,
            trackId,
            sourceTag(source),
            object : BiliApiDataCallback<JSONObject?>() {
                // The payload is parsed on the callback thread, and only the state merge moves to
                // Main.
                override fun onDataSuccess(data: JSONObject?) {
                    val response = parseTripleResponse(data)
                    scope.launch {
                        val mergedStatus = withContext(Dispatchers.Main) {
                            // favoriteMapsToOgvFollow decides whether the response's favorite flag
                            // updates favorited or ogvFollowed.
                            applyTripleResponse(target, response, tripleContext.favoriteMapsToOgvFollow, refreshedStatus)
                        }
                        emitStateChange(target, InteractionAction.TRIPLE, mergedStatus, source)
                        dispatchResult(callback, InteractionResult.Success(mergedStatus))
                    }
                }

                override fun onError(t: Throwable) {
                    BLog.i(TAG, "triple request failed: ${t.javaClass.simpleName}")
                    dispatchResult(callback, InteractionResult.Failed(t))
                }

            }
        )
    }

    /**
     * UGC needs only a positive avid, OGV needs all four ids to be positive, and class and other
     * types cannot receive coins.
     */
    private fun isCoinTarget(target: ContentRef): Boolean {
        return when (target.contentType) {
            ContentType.UGC -> target.avid > 0L
            ContentType.OGV -> hasFullIdentity(target)
            else -> false
        }
    }

    /**
     * Same rule as coins, except that class content is allowed when all four ids are positive.
     */
    private fun isFavoriteTarget(target: ContentRef): Boolean {
        return when (target.contentType) {
            ContentType.UGC -> target.avid > 0L
            ContentType.OGV -> hasFullIdentity(target)
            ContentType.CLASS -> hasFullIdentity(target)
            else -> false
        }
    }

    private fun isLikeTarget(target: ContentRef): Boolean {
        return when (target.contentType) {
            ContentType.UGC -> target.avid > 0L
            ContentType.OGV -> hasFullIdentity(target)
            ContentType.CLASS -> hasFullIdentity(target)
            else -> false
        }
    }

    /**
     * For UGC a positive avid or a positive cid is enough; OGV and class need all four ids.
     */
    private fun isTripleTarget(target: ContentRef): Boolean {
        return when (target.contentType) {
            ContentType.UGC -> target.avid > 0L || target.cid > 0L
            ContentType.OGV -> hasFullIdentity(target)
            ContentType.CLASS -> hasFullIdentity(target)
            else -> false
        }
    }

    /**
     * avid and the type string must always match, while cid and epId are compared only when the
     * target supplies a positive value. For example, a target cid of 0 matches any player cid.
     * Missing video params or another content type give false.
     */
    private fun isCurrentDolbyTarget(
        dolbyData: InteractionDolbyLiveData,
        target: ContentRef
    ): Boolean {
        val playerParams = dolbyData.videoParams ?: return false
        val type = when (target.contentType) {
            ContentType.UGC -> "ugc"
            ContentType.OGV -> "pgc"
            ContentType.CLASS -> "pugv"
            else -> return false
        }
        return playerParams.aid == target.avid &&
            (target.cid <= 0L || playerParams.cid == target.cid) &&
            (target.epId <= 0L || playerParams.epid == target.epId) &&
            playerParams.type == type
    }

    /**
     * All four ids must be positive; one zero fails the check.
     */
    private fun hasFullIdentity(target: ContentRef): Boolean {
        return target.avid > 0L && target.cid > 0L && target.seasonId > 0L && target.epId > 0L
    }

    /**
     * Compares the target with the player's current params rather than the live data. The type
     * flag is checked per content type and avid always; cid, season id and epId only when positive
     * on the target. The season id is stored as text and parsed, so a non-numeric value never
     * matches a positive target season.
     */
    private fun matchesPlayingContent(params: TvPlayableParams, target: ContentRef): Boolean {
        val matchesType = when (target.contentType) {
            ContentType.UGC -> params.isUgc
            ContentType.OGV -> params.isBangumi
            ContentType.CLASS -> AutoPlayUtils.isClass(params.cardType)
            else -> false
        }
        return matchesType &&
            params.avid == target.avid &&
            (target.cid <= 0L || params.cid == target.cid) &&
            (target.seasonId <= 0L || params.seasonId?.toLongOrNull() == target.seasonId) &&
            (target.epId <= 0L || params.epId == target.epId)
    }

    /**
     * Rebuilds the kid context when the response arrives and compares its identity fields with the
     * one used for the request. The result is also false once child mode is off or the player has
     * moved on, and the player data is then left unchanged.
     */
    private fun matchesFavoriteContext(
        expected: KidFavoritePlaybackContext,
        target: ContentRef
    ): Boolean {
        val current = kidFavoriteContext(target) ?: return false
        return current.aid == expected.aid &&
            current.requestAid == expected.requestAid &&
            current.cid == expected.cid &&
            current.epId == expected.epId &&
            current.contentType == expected.contentType
    }

    /**
     * Folder ids are not kept in the player data, so callers pass them in.
     */
    private fun toStatus(dolby: InteractionDolby, folders: List<Long>): InteractionStatus {
        return InteractionStatus(
            liked = dolby.isHas_like,
            coined = dolby.isHas_coin,
            coinCount = dolby.user_coin,
            favorited = dolby.isHas_favorite,
            favoriteFolders = folders,
            ogvFollowed = dolby.isPgc_is_following,
            upFollowed = dolby.isIs_following
        )
    }

    /**
     * Null when the player data belongs to another item or is not loaded yet.
     */
    private fun currentStatus(target: ContentRef): InteractionStatus? {
        val dolbyData = InteractionDolbyLiveData.getInstance()
        if (!isCurrentDolbyTarget(dolbyData, target)) return null
        return dolbyData.value?.let { toStatus(it, emptyList()) }
    }

    /**
     * Writes to the live data only while it still describes the target; otherwise it returns the
     * override, or a new status, with only liked changed. The same mutated object is set again,
     * and callers run this on Main.
     */
    private fun applyLike(target: ContentRef, like: Boolean, currentStatusOverride: InteractionStatus?): InteractionStatus {
        val dolbyData = InteractionDolbyLiveData.getInstance()
        if (!isCurrentDolbyTarget(dolbyData, target)) {
            return currentStatusOverride?.copy(liked = like)
                ?: InteractionStatus(liked = like)
        }
        val dolby = dolbyData.value
        if (dolby == null) {
            return currentStatusOverride?.copy(liked = like)
                ?: InteractionStatus(liked = like)
        }
        dolby.isHas_like = like
        dolbyData.setValue(dolby)
        return toStatus(dolby, emptyList())
    }

    /**
     * Adds exactly one coin to the snapshot count, so 1 becomes 2 and coined becomes true. While
     * the player data still matches, user_coin is incremented on the live object and its coin stat
     * is set from the response. The returned status is then rebuilt from that object rather than
     * from the snapshot.
     */
    private fun applyCoin(
        target: ContentRef,
        coinStat: String?,
        currentStatusOverride: InteractionStatus
    ): InteractionStatus {
        val coinCount = currentStatusOverride.coinCount + 1
        val merged = currentStatusOverride.copy(
            coined = coinCount > 0,
            coinCount = coinCount
        )
        val dolbyData = InteractionDolbyLiveData.getInstance()
        if (!isCurrentDolbyTarget(dolbyData, target)) {
            return merged
        }
        val dolby = dolbyData.value ?: return merged
        dolby.user_coin = dolby.user_coin + 1
        dolby.setCoin_stat(coinStat)
        dolbyData.setValue(dolby)
        return toStatus(dolby, emptyList())
    }

    /**
     * The folder list is returned in the status but never stored in the player data.
     */
    private fun applyFavoriteFolders(
        target: ContentRef,
        favorite: Boolean,
        folders: List<Long>,
        currentStatusOverride: InteractionStatus
    ): InteractionStatus {
        val dolbyData = InteractionDolbyLiveData.getInstance()
        if (!isCurrentDolbyTarget(dolbyData, target)) {
            return currentStatusOverride.copy(favorited = favorite, favoriteFolders = folders)
        }
        val dolby = dolbyData.value
            ?: return currentStatusOverride.copy(favorited = favorite, favoriteFolders = folders)
        dolby.isHas_favorite = favorite
        dolbyData.setValue(dolby)
        return toStatus(dolby, folders)
    }

    /**
     * A null field means the key was absent from the response; hasPayload false means no body
     * arrived at all.
     */
    private data class TripleResponse(
        val hasPayload: Boolean,
        val like: Boolean?,
        val coin: Boolean?,
        val favorite: Boolean?,
        val coinStat: String?,
        val multiply: Int?
    )

    private data class CoinPlaybackContext(
        val spmid: String?,
        val fromSpmid: String?
    )

    private data class FavoritePlaybackContext(
        val resourceFrom: String,
        val spmid: String?,
        val fromSpmid: String?
    )

    /**
     * aid is the player's avid, used for matching, while requestAid is the id actually sent; for
     * serial cards the two can differ.
     */
    private data class KidFavoritePlaybackContext(
        val aid: Long,
        val requestAid: Long,
        val cid: Long,
        val epId: Long,
        val contentType: ContentType,
        val resourceFrom: String,
        val spmid: String?,
        val fromSpmid: String?,
        val business: String,
        val seasonId: String?,
        val otype: Int,
        val brr: List<Int>
    )

    private data class LikePlaybackContext(
        val upperId: Long,
        val spmid: String?,
        val fromSpmid: String?
    )

    /**
     * Fields shared by every folder request in one batch; only the folder id changes from request
     * to request.
     */
    private data class FavoriteBatchRequest(
        val action: Int,
        val aid: Long,
        val accessKey: String?,
        val folderIds: List<Long>,
        val brr: List<Int>,
        val otype: Int,
        val resourceFrom: String,
        val spmid: String?,
        val fromSpmid: String?,
        val actionId: String,
        val trackId: String?,
        val operateSource: String?
    )

    /**
     * Both lists are in request order; lastError holds the throwable from the most recent failed
     * folder, or null.
     */
    private data class FavoriteBatchResult(
        val successfulFolderIds: List<Long>,
        val failedFolderIds: List<Long>,
        val lastError: Throwable?
    )

    /**
     * otype and favoriteMapsToOgvFollow are worked out together in tripleContext and never both
     * set for the same item.
     */
    private data class TriplePlaybackContext(
        val seasonId: String?,
        val otype: Int,
        val favoriteMapsToOgvFollow: Boolean,
        val spmid: String?,
        val fromSpmid: String?
    )

    /**
     * Prefers a positive cardId from a class card, otherwise the season id from the params, and
     * returns it only when it equals target.seasonId. Example: card id 88 with target season 88
     * gives 88, while a target season of 90 gives null.
     */
    private fun currentSeasonId(target: ContentRef): Long? {
        // Uses the visible activity first and the top activity as a fallback; PlayerGetter is
        // given whatever this yields, including null.
        val activity = ActivityStackManager.getInstance().let { manager ->
            manager.getVisibleActivity() ?: manager.topActivity
        }
        val player = PlayerGetter.getPlayer(activity) ?: return null
        val params = player.getCurrentPlayableParams() ?: return null
        if (!matchesPlayingContent(params, target)) return null
        val video = player.getCurrentVideo()
        val card = video?.getExtra() as? AutoPlayCard
        val classSeasonId = card
            ?.takeIf { AutoPlayUtils.isClass(it.cardType) }
            ?.cardId
            ?.takeIf { it > 0L }
            ?: params.seasonId?.toLongOrNull()?.takeIf { it > 0L }
        return classSeasonId?.takeIf { it == target.seasonId }
    }

    /**
     * Carries only the spmid pair; every other coin field comes from the target or the account.
     */
    private fun currentCoinContext(target: ContentRef): CoinPlaybackContext? {
        val activity = ActivityStackManager.getInstance().let { manager ->
            manager.getVisibleActivity() ?: manager.topActivity
        }
        val params = PlayerGetter.getPlayer(activity)?.getCurrentPlayableParams() ?: return null
        if (!matchesPlayingContent(params, target)) return null
        return CoinPlaybackContext(params.spmid, params.fromSpmid)
    }

    /**
     * resourceFrom falls back to an empty string when the playing extra is not an AutoPlayCard or
     * has no pgc extension.
     */
    private fun currentFavoriteContext(target: ContentRef): FavoritePlaybackContext? {
        val activity = ActivityStackManager.getInstance().let { manager ->
            manager.getVisibleActivity() ?: manager.topActivity
        }
        val player = PlayerGetter.getPlayer(activity) ?: return null
        val params = player.getCurrentPlayableParams() ?: return null
        if (!matchesPlayingContent(params, target)) return null
        val video = player.getCurrentVideo()
        val card = video?.getExtra() as? AutoPlayCard
        return FavoritePlaybackContext(
            resourceFrom = card?.pgcExt?.resourceFrom ?: "",
            spmid = params.spmid,
            fromSpmid = params.fromSpmid
        )
    }

    /**
     * UGC uses the uploader id and spmids from an auto-play card, or the owner mid with null
     * spmids from a video detail. OGV and class use 0. Any other extra type for UGC gives null,
     * and toggleLike then falls back to the target's own fields.
     */
    private fun likeContext(target: ContentRef): LikePlaybackContext? {
        val activity = ActivityStackManager.getInstance().let { manager ->
            manager.getVisibleActivity() ?: manager.topActivity
        }
        val player = PlayerGetter.getPlayer(activity) ?: return null
        val params = player.getCurrentPlayableParams() ?: return null
        if (!matchesPlayingContent(params, target)) return null
        val video = player.getCurrentVideo()
        return when (target.contentType) {
            ContentType.UGC -> {
                when (val extra = video?.getExtra()) {
                    is AutoPlayCard -> {
                        LikePlaybackContext(extra.uploader?.upMid ?: 0L, params.spmid, params.fromSpmid)
                    }
                    is BiliVideoDetail -> {
                        LikePlaybackContext(extra.mOwner?.mid ?: 0L, null, null)
                    }
                    else -> null
                }
            }
            ContentType.OGV -> LikePlaybackContext(0L, params.spmid, params.fromSpmid)
            ContentType.CLASS -> {
                val card = video?.getExtra() as? AutoPlayCard ?: return null
                if (!AutoPlayUtils.isClass(card.cardType)) return null
                LikePlaybackContext(0L, params.spmid, params.fromSpmid)
            }
            else -> null
        }
    }

    /**
     * Returns null outside child mode, without an activity or player, when the content does not
     * match, or when no positive request aid is found.
     */
    private fun kidFavoriteContext(target: ContentRef): KidFavoritePlaybackContext? {
        if (!BiliConfig.isChildMode()) return null
        val activity = ActivityStackManager.getInstance().let { manager ->
            manager.getVisibleActivity() ?: manager.topActivity
        } ?: return null
        val player = PlayerGetter.getPlayer(activity) ?: return null
        val params = player.getCurrentPlayableParams() ?: return null
        if (!matchesPlayingContent(params, target)) return null
        val video = player.getCurrentVideo()
        val card = video?.getExtra() as? AutoPlayCard
        // Request aid by extra type: a video detail uses its avid, a serial card the object id of
        // its first cid entry, an OGV card the player avid, and any other card its cardId. A zero
        // or negative result ends the lookup with null.
        val currentAid = when (val extra = video?.getExtra()) {
            is BiliVideoDetail -> extra.mAvid
            is AutoPlayCard -> {
                if (AutoPlayUtils.isSerial(extra.cardType)) {
                    extra.autoPlay
                        ?.cidList
                        ?.firstOrNull()
                        ?.playurlArgs
                        ?.objectId
                        ?: 0L
                } else if (AutoPlayUtils.isOGV(extra.cardType)) {
                    params.avid
                } else {
                    extra.cardId
                }
            }
            else -> 0L
        }.takeIf { it > 0L } ?: return null
        // A serial card takes precedence over the target type. Non-serial class targets get null
        // here, though class favorites take the class path before this is reached.
        val type = when {
            AutoPlayUtils.isSerial(card?.cardType) -> "serial"
            target.contentType == ContentType.UGC -> "archive"
            target.contentType == ContentType.OGV -> "pgc"
            else -> return null
        }
        val metrics = activity.resources.displayMetrics
        // Season id and otype 42 are set only for OGV; other types send null and 0.
        return KidFavoritePlaybackContext(
            aid = params.avid,
            requestAid = currentAid,
            cid = params.cid,
            epId = params.epId,
            contentType = target.contentType,
            resourceFrom = card?.resourceFrom
                ?: card?.pgcExt?.resourceFrom
                ?: "",
            spmid = params.spmid,
            fromSpmid = params.fromSpmid,
            business = type,
            seasonId = if (target.contentType == ContentType.OGV) card?.cardId?.toString() else null,
            otype = if (target.contentType == ContentType.OGV) 42 else 0,
            brr = listOf(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi)
        )
    }

    /**
     * Null whenever the playback kind, resource or child mode rules out a triple, or the player
     * params fail tripleRequestParamsValid.
     */
    private fun tripleContext(target: ContentRef): TriplePlaybackContext? {
        val activity = ActivityStackManager.getInstance().let { manager ->
            manager.getVisibleActivity() ?: manager.topActivity
        }
        val player = PlayerGetter.getPlayer(activity) ?: return null
        val params = player.getCurrentPlayableParams() ?: return null
        if (!matchesPlayingContent(params, target)) return null
        val video = player.getCurrentVideo()
        val card = video?.getExtra() as? AutoPlayCard
        val internalResource = TvUtils.isInternalResource(card?.pgcExt?.resourceFrom)
        val paramsValid = tripleRequestParamsValid(params)
        val supported = !params.isLive &&
            !params.isUrlAd &&
            !params.isProjectionPugv() &&
            !params.isProjectionLive() &&
            paramsValid &&
            internalResource &&
            !BiliConfig.isChildMode()
        if (!supported) return null
        // Read from the player view model only for OGV inside a FragmentActivity, otherwise false.
        // When true, otype is 42 and the favorite flag is not mapped to the OGV follow.
        val connectEpCollection = target.contentType == ContentType.OGV &&
            (activity as? FragmentActivity)
                ?.let { PlayerViewModel.get(it).tripleConnectEpCollection }
                ?: false
        return TriplePlaybackContext(
            seasonId = params.seasonId,
            otype = if (connectEpCollection) 42 else 0,
            favoriteMapsToOgvFollow = params.isBangumi && !connectEpCollection,
            spmid = params.spmid,
            fromSpmid = params.fromSpmid
        )
    }

    // Without avid/cid/epId the request needs a usable season id.
    private fun tripleRequestParamsValid(params: TvPlayableParams): Boolean {
        // Example: avid, cid and epId all 0 with a season id of "0", "null" or empty text is
        // invalid, while a season id of "123" passes.
        return params.avid != 0L ||
            params.cid != 0L ||
            params.epId != 0L ||
            !(params.seasonId.isNullOrEmpty() ||
                params.seasonId == "0" ||
                params.seasonId.equals("null", ignoreCase = true))
    }

    /**
     * Only the TV assistant source carries a tag; local UI and projection send null.
     */
    private fun sourceTag(source: InteractionSource): String? {
        return when (source) {
            InteractionSource.LOCAL_UI -> null
            InteractionSource.REMOTE_TV_ASSISTANT -> "tv_assistant"
            InteractionSource.REMOTE_PROJECTION -> null
        }
    }

    /**
     * An absent key gives null rather than a default, so the caller can keep its own value.
     */
    private fun JSONObject.getStringOrNull(key: String): String? {
        return if (containsKey(key)) getString(key) else null
    }

    private fun JSONObject.getBooleanOrNull(key: String): Boolean? {
        return if (containsKey(key)) getBoolean(key) else null
    }

    /**
     * multiply arrives as text and is parsed. A non-numeric value becomes null, which leaves the
     * coin fields to the coin flag.
     */
    private fun parseTripleResponse(data: JSONObject?): TripleResponse {
        if (data == null) {
            return TripleResponse(false, null, null, null, null, null)
        }
        val multiplyText = data.getStringOrNull("multiply")
        return TripleResponse(
            hasPayload = true,
            like = data.getBooleanOrNull("like"),
            coin = data.getBooleanOrNull("coin"),
            favorite = data.getBooleanOrNull("fav"),
            coinStat = data.getStringOrNull("coin_stat"),
            multiply = multiplyText?.toIntOrNull()
        )
    }

    /**
     * The merged status is always built from the snapshot and returned, even when the player data
     * is updated as well. The live object changes only for keys present in the response, and is
     * marked as a one-shot triple update.
     */
    private fun applyTripleResponse(
        target: ContentRef,
        response: TripleResponse,
        favoriteMapsToOgvFollow: Boolean,
        currentStatusOverride: InteractionStatus
    ): InteractionStatus {
        val merged = mergeStatus(response, favoriteMapsToOgvFollow, currentStatusOverride)
        val dolbyData = InteractionDolbyLiveData.getInstance()
        if (!response.hasPayload || !isCurrentDolbyTarget(dolbyData, target)) {
            return merged
        }
        val dolby = dolbyData.value ?: return merged
        response.like?.let { dolby.isHas_like = it }
        response.favorite?.let {
            if (favoriteMapsToOgvFollow) {
                dolby.isPgc_is_following = it
            } else {
                dolby.isHas_favorite = it
            }
        }
        response.coinStat?.let { dolby.setCoin_stat(it) }
        // multiply replaces user_coin rather than adding to it.
        response.multiply?.let { dolby.user_coin = it }
        dolby.oneShot = true
        dolby.updateType = InteractionDolby.UPDATE_TRIPLE
        dolbyData.setValue(dolby)
        return merged
    }

    /**
     * multiply decides the coin fields first: multiply 2 gives coined true and coinCount 2, and
     * multiply 0 gives coined false. Without multiply, the coin flag or the snapshot decides
     * coined and the count stays. The favorite flag updates ogvFollowed when mapped, otherwise
     * favorited.
     */
    private fun mergeStatus(
        response: TripleResponse,
        favoriteMapsToOgvFollow: Boolean,
        currentStatusOverride: InteractionStatus
    ): InteractionStatus {
        val liked = response.like ?: currentStatusOverride.liked
        val coined = if (response.multiply != null) {
            response.multiply > 0
        } else {
            response.coin ?: currentStatusOverride.coined
        }
        val coinCount = response.multiply ?: currentStatusOverride.coinCount
        val followed = if (favoriteMapsToOgvFollow) {
            currentStatusOverride.favorited
        } else {
            response.favorite ?: currentStatusOverride.favorited
        }
        val ogvFollowed = if (favoriteMapsToOgvFollow) {
            response.favorite ?: currentStatusOverride.ogvFollowed
        } else {
            currentStatusOverride.ogvFollowed
        }
        return currentStatusOverride.copy(
            liked = liked,
            coined = coined,
            coinCount = coinCount,
            favorited = followed,
            ogvFollowed = ogvFollowed
        )
    }

    /**
     * Folders are always cleared. applyToPlayer is the caller's check that the playing item is
     * still the one the request was made for.
     */
    private fun applyFavoriteState(
        target: ContentRef,
        favorite: Boolean,
        currentStatusOverride: InteractionStatus,
        applyToPlayer: Boolean
    ): InteractionStatus {
        val merged = currentStatusOverride.copy(
            favorited = favorite,
            favoriteFolders = emptyList()
        )
        val dolbyData = InteractionDolbyLiveData.getInstance()
        if (!applyToPlayer || !isCurrentDolbyTarget(dolbyData, target)) {
            return merged
        }
        val dolby = dolbyData.value ?: return merged
        dolby.isHas_favorite = favorite
        dolbyData.setValue(dolby)
        return toStatus(dolby, emptyList())
    }

    /**
     * Uses a plain Retrofit callback, so success is judged from the body. A missing body or an
     * unsuccessful code becomes Failed with a BiliApiException, using code -1 when there is no
     * body.
     */
    private fun requestKidFavorite(
        target: ContentRef,
        favorite: Boolean,
        action: Int,
        accessKey: String?,
        context: KidFavoritePlaybackContext,
        refreshedStatus: InteractionStatus,
        source: InteractionSource,
        callback: InteractionCallback?
    ) {
        val actionId = PlayerReportUtil.getActionId()
        val trackId = RemoteControlRegistry.current()?.trackerId
        // Sends requestAid, not the target avid; the episode id is sent only for OGV.
        KidFavoriteRequestExecutor.execute(
            action,
            context.requestAid,
            accessKey,
            null,
            context.brr,
            context.otype,
            context.resourceFrom,
            context.spmid,
            context.fromSpmid,
            context.business,
            context.seasonId,
            if (target.contentType == ContentType.OGV) context.epId.toString() else null,
            actionId,
            trackId,
            sourceTag(source),
            object : Callback<GeneralResponse<FavorVideoRsp>> {
                override fun onFailure(call: Call<GeneralResponse<FavorVideoRsp>>, t: Throwable) {
                    BLog.i(TAG, "toggleFavorite child request failed: ${t.javaClass.simpleName}")
                    dispatchResult(callback, InteractionResult.Failed(t))
                }

                override fun onResponse(
                    call: Call<GeneralResponse<FavorVideoRsp>>,
                    response: Response<GeneralResponse<FavorVideoRsp>>
                ) {
                    val body = response.body()
                    if (body == null || !body.isSuccess()) {
                        dispatchResult(
                            callback,
                            InteractionResult.Failed(
                                BiliApiException(
                                    body?.code ?: -1,
                                    body?.message
                                )
                            )
                        )
                        return
                    }
                    scope.launch {
                        val status = withContext(Dispatchers.Main) {
                            // The player data is updated only if the kid context rebuilt now still
                            // matches the one used for the request.
                            applyFavoriteState(target, favorite, refreshedStatus, matchesFavoriteContext(context, target))
                        }
                        emitStateChange(target, InteractionAction.FAVORITE, status, source)
                        dispatchResult(callback, InteractionResult.Success(status))
                    }
                }
            }
        )
    }

    /**
     * Addresses the course by season id alone, and the action code is sent as text.
     */
    private fun requestClassFavorite(
        target: ContentRef,
        favorite: Boolean,
        action: Int,
        seasonId: Long,
        accessKey: String?,
        refreshedStatus: InteractionStatus,
        source: InteractionSource,
        callback: InteractionCallback?
    ) {
        ClassFavoriteRequestExecutor.execute(
            seasonId,
            accessKey,
            action.toString(),
            sourceTag(source),
            object : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
                override fun onSuccess(data: BangumiApiResponse<JSONObject>?) {
                    scope.launch {
                        val status = withContext(Dispatchers.Main) {
                            // currentSeasonId is read again on Main after the response, so if the
                            // player has moved to another item the player data stays untouched.
                            applyFavoriteState(target, favorite, refreshedStatus, currentSeasonId(target) == seasonId)
                        }
                        emitStateChange(target, InteractionAction.FAVORITE, status, source)
                        dispatchResult(callback, InteractionResult.Success(status))
                    }
                }

                override fun onError(t: Throwable?) {
                    // A null throwable is replaced, so the caller always gets a non-null cause.
                    val throwable = t ?: IllegalStateException("class_favorite_request_failed")
                    BLog.i(TAG, "toggleFavorite class request failed: ${throwable.javaClass.simpleName}")
                    dispatchResult(callback, InteractionResult.Failed(throwable))
                }
            }
        )
    }

    private fun mergeStatusFromResponse(
        response: TripleResponse,
        currentStatusOverride: InteractionStatus
    ): InteractionStatus {
        return currentStatusOverride.copy(
            liked = response.like ?: currentStatusOverride.liked,
            coined = response.coin ?: currentStatusOverride.coined,
            favorited = response.favorite ?: currentStatusOverride.favorited
        )
    }

    /**
     * Starts at index 0 with empty accumulators. The lists and the error holder are shared by
     * every step of one batch.
     */
    private fun batchFavorite(request: FavoriteBatchRequest, callback: (FavoriteBatchResult) -> Unit) {
        favoriteFolderSequentially(request, callback, mutableListOf(), mutableListOf(), Ref.ObjectRef(), 0)
    }

    // Sends one request per folder, one after another, then reports the collected outcome.
    private fun favoriteFolderSequentially(
        request: FavoriteBatchRequest,
        callback: (FavoriteBatchResult) -> Unit,
        successfulFolderIds: MutableList<Long>,
        failedFolderIds: MutableList<Long>,
        lastError: Ref.ObjectRef<Throwable?>,
        index: Int
    ) {
        // The final step. It is also reached at once for an empty folder list, which reports empty
        // success and failure lists.
        if (index >= request.folderIds.size) {
            callback(
                FavoriteBatchResult(
                    successfulFolderIds = successfulFolderIds,
                    failedFolderIds = failedFolderIds,
                    lastError = lastError.element
                )
            )
            return
        }
        val folderId = request.folderIds[index]
        // Each next request starts from inside the previous request's callback, so requests never
        // overlap and their order follows folderIds.
        FavoriteRequestExecutor.execute(
            request.action,
            request.aid,
            request.accessKey,
            folderId,
            request.brr,
            request.otype,
            request.resourceFrom,
            request.spmid,
            request.fromSpmid,
            request.actionId,
            request.trackId,
            request.operateSource,
            object : BiliApiDataCallback<FavorVideoRsp>() {
                override fun onDataSuccess(data: FavorVideoRsp?) {
                    successfulFolderIds.add(folderId)
                    favoriteFolderSequentially(request, callback, successfulFolderIds, failedFolderIds, lastError, index + 1)
                }

                override fun onError(t: Throwable) {
                    failedFolderIds.add(folderId)
                    // Overwritten on each failure, so only the most recent error is kept.
                    lastError.element = t
                    favoriteFolderSequentially(request, callback, successfulFolderIds, failedFolderIds, lastError, index + 1)
                }
            }
        )
    }

    /**
     * A null callback skips dispatch; otherwise each result is delivered on Main through its own
     * launch.
     */
    private fun dispatchResult(callback: InteractionCallback?, result: InteractionResult) {
        callback ?: return
        scope.launch(Dispatchers.Main) {
            callback.onResult(result)
        }
    }

    /**
     * With no collectors the change is dropped. With a slow collector, this suspends only after
     * the 16-slot buffer is full.
     */
    private suspend fun emitStateChange(
        target: ContentRef,
        action: InteractionAction,
        status: InteractionStatus,
        source: InteractionSource
    ) {
        stateChangeFlow.emit(
            InteractionStateChange(
                target = target,
                action = action,
                status = status,
                source = source
            )
        )
    }

    companion object {
        private const val TAG = "InteractionSdk"
    }
}
