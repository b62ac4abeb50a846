/*
 * Adapter for actions with no output values: every response becomes a new empty ActionData0, so
 * the conversion step cannot fail.
 */
package com.bilibili.lib.nirvana.api.internal

import com.bilibili.lib.nirvana.api.ActionData0
import com.bilibili.lib.nirvana.api.ActionListener
import com.bilibili.lib.nirvana.api.UPnPAction

class ActionAdapter0(listener: ActionListener<ActionData0>) : ActionAdapter<ActionData0>(listener) {

    override fun convertResponseTo(action: UPnPAction): ActionData0 = ActionData0()
}
