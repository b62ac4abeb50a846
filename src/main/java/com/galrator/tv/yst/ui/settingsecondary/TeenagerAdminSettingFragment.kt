/*
 * Shows a five-column grid of items driven by a TeenagerTimeRecycler inside a side panel, and
 * reports page views for it. onCreateView wraps the inflated layout in a FrameLayout that also
 * hosts a loading view. onViewCreated then finds the grid, gives it a five-span GridLayoutManager
 * and hands it to the config recycler. The focus-trap check and the key handling both work out the
 * focused adapter position and rely on that same five-column width, so changing the span count
 * means changing those checks too.
 */
package com.galrator.tv.yst.ui.settingsecondary

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.FocusHandler
import app.core.IdRes
import app.core.LayoutRes
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.RecyclerFactory
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.settingsecondary.config.TeenagerTimeRecycler
import com.galrator.tv.yst.widget.base.BaseSideFragment

class TeenagerAdminSettingFragment : BaseSideFragment(), IPvTracker, FocusHandler {
    private var recyclerView: RecyclerView? = null
    private var loadingView: LoadingImageView? = null
    /**
     * Created in onViewCreated and null before that, so refreshRecycler does nothing until the
     * view exists.
     */
    private var configRecycler: TeenagerTimeRecycler? = null
    /**
     * Starts true and is never reassigned in this class, so isAllowFragmentRequestFocus always
     * returns true.
     */
    private var allowFragmentRequestFocus = true

    @Override
    public override fun isEnabled(): Boolean {
        return true
    }

    @Override
    public override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollingPlayState(this)
    }

    @Override
    public override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.isScreenOffAdEnabled(this)
    }

    // True when the focused item is in the first column of the 5-column grid
    @Override
     override fun hasFocusTrap(): Boolean {
        // With no RecyclerView or no focused child the position falls back to 0, which counts as
        // the first column, so the trap is on. For example, position 10 gives 10 % 5 == 0 and
        // traps, while position 7 does not.
        val position = recyclerView?.run {
            val focusView = focusedChild
            if (focusView != null) getChildAdapterPosition(focusView) else 0
        } ?: 0
        return position % 5 == 0
    }

    // Consume DPAD_UP while the focus is in the first row
    @Override
    public override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only key-down events are considered; key-up and null events return false and pass
        // through.
        if (event?.action != KeyEvent.ACTION_DOWN) return false
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val position = recyclerView?.run {
                    val focusView = focusedChild
                    if (focusView != null) getChildAdapterPosition(focusView) else 0
                } ?: 0
                // Positions 0 to 4 fill the first row of the five-span grid, so UP returns true
                // there and is consumed; position 5 returns false. Having no focused child also
                // yields 0, so the key is consumed.
                position <= 4
            }
            else -> false
        }
    }

    @Override
     override fun offsetFocusByNotifyDataChange() {
    }

    @Override
     override fun reload() {
    }

    @Override
     override fun requestDefaultFocus(): Boolean {
        // Returns false when the view has not been created yet.
        return recyclerView?.requestFocus() ?: false
    }

    @Override
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 包裹根布局
        val root = FrameLayout(inflater.context).apply {
            id = IdRes.fragment_teenager_admin_root
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // With attachToRoot true, inflate returns the FrameLayout itself, so rootView and root are
        // the same view and the loading view is added alongside the inflated layout.
        val rootView = inflater.inflate(LayoutRes.fragment_teenager_admin_setting, root, true)
        loadingView = LoadingImageView.attachTo(root, true)
        return rootView
    }

    @Override
     override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Visibility is the inverse of hidden, keeping the tracker in step with hide and show,
        // which do not trigger onResume.
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    @Override
    public override fun onResume() {
        super.onResume()
        PageViewTracker.getInstance().setFragmentVisibility(this, true)
    }

    @Override
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(IdRes.fragment_teenager_admin_recycler)
        // The span count of 5 must match the % 5 and <= 4 checks in hasFocusTrap and
        // dispatchKeyEvent.
        recyclerView?.layoutManager = GridLayoutManager(context, 5)
        configRecycler = RecyclerFactory.getInstance().createConfigRecycler(TeenagerTimeRecycler::class.java) as TeenagerTimeRecycler
        // Runs after recyclerView has been assigned above; before that the field is null.
        configRecycler?.attach(recyclerView!!)
    }

    fun refreshRecycler() {
        configRecycler?.applyTimeSelection()
    }

    // Maps the current account mode to the reported mode name
    @Override
     override fun getPvExtra(): Bundle {
        val currentAccountMode = HomeModeStorage.getInstance().currentAccountMode
        // Example: mode 3 or 4 reports family, while 2 or any unlisted value reports an empty
        // string.
        val mode = when(currentAccountMode){
            1 -> {
                "default"
            }
            3 ,
            4->{
                "family"
            }
            5 -> {
                "kid"
            }else->""
        }
        return bundleOf("mode" to mode)
    }

    @Override
     override fun getPvEventId(): String {
        return "ott-platform.set.0.0.pv"
    }

    @Override
     override fun getPageSpmid(): String? {
        return PvTrackerUtils.getPageName(this)
    }

    @Override
     override fun shouldReport() = PvTrackerUtils.isTrackable(this)

    @Override
     override fun isAllowFragmentRequestFocus(): Boolean {
        return allowFragmentRequestFocus
    }

    companion object {
        fun newInstance(): TeenagerAdminSettingFragment {
            return TeenagerAdminSettingFragment()
        }
    }
}
