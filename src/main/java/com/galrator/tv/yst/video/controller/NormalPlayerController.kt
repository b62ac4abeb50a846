/*
 * Embeds a player in a container view of the given activity and drives it from the host fragment's
 * lifecycle, or from the activity's lifecycle when no fragment is passed. prepare() first checks
 * the activity and container, then stores both hosts, runs the base preparation, creates the
 * player view and adds it to the container. After that it registers the lifecycle observer and the
 * result callback, and replays start and resume if the owner is already in those states.
 * ON_DESTROY or release() removes the observers and drops both host references. Activity results
 * with request codes 2000 or 2001 go to LiveCommerceRouter.
 */
package com.galrator.tv.yst.video.controller

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.service.liveCommerce.LiveCommerceRouter
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class NormalPlayerController : AbsNormalPlayer() {

    private var hostActivity: FragmentActivity? = null

    private var hostFragment: BaseFragment? = null

    /**
     * A single observer instance is kept so that releaseObservers can remove the same object it
     * added. ON_CREATE and ON_ANY fall through to the else branch.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> handleFragmentStart()
            Lifecycle.Event.ON_RESUME -> handleFragmentResume()
            Lifecycle.Event.ON_PAUSE -> handleFragmentPause()
            Lifecycle.Event.ON_STOP -> handleFragmentStop()
            // After this runs, both host fields are null, so a later release() finds nothing left
            // to detach.
            Lifecycle.Event.ON_DESTROY -> {
                AutoPlayExitHelper.resetCardId()
                releaseObservers()
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * When there is a fragment, this callback is registered on it. Without a fragment,
     * onActivityResultBeta calls it directly. Results with any other request code are ignored.
     */
    private val activityResultCallback = BaseFragment.IActivityResultCallback { requestCode, resultCode, data ->
        // request codes handled by the live commerce service
        if (requestCode == 2000 || requestCode == 2001) {
            LiveCommerceRouter.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun prepare(
        playerParams: PlayerParamsV2,
        containerId: Int,
        activity: FragmentActivity?,
        videoIndex: Int,
        itemIndex: Int,
        autoPlay: Boolean,
        fragment: BaseFragment?,
        isPreview: Boolean,
        enableNewStrategy: Boolean
    ) {
        PlayerLog.i(TAG, "prepare(), videoIndex:$videoIndex, itemIndex:$itemIndex, mIsReady:${isReady()}")
        // The method aborts before any field is stored, so the controller stays unattached and
        // release() has nothing to undo.
        if (activity == null || containerId == 0) {
            PlayerLog.e(
                TAG,
                "prepare() failed, activity:$activity, hostFragment:$fragment, containerId:$containerId"
            )
            return
        }
        val viewRoot = activity.findViewById<ViewGroup>(containerId)
        if (viewRoot == null) {
            PlayerLog.e(TAG, "prepare() failed, viewRoot == null")
            return
        }
        // The host must be set before attachPlayerContainer2 runs, because that method returns
        // early when hostActivity is null.
        hostActivity = activity
        hostFragment = fragment
        super.prepare(
            playerParams,
            containerId,
            activity,
            videoIndex,
            itemIndex,
            autoPlay,
            fragment,
            isPreview,
            enableNewStrategy
        )
        handlePlayerCreate2(null)
        attachPlayerContainer2(viewRoot, enableNewStrategy)
        // Only one lifecycle drives the handlers: the fragment's when a fragment is given,
        // otherwise the activity's.
        if (fragment != null) {
            fragment.registerActivityResultCallback(activityResultCallback)
            fragment.lifecycle.addObserver(lifecycleObserver)
        } else {
            activity.lifecycle.addObserver(lifecycleObserver)
        }
        // If the owner is STARTED, only the start handler runs. If it is RESUMED, start runs and
        // then resume, in that order. If it is CREATED or any earlier state, or if there is no
        // owner, nothing runs.
        when (getLifecycleOwner()?.lifecycle?.currentState) {
            Lifecycle.State.STARTED -> handleFragmentStart()

            Lifecycle.State.RESUMED -> {
                handleFragmentStart()
                handleFragmentResume()
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Performs the same teardown as ON_DESTROY, except that it does not reset the
     * AutoPlayExitHelper card id.
     */
    override fun release() {
        BLog.i(TAG, "release(), $this")
        releaseObservers()
        hostActivity = null
        hostFragment = null
    }

    /**
     * Results are forwarded here only when no fragment is held. When there is a fragment, the
     * callback was registered on it in prepare().
     */
    override fun onActivityResultBeta(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultBeta(requestCode, resultCode, data)
        if (hostFragment == null) {
            activityResultCallback.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getHostActivity(): FragmentActivity? = hostActivity

    /**
     * The fragment takes precedence over the activity. The result is null after release or
     * destroy.
     */
    override fun getLifecycleOwner(): LifecycleOwner? = hostFragment ?: hostActivity

    /**
     * The player view fills the container in both directions. handleViewCreated runs only when
     * createPlayerView returned a view.
     */
    private fun attachPlayerContainer2(viewRoot: ViewGroup, enableNewStrategy: Boolean) {
        val activity = hostActivity ?: return
        val inflater = LayoutInflater.from(activity)
        val playerView = createPlayerView(inflater, null, null)
        if (playerView == null) {
            PlayerLog.e(TAG, "attachPlayerContainer(), create view failed")
            return
        }
        viewRoot.addView(
            playerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        handleViewCreated(playerView, null, enableNewStrategy)
    }

    /**
     * Player destroy handling runs first, while the host references are still set. Removing the
     * observer from both lifecycles is harmless even though only one of them received it.
     */
    private fun releaseObservers() {
        handlePlayerFragmentDestroy()
        hostFragment?.lifecycle?.removeObserver(lifecycleObserver)
        hostFragment?.unregisterActivityResultCallback(activityResultCallback)
        hostActivity?.lifecycle?.removeObserver(lifecycleObserver)
        hostFragment = null
        hostActivity = null
    }

    companion object {
        private const val TAG = "NormalPlayer"
    }
}
