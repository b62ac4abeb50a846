/*
 * Turns history and favourites requests into view states. The two req methods wrap their argument
 * in an intent and pass it to dispatch. processIntent then asks the repository for data and maps
 * the result to a list holding exactly one state. A null result becomes a load-failure ErrorState.
 * Any Throwable from the repository call is logged and becomes a generic retry message instead of
 * propagating.
 */
package com.galrator.tv.yst.ui.main.content.my.children.viewmodel

import android.app.Application
import com.galrator.tv.yst.ui.main.content.my.children.intent.ChildHistoryFavIntent
import com.galrator.tv.yst.ui.main.content.my.children.repository.ChildHistoryFavRepository
import com.galrator.tv.yst.ui.main.content.my.children.state.ChildHistoryFavState
import com.galrator.tv.yst.ui.main.content.my.children.state.ChildHistoryFavState.ErrorState
import com.galrator.tv.yst.ui.main.content.my.children.state.ChildHistoryFavState.ShowFavList
import com.galrator.tv.yst.ui.main.content.my.children.state.ChildHistoryFavState.ShowHistoryList
import com.vallevan.lib.lifecycle.BaseMviViewModel
import tv.danmaku.android.log.BLog

class ChildHistoryFavViewModel(app: Application) : BaseMviViewModel<ChildHistoryFavState, ChildHistoryFavIntent>(app) {

    companion object {
        private const val TAG = "ChildHistoryFavViewModel"
    }

    /**
     * Created on first access, then reused for every later request.
     */
    private val childHistoryFavRepository by lazy {
        ChildHistoryFavRepository()
    }

    //处理意图
    override suspend fun processIntent(intent: ChildHistoryFavIntent): List<ChildHistoryFavState>? {
        return when (intent) {
            is ChildHistoryFavIntent.ReqHistoryList -> {
                try {
                    val data = childHistoryFavRepository?.getHistoryList(intent.from)
                    if (data != null) {
                        // The loading flag is always false because the data has already arrived; a
                        // null playHistoryList stays null rather than becoming an empty list.
                        listOf(ShowHistoryList(false, data.playHistoryList?.toMutableList(), data.childEmpty))
                    } else {
                        listOf(ErrorState( "历史记录加载失败!"))
                    }
                } catch (e: Throwable) {
                    // Logs the cause's message when there is one, otherwise the throwable's own
                    // message.
                    BLog.e(TAG, e.cause?.message ?: e.message)
                    listOf(ErrorState( "发生未知错误，请稍后重试"))
                }

            }

            is ChildHistoryFavIntent.ReqFavList -> {
                try {
                    val data = childHistoryFavRepository?.getFavList(intent.page)
                    if (data != null) {
                        // Each page field becomes 0 when mPages is missing; a response with num 2,
                        // size 20 and count 45 yields ShowFavList(2, 20, 45, …).
                        listOf(
                            ShowFavList(
                                data.mPages?.num ?: 0,
                                data.mPages?.size ?: 0,
                                data.mPages?.count ?: 0,
                                data.mDataList?.toMutableList(),
                                data.childEmpty

                            )
                        )
                    } else {
                        listOf(ErrorState("收藏记录加载失败!"))
                    }
                } catch (e: Throwable) {
                    BLog.e(TAG, e.cause?.message ?: e.message)
                    listOf(ErrorState("发生未知错误，请稍后重试"))
                }
            }

        }
    }


    /**
     * 收藏列表
     */
    fun reqFavList(page: Int) {
        // The page number reaches getFavList unchanged.
        dispatch(ChildHistoryFavIntent.ReqFavList(page))
    }

    /**
     * 历史记录
     */
    fun reqHistoryList(from: String) {
        // The from value reaches getHistoryList unchanged.
        dispatch(ChildHistoryFavIntent.ReqHistoryList(from))
    }

}
