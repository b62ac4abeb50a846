/*
 * Passes focus events from a view to the static ChildRegionOGVTabFragment.bindChildLockButton2,
 * along with the fragment, binding, span values and three Ref.ObjectRef holders captured when the
 * listener was built.
 */
package app.core

import android.view.View
import com.galrator.tv.yst.ui.main.content.childregion.ChildRegionOGVTabFragment
import com.vallevan.tab.databinding.YsttabChildLockEntranceItemLayoutBinding
import kotlin.jvm.internal.Ref

/**
 * Forwards focus changes of the child-lock entrance item to the fragment's handler.
 */
class ChildLockFocusListener(
    @JvmField val fragmentface: ChildRegionOGVTabFragment,
    @JvmField val binding: YsttabChildLockEntranceItemLayoutBinding,
    @JvmField val spanindex: Int,
    @JvmField val spancount: Int,
    @JvmField val topflagsett: Ref.ObjectRef<*>,
    @JvmField val sideflagmirr: Ref.ObjectRef<*>,
    @JvmField val firstentrance: Ref.ObjectRef<*>
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The holders are passed as boxes, not unwrapped, so the handler sees and can change
        // whatever they hold at focus time; v may be null.
        ChildRegionOGVTabFragment.bindChildLockButton2(fragmentface, binding, spanindex, spancount, topflagsett, sideflagmirr, firstentrance, v, hasFocus)
    }
}
