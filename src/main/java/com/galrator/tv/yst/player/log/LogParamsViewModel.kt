/*
 * Holds one activity's region id and launch track id in LiveData so its views can pick them up for
 * logging. The setters post values, so they can be called from any thread, and observers receive
 * the values later on the main thread. Each observer writes the value into an IRegionIdOwner that
 * it holds through a weak reference.
 */
package com.galrator.tv.yst.player.log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference

class LogParamsViewModel : ViewModel() {
    private val regionIdLiveData = MutableLiveData<String>()
    private val launchTrackIdLiveData = MutableLiveData<String>()
    val launchTrackId: MutableLiveData<String>
        get() = launchTrackIdLiveData

    fun getRegionId(): MutableLiveData<String> {
        return regionIdLiveData
    }

    fun setLaunchTrackId(launchTrackId: String) {
        // postValue delivers asynchronously, and if several values are posted before dispatch,
        // only the last one reaches observers.
        launchTrackIdLiveData.postValue(launchTrackId)
    }

    fun setRegionId(regionId: String) {
        regionIdLiveData.postValue(regionId)
    }

    /**
     * The owner is held weakly so observing does not keep it alive; once it is collected, later
     * values are dropped.
     */
    class TrackIdObserver(wrWidget: WeakReference<IRegionIdOwner>) : Observer<String> {
        private val ownerRef: WeakReference<IRegionIdOwner> = wrWidget
        override fun onChanged(s: String?) {
            ownerRef.get()?.launchTrackId = s
        }

    }

    class RegionObserver(wrWidget: WeakReference<IRegionIdOwner>) : Observer<String> {
        private val ownerRef: WeakReference<IRegionIdOwner> = wrWidget
        override fun onChanged(s: String?) {
            ownerRef.get()?.regionId = s
        }
    }

    /**
     * Receives the values pushed by the observers; a null value is written through as null.
     */
    interface IRegionIdOwner {
        var regionId: String?
        var launchTrackId: String?
    }

    companion object {

        /**
         * Scoped to the activity, so every caller passing the same activity shares one instance
         * and its values.
         */
        @JvmStatic
        fun get(activity: FragmentActivity): LogParamsViewModel {
            return ViewModelProvider(activity).get(LogParamsViewModel::class.java)
        }
    }
}
