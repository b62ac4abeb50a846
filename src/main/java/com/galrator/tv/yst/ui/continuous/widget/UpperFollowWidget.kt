/*
 * Shows a follow or unfollow toggle for the author of the current player content, as a horizontal
 * row holding an icon and a label. The author info comes from the activity's shared player
 * repository, and author changes in that repository redraw the toggle. A click checks login first.
 * It then flips the author's followed flag and fan count in place, updates the visuals and sends a
 * follow or unfollow request. The requesting flag blocks further clicks until a callback clears
 * it. On success the repository receives a copied author and the activity result is set; on error
 * the local changes are reversed.
 */
package com.galrator.tv.yst.ui.continuous.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import app.core.DimenRes
import app.core.DrawableIds
import app.core.DrawableIds7
import app.core.FollowDrawableIds
import app.core.IdRes
import app.core.ResourceIds

import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.font.calligraphy.CalligraphyUtils
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.content.RefreshHelper

import tv.danmaku.android.log.BLog

/**
 * The context must be a FragmentActivity, because the repository field casts it while the object
 * is built; any other context fails before init runs.
 */
class UpperFollowWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * The repository is reached through the activity-scoped view model. Author info is read from
     * it on each click or sync rather than cached here.
     */
    private val playerDataRepository: PlayerDataRepository =
        PlayerViewModel.get(context as FragmentActivity).playerDataRepository
    /**
     * Assigned by createIcon during init, and read-only from outside.
     */
    lateinit var mIcon: ImageView
        private set
    lateinit var mText: TextView
        private set
    /**
     * Pixel sizes are resolved once from dimension resources when the view is built.
     */
    private val textLeftMargin = TvUtils.getDimensionPixelSize(DimenRes.px_7)
    private val sideMargin = TvUtils.getDimensionPixelSize(DimenRes.px_20)
    private val textSize = TvUtils.getDimensionPixelSize(DimenRes.px_28)
    private val iconSize = TvUtils.getDimensionPixelSize(DimenRes.px_30)

    /**
     * Set after the login check and cleared in every request callback. The early returns for a
     * missing author or a login redirect never set it, so they cannot lock the widget.
     */
    private var requesting = false

    /**
     * Reporting ids come from setSpmids. When unset, spmid is sent as an empty string and
     * fromSpmid is passed as null.
     */
    private var spmid: String? = null
    private var fromSpmid: String? = null

    /**
     * initViews must run first, so mIcon and mText exist before any observer callback can reach
     * updateFollowState.
     */
    init {
        initViews()
        registerAuthorObserver()
    }

    private fun registerAuthorObserver() {
        if (context !is FragmentActivity) return

        // The activity is the lifecycle owner, so the subscription follows the activity's
        // lifecycle rather than this view's attachment.
        playerDataRepository.observeAuthorChange(context as LifecycleOwner) {
            syncFollowState()
        }
    }

    /**
     * Changes only the icon selector and the label; the author data is left untouched.
     */
    private fun updateFollowState(isFollow: Boolean) {
        if (isFollow) {
            mIcon.setImageResource(FollowDrawableIds.selector_followed_icon)
            mText.text = "已关注"
        } else {
            mIcon.setImageResource(FollowDrawableIds.selector_follow_icon)
            mText.text = "关注"
        }
    }

    private fun initViews() {
        setupContainer()
        bindListeners()
        val icon = createIcon()
        val text = createText()
        // Clearing the children first ensures the row holds exactly the icon followed by the
        // label.
        removeAllViews()
        addView(icon)
        addView(text)
    }

    private fun setupContainer() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        background = ContextCompat.getDrawable(
            context,
            DrawableIds7.selector_radius30_grey_bg
        )
    }

    private fun bindListeners() {
        setOnClickListener(this)
        // Focus on the row drives the label's selected state and style. The icon follows through
        // duplicate parent state.
        setOnFocusChangeListener { _, hasFocus ->
            mText.isSelected = hasFocus
            applyTextStyle(hasFocus, mText)
        }
    }

    private fun createIcon(): ImageView {
        mIcon = ImageView(context).apply {
            isFocusable = false
            // Lets the icon's selector mirror the row's focused or pressed state. It is not
            // focusable, so focus stays on the container.
            isDuplicateParentStateEnabled = true
            layoutParams = LayoutParams(iconSize, iconSize).apply {
                leftMargin = sideMargin
            }
            setImageResource(DrawableIds.selector_follow_icon)
        }

        return mIcon
    }

    private fun createText(): TextView {
        mText = TextView(context).apply {
            isDuplicateParentStateEnabled = true
            isFocusable = false
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = textLeftMargin
                rightMargin = sideMargin
            }
            // textSize is already in pixels, so the PX unit avoids scaling it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            setTextColor(ContextCompat.getColor(context, ResourceIds.grey_70))
            CalligraphyUtils.applyFontToTextView(
                context,
                this,
                CalligraphyConfig.get().fontPath
            )
        }

        return mText
    }

    fun setSpmids(spmid: String, fromSpmid: String) {
        this.spmid = spmid
        this.fromSpmid = fromSpmid
    }

    /**
     * A null text is a no-op. The unfocused color matches the grey_70 that createText starts with.
     */
    fun applyTextStyle(isFocused: Boolean, text: TextView?) {
        if (isFocused) {
            text?.boldStyle()
            text?.setTextColor(ContextCompat.getColor(context, ResourceIds.grey_white))
        } else {
            text?.normalStyle()
            text?.setTextColor(ContextCompat.getColor(context, ResourceIds.grey_70))
        }
    }

    override fun onClick(view: View?) {
        val author = playerDataRepository.getAuthorInfo() ?: run {
            BLog.e("UpperFollowWidget", "authorInfo is null! wry..")
            return
        }
        val activity = TvUtils.getWrapperActivity(context) ?: return

        // Login is required only when home mode is off, the user is not logged in and the account
        // is not a tourist account.
        if (!BiliConfig.homeModeSwitch && !BiliAccount.get(context).isLogin && !BiliConfig.isTouristAccount()) {
            val map = AccountHelper.buildLoginExtend("ott-platform.ott-up.up-zone.all.click")
            AccountHelper.login(activity, 9992, "5", null, loginExtend = map)
            return
        }

        if (requesting) return
        requesting = true
        // This flag is raised on every attempt, whatever the outcome.
        RefreshHelper.needUpFollowRefresh = true
        // The card is taken from the clicked view's tag. Without one, cardId is 0 and the
        // reporting helpers receive null.
        val itemData = view?.getTag(IdRes.item_data)
        val card = if (itemData is AutoPlayCard) itemData else null
        val cardId = card?.cardId ?: 0L

        val actionId = PlayerReportUtil.getActionId()
        val cardTrackId = PlayerReportUtil.getCardTrackId(card)
        val cardFollowEntityId = PlayerReportUtil.getCardFollowEntityId(card)
        // When the card supplies a follow entity id, the entity type also comes from the card.
        // Example: with no card the id is empty, so the entity is "user" and the id is the
        // author's mid as text, e.g. 12345 becomes "12345".
        val cardFollowEntity = if (cardFollowEntityId.isNotEmpty()) PlayerReportUtil.getCardFollowEntity(card) else "user"
        val followEntityId = if (cardFollowEntityId.isEmpty()) author.mid.toString() else cardFollowEntityId

        // Optimistic update: the repository's author object is changed in place before the server
        // answers.
        if (author.isFollowed) {
            author.isFollowed = false
            author.fans += -1
            updateFollowState(false)

            val service = ServiceGenerator.createService(BiliApiApiService::class.java)
            service
                .upUnfollow(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    author.mid,
                    402,
                    spmid.orEmpty(),
                    cardId,
                    fromSpmid,
                    actionId,
                    cardTrackId,
                    cardFollowEntity,
                    followEntityId
                )
                .enqueue(object : BiliApiDataCallback<JSONObject?>() {
                    override fun onDataSuccess(data: JSONObject?) {
                        requesting = false
                        // Pushes a copied author with isFollowed false into the repository and
                        // sets the activity result. The report sends option "2" for an unfollow.
                        updateAuthorAndResult(false, activity)
                        val updateItemMap: MutableMap<String, String> = HashMap()
                        updateItemMap["option"] = "2"
                        updateItemMap["upmid"] = author.mid.toString()
                        NeuronReportHelper.reportClick("ott-platform.ott-up.up-zone.all.click", updateItemMap)
                        TvToastHelper.showToastShort(activity, "哼！竟然真的抛弃了人家")
                    }

                    override fun onError(t: Throwable) {
                        requesting = false
                        TvUtils.isLoginCheck(t, activity)
                        author.fans += 1
                        // Rollback. Negating the false set above restores true, and fans gets back
                        // the one removed.
                        author.isFollowed = !author.isFollowed
                        updateFollowState(true)
                    }
                })
        } else {
            // Mirrors the unfollow branch: flag, count and visuals change before the request is
            // sent.
            author.isFollowed = true
            author.fans += 1
            updateFollowState(true)

            val service = ServiceGenerator.createService(BiliApiApiService::class.java)
            service
                .upFollow(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    author.mid,
                    402,
                    spmid.orEmpty(),
                    cardId,
                    fromSpmid,
                    actionId,
                    cardTrackId,
                    cardFollowEntity,
                    followEntityId
                )
                .enqueue(object : BiliApiDataCallback<JSONObject?>() {
                    override fun onDataSuccess(data: JSONObject?) {
                        requesting = false
                        updateAuthorAndResult(true, activity)
                        val updateItemMap: MutableMap<String, String> = HashMap()
                        // Option "1" marks a follow in the click report.
                        updateItemMap["option"] = "1"
                        updateItemMap["upmid"] = author.mid.toString()
                        NeuronReportHelper.reportClick("ott-platform.ott-up.up-zone.all.click", updateItemMap)
                        TvToastHelper.showToastShort(activity, "关注成功～喵～保存至默认分组")
                    }

                    override fun onError(t: Throwable) {
                        requesting = false
                        TvUtils.isLoginCheck(t, activity)
                        author.fans += -1
                        // Rollback of the follow: one fan is removed, the flag returns to false,
                        // and then any server message is toasted.
                        author.isFollowed = !author.isFollowed
                        updateFollowState(false)
                        showApiError(t)
                    }
                })
        }
    }

    private fun syncFollowState() {
        val author = playerDataRepository.getAuthorInfo()
        // Only an author with a non-empty name and fromAuthSpace set updates the visuals;
        // otherwise the current display is kept.
        if (author != null && !author.name.isNullOrEmpty()) {
            if (author.fromAuthSpace) {
                updateFollowState(author.isFollowed)
            }
        }
    }

    private fun updateAuthorAndResult(isFollow: Boolean, activity: Activity) {
        // A copy is stored, so the repository receives a new object rather than the one mutated in
        // onClick. A null author is stored as null.
        val author = playerDataRepository.getAuthorInfo()?.copy()
        author?.isFollowed = isFollow
        playerDataRepository.setAuthorInfo(author)

        val result = Intent().apply { putExtra("follow", isFollow) }
        // The activity result carries the latest follow state under "follow". A later success
        // overwrites an earlier one.
        activity.setResult(Activity.RESULT_OK, result)
    }

    private fun showApiError(t: Throwable) {
        // Only a BiliApiException with a non-empty message produces a toast, shown with the
        // application context.
        if (t !is BiliApiException) return

        val toast = t.message
        if (toast.isNullOrEmpty()) return

        TvToastHelper.showToastShort(FoundationAlias.getFapp(), toast)
    }

    /**
     * Unlike syncFollowState, this applies the author's flag without filters. A missing author
     * shows the unfollowed state.
     */
    fun refreshFollowState() {
        val author = playerDataRepository.getAuthorInfo()
        updateFollowState(author?.isFollowed ?: false)
    }

    companion object
}
