package bl

import com.galrator.tv.yst.api.kids.KidBlacklistListData
import com.galrator.tv.yst.api.kids.KidsBlacklistOperationResult
import com.galrator.tv.yst.report.KidsBlacklistReporter
import com.vallevan.lib.lifecycle.BaseMviIntent
import com.vallevan.lib.network.Result

/** What the kids blacklist page asks of its view model, and the results its own requests bring back. */
sealed class KidsBlacklistIntent : BaseMviIntent {
    /** (Re)load the list; [keepState] keeps manage mode, [banCount] is the count the caller knows. */
    data class Refresh(val keepState: Boolean, val banCount: Long?) : KidsBlacklistIntent()

    /** The manage button: enter manage mode. */
    object LoadMore : KidsBlacklistIntent()

    /** Remove one item (from manage mode when [manage]). */
    data class Remove(
        val id: String,
        val snapshot: KidsBlacklistReporter.ContentSnapshot?,
        val index: Int,
        val count: Long?,
        val manage: Boolean,
    ) : KidsBlacklistIntent()

    /** Back in manage mode: leave it. */
    object ManageMode : KidsBlacklistIntent()

    object Retry : KidsBlacklistIntent()

    object NextPage : KidsBlacklistIntent()

    data class ListLoaded(
        val generation: Int,
        val session: String,
        val cursor: String,
        val result: Result<KidBlacklistListData>,
    ) : KidsBlacklistIntent()

    data class RemoveResult(
        val generation: Int,
        val session: String,
        val id: String,
        val result: KidsBlacklistOperationResult,
    ) : KidsBlacklistIntent()

    data class CountLoaded(
        val generation: Int,
        val session: String,
        val requestId: Int,
        val count: Long?,
    ) : KidsBlacklistIntent()
}
