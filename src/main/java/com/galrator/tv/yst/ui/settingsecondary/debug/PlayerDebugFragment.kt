/*
 * Shows a side-panel list of player debug switches, each backed by a three-state flag in
 * AppLocalConfig, and moves D-pad up/down focus between rows by hand. When the view is created,
 * syncDebugItems copies each stored flag into the shared PlayerSettings.settings entries, which
 * the adapter then shows. A choice in a row goes to optionClickListener, which writes the flag
 * back and rebinds that row. Key events reach onIntercept, which uses findFocusTarget and
 * getFocusedOptionIndex to keep the option column when moving to the next row and scrolls that row
 * toward the middle; lastFocusedView lets requestDefaultFocus return to the last focused item.
 */
package com.galrator.tv.yst.ui.settingsecondary.debug

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.DebugOptionItem
import app.core.DimenRes
import app.core.FocusHandler
import app.core.IdRes
import app.core.LayoutRes
import app.core.LayoutSpec
import app.core.PlayerSettings

import com.bilibili.lib.config.AppLocalConfig
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.util.orFalse

import tv.danmaku.android.log.BLog

class PlayerDebugFragment : BaseSideFragment(),FocusHandler, TvRecyclerView.OnInterceptListener {
    private var recyclerView: TvRecyclerView? = null
    /**
     * The arguments are the row's spec, its adapter position, the chosen option and the chosen
     * state index. position indexes PlayerSettings.settings directly, so the adapter rows must
     * stay in that list's order, as syncDebugItems sets them up. widthSpec holds the current
     * state, so choosing the state already shown does nothing. For example, choosing 2 on a row
     * whose widthSpec is 1 stores false, sets widthSpec to 2 and rebinds only that row.
     */
    private val optionClickListener = object : Function4<LayoutSpec?, Int, DebugOptionItem?, Int, Unit> {
        override fun invoke(item: LayoutSpec?, position: Int, option: DebugOptionItem?, selected: Int) {
            val settings = PlayerSettings.settings
            val debugSetting = settings[position]
            if (selected != debugSetting.widthSpec) {
                val title = debugSetting.target?.title
                if (title != null) {
                    if (selected == 0) {
                        // State 0 stores null, which matches syncDebugItems: it reads a null flag
                        // back as 0. State 1 stores true, and any other state stores false.
                        AppLocalConfig.set(title, null)
                    } else {
                        AppLocalConfig.set(title, selected == 1)
                    }
                }
                debugSetting.widthSpec = selected
                recyclerView?.adapter?.notifyItemChanged(position)
                BLog.i("PlayerDebugFragment", "click ${debugSetting.target?.title} : $selected")
            }
        }
    }

    override fun requestDefaultFocus(): Boolean {
        // Uses the view last reported by the adapter's focus listener first. Otherwise it focuses
        // the list, and returns false when the list is missing.
        return lastFocusedView?.requestFocus() ?: recyclerView?.requestFocus().orFalse()
    }

    override fun offsetFocusByNotifyDataChange() {
    }

    private fun initViews() {
        // The id comes from the privacy-settings layout that onCreateView inflates.
        recyclerView = view?.findViewById(IdRes.rvPrivacySettings)
        recyclerView?.apply {
            setPadding(paddingLeft, paddingTop, paddingRight , TvUtils.getDimensionPixelSize(DimenRes.px_106))
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            val adapter = DebugSettingsAdapter(optionClickListener)
            adapter.items = mutableListOf()
            adapter.set(syncDebugItems())
            adapter.setFocusListener { view, hasFocus -> onItemFocusChanged(view, hasFocus) }
            setAdapter(adapter)
            // D-pad keys on the list are routed to onIntercept below.
            setOnInterceptListener(this@PlayerDebugFragment)
        }
    }

    private fun getFocusedOptionIndex(): Int {
        // Returns the adapter position of the focused option inside the focused row's option list.
        // It returns -1 when there is no focused row, no option list or no focused option.
        return recyclerView?.focusedChild?.findViewById<RecyclerView>(IdRes.rvOptions)?.let { options ->
            options.focusedChild?.let {
                options.getChildLayoutPosition(it)
            }
        } ?: -1
    }

    private var lastFocusedView: View? = null

    /**
     * Anything other than FOCUS_DOWN counts as up. Indices are child indices of the views laid out
     * now, not adapter positions, so only attached rows can be reached. A null result leaves focus
     * where it is. The column is kept: if option 2 is focused and the target row has 2 options,
     * min(2 - 1, 2) picks option 1.
     */
    private fun findFocusTarget(direction: Int): View? {
        val focusedChild = recyclerView?.layoutManager?.focusedChild
        val focusedRootIndex = focusedChild?.let { child ->
            recyclerView?.indexOfChild(child)
        }
        if (focusedRootIndex == null) {
            // nothing focused yet: fall back to the first row
            if ((recyclerView?.childCount ?: 0) > 0) {
                return recyclerView?.getChildAt(0)
            }
            return null
        }
        val lastFocusOptionIndex = getFocusedOptionIndex()
        // A result of -1, such as focus on a row without options, is treated as column 0.
        val optionIndex = if (lastFocusOptionIndex < 0) 0 else lastFocusOptionIndex
        val targetFocusIndex: Int
        if (direction == View.FOCUS_DOWN) {
            targetFocusIndex = focusedRootIndex + 1
            if (targetFocusIndex >= (recyclerView?.layoutManager?.childCount ?: 0)) {
                return null
            }
        } else {
            targetFocusIndex = focusedRootIndex - 1
            if (targetFocusIndex < 0) {
                return null
            }
        }
        val targetFocusRoot = recyclerView?.getChildAt(targetFocusIndex)
        val options = targetFocusRoot?.findViewById<RecyclerView>(IdRes.rvOptions)
        val title = targetFocusRoot?.findViewById<TextView>(IdRes.unregisterBtn)
        if (title?.isShown.orFalse()) {// a row with a visible unregister button takes focus itself
            return targetFocusRoot
        }
        // When the option list is hidden or empty, the row view itself takes focus.
        if ((options?.childCount ?: 0) > 0 && options?.isShown.orFalse()) {
            val indexInOptions = options?.let {
                Math.min(it.childCount - 1, optionIndex)
            }
            return options?.getChildAt(indexInOptions ?: 0)
        }
        return targetFocusRoot
    }

