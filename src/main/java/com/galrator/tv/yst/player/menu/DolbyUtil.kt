/*
 * Picks the Dolby text for the current media and styles the Dolby item of the player's second menu
 * to match. switchDolby fetches the text through getCurDolbyTypeMsg and hands it to changeDolbyBg.
 * getDolbyContent supplies a built-in COMMON and ATMOS pair when the player view model has no
 * interaction data. changeDolbyBg sets the title, icon, icon size, margin, opacity and selected
 * state from the on flag.
 */
package com.galrator.tv.yst.player.menu

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.DimenRes2
import app.core.DrawableIds8
import app.core.IdRes3
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.feature.menu.PlayerMenuSecondViewRecommend
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * Always restyles as focused, so the item ends up fully opaque. Without a recommend view nothing
 * is styled, although the text is still looked up.
 */
fun switchDolby(on: Boolean, recommend: PlayerMenuSecondViewRecommend?, mPlayerContainer: PlayerContainer) {
    //获取杜比音效文案
    val dolbyTypeMsg = getCurDolbyTypeMsg(mPlayerContainer)
    if (recommend != null) {
        changeDolbyBg(true, on, recommend, dolbyTypeMsg)
    }
}

/**
 * In the built-in list, index 0 is COMMON and index 1 is ATMOS, and entries are chosen by index.
 */
fun getCurDolbyTypeMsg(mPlayerContainer: PlayerContainer): InteractionDolby.TypeMsgitem {
    // This is null when there is no media or dash resource, and null selects the index 1 entry
    // below.
    val dolby = mPlayerContainer.playerCoreService.mediaResource?.dashResource?.dolby
    val dolbyMsg = PlayerViewModel.get(mPlayerContainer.context as FragmentActivity)
            .interactionData?.dolbyMsg ?: getDolbyContent()
    // If index 1 is missing or null, the exception falls back to index 0; for example, a list with
    // one entry yields that entry. If index 0 is missing as well, the fallback throws.
    return try {
        (if (dolby == null || dolby.isAtmosType) dolbyMsg.typeMsg[1] else dolbyMsg.typeMsg[0])!!
    } catch (e: Exception) {
        dolbyMsg.typeMsg[0]!!
    }
}


/**
 * 添加杜比相关内容
 */
fun getDolbyContent(): InteractionDolby.DolbyMsg {
    // Builds a fresh list on each call. Order matters because getCurDolbyTypeMsg picks entries by
    // index.
    val dolbyMsg = InteractionDolby.DolbyMsg()
    val typeMsgItems = ArrayList<InteractionDolby.TypeMsgitem>()
    val msg0 = InteractionDolby.TypeMsgitem()
    msg0.type = "COMMON"
    msg0.msg = "杜比音效"
    msg0.failed = "杜比音效开启失败"
    msg0.open = "杜比音效已开启"
    msg0.opening = "正在开启杜比音效，请稍候"
    msg0.close = "杜比音效已关闭"
    typeMsgItems.add(msg0)

    val msg1 = InteractionDolby.TypeMsgitem()
    msg1.type = "ATMOS"
    msg1.msg = "杜比全景声"
    msg1.failed = "杜比全景声开启失败"
    msg1.open = "杜比全景声已开启"
    msg1.opening = "杜比全景声开启中，请稍候"
    msg1.close = "杜比全景声已关闭"
    typeMsgItems.add(msg1)

    dolbyMsg.typeMsg = typeMsgItems
    return dolbyMsg
}

/*
 *  杜比音效背景设置，
 *  @param focused 是否以完全不透明显示
 *  @param on  音效是否打开
 */
fun changeDolbyBg(
        focused:Boolean,
        on: Boolean,
        secondView: PlayerMenuSecondViewRecommend,
        dolbyTypeMsg: InteractionDolby.TypeMsgitem) {
    // The title always shows the entry's msg field, whether Dolby is on or off.
    val title = secondView.findViewById<TextView>(IdRes3.title)
    title.text = dolbyTypeMsg.msg

    // 杜比开关为on 开启杜比的背景
    if (on) {
        title.apply {
            setTextColor(Color.parseColor("#FF6186"))
            secondView.leftImage.apply {
                setImageDrawable(TvUtils.getDrawable(DrawableIds8.menu_item_selected))
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // COMMON gets the px_44 left margin and any other type px_30, the same in both
                    // branches.
                    leftMargin = TvUtils.getDimensionPixelSize(if(dolbyTypeMsg.type== "COMMON") DimenRes2.px_44 else DimenRes2.px_30)
                }
                // When on, the selected icon is sized to px_22; when off, the grey icon is sized
                // to px_30.
                layoutParams.width= TvUtils.getDimensionPixelSize(DimenRes2.px_22)
                layoutParams.height= TvUtils.getDimensionPixelSize(DimenRes2.px_22)
                // When unfocused, both the icon and the title draw at 0.6 opacity.
                alpha=if(focused)1.0f else 0.6f
            }
            alpha=if(focused)1.0f else 0.6f
        }
        // The selected state is the inverse of on: false while Dolby is on and true while it is
        // off.
        secondView.isSelected=false
    } else {

        // 杜比开关为off 关闭杜比的背景
        title.apply {
            setTextColor(Color.parseColor("#FFFFFF"))
            secondView.leftImage.apply {
                setImageDrawable(TvUtils.getDrawable(DrawableIds8.dolby_grey))
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = TvUtils.getDimensionPixelSize(if(dolbyTypeMsg.type== "COMMON") DimenRes2.px_44 else DimenRes2.px_30)
                }
                layoutParams.width= TvUtils.getDimensionPixelSize(DimenRes2.px_30)
                layoutParams.height= TvUtils.getDimensionPixelSize(DimenRes2.px_30)
                alpha=if(focused)1.0f else 0.6f
            }
            alpha=if(focused)1.0f else 0.6f
        }
        secondView.isSelected=true
    }
}
