/*
 * Hosts one rank fragment in a common container. On create it loads the intent extras into the
 * view model, copies the track id and source spmid into the fragment's arguments, and swaps the
 * fragment in. Key events and default-focus requests go to visible FocusHost fragments and stop at
 * the first that handles them. Page-view reporting takes its spmid extra from the view model, so
 * that extra is empty until the bundle has been parsed.
 */
package com.galrator.tv.yst.ui.rank

import android.os.Bundle
import android.view.KeyEvent
import androidx.annotation.Keep
import bl.IdRes
import bl.LayoutRes
import app.core.PvTrackerUtils as PageReportHelper
import app.core.PlayStateHelper
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.replaceFragment

@Keep
class RankLevelActivity : BaseActivity(), FocusHost, IPvTracker {
    /**
     * The view model is nullable, and every read below falls back to an empty string when it is
     * null.
     */
    private val mViewModel: RankLevelViewModel? by ViewModelGenerator(null, RankLevelViewModel::class.java)

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The activity's own delegateKeyEvent always returns false, so in practice the key always
        // reaches the fragment loop.
        if (delegateKeyEvent(event)) {
            return true
        }
        // Give each visible fragment a chance to consume the key first
        supportFragmentManager.fragments.forEach {
            if (it.isVisible) {
                // Fragments that are not FocusHost give null here, which orFalse turns into false,
                // so they are skipped.
                if ((it as? FocusHost)?.delegateKeyEvent(event).orFalse()) {
                    return true
                }
            }
        }
        // No visible fragment took the key, so the base activity handles it.
        return super.dispatchKeyEvent(event)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun getPageSpmid(): String {
        return PageReportHelper.getPageName(this)
    }

    override fun shouldReport(): Boolean {
        return PageReportHelper.isTrackable(this)
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes.ystlib_activity_common_fragment_layout
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // This must run before the bundle below is built, or the getters return their empty
        // defaults.
        mViewModel?.parseBundle(intent?.extras)
        val fragment = RankLevelFragment()
        val bundle = Bundle()
        // Missing values are passed as empty strings rather than left out, so the fragment always
        // finds both keys.
        bundle.putString("internal_track_id", mViewModel?.getInternalTrackId() ?: "")
        bundle.putString("from_spmid", mViewModel?.getFromSpmid() ?: "")
        fragment.arguments = bundle
        replaceFragment(IdRes.fl_fragment_container, fragment)
    }

    override fun getPvEventId(): String {
        return "ott-platform.list.0.0.pv"
    }

    override fun getPvExtra(): Bundle {
        return Bundle().apply {
            putString("from_spmid", mViewModel?.getFromSpmid() ?: "")
        }
    }

    override fun requestDefaultFocus(): Boolean {
        // The first visible FocusHost fragment that takes focus ends the search. If none does, the
        // method returns false.
        supportFragmentManager.fragments.forEach {
            if (it.isVisible) {
                if ((it as? FocusHost)?.requestDefaultFocus().orFalse()) {
                    return true
                }
            }
        }
        return false
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        return false
    }
}
