/*
 * Base activity for screens with a left RecyclerView menu and a right-hand fragment area. It keeps
 * the left list so focus can be put back on the selected row. Each dispatchKeyEvent call goes
 * through a static hook that first hands the event to KeyEventTransmitter and then to
 * originDispatchKeyEvent. That method lets a centre or enter press reload a fragment flagged for
 * reload before normal dispatch. Subclasses supply the current fragment and may override the two
 * visibility callbacks, which do nothing here.
 */
package com.galrator.tv.yst.widget.base

import android.app.Activity
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.ghost.api.Insertion
import com.galrator.tv.yst.ui.base.BaseActivity
import kotlin.jvm.JvmStatic

abstract class BaseSideActivity : BaseActivity() {

    protected var mLeftRecyclerView: RecyclerView? = null
    abstract fun getCurrentFragment(): Fragment?

    fun setLeftRecyclerView(leftRecyclerView: RecyclerView) {
        mLeftRecyclerView = leftRecyclerView
    }

    /**
     * Only attached children are checked. With no list set the count is 0 and nothing happens, and
     * each selected child requests focus in turn.
     */
    fun requestFocusInLeftRecyclerViewSelectedItem() {
        for (i in 0 until (mLeftRecyclerView?.childCount ?: 0)) {
            val view = mLeftRecyclerView?.getChildAt(i) ?: continue
            if (view.isSelected) {
                view.requestFocus()
            }
        }
    }

    open fun refreshLoginBtnVisibility(visibility: Int) {
    }

    open fun refreshPlayAllVisibility(visibility: Int) {
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    companion object {
        @JvmStatic
        @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"])
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(instance as? Activity, event)
            // The plain cast throws if the instance is not a BaseSideActivity, while the
            // transmitter is given null for anything that is not an Activity.
            return (instance as BaseSideActivity).originDispatchKeyEvent(event)
        }
    }

    /**
     * When the current fragment needs reloading, a DPAD_CENTER or ENTER press reloads it
     * instead of being dispatched. Without a current fragment such a press is consumed.
     * @param event
     * @return
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        val action = event?.action
        val keyCode = event?.keyCode
        // Only ACTION_DOWN is intercepted, so the matching ACTION_UP always goes to normal
        // dispatch.
        if (action != null && action == KeyEvent.ACTION_DOWN &&
                (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            val fragment = getCurrentFragment() ?: return true
            if (fragment is BaseSideFragment) {
                if (fragment.isNeedReload) {
                    fragment.reload()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
