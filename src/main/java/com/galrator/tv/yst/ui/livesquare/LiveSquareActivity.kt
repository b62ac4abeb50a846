/*
 * Hosts the live-square page by placing one LiveSquareFragment in the live_square_layout
 * container, passing activity results on to it and asking it whether play is full screen. On
 * creation the activity offers itself to an IQueueHelper looked up through BLRouter, and it polls
 * itself back out on destroy, so those two calls stay paired. Page-view reporting uses a fixed
 * event id and extra bundle, while the scmid is a random long drawn once per instance.
 */
package com.galrator.tv.yst.ui.livesquare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.IdRes
import app.core.LayoutRes
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.player.base.FullscreenBackConsumer
import com.galrator.tv.yst.player.base.PlayerEventConsumer
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.video.IQueueHelper
import com.vallevan.lib.base.PageStateActivity
import java.util.Random
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay

class LiveSquareActivity : PageStateActivity(), IPvTracker, IScmidProvider,
    IVideoFullScreenPlay,
    FullscreenBackConsumer, PlayerEventConsumer {
    /**
     * This is lazy so that continueCreate, onActivityResult and inFullPlay all share one fragment,
     * taken from the fragment manager if restored there, else created on first use.
     */
    private val fragmentLazy = lazy {
        (supportFragmentManager.findFragmentById(IdRes.live_square_layout) as? LiveSquareFragment)
            ?: LiveSquareFragment()
    }
    /**
     * Drawn once per instance, so getScmid returns the same text for this activity's whole life; a
     * draw of -42 gives "-42".
     */
    private val scmid: String = Random().nextLong().toString()

    override fun continueCreate(savedInstanceState: Bundle?) {
        // The fragment is added only when the container is empty, so after a restore the fragment
        // manager's existing one is kept and not duplicated.
        if (supportFragmentManager.findFragmentById(IdRes.live_square_layout) == null) {
            supportFragmentManager.beginTransaction()
                .add(IdRes.live_square_layout, getFragment())
                .commit()
        }
        BLRouter.get(IQueueHelper::class.java)?.offer(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on explicitly; resolving the lazy here creates the fragment if it has
        // not been made yet.
        getFragment().onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        BLRouter.get(IQueueHelper::class.java)?.poll(this)
    }

    private fun getFragment(): LiveSquareFragment {
        return fragmentLazy.value
    }

    private fun _attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The superclass receives the context returned by Hooks.hookAttachContext, not newBase
        // itself.
        _attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.isScreenOffAdEnabled(this)
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes.activity_live_square
    }

    override fun getPageSpmid(): String {
        return PvTrackerUtils.getPageName(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.live-square.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(
            null,
            "ott-platform.live-square.0.0"
        )
    }

    override fun getScmid(): String {
        return scmid
    }

    override fun inFullPlay(): Boolean {
        // Full-screen play is reported whenever the fragment's top layer is hidden.
        return getFragment().isTopLayerVisible().not()
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }
}
