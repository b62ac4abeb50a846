/*
 * Holds a copy-on-write list seeded with storage, network and activity-task trackers, and passes
 * each perform call on to every one of them in list order.
 */
package app.core

import android.content.Context
import androidx.annotation.RestrictTo
import com.bilibili.lib.okdownloader.internal.trackers.StorageTracker
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Forwards [RestrictedCallback.perform] to every tracker in [trackers].
 *
 * @constructor
 * Create tracker list
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TrackerList(appContext: Context) : RestrictedCallback {

    /**
     * Registered trackers
     */
    public val trackers: MutableList<RestrictedCallback> = CopyOnWriteArrayList()

    /**
     * The storage and network trackers receive this same instance, so they share one state object;
     * the activity-task tracker does not.
     */
    private val sharedState = TrackerState()

    init {
        with(trackers) {
            add(StorageTracker(appContext, sharedState))
            add(NetworkTracker(sharedState))
            add(ActivityTaskTracker(appContext))
        }
    }

    public override fun perform() {
        for (tracker in trackers) {
            tracker.perform()
        }
    }
}
