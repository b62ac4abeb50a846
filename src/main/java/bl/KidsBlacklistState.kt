package bl

import com.galrator.tv.yst.api.kids.KidBlacklistItem
import com.galrator.tv.yst.api.kids.KidBlacklistManageConfig
import com.galrator.tv.yst.api.kids.isComplete
import com.vallevan.lib.lifecycle.BaseMviState

/** States of the kids blacklist page (KidsBlacklistViewModel renders only [ViewState]). */
sealed class KidsBlacklistState : BaseMviState {
    /**
     * The whole page. [session] is the account the list belongs to, [count] the ban count (null
     * until known), [managing] whether manage (remove) mode is on; [version] grows with each emit.
     */
    data class ViewState(
        val session: String = "",
        val count: Long? = null,
        val title: String? = null,
        val description: String? = null,
        val manageConfig: KidBlacklistManageConfig? = null,
        val emptyText: String? = null,
        val items: List<KidBlacklistItem> = emptyList(),
        val managing: Boolean = false,
        val loaded: Boolean = false,
        val hasMore: Boolean = false,
        val loading: Boolean = false,
        val loadingMore: Boolean = false,
        val error: ErrorInfo? = null,
        val scrollTarget: ScrollTarget? = null,
        val version: Long = 0L,
    ) : KidsBlacklistState() {
        /** Whose list this is: a change of owner resets the page's dialogs and exposures. */
        val ownerKey: String get() = session
        val banCount: Long? get() = count
        /** The page's description, shown outside manage mode. */
        val manageTip: String? get() = description
        /** The first page is loading (no list yet). */
        val refreshing: Boolean get() = loading
        /** Manage mode can be entered: there are items and the manage texts and pop-up are complete. */
        val canManage: Boolean get() = items.isNotEmpty() && isComplete(manageConfig)
    }

    enum class PageKind { FirstPage, NextPage }

    data class ErrorInfo(val message: String?, val pageKind: PageKind)

    sealed class ScrollTarget {
        /** Focus the item with this id (null: the page root) once, after a removal. */
        data class Item(val itemId: String?) : ScrollTarget()
    }
}
