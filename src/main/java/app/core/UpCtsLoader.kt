/*
 * Contract for loading up data into a fragment and linking that fragment to an activity and a
 * repository. The fragment and activity are passed as weak references, so the loader does not keep
 * them alive. Every method except detachFragment has an empty default body, so an implementation
 * only has to supply detachFragment. The companion gives the default implementation.
 */
package app.core

import android.app.Activity
import android.view.View
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.ui.continuous.assistant.UpCtsDelegate
import com.galrator.tv.yst.ui.continuous.fragment.UpCtsFragment2
import java.lang.ref.WeakReference

/**
 * UpCts功能加载器接口
 */
interface UpCtsLoader {

    companion object {
        /**
         * 创建UpCtsDelegate实例
         */
        fun createDelegate(): UpCtsLoader {
            // Builds a new UpCtsDelegate on each call; nothing is cached.
            return UpCtsDelegate()
        }
    }

    /**
     * 加载UP主数据
     *
     * @param fragmentWrf Fragment弱引用
     * @param title 标题
     */
    fun loadUpsData(
        fragmentWrf: WeakReference<UpCtsFragment2>,
        title: String,
        cardPosition: Long,
        carouselDelay: Int,
        forceRefresh: Boolean = false,
        skipCache: Boolean = false,
        animateVisibility: Boolean = false
    ) {}


    /**
     * 关联Activity
     *
     * @param fragmentWrf Fragment弱引用
     * @param activityWrf Activity弱引用
     */
    fun attachActivity(
        fragmentWrf: WeakReference<UpCtsFragment2>,
        activityWrf: WeakReference<Activity>,
        delayTime: Long,
        retryMax: Int,
        isInBatchLoading: Boolean
    ) {}

    /**
     * 绑定Repository
     *
     * @param fragmentWrf Fragment弱引用
     * @param repository PlayerDataRepository
     */
    fun bindRepository(fragmentWrf: WeakReference<UpCtsFragment2>, repository: PlayerDataRepository?) {}

    /**
     * 分离Fragment
     *
     * @param fragmentWrf Fragment弱引用
     */
    fun detachFragment(fragmentWrf: WeakReference<UpCtsFragment2>)


    /**
     * 视图可见性回调
     */
    interface ViewVisibilityListener {
        // Receives the Boolean named panelName together with a view that may be null.
        fun onViewVisibilityChanged(panelName: Boolean,targetFragment: View?)
    }

}
