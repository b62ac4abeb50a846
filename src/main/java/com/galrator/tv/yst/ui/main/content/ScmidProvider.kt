/*
 * Produces a random signed Long as a decimal string, possibly negative.
 */
package com.galrator.tv.yst.ui.main.content

import java.util.Random

private object ScmidProvider : Function0<String> {

    override fun invoke(): String {
        return Random().nextLong().toString()
    }
}
