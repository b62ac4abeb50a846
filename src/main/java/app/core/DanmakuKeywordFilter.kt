/*
 * Gathers danmaku block keywords from stored block lists and sorts them by item type into three
 * lists. loadKeywords reads the user's list when logged in, or the default list otherwise. It then
 * reads the global list and appends the keywords added at runtime. Those runtime keywords come
 * from addKeywordAndReload and are kept in extraKeywords, which persists across calls, so each
 * added keyword shows up in every later load. cancelPending cancels any held
 * CancellationTokenSource and drops the reference.
 */
package app.core

import android.content.Context
import bolts.CancellationTokenSource
import com.bilibili.lib.account.BiliAccount
import java.util.regex.Pattern
import tv.danmaku.biliplayerv2.widget.function.danmaku.filter.BaseKeywordItem
import tv.danmaku.biliplayerv2.widget.function.danmaku.filter.BlockListStorageUtils
import tv.danmaku.biliplayerv2.widget.function.danmaku.filter.BlockedKeywords
import tv.danmaku.biliplayerv2.widget.function.danmaku.filter.UserKeywordItem

class DanmakuKeywordFilter {
    private var listener: Listener? = null
    /**
     * Only ever appended to in this class, so adding the same keyword twice yields a duplicate in
     * every later load.
     */
    private val extraKeywords = ArrayList<String>()
    private var pendingTask: CancellationTokenSource? = null

    fun cancelPending() {
        pendingTask?.cancel()
        pendingTask = null
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun refresh(context: Context) {
        reload(context, null)
    }

    fun addKeywordAndReload(context: Context, userKeyword: String?, keyword: String?, onComplete: Runnable?) {
        // A null keyword adds nothing, but the reload still runs with the user keyword and
        // callback.
        if (keyword != null) {
            extraKeywords.add(keyword)
        }
        reload(context, userKeyword, invalidateBefore = true, pending = onComplete)
    }

    private fun reload(
        context: Context,
        userKeyword: String?,
        invalidateBefore: Boolean = false,
        pending: Runnable? = null
    ) {}

    fun loadKeywords(
        context: Context,
        userKeyword: String?
    ): Triple<List<String>, List<String>, List<String>>? {
        // These three lists are filled by collectKeywords and only returned if the whole read
        // succeeds.
        val keywordNumber = ArrayList<String>()
        val negativeKeyword = ArrayList<String>()
        val keyword = ArrayList<String>()
        return try {
            val blockList: BlockedKeywords<*>? = if (BiliAccount.get(context).isLogin()) {
                val mid = BiliAccount.get(context).mid()
                // Only a logged-in user's non-blank keyword is passed on, as a type-2 item for
                // this mid, before the user list is read; when logged out, userKeyword is ignored.
                if (!userKeyword.isNullOrBlank()) {
                    BlockListStorageUtils.appendUserBlockedKeyword(context, UserKeywordItem(mid, 2, userKeyword))
                }
                BlockListStorageUtils.readUserBlockedKeywords(context)
            } else {
                BlockListStorageUtils.readDefaultBlockedKeywords(context)
            }
            blockList?.mKeywordItems?.let {
                collectKeywords(keywordNumber, negativeKeyword, keyword, it)
            }
            val globalBlockList = BlockListStorageUtils.readGlobalBlockedKeywords(context)
            if (globalBlockList != null) {
                collectKeywords(keywordNumber, negativeKeyword, keyword, globalBlockList.mKeywordItems)
            }
            keyword.addAll(extraKeywords)
            // The order here is number, regex, negative, which differs from the parameter order of
            // collectKeywords, so callers must unpack by position carefully.
            Triple(keywordNumber, keyword, negativeKeyword)
        } catch (e: Exception) {
            null
        }
    }

    private fun <T : BaseKeywordItem> collectKeywords(
        keywordNumber: MutableList<String>,
        negativeKeyword: MutableList<String>,
        keyword: MutableList<String>,
        items: List<T>
    ) {
        for (item in items) {
            // Type 0 goes to negativeKeyword and type 2 to keywordNumber as-is. Type 1 keeps only
            // a regex body, so "/abc/i" adds "abc" while a plain "abc" is dropped. Any other type
            // is ignored.
            when (item.type) {
                0 -> negativeKeyword.add(item.data)
                1 -> extractRegexGroup(item.data)?.let { keyword.add(it) }
                2 -> keywordNumber.add(item.data)
                else -> {}
            }
        }
    }

    // Returns the pattern body of a keyword written as /pattern/flags.
    private fun extractRegexGroup(data: String?): String? {
        if (data == null || data.isEmpty()) {
            return null
        }
        return try {
            // The body is greedy and needs at least one character, and any run of i, m or g flags
            // is discarded. So "/a/b/gi" gives "a/b", while "//" and "/x/z" give null.
            val matcher = Pattern.compile("^(\\/)(.+)\\/([img])*$").matcher(data)
            if (matcher.matches()) matcher.group(2) else null
        } catch (e: Exception) {
            null
        }
    }

    interface Listener

    companion object
}
