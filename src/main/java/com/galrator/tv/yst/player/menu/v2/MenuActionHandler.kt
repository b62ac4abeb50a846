/*
 * Connects an activity's PlayerViewModel live data to abstract menu handlers. attach stores the
 * activity and registers five observers, with the activity as lifecycle owner. detach removes the
 * observers, clears the dialog and drops the activity. Result observers skip null values, and the
 * click observers log and then call their handler on any emission. Subclasses implement the five
 * handlers and may use the activity and dialog fields between attach and detach.
 */
package com.galrator.tv.yst.player.menu.v2

import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.player.facade.viewmodel.CollectionResult
import com.galrator.tv.yst.player.facade.viewmodel.LikeResult
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.facade.viewmodel.SubscribeResult
import com.galrator.tv.yst.player.utils.ConsumedObserver
import com.galrator.tv.yst.ui.favorite.revision.FavoriteRightDialog
import tv.danmaku.android.log.BLog

/**
 * Listens to the player's like, collection and subscribe events of an activity
 * and forwards them to the abstract handlers.
 */
abstract class MenuActionHandler {

    /**
     * attach sets this and detach clears it; while it is null, both observe and unobserve do
     * nothing and return null.
     */
    protected var activity: FragmentActivity? = null
    /**
     * This class never assigns the dialog; it only clears it in detach.
     */
    protected var rightDialog: FavoriteRightDialog? = null

    private val likeResultObserver =
        ConsumedObserver<LikeResult> {
            // A null result is dropped, so onLikeResult always receives a value; the other two
            // result observers follow the same rule.
            if (it == null) {
                return@ConsumedObserver
            }
            onLikeResult(it)
        }
    private val collectionResultObserver =
        ConsumedObserver<CollectionResult> {
            if (it == null) {
                return@ConsumedObserver
            }
            onCollectionResult(it)
        }

    private val subscribeResultObserver =
        ConsumedObserver<SubscribeResult> {
            if (it == null) {
                return@ConsumedObserver
            }
            onSubscribeResult(it)
        }

    /**
     * Click events carry no payload, so whatever value reaches this observer triggers the handler.
     */
    private val likeClickObserver =
        ConsumedObserver<Any> {
            BLog.i("InteractiveView", "onLikeMenuClick")
           onLikeMenuClick()
        }

    private val collectionClickObserver =
        ConsumedObserver<Any> {
            BLog.i("InteractiveView", "onCollectionMenuClick")
            onCollectionMenuClick()
        }

    /**
     * Returns the attached activity, which is null before attach and after detach.
     */
    protected val fragment: FragmentActivity?
        get() = activity

    private fun observe(): PlayerViewModel? {
        val activity = activity
        return if (activity != null) {
            // The activity is the lifecycle owner, so LiveData only delivers while it is active
            // and drops these observers once it is destroyed.
            PlayerViewModel.get(activity)?.apply {
                likeResultLiveData.observe(activity, likeResultObserver)
                collectionResultLiveData.observe(activity, collectionResultObserver)
                likeMenuClickLiveData.observe(activity, likeClickObserver)
                collectionMenuClickLiveData.observe(activity, collectionClickObserver)
                subscribeResultLiveData.observe(activity, subscribeResultObserver)
            }
        } else {
            null
        }
    }

    private fun unobserve(): PlayerViewModel? {
        val activity = activity
        return if (activity != null) {
            // Observers are removed by instance, which is why each one is held in a field and not
            // rebuilt for each call.
            PlayerViewModel.get(activity).apply {
                likeResultLiveData.removeObserver(likeResultObserver)
                collectionResultLiveData.removeObserver(collectionResultObserver)
                likeMenuClickLiveData.removeObserver(likeClickObserver)
                collectionMenuClickLiveData.removeObserver(collectionClickObserver)
                subscribeResultLiveData.removeObserver(subscribeResultObserver)
            }
        } else {
            null
        }
    }

    fun attach(activity: FragmentActivity) {
        this.activity = activity
        // LiveData throws if an observer that is still registered with one activity is observed
        // with a different one, so detach must run before attaching elsewhere.
        observe()
    }

    fun detach() {
        // Observers are removed before the activity is cleared, because unobserve needs the
        // activity to look up the view model.
        unobserve()
        rightDialog = null
        activity = null
    }

    abstract fun onLikeResult(result: LikeResult)
    abstract fun onCollectionResult(result: CollectionResult)
    abstract fun onSubscribeResult(result: SubscribeResult)
    abstract fun onLikeMenuClick(): Any?
    abstract fun onCollectionMenuClick(): Any?

    companion object
}
