/*
 * Intercepts in-app video play routes while child mode is on and records which focused view
 * launched the play, so focus can return to it after a blocked play. launch tags the forwarded
 * request with a random id and the account mid, and keeps a ReturnTarget under that id.
 * onBlockedReturn marks that target as blocked. The target watches the activity lifecycle, the
 * anchor view's attachment and its adapter's data. On a resume that follows a pause, it refocuses
 * the anchor only if the target is blocked and still valid, then unregisters itself.
 */
package com.galrator.tv.yst.interaction

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.RouteRequest
import java.util.UUID

/**
 * Restores focus to the source tile that launched a fullscreen pre-play once a blocked play returns.
 */
object KidBlacklistPrePlayGate {
    const val EXTRA_RETURN_ID = "kid_blacklist_return_id"
    const val EXTRA_ACCOUNT_ID = "kid_blacklist_entry_account_id"

    /**
     * Live targets keyed by launch id. release removes an entry when it unregisters that entry's
     * listeners, so an entry exists only while its listeners are attached.
     */
    private val targetsById = mutableMapOf<String, ReturnTarget>()

    fun launch(request: RouteRequest, context: Context?, proceed: (RouteRequest) -> Unit) {
        val uri = request.pureUri
        if (!BiliConfig.isChildMode() || uri.scheme != "yst" || uri.host != "com.galrator.tv.yst" ||
            uri.path != "/videoPlay" || request.extras.get("fromoutside") == "true") {
            proceed(request)
            return
        }

        // Unwraps ContextWrapper layers until a FragmentActivity is found. The identity check
        // stops a wrapper whose base is itself from looping forever, and a null base ends the loop
        // too.
        var candidate = context
        while (candidate is ContextWrapper && candidate !is FragmentActivity) {
            val base = candidate.baseContext
            if (base === candidate) break
            candidate = base
        }
        val activity = candidate as? FragmentActivity
        if (activity == null || !BiliAccount.get(activity).isLogin ||
            !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            proceed(request)
            return
        }

        // Keeps at most one target per activity. filter copies the matches first, so release
        // removing map entries does not disturb the iteration.
        targetsById.values.filter { it.activity === activity }.forEach { it.release() }
        val id = UUID.randomUUID().toString()
        val target = ReturnTarget(id, activity)
        targetsById[id] = target
        target.register()
        // The id is what onBlockedReturn later looks up, and the mid travels as a decimal string.
        proceed(request.newBuilder().extras {
            put(EXTRA_RETURN_ID, id)
            put(EXTRA_ACCOUNT_ID, target.mid.toString())
        }.build())
    }

    /**
     * A null, unknown or already released id does nothing.
     */
    fun onBlockedReturn(targetId: String?) {
        targetId?.let { targetsById[it] }?.setBlocked(true)
    }

    /**
     * Launch-time snapshot: the account mid, the focused view, its nearest RecyclerView ancestor,
     * that list's adapter and the view's adapter position. These values are never updated, so
     * later checks compare against them.
     */
    private class ReturnTarget(
        private val targetId: String,
        val activity: FragmentActivity,
    ) {
        val mid = BiliAccount.get(activity).mid()
        private val anchorView = activity.currentFocus
        private val recyclerView = generateSequence(anchorView?.parent) { it.parent }
            .filterIsInstance<RecyclerView>().firstOrNull()
        private val adapter = recyclerView?.adapter
        /**
         * Falls back to NO_POSITION when nothing was focused, when there is no RecyclerView
         * ancestor, or when the item is not found. In that case every data change below
         * invalidates the target.
         */
        private val adapterPosition = anchorView?.let {
            recyclerView?.findContainingItemView(it)?.let { item -> recyclerView?.getChildAdapterPosition(item) }
        } ?: RecyclerView.NO_POSITION
        private var paused = false
        private var blocked = false
        private var active = true

        private val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = Unit
            override fun onViewDetachedFromWindow(view: View) = setActive(false)
        }
        private val dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = setActive(false)

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                // The target is invalidated only if the changed range covers the position. For
                // example, position 5 with start 3 and count 2 covers 3..4, so the target stays
                // active.
                if (adapterPosition == RecyclerView.NO_POSITION ||
                    positionStart <= adapterPosition && adapterPosition < positionStart + itemCount
                ) setActive(false)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // An insert or remove at or before the position shifts it, so the saved index no
                // longer names the same item. Changes after the position leave it intact.
                if (adapterPosition == RecyclerView.NO_POSITION || positionStart <= adapterPosition) {
                    setActive(false)
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                if (adapterPosition == RecyclerView.NO_POSITION || positionStart <= adapterPosition) {
                    setActive(false)
                }
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // A move disturbs every index between the two ends, plus the moved count. For
                // example, moving from 2 to 6 with count 1 gives end 7, which spans 2..6, so
                // position 4 is invalidated.
                val start = minOf(fromPosition, toPosition)
                val end = maxOf(fromPosition, toPosition) + itemCount
                if (adapterPosition == RecyclerView.NO_POSITION ||
                    start <= adapterPosition && adapterPosition < end
                ) setActive(false)
            }
        }
        /**
         * Adding this observer to a resumed activity replays ON_CREATE through ON_RESUME at once.
         * The paused flag makes that replayed resume do nothing.
         */
        private val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> paused = true
                Lifecycle.Event.ON_RESUME -> if (paused) restoreFocus()
                Lifecycle.Event.ON_DESTROY -> release()
                else -> Unit
            }
        }

        /**
         * Must run after the target is stored in targetsById, because release and
         * restoreFocusIfValid act only when the map entry is this instance.
         */
        fun register() {
            anchorView?.addOnAttachStateChangeListener(attachListener)
            adapter?.registerAdapterDataObserver(dataObserver)
            activity.lifecycle.addObserver(lifecycleObserver)
        }

        fun setBlocked(value: Boolean) {
            blocked = value
        }

        private fun setActive(value: Boolean) {
            active = value
        }

        private fun restoreFocus() {
            val anchor = anchorView
            // A resume that cannot restore still releases, so the first pause and resume cycle
            // ends the target either way.
            if (!blocked || !active || anchor == null) {
                release()
                return
            }
            // Captures focus at resume time and posts the restore to the anchor. If focus moves
            // elsewhere before the post runs, the restore is skipped.
            val expectedFocus = activity.currentFocus
            anchor.post { restoreFocusIfValid(expectedFocus) }
        }

        private fun restoreFocusIfValid(expectedFocus: View?) {
            val freshAnchor = anchorView
            // Rechecks everything that may have changed since launch: the target is still current,
            // the activity is alive and resumed, the same child-mode account is logged in, the
            // anchor is attached and shown, and the list still uses the same adapter.
            val safeToRestore = targetsById[targetId] === this && active &&
                !activity.isFinishing &&
                activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                BiliConfig.isChildMode() && BiliAccount.get(activity).isLogin &&
                BiliAccount.get(activity).mid() == mid &&
                freshAnchor?.windowToken != null && freshAnchor.isShown &&
                recyclerView?.adapter === adapter &&
                (activity.currentFocus === expectedFocus || activity.currentFocus === freshAnchor)

            if (safeToRestore) {
                freshAnchor?.requestFocus()
            }
            release()
        }

        fun release() {
            // Makes release idempotent, so a second call or a call on a replaced instance returns
            // without touching listeners.
            if (targetsById[targetId] !== this) return
            targetsById.remove(targetId)
            activity.lifecycle.removeObserver(lifecycleObserver)
            anchorView?.removeOnAttachStateChangeListener(attachListener)
            adapter?.unregisterAdapterDataObserver(dataObserver)
        }
    }
}
