/*
 * Models every result an MVI view can receive for the UGC square screen as a subclass of one
 * sealed type, so a consumer can branch exhaustively. Each is a data class compared by its fields;
 * ShowGroupList also stores its creation time, so two emissions with equal items still compare
 * unequal.
 */
package com.galrator.tv.yst.ui.main.content.ugc.intent

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.main.content.ugc.api.ChannelFav
import com.galrator.tv.yst.ui.main.content.ugc.api.GroupItem
import com.vallevan.lib.lifecycle.BaseMviState

sealed class UGCSquareState : BaseMviState {

    /**
     * 加载方形列表数据
     */
    data class ShowSquareList(
        var isFirstPage: Boolean,
        var items: List<GroupItem>?,
        val isRefresh: Boolean = false,
        val pn :Int,
        val loadAll: Boolean,
        val channelName :String?
    ) : UGCSquareState()

    /**
     * 加载卡片选项数据
     */
    data class ShowCardList(
        var isFirstPage: Boolean,
        var items: MutableList<AutoPlayCard>?,
    ) : UGCSquareState()


    /**
     * 加载组列表数据
     */
    data class ShowGroupList(
        var items: List<GroupItem>?,
        val time: Long = System.currentTimeMillis()
    ) : UGCSquareState()

    /**
     * 刷新组列表数据
     */
    data class RefreshGroupList(
        var item: GroupItem?
    ) : UGCSquareState()

    /**
     * Outcome of a favorite operation: an int action code, a success flag and a nullable message.
     */
    data class HandleFavorite(val action :Int, val isSuccess :Boolean, val message:String?):UGCSquareState()


    /**
     * 加载数据
     */
    data class ShowFavorite(
        var channelFav: ChannelFav?
    ): UGCSquareState()
}
