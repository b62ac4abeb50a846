/*
 * Returns a new random long as a decimal string, possibly negative.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import java.util.Random

private object ScmidGenerator : () -> String {
    override fun invoke() = Random().nextLong().toString()
}
