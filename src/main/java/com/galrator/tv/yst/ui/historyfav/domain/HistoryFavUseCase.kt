/*
 * Loads play history into a shared PlayHistoryList and passes clear and delete requests to a
 * second repository. For any business except "series", both load methods fetch the first history
 * page, refill the list with cloud then local entries, sort it, group it by date and record its
 * source. For "series" they refill the list from a flat fetch with no sorting or grouping. The
 * list is changed in place, so getAllHistory returns whatever the last successful load left.
 * loadHistoryNew also passes the loginWall value through.
 */
package com.galrator.tv.yst.ui.historyfav.domain

import app.core.HistoriesResponse
import app.core.HistoryEditUiState
import app.core.PlayHistoryWithWall
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.ui.historyfav.source.HistoryRepository
import com.galrator.tv.yst.ui.historyfav.source.HistoryRepository2
import com.vallevan.lib.network.Result
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.orTrue
import tv.danmaku.android.log.BLog

/**
 * allPlayHistoryList is injected and mutated here, so every holder of that instance sees each
 * reload.
 */
class HistoryFavUseCase(
    private val allPlayHistoryList: PlayHistoryList,
    private val loadRepo: HistoryRepository2,
    private val editRepo: HistoryRepository
) {
    suspend fun loadHistory(business: String?): HistoriesResponse {

        BLog.e(TAG,"loadHistory $business")

        // A null business also takes this branch, since only the exact string "series" is
        // excluded.
        if (business != "series") {
            val readData = loadRepo.fetchFirstHistory(business)
            if (readData.isFailure) {
                // On failure the list is left as it was and no list is returned.
                return HistoriesResponse(true)
            } else {
                // let is called without ?., so the list is cleared even when the data is null.
                readData.getOrNull().let {
                    allPlayHistoryList.clear()
                    allPlayHistoryList.addAll(it?.cloudHistory)
                    allPlayHistoryList.addAll(it?.localHistory)
                    allPlayHistoryList.sort()
                    allPlayHistoryList.groupByDate()
                    // orTrue counts a null list as empty. For example, empty cloud and three local
                    // entries set source to 1; if both are empty, source keeps its previous value.
                    if (it?.cloudHistory?.isEmpty().orTrue().not()) {
                        allPlayHistoryList.source = 0
                    } else if (it?.localHistory?.isEmpty().orTrue().not()) {
                        allPlayHistoryList.source = 1
                    }
                }
                return HistoriesResponse(false, allPlayHistoryList.list)
            }
        } else {
            // This branch skips sort, groupByDate and the source update.
            val readData = loadRepo.fetchHistory()
            if (readData.isFailure) {
                return HistoriesResponse(true)
            } else {
                allPlayHistoryList.clear()
                allPlayHistoryList.addAll(readData.getOrNull())
                return HistoriesResponse(false, allPlayHistoryList.list)
            }
        }
    }

  suspend fun loadHistoryNew(business: String?): PlayHistoryWithWall {

        BLog.e(TAG,"loadHistoryNew $business")

        // This follows the same steps as loadHistory but reads the data into a local value once.
        if (business != "series") {
            val readData = loadRepo.fetchFirstHistory(business)
            BLog.e(TAG,"loadHistoryNew readData.isFailure${readData.isFailure}")
            if (readData.isFailure) {
                return PlayHistoryWithWall(true)
            } else {
                val it = readData.getOrNull()
                BLog.e(TAG,"loadHistoryNew cloud${it?.cloudHistory?.size}")
                BLog.e(TAG,"loadHistoryNew local${it?.localHistory?.size}")
                allPlayHistoryList.clear()
                allPlayHistoryList.addAll(it?.cloudHistory)
                allPlayHistoryList.addAll(it?.localHistory)
                allPlayHistoryList.sort()
                allPlayHistoryList.groupByDate()
                if (it?.cloudHistory?.isEmpty().orTrue().not()) {
                    allPlayHistoryList.source = 0
                } else if (it?.localHistory?.isEmpty().orTrue().not()) {
                    allPlayHistoryList.source = 1
                }

                // loginWall comes from the first-page data and may be null.
                return PlayHistoryWithWall(false, allPlayHistoryList.list, it?.loginWall)
            }
        } else {
            // The V2 fetch supplies both the list and loginWall, and getOrNull is read once for
            // each.
            val readData = loadRepo.fetchHistoryV2()
            if (readData.isFailure) {
                return PlayHistoryWithWall(true)
            } else {
                allPlayHistoryList.clear()
                allPlayHistoryList.addAll(readData.getOrNull()?.list)
                return PlayHistoryWithWall(false, allPlayHistoryList.list, readData.getOrNull()?.loginWall)
            }
        }

    }

    suspend fun clearHistory(business: String?): Result<Void?> {
        // The result is passed straight through, and allPlayHistoryList is not changed here.
        return editRepo.clearHistories(business)

    }

    suspend fun updateHistory(
        business: String?,
        touchItem: PlayHistory,
        oid: String?,
        myShow: Int
    ): HistoryEditUiState {
        // The repository builds the edit UI state itself; the cached list is not updated by this
        // call.
        return editRepo.deleteHistory(business, touchItem, oid, myShow)
    }

    fun getAllHistory(): PlayHistoryList {
        // Returns the same instance, not a copy, so callers see later reloads.
        return allPlayHistoryList
    }
}
