/*
 * Shares UGC player state across the components of one FragmentActivity through a single
 * ViewModel. The @JvmStatic helpers let Java callers look up that ViewModel for an activity and
 * then read or write its LiveData flags. A null activity, or one that is not a FragmentActivity,
 * yields no ViewModel. In that case reads fall back to false and writes are dropped.
 */
package tv.danmaku.biliplayer.viewmodel

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity

import bl.Signal

class PlayerUgcVideoViewModel : ViewModel() {
    companion object {
        @JvmStatic
        fun getViewModel(activity: Activity?): PlayerUgcVideoViewModel? {
            if (activity is FragmentActivity) {
                // ViewModelProviders keys the instance by class in the activity's store, so
                // repeated calls for one activity return the same object.
                return ViewModelProviders.of(activity).get(PlayerUgcVideoViewModel::class.java)
            }
            return null
        }

        /**
         * UGC 正在播放的标志
         */
        @JvmStatic
        fun isPlaying(activity: Activity?): Boolean {
            // An unset LiveData holds null, so this reports false until a value is set, just as it
            // does when there is no ViewModel.
            return getViewModel(activity)?.playingFlag?.value ?: false
        }

        /**
         * UGC 锁定屏幕标志位
         */
        @JvmStatic
        fun isLocked(activity: Activity?): Boolean {
            return getViewModel(activity)?.lockFlag?.value ?: false
        }

        /**
         *  UGC列表是否有数据
         */
        @JvmStatic
        fun hasItems(activity: Activity?): Boolean {
            // False when there is no ViewModel, no list has been set, or the list holds no items.
            return getViewModel(activity)?.itemsData?.value?.items?.isNotEmpty() ?: false
        }

        /**
         * UGC 设置屏幕锁定的状态。
         */
        @JvmStatic
        fun setLocked(activity: Activity?, locked: Boolean) {
            // MutableLiveData.value must be set on the main thread, and observers are notified
            // synchronously.
            getViewModel(activity)?.lockFlag?.value = locked
        }

        /**
         * UGC设置loading的显示状态
         */
        @JvmStatic
        fun setLoading(activity: Activity?, loading: Boolean) {
            // Same main-thread rule as setLocked; a non-FragmentActivity silently discards the
            // value.
            getViewModel(activity)?.loadingFlag?.value = loading
        }
    }

    private val helper = ViewModelHelper()

    /**
     * Read and written by the static helpers above; each flag starts out null until it is first
     * set.
     */
    val playingFlag = MutableLiveData<Boolean>()
    val loadingFlag = MutableLiveData<Boolean>()
    val lockFlag = MutableLiveData<Boolean>()
    val itemsData = MutableLiveData<UgcItemList>()

    private val coinData = MutableLiveData<Any>()
    private val salaryCharge = MutableLiveData<Any>()
    private val tripleLikeData = MutableLiveData<Any>()
    private val shareResult = MutableLiveData<String>()
    private val shareRequest = MutableLiveData<String>()
    private val shareSuccess = MutableLiveData<String>()
    private val clickBackBtn = MutableLiveData<String>()

    private val isFullscreen = MutableLiveData<String>()
    private val feedbackRequest = MutableLiveData<String>()
    private val feedbackSubmit = MutableLiveData<String>()
    private val moreMenuData = MutableLiveData<Any>()
    private val menuAction = MutableLiveData<Any>()
    private val stateData = MutableLiveData<Any>()
    private val statusData = MutableLiveData<Any>()
    private val eventSignal = Signal<Any>()
    private val actionSignal = Signal<Any>()

}
