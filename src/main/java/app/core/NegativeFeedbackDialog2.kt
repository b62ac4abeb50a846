/*
 * Full-screen dialog holding a feedback list and a loading indicator, both taken from a layout
 * inflated in init. While the loading view shows an error, an enter key press asks the weakly
 * referenced LiveFeedbackService to reload feedback into this dialog instead of passing the key
 * on. scrollToTop jumps the list to its start and then moves focus to an item once the list has
 * laid out.
 */
package app.core

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.video.service.LiveFeedbackService
import java.lang.ref.WeakReference

class NegativeFeedbackDialog2(
    context: Context,
    themeResId: Int,
    menuControlRef: WeakReference<Refreshable>,
    serviceRef: WeakReference<LiveFeedbackService>
) : Dialog(context, themeResId) {
    private val menuControlRef: WeakReference<Refreshable> = menuControlRef
    /**
     * Held weakly, so the dialog does not keep the service alive; if it has been cleared, the
     * enter key is still consumed but nothing reloads.
     */
    private val serviceRef: WeakReference<LiveFeedbackService> = serviceRef
    var recyclerView: RecyclerView
        private set
    var loadingView: LoadingImageView
        private set

    init {
        val contentView = layoutInflater.inflate(LayoutRes3.player_negative_feedback, null as ViewGroup?)
        val loadingContainer = contentView.findViewById<FrameLayout>(IdRes3.fl_loading)
        this.loadingView = LoadingImageView.attachTo(loadingContainer!!)
        // Both -1 values are MATCH_PARENT, so the content fills the dialog window.
        setContentView(contentView, ViewGroup.LayoutParams(-1, -1))
        this.recyclerView = contentView.findViewById(IdRes3.recycler_view)
    }

    fun scrollToTop() {
        try {
            recyclerView.scrollToPosition(0)
            // Posted so focusing runs after the scroll has laid out the children, since
            // findViewByPosition returns null for views not yet laid out.
            recyclerView.post { focusFirstItem() }
        } catch (e: Exception) {
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // On a load error, the enter key retries loading instead of being dispatched
        if (loadingView.isLoadError() && event.action == KeyEvent.ACTION_DOWN && TvUtils.isKeycodeEnter(event.keyCode)) {
            val menuControl = serviceRef.get()
            if (menuControl != null) {
                menuControl.loadFeedbackInfos(this)
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun focusFirstItem() {
        val root = recyclerView.getLayoutManager()
        if (root != null) {
            val child = root.findViewByPosition(1)
            if (child != null) {
                child.requestFocus()
            }
        }
    }
}
