/*
 * Hosts the rank screen by reading the launch extras into the view model and placing one fragment
 * in the container, with the tracking id and source spmid passed as fragment arguments. The view
 * model is built with one repository instance that is handed both to it directly and to the tab
 * loader. Key events and default-focus requests go to the activity first and then to visible
 * fragments that implement key delegation. Page-view reporting reads the source spmid from the
 * view model.
 */
package com.galrator.tv.yst.ui.rank.view

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.annotation.Keep
import app.core.LayoutIds
import app.core.ViewIds
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.rank.domain.RankTabsLoader
import com.galrator.tv.yst.ui.rank.source.RankTabRepository
import com.galrator.tv.yst.ui.rank.source.RemoteRankDataSource
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.replaceFragment

@Keep
class RankLevelActivity : BaseActivity(), KeyDelegable, IPvTracker {

    /**
     * The factory lambda builds the repository once per factory call, so the view model and the
     * RankTabsLoader it receives work on the same repository instance.
     */
    private val mViewModel: RankLevelViewModel by viewModels {
        val repo = RankTabRepository(RemoteRankDataSource())
        RankLevelViewModel.createFactory(repo, RankTabsLoader(repo))
    }

    override fun getContentLayoutId(): Int {
        return LayoutIds.ystlib_activity_common_fragment_layout
    }

    override fun continueCreate(bundle: Bundle?) {
        // Extras come from the launching intent, not from the saved-state parameter. parseBundle
        // has to run before the arguments are built, because internalTrackId and fromSpmid stay
        // empty strings until it does.
        val bundle = intent?.extras
        mViewModel.parseBundle(bundle)

        val fragment = RankLevelFragment()
        val arguments = Bundle()
        arguments.putString("internal_track_id", mViewModel.internalTrackId)
        arguments.putString("from_spmid", mViewModel.fromSpmid)
        fragment.arguments = arguments
        replaceFragment(this, ViewIds.fl_fragment_container, fragment)
    }

    // Offer the key event to the activity first, then to every visible fragment that handles keys
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (delegateKeyEvent(event)) {
            return true
        }
        // The loop stops at the first visible fragment that consumes the event. Hidden fragments
        // and fragments that are not KeyDelegable are skipped.
        supportFragmentManager.fragments.forEach {
            if (it.isVisible && (it as? KeyDelegable)?.delegateKeyEvent(event).orFalse()) {
                return true
            }
        }
        // Default dispatch runs only when neither the activity nor any visible fragment consumed
        // the event.
        return super.dispatchKeyEvent(event)
    }

    /**
     * The direction argument is not passed on. The result is true as soon as one visible
     * key-delegating fragment takes focus, and false when none does.
     */
    override fun requestDefaultFocus(direction: Int): Boolean {
        supportFragmentManager.fragments.forEach {
            if (it.isVisible && (it as? KeyDelegable)?.requestDefaultFocus().orFalse()) {
                return true
            }
        }
        return false
    }

    /**
     * This always returns false, so dispatchKeyEvent always moves on to the fragments.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean = false

    override fun getPvExtra(): Bundle = Bundle().apply { putString("from_spmid", mViewModel.fromSpmid) }

    override fun getPvEventId(): String {
        return "ott-platform.list.0.0.pv"
    }
}
