/*
 * A full-screen dialog with a list and a loading indicator, built from one inflated layout. After
 * a load error, Enter asks the feedback service to reload into this dialog, and back asks the menu
 * control to refresh. Both collaborators are held weakly, so each call is skipped once its
 * referent is gone.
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
import com.galrator.tv.yst.video.service.NegativeFeedbackService
import java.lang.ref.WeakReference

class NegativeFeedbackDialog(
    context: Context,
    theme: Int,
    private val menuControlRef: WeakReference<Refreshable>,
    private val serviceRef: WeakReference<NegativeFeedbackService>
) : Dialog(context, theme) {

    // region init
    val recyclerView: RecyclerView
    val loadingView: LoadingImageView

    init {
        val v = layoutInflater.inflate(LayoutRes.player_negative_feedback, null)
        val loadingContainer = v.findViewById<FrameLayout>(IdRes.fl_loading)
        loadingView = LoadingImageView.attachTo(loadingContainer)
        // -1 is MATCH_PARENT, so the content fills both dimensions.
        setContentView(v, ViewGroup.LayoutParams(-1, -1))
        recyclerView = v.findViewById(IdRes.recycler_view)
    }
    // endregion

    fun scrollToPositionAndFocus(position: Int) {
        try {
            recyclerView.scrollToPosition(0)
            // Posting defers the lookup until after the scroll has been laid out.
            // findViewByPosition returns null for a position that is not attached at that point,
            // and focus then stays where it was.
            recyclerView.post {
                val itemView = recyclerView.layoutManager?.findViewByPosition(position)
                itemView?.requestFocus()
            }
        } catch (e: Exception) {
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // During a load error only an Enter key-down is consumed, so key-ups and every other key
        // still reach the default handling.
        if (loadingView.isLoadError()) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (TvUtils.isKeycodeEnter(event.keyCode)) {
                    serviceRef.get()?.loadFeedbackInfos(this)
                    return true
                }
            }
            return super.dispatchKeyEvent(event)
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        menuControlRef.get()?.refresh()
    }
}
