/*
 * Shows a single settings grid with five columns, filled by a config recycler taken from
 * TeenagerConfigRegistry. onCreateView wraps the inflated layout in a FrameLayout that also
 * receives a loading view, and onViewCreated sets the grid layout and attaches the recycler to it.
 * Key handling keeps the up key from leaving the first row, and isFocusAtRowStart reports focus in
 * the first column. Page-view visibility is set on resume and on hide changes.
 */
package com.galrator.tv.yst.ui.setting

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.FragmentFocusHandler
import bl.TeenagerConfigRegistry
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.setting.config.TeenagerAdminSettingRecycler
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.vallevan.lib.util.orFalse

class TeenagerAdminSettingFragment : BaseSideFragment(), IPvTracker, FragmentFocusHandler {
    companion object {
        fun create(): TeenagerAdminSettingFragment {
            return TeenagerAdminSettingFragment()
        }
    }

    private var recyclerView: RecyclerView? = null
    private var loadingView: LoadingImageView? = null
    private var configRecycler: TeenagerAdminSettingRecycler? = null
    private var allowRequestFocus = true

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                var focusPos = 0
                val focusView = recyclerView?.focusedChild
                // With no focused child, focusPos stays 0, so the up key is swallowed.
                if (recyclerView != null && focusView != null && recyclerView != null) {
                    focusPos = recyclerView?.getChildAdapterPosition(focusView) ?: 0
                }
                // Items in the first row (5 columns) swallow the up key
                if (focusPos <= 4) {
                    return true
                }
            }
        }
        return false
    }

    override fun isFocusAtRowStart(): Boolean {
        var focusPos = 0
        val focusView = recyclerView?.focusedChild
        if (recyclerView != null && focusView != null && recyclerView != null) {
            focusPos = recyclerView?.getChildAdapterPosition(focusView) ?: 0
        }
        // Positions 0, 5 and 10 start a row (true). Position 7 gives 2 (false), and NO_POSITION
        // (-1) gives -1 (false).
        return focusPos % 5 == 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = FrameLayout(inflater.context)
        contentView.id = R.id.fragment_teenager_admin_root
        contentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        // Because attachToRoot is true, inflate returns contentView itself, so the FrameLayout
        // becomes the fragment's root view.
        val view = inflater.inflate(R.layout.fragment_teenager_admin_setting, contentView, true)
        loadingView = LoadingImageView.attachTo(
            contentView,
            true,
        )
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    override fun onResume() {
        super.onResume()
        PageViewTracker.getInstance().setFragmentVisibility(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById<RecyclerView>(R.id.fragment_teenager_admin_recycler)
        recyclerView?.layoutManager = GridLayoutManager(context, 5)
        val recycler = TeenagerConfigRegistry.getInstance().getRecycler(TeenagerAdminSettingRecycler::class.java)
        // The hard cast fails if the registry returns another type or null.
        configRecycler = recycler as TeenagerAdminSettingRecycler
        configRecycler?.attach(recyclerView!!)
    }

    /**
     * Does nothing before onViewCreated has attached the recycler.
     */
    fun refreshRecycler() {
        configRecycler?.refresh()
    }

    override fun canReturnToParent(): Boolean = true

    override fun getPvEventId(): String = "ott-platform.set.0.0.pv"

    override fun getPvExtra(): Bundle? = NeuronAttributeUtil.generatePvBundle(null, "ott-platform.set.0.0")

    override fun isAllowFragmentRequestFocus(): Boolean = allowRequestFocus

    override fun offsetFocusByNotifyDataChange() {
    }

    override fun reload() {
    }

    /**
     * Returns false when the grid has not been bound yet.
     */
    override fun requestDefaultFocus(): Boolean = recyclerView?.requestFocus().orFalse()
}
