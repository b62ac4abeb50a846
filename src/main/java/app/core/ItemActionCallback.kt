/*
 * Callbacks for actions on list items and their sub-items, carrying the position, the action id
 * and the involved views or sub-object.
 */
package app.core

import android.view.View

interface ItemActionCallback {
    fun onItemAction(
        holder: MovingPhase?,
        position: Int,
        actionId: Int,
        view: View?,
        parentView: View?
    )

    fun onSubItemAction(
        holder: EditingState?,
        position: Int,
        subId: Any?,
        actionId: Int,
        view: Any?
    )
}
