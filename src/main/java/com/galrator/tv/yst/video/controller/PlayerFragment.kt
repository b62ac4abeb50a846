/*
 * Runs the player inside a child fragment. prepare creates a PlayerInnerFragment and puts it in
 * the given container under the tag "player_fragment", using the host fragment's child manager or
 * the activity's manager. The inner fragment forwards its lifecycle callbacks back through a weak
 * reference, and release removes it through the same choice of manager.
 */
package com.galrator.tv.yst.video.controller

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.video.other.PlayerDestroyHelper
import com.galrator.tv.yst.video.service.liveCommerce.LiveCommerceHelper
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PlayerFragment : PlayerBaseFragment() {
    /**
     * The host fragment and activity are kept from prepare so release can reach the same
     * FragmentManager, and release clears both.
     */
    private var hostFragment: Fragment? = null
    private var activity: FragmentActivity? = null
    private var innerFragment: Fragment? = null

    override fun prepare(
        playerParams: PlayerParamsV2,
        containerId: Int,
        activity: FragmentActivity?,
        videoIndex: Int,
        itemIndex: Int,
        autoStart: Boolean,
        hostFragment: BaseFragment?,
        hideBottomProgress: Boolean,
        isFromTab: Boolean
    ) {
        PlayerLog.i(
            "PlayerFragment",
            "prepare(), videoIndex:" + videoIndex + ", itemIndex:" + itemIndex + ", mIsReady:" + isReady
        )
        // A null activity returns before any state is stored or the base prepare runs.
        if (activity == null) return
        this.hostFragment = hostFragment
        this.activity = activity
        // With containerId 0, no inner fragment is created and super.prepare is not called.
        if (containerId != 0) {
            val playInnerFragment = PlayerInnerFragment()
            // The weak reference means the inner fragment does not keep this object alive, and its
            // forwarding goes quiet once this object is collected.
            playInnerFragment.setPlayerFragmentRef(WeakReference(this))
            innerFragment = playInnerFragment

            // innerFragment is assigned before this call, so getInnerFragment already returns the
            // new fragment while the base preparation runs.
            super.prepare(
                playerParams, containerId, activity, videoIndex, itemIndex,
                autoStart, hostFragment, hideBottomProgress, isFromTab
            )
            val finalHostFragment = hostFragment
            // The host's child manager is used only while the host is added. Otherwise the
            // activity's manager is used.
            val fragmentManager: FragmentManager? =
                if (finalHostFragment?.isAdded == true) {
                    finalHostFragment.childFragmentManager
                } else {
                    activity.supportFragmentManager
                }

            fragmentManager?.apply {
                // An earlier fragment under the same tag is removed at once, so the new one never
                // sits beside a stale one.
                val exist = findFragmentByTag("player_fragment")
                exist?.let {
                    PlayerLog.i("PlayerFragment", "remove $it")
                    beginTransaction()
                        .remove(it)
                        .commitNowAllowingStateLoss()
                }

                // Both transactions commit synchronously and still run if the state was already
                // saved.
                beginTransaction()
                    .replace(containerId, playInnerFragment, "player_fragment")
                    .commitNowAllowingStateLoss()
            }
        }
    }

    override fun release() {
        PlayerLog.i("PlayerFragment", "release(), $this")
        try {
            innerFragment?.let { fragment ->
                val fragmentManager = if (hostFragment?.isAdded == true) {
                    hostFragment?.childFragmentManager
                } else {
                    activity?.supportFragmentManager
                }

                fragmentManager?.apply {
                    beginTransaction()
                        .remove(fragment)
                        .commitNowAllowingStateLoss()
                }
            }
        }catch (e:Exception){
            BLog.e("PlayerFragment","release exception: $e")
        } finally {
            hostFragment = null
            activity = null
        }
    }

    override fun getInnerFragment(): Fragment? {
        return innerFragment
    }

    /**
     * 承载播放器视图，并将生命周期回调转发给 PlayerFragment
     */
    class PlayerInnerFragment : BaseFragment() {

        private var playerFragmentRef: WeakReference<PlayerFragment>? = null

        /**
         * This observer is attached to the hosting activity's lifecycle, not the fragment's own
         * lifecycle, and it reports that activity's destruction.
         */
        private val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    PlayerDestroyHelper.onActivityDestroyed()
                }
                else -> {}
            }
        }

        fun setPlayerFragmentRef(ref: WeakReference<PlayerFragment>?) {
            this.playerFragmentRef = ref
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Only request codes 2000 and 2001 are handed on, and other results are dropped
            // without calling super.
            if(requestCode == 2000 || requestCode == 2001){
                LiveCommerceHelper.handleActivityResult(requestCode, resultCode, data)
            }
        }

        override fun onConfigurationChanged(newConfig: Configuration) {
            super.onConfigurationChanged(newConfig)
            // Each callback runs super first and then forwards to PlayerFragment only if the
            // reference is still alive.
            playerFragmentRef?.get()?.onInnerConfigurationChanged(newConfig)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver)
            playerFragmentRef?.get()?.onInnerCreate(savedInstanceState)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // The view comes entirely from PlayerFragment. If the reference is gone this returns
            // null and the fragment has no view.
            return playerFragmentRef?.get()?.onInnerCreateView(inflater, container, savedInstanceState)
        }

        override fun onDestroy() {
            super.onDestroy()
            (activity as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
            playerFragmentRef?.get()?.onInnerDestroy()
        }

        override fun onPause() {
            super.onPause()
            playerFragmentRef?.get()?.onInnerPause()
        }

        override fun onResume() {
            super.onResume()
            playerFragmentRef?.get()?.onInnerResume()
        }

        override fun onStart() {
            super.onStart()
            playerFragmentRef?.get()?.onInnerStart()
        }

        override fun onStop() {
            super.onStop()
            playerFragmentRef?.get()?.onInnerStop()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            playerFragmentRef?.get()?.onInnerViewCreated(view, savedInstanceState)
        }
    }

    companion object {
    }
}