    private fun onItemFocusChanged(view: View, hasFocus: Boolean) {
        lastFocusedView = view
    }

    // true while the first option of the focused row has focus
    override fun hasFocusTrap(): Boolean {
        // Only column 0 counts, and -1 (no focused option) gives false.
        return getFocusedOptionIndex() == 0
    }

    /**
     * Each entry gets -1 when it has no title, 1 for a stored true, 2 for a stored false and 0
     * when the flag is unset. The value is set on both widthSpec and the radio. The returned list
     * is a new list holding the same entry objects, so later widthSpec writes by the click
     * listener show up in the adapter's items.
     */
    private fun syncDebugItems(): MutableList<LayoutSpec> {
        PlayerSettings.settings.apply {
            forEach {
                val title = it.target?.title
                val enable = if (title.isNullOrEmpty()) {
                    -1
                } else {
                    when (AppLocalConfig.getBoolean(title)) {
                        true -> 1
                        false -> 2
                        else -> {
                            0
                        }
                    }
                }
                it.widthSpec = enable
                (it.target?.radio)?.selected = enable
            }

        }

       return PlayerSettings.settings.toMutableList()
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        // The elvis operator binds before the comparison, so a missing list or adapter counts as
        // zero rows and gives false.
        return recyclerView?.adapter?.itemCount ?: 0 > 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This wrapper fills its parent. inflate with attach set to true returns the wrapper, not
        // the inflated root.
        val layout = FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return inflater.inflate(LayoutRes.fragment_settings_privacy_layout, layout, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the reference so requestDefaultFocus cannot target a view from a destroyed
        // hierarchy.
        lastFocusedView = null
    }

    override fun onDetach() {
        super.onDetach()
        BLog.i("PlayerDebugFragment", "is on detach")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
        BLog.i("PlayerDebugFragment", "on hidden: $hidden")
    }

    override fun onIntercept(
        event: KeyEvent,
        recyclerView: TvRecyclerView,
        focused: View
    ): Int {
        // Returns 3 for keys it leaves alone, and 1 after handling up or down.
        if (this.recyclerView == null) {
            return 3
        }
        BLog.e("KeyEvent", "$event")
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val targetChild = findFocusTarget(View.FOCUS_UP)
                // Returns 1 even when no target exists, so up at the first row and down at the
                // last row are consumed too.
                val requestResult = targetChild?.requestFocus().orFalse()
                if (requestResult) {
                    this.recyclerView?.let {
                        // Stops any earlier smooth scroll so the offset is measured from where the
                        // rows are now.
                        it.stopScroll()
                        val child = it.focusedChild
                        // Scrolls the focused row's centre to the list's vertical centre. For
                        // example, with height 800, child bottom 600 and child height 100, the
                        // centre is 550, so upOffset = -(400 - 550) = 150.
                        val upOffset = -(it.height / 2 - (child.bottom - child.height / 2))
                        it.smoothScrollBy(0, upOffset)
                        BLog.i("PrivacySettingsFragment", "upOffset: $upOffset")
                    }

                }
                return 1
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val targetChild = findFocusTarget(View.FOCUS_DOWN)
                val requestResult = targetChild?.requestFocus().orFalse()
                if (requestResult) {
                    this.recyclerView?.let {
                        it.stopScroll()
                        val child = it.focusedChild
                        // This uses the same centring as for up. For example, top 100, height 100
                        // and list height 800 give 150 - 400 = -250.
                        val downOffset = (child.top + child.height / 2) - it.height / 2
                        it.smoothScrollBy(0, downOffset)
                    }

                }
                return 1
            }
        }
        return 3
    }


    override fun onPause() {
        super.onPause()
        BLog.i("PlayerDebugFragment", "is on pause")
    }

    override fun onResume() {
        super.onResume()
        PageViewTracker.getInstance().setFragmentVisibility(this, true)
    }

    override fun onStop() {
        super.onStop()
        BLog.i("PlayerDebugFragment", "is on stop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        super.setUserVisibleCompat(isVisibleToUser)
        BLog.i("PlayerDebugFragment", "isVisibleToUser: $isVisibleToUser")
    }

    override fun reload() {
    }

    override fun isEnabled(): Boolean
        = false

    /**
     * Never consumes keys at this level; up and down are handled by onIntercept on the list.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    companion object {
        fun newInstance() = PlayerDebugFragment()
    }


}
