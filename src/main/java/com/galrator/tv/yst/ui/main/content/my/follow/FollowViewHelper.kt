/*
 * Turns a FollowInfo response into the ordered rows of the follow screen, and also holds
 * corner-mark and login helpers. buildFollowViewData first emits either one tip row, when nothing
 * is followed, or one row per followed entry. It then adds an optional feed heading, followed by
 * the feed items unchanged. buildBookingItemViewData maps a type code and its input to one
 * view-data object, or to null.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

import android.content.Context
import com.galrator.tv.yst.api.follow.Cornermark
import com.galrator.tv.yst.api.follow.Follow
import com.galrator.tv.yst.api.follow.FollowInfo
import com.galrator.tv.yst.api.follow.FollowTip
import com.galrator.tv.yst.api.main.EventModel
import com.galrator.tv.yst.ui.account.AccountHelper

object FollowViewHelper {

    const val CARD_TYPE_DRAMA = -2  // 影视
    const val CARD_TYPE_ANIME = -1  // 动画
    /**
     * TYPE_CARD, TYPE_LOGIN and TYPE_ALL are compared against each follow's cardType. TYPE_TIP and
     * TYPE_FEED_TITLE are passed only from buildFollowViewData.
     */
    private const val TYPE_CARD = 1
    private const val TYPE_LOGIN = 2
    private const val TYPE_ALL = 3
    private const val TYPE_TIP = 4
    private const val TYPE_FEED_TITLE = 5

    fun buildFollowViewData(
        info: FollowInfo?,
        index: Int
    ): List<Any> {
        if (info == null) {
            return emptyList()
        }
        val datas = mutableListOf<Any>()
        // A null follow list counts as empty, so missing follow data leads to the tip row.
        val size = info.mineFollowList?.followList?.size ?: 0
        // 添加数据，有追剧&追番列表、登录卡片
        if (size == 0) {
            // 没有订阅
            val follow = info.followTip
            val eventModel = EventModel().apply {
                this.params = info.event
            }
            // The tip row is added only when followTip is present, and it carries info.event
            // wrapped in an EventModel.
            buildBookingItemViewData(TYPE_TIP, null, follow, index, eventModel)?.let {
                datas.add(it)
            }
        } else {
            // 有订阅
            info.mineFollowList?.followList?.forEach { follow ->
                val type = follow.cardType
                // A cardType other than 1, 2 or 3 adds no row, because the tip and heading
                // branches read only tip, which is null here.
                buildBookingItemViewData(type, follow, index = index)?.let {
                    datas.add(it)
                }
            }
        }

        // 推荐列表标题
        buildBookingItemViewData(TYPE_FEED_TITLE, tip = info.followTip, index = index)?.let {
            datas.add(it)
        }

        // 推荐列表
        info.feedFollowList?.forEach {
            datas.add(it)
        }

        return datas
    }

    /**
     * Returns null when the input its branch needs is missing. index becomes the type field of
     * every row except the feed heading.
     */
    private fun buildBookingItemViewData(
        type: Int,
        follow: Follow? = null,
        tip: FollowTip? = null,
        index: Int? = null,
        model: EventModel? = null
    ): BaseFollowViewData? {
        return when (type) {
            TYPE_ALL -> {
                follow?.let {
                    FollowAllViewData(
                        title = it.title,
                        subTitle = it.newestTitle,
                        type = index,
                        raw = follow
                    )
                }
            }

            TYPE_CARD -> {
                follow?.let {
                    FollowCardViewData(
                        type = index,
                        raw = follow
                    )
                }
            }

            TYPE_LOGIN -> {
                follow?.let {
                    FollowLoginViewData(
                        title = it.title,
                        subTitle = it.newestTitle,
                        type = index,
                        raw = follow
                    )
                }
            }

            TYPE_TIP -> {
                tip?.let {
                    FollowNothingTipViewData(
                        title = it.tipText,
                        subTitle = it.loginTip,
                        btnText = it.loginButton,
                        imgUrl = it.tipImg,
                        type = index, event = model
                    )
                }
            }

            TYPE_FEED_TITLE -> {
                tip?.let {
                    if (!it.feedTip.isNullOrEmpty()) {
                        FollowTitleViewData(
                            title = it.feedTip
                        )
                    } else {
                        null
                    }
                }
            }

            else -> null
        }
    }

    /**
     * For example, a link ending in .json gives 2, any other non-empty link gives 1, and a null
     * corner mark or a null or empty link gives null.
     */
    fun getCornerMarkType(cornermark: Cornermark?): Int? {
        return if (cornermark?.link?.endsWith(".json") == true) {
            2
        } else {
            if (cornermark?.link.isNullOrEmpty().not()) {
                1
            } else {
                null
            }
        }
    }

    /**
     * The caller's spmid goes only into the bundle from buildLoginExtend, while the spmid argument
     * of login is a fixed follow-tab value.
     */
    fun jumpLogin(context: Context, spmid: String) {
        val bundle = AccountHelper.buildLoginExtend(spmid)
        AccountHelper.login(
            context,
            102,
            "3",
            "",
            bundle,
            spmid = "ott-platform.follow-tab.login-card.button.click"
        )
    }
}
