package app.core

import com.galrator.tv.yst.ui.base.mvp.BaseView
import com.galrator.tv.yst.ui.topic.TopicModel

/**
 * The topic page as its presenter sees it: the loaded topic, the result of following it, and
 * load errors.
 */
interface TopicView : BaseView {
    fun showTopic(model: TopicModel?)

    fun onFollowSuccess()

    /** A failed follow only shows a toast; the page stays as it is. */
    fun showErrorToast(throwable: Throwable?)

    fun onError(throwable: Throwable?)
}
