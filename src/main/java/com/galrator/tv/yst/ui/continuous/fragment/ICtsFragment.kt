/*
 * Abstract fragment base that makes every subclass implement its own key event dispatch.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.view.KeyEvent
import com.galrator.tv.yst.ui.base.BaseFragment

abstract class ICtsFragment : BaseFragment() {
    abstract fun dispatchKeyEvent(event: KeyEvent): Boolean
}
