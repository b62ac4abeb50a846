/*
 * Shows one item's uploader avatar and name, with follow, like and optional watch-season buttons,
 * and handles their D-pad focus and clicks. setData or refreshUp load the follow and like flags,
 * and showUpFollow and showUpLike redraw the icons and labels from them. A follow or like click
 * flips the flag and redraws at once, then sends the request. The nested Callback then either
 * confirms the change (a toast and a write into MenuFeature's shared value) or undoes it on error.
 * isUpFollowing and isLiking block a second request while one is pending.
 */
package com.galrator.tv.yst.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bilibili.okretro.call.BiliCall as ApiCall
import bl.AppUtils
import com.bilibili.base.BiliContext
import bl.RDrawable
import bl.RId
import bl.RLayout
import bl.RString
import bl.RelationPlayer
import bl.RouteUris
import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BiliRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.bilibili.okretro.BaseCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.player.feature.menu.MenuFeature
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.ui.account.LoginNavigator
import com.galrator.tv.yst.ui.main.api.BiliTabApiService
import com.galrator.tv.yst.ui.main.api.UpStatus
import com.galrator.tv.yst.ui.main.content.ContentStates
import java.lang.ref.WeakReference

class IndividuationBottomBar : LinearLayout, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * View references are filled once by init from the inflated layout and stay null if an id is
     * missing, so every use goes through a safe call.
     */
    private var ciAvatar: CircleImageView? = null
    private var ivFollow: ImageView? = null
    private var tvFollow: TextView? = null
    private var tvLike: TextView? = null
    private var tvUp: TextView? = null
    private var llUpLike: LinearLayout? = null
    private var llWatchPositive: LinearLayout? = null
    /**
     * Follow state as currently drawn; it is flipped before the server answers and flipped back by
     * followError.
     */
    private var isUpFollowed: Boolean = false
    /**
     * True from sending a follow or unfollow request until the Callback reports success or error;
     * addUpFollow returns early while it is set.
     */
    private var isUpFollowing: Boolean = false
    /**
     * Like state as currently drawn, updated optimistically in the same way as isUpFollowed.
     */
    private var isLiked: Boolean = false
    /**
     * True while a like or unlike request is pending; it guards addLike against double sends.
     */
    private var isLiking: Boolean = false
    /**
     * The item last passed to setData; its isFollow and isLike are kept equal to the flags so the
     * item carries the latest state.
     */
    private var data: MainIndividuation.Item? = null

    /**
     * Created lazily and reused for every follow request; it holds this bar only weakly.
     */
    private var followCallBack: Callback? = null
    private var likeCallBack: Callback? = null

    private var relationPlayer: RelationPlayer? = null

    /**
     * Delegates to the three-argument constructor with a zero style, so init runs exactly once per
     * construction path.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context)
    }

    /**
     * Dispatches by clicked view id; each branch also sends a click report, even when data is null
     * and no page opens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the uploader's continuous-play page for data.UpId; the report tags this as
            // type 1, while the follow button reports type 2 under the same event.
            RId.tab_ll_upper -> {
                data?.let {
                    BiliRouter.open(
                        RouteRequest.Builder(RouteUris.toUri("/continuous"))
                            .params {
                                put("mid", "${it.UpId}")
                                put("type", "up")
                                put("from_spmid", "ott-platform.ott-recommend.0.0")
                            }.build(),
                        context
                    )
                }
                ReportHelper.reportClick(
                    "ott-platform.ott-recommend.up-recommend.0.click",
                    mapOf("type" to "1")
                )
            }

            RId.tab_ll_up_follow -> {
                addUpFollow()
                ReportHelper.reportClick(
                    "ott-platform.ott-recommend.up-recommend.0.click",
                    mapOf("type" to "2")
                )
            }

            RId.tab_ll_like -> {
                addLike()
                ReportHelper.reportClick("ott-platform.ott-recommend.like-recommend.0.click")
            }

            // This view is only visible when setData saw a seasonId above 0, so the season id
            // passed here normally comes from that same item.
            RId.ll_watch_positive -> {
                BiliRouter.open(
                    RouteRequest.Builder(RouteUris.toUri("/pgc/detail"))
                        .params {
                            put("bundle_season_id", "${data?.pgcInfo?.seasonId}")
                            put("from", "ott-platform.ott-recommend.0.0")
                        }.build(),
                    context
                )
                ReportHelper.reportClick(
                    "ott-platform.ott-recommend.utop-recommend.0.click"
                )
            }
        }
    }

    /**
     * Every clickable child shares this listener, so each grows to 1.05 times its size while
     * focused and shrinks back when focus leaves.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        FocusScaleHelper.scaleOnFocus(v, 1.05f, hasFocus)
    }


    /**
     * Sends unfollow when already followed and follow otherwise, with data.UpId and data.aid
     * falling back to 0 when there is no item.
     */
    private fun addUpFollow() {
        if (isUpFollowing) {
            return
        }

        val call: ApiCall<GeneralResponse<Void?>> = if (isUpFollowed) {
            ServiceGenerator.createService(BiliTabApiService::class.java).upUnfollow(
                BiliAccount.get(BiliContext.application()).accessKey(), data?.UpId ?: 0, 1, data?.aid ?: 0,
                "ott-platform.ott-recommend.0.0", TvUtils.getBuvid(),
                AppUtils.getChannel(BiliContext.application())
            )
        } else {
            ServiceGenerator.createService(BiliTabApiService::class.java).upFollow(
                BiliAccount.get(BiliContext.application()).accessKey(), data?.UpId ?: 0, 1, data?.aid ?: 0,
                "ott-platform.ott-recommend.0.0", TvUtils.getBuvid(),
                AppUtils.getChannel(BiliContext.application())
            )
        }
        // A logged-out user gets the login prompt instead; the built call is cancelled and no
        // state changes.
        if (!checkLogin()) {
            call.cancel()
            return
        }
        isUpFollowing = true
        ContentStates.setUpFollowing(true)

        if (followCallBack == null) {
            followCallBack = Callback(WeakReference<IndividuationBottomBar>(this), 1)
        }

        // The flip after enqueue is optimistic: false becomes true and the icon shows followed at
        // once, and followError flips it back if the request fails.
        call.enqueue(followCallBack)
        isUpFollowed = !isUpFollowed
        data?.isFollow = isUpFollowed
        showUpFollow()
    }

    /**
     * Toggles like for data.aid the same way addUpFollow toggles follow: it checks login, sets the
     * busy flag, sends the request, flips isLiked and redraws.
     */
    private fun addLike() {
        if (isLiking) {
            return
        }
        val call: ApiCall<GeneralResponse<Void?>> = if (isLiked) {
            ServiceGenerator.createService(BiliTabApiService::class.java).unLike(
                data?.UpId?.toLong() ?: 0L, data?.aid ?: 0L, BiliAccount.get(BiliContext.application()).accessKey(),
                "ott-platform.ott-recommend.0.0", TvUtils.getBuvid(),
                AppUtils.getChannel(BiliContext.application())
            )
        } else {
            ServiceGenerator.createService(BiliTabApiService::class.java).like(
                data?.UpId?.toLong() ?: 0L, data?.aid ?: 0L, BiliAccount.get(BiliContext.application()).accessKey(),
                "ott-platform.ott-recommend.0.0", TvUtils.getBuvid(),
                AppUtils.getChannel(BiliContext.application())
            )
        }
        if (!checkLogin()) {
            call.cancel()
            return
        }
        isLiking = true

        if (likeCallBack == null) {
            likeCallBack = Callback(WeakReference<IndividuationBottomBar>(this), 2)
        }

        if (isLiked) {
            ServiceGenerator.createService(BiliTabApiService::class.java).unLike(
                data?.UpId?.toLong() ?: 0L, data?.aid ?: 0L, BiliAccount.get(BiliContext.application()).accessKey(),
                "ott-platform.ott-recommend.0.0", TvUtils.getBuvid(),
                AppUtils.getChannel(BiliContext.application())
            ).enqueue(likeCallBack)
        } else {
            ServiceGenerator.createService(BiliTabApiService::class.java).like(
                data?.UpId?.toLong() ?: 0L, data?.aid ?: 0L, BiliAccount.get(BiliContext.application()).accessKey(),
                "ott-platform.ott-recommend.0.0", TvUtils.getBuvid(),
                AppUtils.getChannel(BiliContext.application())
            ).enqueue(likeCallBack)
        }
        // Flipped after the request is queued; likeSuccess and likeError read this new value to
        // pick the toast or to decide whether to revert.
        isLiked = !isLiked
        data?.isLike = isLiked
        showUpLike()
    }

    /**
     * Returns the account's login state; the toast and login navigation only happen when the bar's
     * context is an Activity.
     */
    private fun checkLogin(): Boolean {
        val login = BiliAccount.get(BiliContext.application()).isLogin()
        if (!login) {
            val context = this.context
            if (context is Activity) {
                ToastHelper.showToast(context, RString.bangumi_not_login)
                LoginNavigator.login(context, 200, "5")
            }
        }
        return login
    }

    /**
     * Reverts the optimistic follow flip and redraws, then shows the server message only for
     * BiliApiException; other throwables fail silently.
     */
    private fun followError(t: Throwable) {
        isUpFollowing = false
        isUpFollowed = !isUpFollowed
        data?.isFollow = isUpFollowed
        showUpFollow()

        if (t is BiliApiException) {
            t.message?.let {
                ToastHelper.showToast(BiliContext.application(), it)
            }
        }
    }

    /**
     * Only clears the busy flag; the flag already holds the new value, so it picks the toast text
     * and is pushed to MenuFeature through notyfyUpFollow.
     */
    private fun followSuccess() {
        isUpFollowing = false
        ToastHelper.showToast(
            BiliContext.application(),
            if (isUpFollowed) RString.tab_follow_success else RString.tab_cancel_follow_success
        )
        notyfyUpFollow()
    }

    /**
     * Every error changes the like state here. isLiking is cleared for every error.
     */
    private fun likeError(t: Throwable) {
        isLiking = false
        // A failure that is not a BiliApiException leaves apiError null, so no toast is shown and
        // the null code comparison is false, which takes the revert branch.
        val apiError = t as? BiliApiException
        apiError?.message?.let {
            ToastHelper.showToast(BiliContext.application(), it)
        }
        // Error code 65006 always leaves the bar in the liked state, whichever call failed.
        // Any other error reverts the optimistic flip.
        if (65006 == apiError?.mCode) {
            isLiked = true
        } else {
            isLiked = !isLiked
        }
        data?.isLike = isLiked
        showUpLike()
    }

    /**
     * Keeps the optimistic value, picks the toast from it and mirrors it into the shared menu
     * state through doLike.
     */
    private fun likeSuccess() {
        isLiking = false
        ToastHelper.showToast(
            BiliContext.application(),
            if (isLiked) RString.tab_like_success else RString.tab_cancel_like_success
        )
        doLike(isLiked)
    }

    private fun showUp() {
        showUpFollow()
        showUpLike()
    }

    private fun showUpFollow() {
        if (isUpFollowed) {
            ivFollow?.setImageResource(RDrawable.icon_followed)
            tvFollow?.text = resources.getString(RString.tab_already_follow)
        } else {
            ivFollow?.setImageResource(RDrawable.icon_follow)

            tvFollow?.text = resources.getString(RString.tab_follow)
        }
    }

    private fun showUpLike() {
        if (isLiked) {
            tvLike?.text = resources.getString(RString.tab_liked)
        } else {
            tvLike?.text = resources.getString(RString.tab_like)
        }
    }

    /**
     * Reads the shared menu value, sets has_like and writes the same object back so the holder's
     * observers see the change; nothing happens when the holder or its value is null.
     */
    fun doLike(like: Boolean) {
        val value = MenuFeature.liveData()?.value
        value?.has_like = like
        MenuFeature.liveData()?.value = value
    }

    /**
     * Inflates the layout into this bar and wires all four clickable children to this class for
     * both clicks and focus scaling.
     */
    fun init(context: Context) {
        LayoutInflater.from(context).inflate(RLayout.layout_individuation_bottom_bar, this)
        ciAvatar = findViewById(RId.tab_ci_avatar)
        tvUp = findViewById(RId.tab_tv_up)
        ivFollow = findViewById(RId.tab_iv_follow)
        tvFollow = findViewById(RId.tab_tv_follow)
        tvLike = findViewById(RId.tab_tv_like)
        llWatchPositive = findViewById(RId.ll_watch_positive)
        llUpLike = findViewById(RId.tab_ll_like)

        findViewById<View>(RId.tab_ll_upper).apply {
            setOnClickListener(this@IndividuationBottomBar)
            onFocusChangeListener = this@IndividuationBottomBar
        }
        findViewById<View>(RId.tab_ll_up_follow).apply {
            setOnClickListener(this@IndividuationBottomBar)
            onFocusChangeListener = this@IndividuationBottomBar
        }
        llUpLike?.apply {
            setOnClickListener(this@IndividuationBottomBar)
            onFocusChangeListener = this@IndividuationBottomBar
        }
        llWatchPositive?.apply {
            setOnClickListener(this@IndividuationBottomBar)
            onFocusChangeListener = this@IndividuationBottomBar
        }

    }

    /**
     * Mirrors isUpFollowed into the shared menu value's is_following, using the same read, modify
     * and write-back pattern as doLike.
     */
    fun notyfyUpFollow() {
        val value = MenuFeature.liveData()?.value
        value?.is_following = isUpFollowed
        MenuFeature.liveData()?.value = value
    }

    /**
     * Overwrites both flags from a fresh status, copies them into the current item and redraws,
     * without sending any request.
     */
    fun refreshUp(upStatus: UpStatus) {
        isUpFollowed = upStatus.isFollow
        isLiked = upStatus.isLike
        this.data?.isFollow = isUpFollowed
        this.data?.isLike = isLiked
        showUp()
    }

    /**
     * A seasonId of null or 0 hides the watch button and points the like button's right focus at
     * itself, so D-pad right stays put; a positive id shows it and makes it the right neighbour.
     */
    fun setData(data: MainIndividuation.Item) {
        this.data = data
        ImageLoader.getInstance().display(
            ImageUtils.Cover.formatUrl(data.UpFace),
            ciAvatar
        )
        if ((data.pgcInfo?.seasonId ?: 0) > 0) {
            llWatchPositive?.visibility = View.VISIBLE
            llUpLike?.nextFocusRightId = llWatchPositive?.id ?: 0
        } else {
            llWatchPositive?.visibility = View.GONE
            llUpLike?.nextFocusRightId = llUpLike?.id ?: 0
        }
        tvUp?.text = data.UpName
        isUpFollowed = data.isFollow
        isLiked = data.isLike
        showUp()
    }

    fun setRelationPlayer(player: RelationPlayer) {
        this.relationPlayer = player
    }

    /**
     * Chooses where focus lands on entering the bar: the watch button when visible, otherwise the
     * like button.
     */
    fun upEnter() {
        if (llWatchPositive?.visibility == View.VISIBLE) {
            llWatchPositive?.requestFocus()
        } else {
            llUpLike?.requestFocus()
        }
    }

    /**
     * what selects the handler: 1 routes to the follow callbacks and 2 to the like callbacks; any
     * other value is ignored.
     */
    private class Callback(
        private val wrView: WeakReference<IndividuationBottomBar>,
        private val what: Int
    ) :
        BaseCallback<Void?>() {
        val like = 2
        val follow = 1

        /**
         * Reports cancellation once the bar has been garbage collected, and every handler below
         * also goes through wrView.get() so nothing runs on a collected bar.
         */
        override fun isCancel(): Boolean = wrView.get() == null

        override fun onError(t: Throwable) {
            if (what == follow) {
                wrView.get()?.followError(t)
            } else if (what == like) {
                wrView.get()?.likeError(t)
            }
        }

        override fun onDataSuccess(data: Void?) {
            if (what == follow) {
                wrView.get()?.followSuccess()
            } else if (what == like) {
                wrView.get()?.likeSuccess()
            }
        }
    }
}
