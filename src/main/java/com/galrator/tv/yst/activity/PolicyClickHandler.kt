/*
 * Forwards the clicked policy value, which may be null, to the dialog's policyClickAction.
 */
package com.galrator.tv.yst.activity

internal class PolicyClickHandler(val dialog: LoginDialog) : (String?) -> Unit {
    override fun invoke(policy: String?) = dialog.policyClickAction(policy)
}
