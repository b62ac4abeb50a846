/*
 * Drives a follow button for a video's author inside the player menu, and subclasses supply the
 * views, key handling and binding. A click from an allowed account flips the author's follow flag
 * and fan count at once, redraws the button, sends analytics, and then sends a follow or unfollow
 * request. That request's callbacks either store the result in the shared player data repository
 * or roll the local change back. A signed-out click instead opens login and keeps one sign-in
 * listener that repeats the click once sign-in completes. isRequesting allows one request in
 * flight at a time.
 */
package app.core

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.auth.AuthorContent
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.menu.AuthorMenuView
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LikeLoginPromptBus
import com.galrator.tv.yst.ui.main.content.RefreshHelper

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * spmid and fromSpmid are passed unchanged into every follow and unfollow request.
 */
abstract class FollowMenuBase(
    viewStub: ViewStub,
    private val spmid: String,
    private val fromSpmid: String,
) {

    /**
     * Set from the activity-scoped player view model in init; setFollow writes confirmed follow
     * results into it.
     */
    protected val playerDataRepository: PlayerDataRepository
    protected abstract val followContainer: ViewGroup?
    protected abstract val followIcon: ImageView
    protected abstract val followText: TextView

    /**
     * Starts true and is read through ready(); only subclasses can change it.
     */
    var isReady: Boolean =  true
        protected set
    /**
     * Set before a request is sent and cleared in each of its callbacks, so clicks in between
     * return early.
     */
    private var isRequesting: Boolean = false
    /**
     * Replaced on each click while logged out and dropped after sign-in, so at most one sign-in
     * listener is subscribed.
     */
    private var passportObserver: PassportObserver? = null

    init {
        val context = viewStub.context
        // The stub's context must be a FragmentActivity, otherwise this cast throws when the menu
        // is built.
        playerDataRepository = PlayerViewModel.get(context as FragmentActivity).playerDataRepository
    }

    protected fun ready(): Boolean {
        return isReady
    }

    /**
     * A null followContainer means the icon and label change while nothing is made visible.
     */
    protected fun updateFollowView(isFollow: Boolean) {
        if (isFollow) {
            followIcon.setImageResource(R.drawable.selector_followed_icon)
            followText.text = "已关注"
        } else {
            followIcon.setImageResource(R.drawable.selector_follow_icon)
            followText.text = "关注"
        }
        followContainer?.visibility = View.VISIBLE
    }

    /**
     * Exactly one of live, pgc, ugc and competition gets an id and the rest are empty. A live item
     * with type 0 fills live with its cid; a live item with a null or other type fills competition
     * with extraEgId; bangumi fills pgc; anything else fills ugc.
     */
    protected fun reportPlayClick(msgtype: String, it: TvPlayableParams, id: PlayerContainer) {
        val params = HashMap<String, String>()
        if (it.isLive) {
            val type = it.type
            if (type != null && type.toInt() == 0) {
                params["live"] = it.cid.toString()
                params["pgc"] = ""
                params["ugc"] = ""
                params["competition"] = ""
            } else {
                params["competition"] = it.extraEgId.toString()
                params["live"] = ""
                params["pgc"] = ""
                params["ugc"] = ""
            }
        } else if (it.isBangumi) {
            params["competition"] = ""
            params["live"] = ""
            params["pgc"] = it.cid.toString()
            params["ugc"] = ""
        } else {
            params["competition"] = ""
            params["live"] = ""
            params["pgc"] = ""
            params["ugc"] = it.cid.toString()
        }
        params["mid"] = "" + BiliAccount.get(id.context).mid()
        InfoEyesReportHelper.reportGeneral("tv_play_click", msgtype, InfoEyesReportHelper.handleArgs3(params))
    }

    /**
     * args is only added, as 1, when the args text contains HDR; onFollowClicked passes an empty
     * string, so its clicks carry no args key.
     */
    protected fun reportMenuClick(menu: String, args: String, params: TvPlayableParams, video: AutoPlayCard?) {
        val extra: MutableMap<String, String> = HashMap()
        extra["menu"] = menu
        if (args.contains("HDR")) {
            extra["args"] = 1.toString()
        }
        extra["cid"] = params.cid.toString()
        //播放广告打点信息
        EffectAdReportHelper.appendEffectAdParams(extra, video, true)
        NeuronReportHelper.reportClick("ott-player.ott-play.ott-player.0.click", extra)
    }

    protected fun reportExposure(menu: String, playableParams: TvPlayableParams, video: AutoPlayCard?) {
        val cid = playableParams.cid
        val extra: MutableMap<String, String> = HashMap()
        extra["menu"] = menu
        extra["cid"] = cid.toString()
        extra["spmid"] = playableParams.spmid.toString()
        extra["from_spmid"] = playableParams.fromSpmid.toString()
        extra["avid"] = playableParams.avid.toString()
        extra["seasonid"] = (playableParams.seasonId ?: "")
        extra["epid"] = playableParams.epId.toString()
        // Home mode storage 1 reports default, 5 reports kid, and any other value reports family.
        extra["mode"] = if (BiliConfig.getHomeModeStorage() != 1) {
            if (BiliConfig.getHomeModeStorage() == 5) {
                "kid"
            } else {
                "family"
            }
        } else {
            "default"
        }
        PlayControl186Config.appendTrackParams(extra, playableParams.cardType)
        //播放广告打点信息
        EffectAdReportHelper.appendEffectAdParams(extra, video, true)
        NeuronReportHelper.reportExposure("ott-player.ott-play.ott-player.0.show", extra)
    }

    /**
     * v, owner and id are captured so the sign-in listener can repeat this same call later.
     */
    protected fun onFollowClicked(v: View, owner: AuthorContent, id: PlayerContainer) {
        val context = v.context
        val activity = TvUtils.getWrapperActivity(context)
        if (activity == null) {
            return
        }
        // Home mode switch, a signed-in account or a tourist account may follow directly;
        // everything else goes to login below.
        if (BiliConfig.homeModeSwitch || BiliAccount.get(context).isLogin() || BiliConfig.isTouristAccount()) {
            if (isRequesting) {
                return
            }
            isRequesting = true
            // Raised for every attempt before the outcome is known, including ones that later
            // fail.
            RefreshHelper.needUpFollowRefresh = true
            // Read once and reused for the play-click report in both branches.
            val currentParams = id.getVideoPlayDirectorService().currentPlayableParamsV2
            (currentParams as? TvPlayableParams)?.let {
                val video = id.getVideoPlayDirectorService().currentVideo
                reportMenuClick("3",  "", it, video?.extra as? AutoPlayCard)
            }
            val actionId = PlayerReportUtil.getActionId()
            val trackId = PlayerReportUtil.getTrackId(id)
            val entity = PlayerReportUtil.getFollowEntity(id)
            val entityId = PlayerReportUtil.getFollowEntityId(id)
            // The branch follows the owner's current local flag, which the optimistic update below
            // flips.
            if (owner.isFollowed) {
                val videoContainer = id
                val directorService = videoContainer.getVideoPlayDirectorService()
                // the requested params type has to derive from Video.PlayableParams
                if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                val p = directorService.currentPlayableParamsV2 as? TvPlayableParams
                val bangumi = p?.isBangumi == true
                val videoId = if (bangumi) {
                    p?.seasonId
                } else p?.avid
                // Unfollow reports option 27 and play-click type 8; the follow branch uses 26 and
                // 7.
                val reportParam = mapOf("type" to if (bangumi) "2" else "1", "videoid" to "" + videoId, "option" to "27")
                NeuronReportHelper.reportClick("ott-platform.ott-detail.element-detail.all.click", reportParam)
                if (currentParams is TvPlayableParams) {
                    reportPlayClick("8", currentParams, id)
                }
                // Optimistic update: a fan count of 10 shows 9 and the button shows unfollowed
                // before the server answers.
                owner.isFollowed = false
                owner.fans--
                updateFollowView(false)
                ServiceGenerator.createService(BiliApiApiService::class.java)
                    .upUnfollow(BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(), owner.mid, 402, spmid, 0L, fromSpmid, actionId, trackId, entity, entityId)
                    .enqueue(object : BiliApiDataCallback<JSONObject?>() {
                        // Only a confirmed unfollow reaches the shared repository.
                        override fun onDataSuccess(data: JSONObject?) {
                            isRequesting = false
                            setFollow(false)
                            TvToastHelper.showToastShort(activity, "哼！竟然真的抛弃了人家")
                        }

                        // Rolls back the optimistic change: 9 fans returns to 10. Flipping the
                        // flag is correct because isRequesting has blocked other clicks from
                        // changing it.
                        override fun onError(t: Throwable) {
                            isRequesting = false
                            TvUtils.isLoginCheck(t, activity)
                            ++owner.fans
                            owner.isFollowed = !owner.isFollowed
                            updateFollowView(true)
                        }
                    })
            } else {
                val videoContainer2 = id
                val directorService = videoContainer2.getVideoPlayDirectorService()
                // the requested params type has to derive from Video.PlayableParams
                if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                val p = directorService.currentPlayableParamsV2 as? TvPlayableParams
                val bangumi = p?.isBangumi == true
                val videoId = if (bangumi) {
                    p?.seasonId
                } else p?.avid
                val reportParam = mapOf("type" to if (bangumi) "2" else "1", "videoid" to "" + videoId, "option" to "26")
                NeuronReportHelper.reportClick("ott-platform.ott-detail.element-detail.all.click", reportParam)
                if (currentParams is TvPlayableParams) {
                    reportPlayClick("7", currentParams, id)
                }
                // Optimistic follow: 10 fans shows 11 before the response arrives.
                owner.isFollowed = true
                owner.fans++
                updateFollowView(true)
                val service = ServiceGenerator.createService(BiliApiApiService::class.java)
                service
                    .upFollow(BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(), owner.mid, 402, spmid, 0L, fromSpmid, actionId, trackId, entity, entityId)
                    .enqueue(object : BiliApiDataCallback<JSONObject?>() {
                        // hit_maximum and login_bubble each default to false when data is null or
                        // lacks the key.
                        override fun onDataSuccess(data: JSONObject?) {
                            var maximum = false
                            if (data != null && data.containsKey("hit_maximum")) {
                                maximum = data.getBoolean("hit_maximum")
                            }
                            var loginBubble = false
                            if (data != null && data.containsKey("login_bubble")) {
                                loginBubble = data.getBoolean("login_bubble")
                            }
                            // The login dialog is independent of the maximum check and can appear
                            // together with either outcome below.
                            if (loginBubble) {
                                LikeLoginPromptBus.get().showLikeOrFollowLoginDialog(activity, REQUEST_CODE_FOLLOW_LOGIN, LIKE_LOGIN_FROM)
                            }
                            // At the maximum while signed out, a login page opens and the
                            // repository is not updated, although the button still shows followed.
                            if (maximum && !BiliAccount.get(activity).isLogin()) {
                                val msg = activity.resources.getString(R.string.like_or_follow_login_toast)
                                TvToastHelper.showToastShort(activity, msg)
                                if (!TextUtils.isEmpty(BiliConfig.touristId)) {
                                    val touristMap = mapOf("device_tourist_id" to BiliConfig.touristId)
                                    NeuronReportHelper.reportClick("ott-platform.login.automatic-login.0.click", touristMap)
                                }
                                val extend = AccountHelper.buildLoginExtend("ott-platform.login.automatic-login.0.click")
                                AccountHelper.login(activity, REQUEST_CODE_FOLLOW_LOGIN, LIKE_LOGIN_FROM, null, extend)
                            } else {
                                TvToastHelper.showToastShort(activity, "关注成功～喵～保存至默认分组")
                                setFollow(true)
                            }
                            // Cleared last so it covers every path above.
                            isRequesting = false
                        }

                        // Rolls back the optimistic follow, 11 fans returns to 10, and shows the
                        // server's message when there is one.
                        override fun onError(t: Throwable) {
                            isRequesting = false
                            TvUtils.isLoginCheck(t, activity)
                            --owner.fans
                            owner.isFollowed = !owner.isFollowed
                            updateFollowView(false)
                            handleError(t)
                        }
                    })
            }
        } else {
            // Drops any earlier listener before subscribing a new one, so repeated signed-out
            // clicks leave one subscription.
            passportObserver?.let { BiliAccount.get(activity).unsubscribe(it, Topic.SIGN_IN) }
            passportObserver = null
            if (passportObserver == null) {
                // On sign-in the listener removes itself and replays the click, which now takes
                // the request path.
                passportObserver = PassportObserver { topic: Topic? ->
                    if (topic == Topic.SIGN_IN) {
                        passportObserver?.let { BiliAccount.get(activity).unsubscribe(it, Topic.SIGN_IN) }
                        passportObserver = null
                        onFollowClicked(v, owner, id)
                    }
                }
                BiliAccount.get(activity).subscribe(passportObserver!!, Topic.SIGN_IN)
            }
            AccountHelper.login(activity, REQUEST_CODE_FOLLOW_LOGIN, FOLLOW_LOGIN_FROM)
        }
    }

    private fun setFollow(isFollow: Boolean) {
        playerDataRepository.setFollow(isFollow)
    }

    /**
     * Only API errors with a non-empty message produce a toast, shown on the application context.
     */
    private fun handleError(error: Throwable) {
        if (error !is BiliApiException) {
            return
        }
        val errorMessage = error.message
        if (errorMessage.isNullOrEmpty()) {
            return
        }
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), errorMessage)
    }

    /**
     * Does nothing when textView is null.
     */
    fun toggleTextStyle(status: Boolean, textView: TextView?) {
        textView?.let {
            it.toggleStyle(status)
        }
    }

    abstract fun handleKeyEvent(keyCode: KeyEvent): Boolean
    abstract fun release()
    abstract fun bind(id: PlayerContainer)
    /** Redraws the menu row when the menu page is shown again; PlayerMenuWidget calls it. */
    abstract fun refreshView()

    companion object {
        // One request code serves both login routes started from this class.
        private const val REQUEST_CODE_FOLLOW_LOGIN = 9992

        /**
         * 来源
         */
        private const val LIKE_LOGIN_FROM = "5"
        private const val FOLLOW_LOGIN_FROM = "5"
        // Always builds an AuthorMenuView; spmid and fromSpmid fall back to empty strings when no
        // playable params are current.
        fun create(viewStub: ViewStub, id: PlayerContainer): FollowMenuBase {
            val currentPlayableParamsV2 = id.getVideoPlayDirectorService().currentPlayableParamsV2
            val spmid = currentPlayableParamsV2?.getSpmid() ?: ""
            val fromSpmid = currentPlayableParamsV2?.getFromSpmid() ?: ""
            return AuthorMenuView(viewStub, spmid, fromSpmid)
        }
    }

}
